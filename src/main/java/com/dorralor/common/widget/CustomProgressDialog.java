/*
 * Loading dialog created only through its Builder. The builder collects the context, theme,
 * message and two cancel flags. build passes them to the private constructor, which sets the
 * layout, fills the message view and applies the flags. A null or empty message hides the text
 * view.
 */
package com.dorralor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorralor.common.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Builder builder) {
        // A theme of 0, which is the value when setTheme is never called, makes Dialog use the
        // context's default dialog theme.
        super(builder.context, builder.theme);
        setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = (TextView) findViewById(R.id.tv_progress_message);
        tvMessage.setText(builder.message);
        tvMessage.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        setCanceledOnTouchOutside(builder.cancelTouchOutside);
        // Applied after the outside-touch flag, because enabling outside-touch cancel in Dialog
        // also turns cancelable on. This order lets cancelable(false) still block both the back
        // key and outside touches.
        setCancelable(builder.cancelable);
    }

    public static class Builder {
        private final Context context;
        private int theme;
        private String message;
        private boolean cancelTouchOutside = true;
        /**
         * Both flags default to true, so a dialog built without setting them closes on back and on
         * an outside touch.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomProgressDialog build() {
            return new CustomProgressDialog(this);
        }
    }
}
