package com.synolix.dyspuser.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window set up through its Builder; while it shows, the screen behind can be dimmed.
 */
public class CustomPopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private final Activity dimActivity;
    private final float dimAlpha;

    private CustomPopupWindow(Builder builder) {
        context = builder.context;
        contentView = builder.contentView;
        dimActivity = builder.dimActivity;
        dimAlpha = builder.dimAlpha;
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideCancel);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows the popup over the screen whose layout is given: the window of the activity it was built
     * with, else that layout inflated.
     */
    public CustomPopupWindow showAtLocation(int parentLayoutId, int gravity, int x, int y) {
        View parent = context instanceof Activity ? ((Activity) context).getWindow().getDecorView()
                : LayoutInflater.from(context).inflate(parentLayoutId, null);
        setWindowAlpha(dimAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Sets the click listener of a view inside the popup. */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        contentView.findViewById(viewId).setOnClickListener(listener);
    }

    private void setWindowAlpha(float alpha) {
        if (dimActivity != null) {
            WindowManager.LayoutParams params = dimActivity.getWindow().getAttributes();
            params.alpha = alpha;
            dimActivity.getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean outsideCancel;
        private boolean focusable;
        private Activity dimActivity;
        private float dimAlpha = 1f;
        private int width;
        private int height;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** Whether a touch outside the popup closes it. */
        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        /** Dims the activity's window to this alpha while the popup shows. */
        public Builder setBackGroudAlpha(Activity activity, float alpha) {
            dimActivity = activity;
            dimAlpha = alpha;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
