package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Stand-in for Android-PickerView's base picker: a panel of wheels under a header (the app's custom
 * layout, whose box of the given name holds the wheels, or cancel / title / submit), shown in a dialog
 * or over a decor view. A dialog that is not cancelable from outside is not closed by Back either.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final LinearLayout root;
    protected final LinearLayout wheelRow;
    private FrameLayout overlay;
    private Dialog dialog;
    private boolean keyBackCancelable = true;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options, String boxName) {
        this.options = options;
        Context context = options.context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        ViewGroup box = root;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            View found = custom.findViewById(
                    context.getResources().getIdentifier(boxName, "id", context.getPackageName()));
            if (found instanceof ViewGroup) {
                box = (ViewGroup) found;
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            root.addView(defaultHeader(context));
        }
        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setDividerDrawable(new ColorDrawable(options.dividerColor) {
            @Override
            public int getIntrinsicWidth() {
                return 1;
            }
        });
        wheelRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        box.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View defaultHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        return header;
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    protected void addWheel(Wheel wheel) {
        wheelRow.addView(wheel.picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (options.isDialog) {
            showDialog();
        } else {
            showOverlay();
        }
    }

    /**
     * Both arguments are ignored here, and the select listeners receive the picker's root. The
     * library keeps v as the view it hands to those listeners, and it animates the panel in only
     * when withAnim is true.
     */
    public void show(View v, boolean withAnim) {
        show();
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setOnDismissListener(d -> dismissed());
            dialog.setOnKeyListener((d, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK && !keyBackCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCancelable(options.outSideCancelable);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
    }

    private void showOverlay() {
        if (overlay == null) {
            overlay = new FrameLayout(options.context);
            overlay.setBackgroundColor(options.outSideColor);
            overlay.setOnClickListener(v -> {
                if (options.outSideCancelable) {
                    dismiss();
                }
            });
            overlay.setFocusableInTouchMode(true);
            overlay.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (keyBackCancelable && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            });
            overlay.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        ViewGroup parent = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
        parent.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
    }

    private boolean isShowing() {
        return dialog != null ? dialog.isShowing() : overlay != null && overlay.getParent() != null;
    }

    /**
     * The overlay is removed at once here. The library first plays its exit animation and removes
     * the overlay after it ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            dismissed();
        }
    }

    private void dismissed() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
}
