/*
 * Static helpers that build and show dialogs for an Activity context. Two loading overlays live in
 * static fields: loadingDialog is rebuilt on every show after the previous one is dismissed.
 * customLoadingDialog is reused for as long as callers pass the same context, tracked in mContext.
 * The many getXxxDialog overloads only fill in default labels, titles and cancelability and funnel
 * into a few core builders on top of getDialog. They return an unshown AlertDialog.Builder or
 * ProgressDialog, so the caller must call show().
 */
package com.dorralor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralor.common.R;
import com.orhanobut.logger.Logger;

public final class DialogHelper {

    /**
     * Tag passed to every Logger.e call in this class.
     */
    static String logTag = "DialogHelper";

    /**
     * The context that built customLoadingDialog, compared by reference to decide whether that
     * dialog can be reused.
     */
    private static Context mContext;
    /**
     * Shared by the plain and the blocking loading dialogs, so for a non-null context showing
     * either one first closes the other.
     */
    private static Dialog loadingDialog;
    /**
     * Kept apart from loadingDialog: dismissLoadingDialog never closes this one, and
     * dismissCustomLoadingDialog never closes that one.
     */
    private static Dialog customLoadingDialog;


    /**
     * 关闭自定义样式加载对话框
     */
    public static void dismissCustomLoadingDialog(Context context) {
        // The context must be an Activity, since the cast runs before the try. A finishing
        // Activity is skipped, leaving the custom dialog as it is.
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
                    customLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.e(logTag, "进入异常" + e);
            }
        }
    }

    /**
     * A null context makes this a no-op even when a loading dialog is showing.
     */
    public static void dismissLoadingDialog(Context context) {

        if (context != null) {
            try {
                // Only the most recent loadingDialog is closed. The context argument is used only
                // for the null check, not to match the dialog's owner.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.e(logTag, "进入异常" + e);
                loadingDialog.dismiss();
            }
        }
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, View view,
                                                       DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // The negative button has no listener, so tapping it only closes the dialog.
        return getDialog(context).setTitle(title).setView(view).setPositiveButton("确定",
                positiveButtonOnClickListener).setNegativeButton("取消", null);
    }

    public static AlertDialog.Builder getDialog(Context context) {
        // Every AlertDialog builder in this class starts here, so they all share the
        // App_Theme_Dialog_Alert style.
        return new AlertDialog.Builder(context, R.style.App_Theme_Dialog_Alert);
    }

    public static AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText editTv,
                                                     String positiveText, String negativeText, boolean draggable,
                                                     DialogInterface.OnClickListener onClickListener,
                                                     DialogInterface.OnClickListener onClickListener2) {
        // draggable is passed to setCancelable, so false keeps the back key from closing the
        // dialog.
        return getDialog(context).setCancelable(draggable).setTitle(title).setView(editTv).setPositiveButton
                (positiveText, onClickListener).setNegativeButton(negativeText, onClickListener2);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message,
                                                       boolean draggable) {
        // A single positive button with no listener, which only closes the dialog.
        return getDialog(context).setCancelable(draggable).setTitle(title).setMessage(message).setPositiveButton("确定",
                null);
    }

    /**
     * get progress dialog
     */
    @SuppressWarnings("deprecation")
    public static ProgressDialog getProgressDialog(Context context) {
        // A plain ProgressDialog with platform defaults; the overloads below adjust its
        // cancelability, title and message.
        return new ProgressDialog(context);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      String positiveText,
                                                      DialogInterface.OnClickListener onClickListener) {
        // Tapping an item calls onClickListener with its index and closes the dialog; the positive
        // button only closes it.
        return getDialog(context).setTitle(title).setItems(items, onClickListener).setPositiveButton(positiveText, null);
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items,
                                                            int checkedItem,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = getDialog(context);
        dialogBuilder.setSingleChoiceItems(items, checkedItem, listener);
        // Unlike the other builders, an empty or null title leaves the title unset rather than
        // setting an empty one.
        if (!TextUtils.isEmpty(title)) dialogBuilder.setTitle(title);
        dialogBuilder.setNegativeButton("取消", null);
        // checkedItem is the preselected index; -1 selects nothing.
        return dialogBuilder;
    }

    /**
     * 显示加载对话框
     *
     * @param context context
     * @param text    hint text
     */
    public static void showLoadingDialog(Context context, String text) {
        // Closes the current loading dialog before its reference is replaced, so at most one plain
        // or blocking loading dialog stays reachable.
        dismissLoadingDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // A new Dialog is built on every call, so nothing from an earlier call, such as its text,
        // carries over.
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Cancelable, so the back key closes it. showBlockingLoadingDialog blocks both the back key
        // and outside touches.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // The animation is attached to the image before the dialog is shown.
        loadingImage.startAnimation(loadingAnimation);

        // An empty or null text keeps the hint the layout already has.
        if (!TextUtils.isEmpty(text)) {
            tipTextView.setText(text);
        }
        try {
            // A context that is not an Activity fails this cast with ClassCastException, which the
            // catch logs, leaving loadingDialog built but not shown.
            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger.e(logTag, "进入异常" + e);
        }
    }

    /**
     * 显示加载对话框
     *
     * @param context context
     * @param text    hint text
     */
    public static void showBlockingLoadingDialog(Context context, String text) {
        // Same steps as showLoadingDialog(Context, String), except the dialog ignores both the
        // back key and outside touches. It stays until dismissLoadingDialog runs, directly or
        // through the next show call.
        dismissLoadingDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        loadingDialog = new Dialog(context, R.style.loading_dialog);

        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        loadingImage.startAnimation(loadingAnimation);

        if (!TextUtils.isEmpty(text)) {
            tipTextView.setText(text);
        }

        try {
            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger.e(logTag, "进入异常" + e);
        }
    }

    /**
     * 显示自定义样式加载对话框
     *
     * @param context context
     */
    public static void showLoadingDialog(Context context) {
        // Rebuilds only when there is no dialog yet or the context differs from the one that built
        // it. Example: two calls with activity A build once and show once, since the second finds
        // it already showing. A later call with activity B dismisses A's dialog and builds a new
        // one.
        if (customLoadingDialog == null || context != mContext) {
            try {
                if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
                    customLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.e(logTag, "进入异常" + e);
            }
            // Recorded before building, so the next call with the same context reuses this dialog.
            mContext = context;
            LayoutInflater inflater = LayoutInflater.from(context);

            View v = inflater.inflate(R.layout.loading_dialog_custom, null);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            customLoadingDialog = new Dialog(context, R.style.loading_dialog_custom);
            // Not cancelable, so the back key cannot close it; dismissCustomLoadingDialog does.
            customLoadingDialog.setCancelable(false);
            customLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        try {
            // Skipped while already showing, so repeat calls don't stack, and skipped for a
            // finishing Activity.
            if (!customLoadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                customLoadingDialog.show();
            }
        } catch (Exception e) {
            // Any failure to show rebuilds the dialog with the same settings and tries once more.
            // This retry runs outside any try, so its exceptions reach the caller.
            Logger.e(logTag, "进入异常" + e);
            LayoutInflater inflater = LayoutInflater.from(context);

            View v = inflater.inflate(R.layout.loading_dialog_custom, null);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            customLoadingDialog = new Dialog(context, R.style.loading_dialog_custom);
            customLoadingDialog.setCancelable(false);
            customLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            if (!customLoadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                customLoadingDialog.show();
            }
        }
    }


    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        // Builds the base ProgressDialog and then adjusts it; each getProgressDialog overload
        // follows this pattern.
        ProgressDialog progressDialog = getProgressDialog(context);
        progressDialog.setCancelable(cancelable);

        return progressDialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String title) {
        ProgressDialog progressDialog = getProgressDialog(context);
        // The parameter named title becomes the message; no title is set.
        progressDialog.setMessage(title);

        return progressDialog;
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, String positiveText,
                                                      DialogInterface.OnClickListener onClickListener) {
        // Same as the titled getSelectDialog, but with no title set.
        return getDialog(context).setItems(items, onClickListener).setPositiveButton(positiveText, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean draggable,
                                                       DialogInterface.OnClickListener onClickListener,
                                                       DialogInterface.OnClickListener onClickListener2) {
        // Core confirm builder that most getConfirmDialog overloads below reach with defaults
        // filled in. A null listener makes its button only close the dialog.
        return getDialog(context).setCancelable(draggable).setTitle(title).setMessage(message).setPositiveButton
                (positiveText, onClickListener).setNegativeButton(negativeText, onClickListener2);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message) {
        // Defaults to not cancelable.
        return getMessageDialog(context, title, message, false);
    }

    public static ProgressDialog getProgressDialog(Context context, String title, String message,
                                                   boolean cancelable) {
        ProgressDialog progressDialog = getProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText editTv,
                                                     String buttonText, String buttonText2, boolean draggable,
                                                     DialogInterface.OnClickListener onConfirmClickListener) {
        // The negative button gets no listener, so it only closes the dialog.
        return getInputDialog(context, title, editTv, buttonText, buttonText2, draggable, onConfirmClickListener, null);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // Passes an empty title and makes the dialog not cancelable.
        return getMessageDialog(context, "", message, false);
    }

    public static AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText editTv,
                                                     boolean draggable,
                                                     DialogInterface.OnClickListener onConfirmClickListener) {
        // Fills in the default confirm and cancel labels, with no cancel listener.
        return getInputDialog(context, title, editTv, "确定", "取消", draggable, onConfirmClickListener, null);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message, String text) {
        // Not cancelable, with the caller's text on its single button.
        return getDialog(context).setCancelable(false).setTitle(title).setMessage(message).setPositiveButton(text,
                null);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, View view, String positiveText,
                                                      DialogInterface.OnClickListener onClickListener) {
        // The given view is the whole content, and the positive button calls onClickListener and closes the dialog.
        return getDialog(context).setView(view).setPositiveButton(positiveText, onClickListener);
    }

    public static AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText editTv,
                                                     String buttonText, boolean draggable,
                                                     DialogInterface.OnClickListener onConfirmClickListener,
                                                     DialogInterface.OnClickListener onCancelClickListener) {
        // Only the negative label is defaulted; both listeners are passed through.
        return getInputDialog(context, title, editTv, buttonText, "取消", draggable, onConfirmClickListener,
                onCancelClickListener);
    }

    public static AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText editTv,
                                                     boolean draggable,
                                                     DialogInterface.OnClickListener onConfirmClickListener,
                                                     DialogInterface.OnClickListener onCancelClickListener) {
        // Default labels on both buttons, with both listeners passed through.
        return getInputDialog(context, title, editTv, "确定", "取消", draggable, onConfirmClickListener,
                onCancelClickListener);
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = getProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title,
                                                       DialogInterface.OnClickListener onConfirmClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        // The title argument is shown as the message and no title is set; cancelability stays at
        // the builder's default.
        return getDialog(context).setMessage(title).setPositiveButton("确定", onConfirmClickListener).setNegativeButton("取消", onCancelClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean draggable,
                                                       DialogInterface.OnClickListener onConfirmClickListener) {
        return getConfirmDialog(context, title, message, positiveText, negativeText, draggable, onConfirmClickListener,
                null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener onConfirmClickListener) {
        // Fixes cancelability to false.
        return getConfirmDialog(context, title, message, positiveText, negativeText, false, onConfirmClickListener,
                null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean draggable) {
        // Both buttons only close the dialog, since no listeners are passed.
        return getConfirmDialog(context, title, message, positiveText, negativeText, draggable, null, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, String positiveText,
                                                       String negativeText, boolean draggable) {
        // Empty title; both buttons only close the dialog.
        return getConfirmDialog(context, "", message, positiveText, negativeText, draggable, null, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       boolean draggable) {
        // Default labels and no listeners.
        return getConfirmDialog(context, title, message, "确定", "取消", draggable, null, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, boolean draggable,
                                                       DialogInterface.OnClickListener onConfirmClickListener) {
        // Empty title with default labels; only the confirm button has a listener.
        return getConfirmDialog(context, "", message, "确定", "取消", draggable, onConfirmClickListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onConfirmClickListener) {
        // Goes through the six-argument overload, so the dialog is not cancelable.
        return getConfirmDialog(context, "", message, "确定", "取消", onConfirmClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message) {
        // Not cancelable, with default labels and no listeners.
        return getConfirmDialog(context, title, message, "确定", "取消", false, null, null);
    }


}
