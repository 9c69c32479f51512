/*
 * Builds a confirm dialog from one inflated layout and lets callers configure it through chained
 * setters. Each setter returns the same instance. The constructor must finish inflating and
 * looking up every view before any setter runs, since each setter writes straight to a cached view
 * field. Callers call show() themselves once configured.
 */
package com.dorralor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralor.common.R;

public class CommonDialog extends Dialog {

    private ImageView mIvContent;
    private TextView mCancel, mConfirm;
    private TextView mContent, mContentBlue;
    private TextView mTitle;
    private View mViewLine;

    /**
     * Uses the add_dialog theme; all view setup happens in the two-argument constructor.
     */
    public CommonDialog(Context context) {
        this(context, R.style.add_dialog);
    }

    /**
     * Hides the divider along with the cancel button, leaving the confirm button on its own.
     */
    public CommonDialog hideCancel() {
        mViewLine.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setBlueContent(String content) {
        mContentBlue.setText(content);
        mContentBlue.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setCancelColor(int color) {
        mCancel.setTextColor(color);
        return this;
    }

    public CommonDialog setCancelString(String string) {
        mCancel.setText(string);
        return this;
    }

    public CommonDialog setConfirmColor(int color) {
        mConfirm.setTextColor(color);
        return this;
    }

    public CommonDialog setConfirmString(String string) {
        mConfirm.setText(string);
        return this;
    }

    /**
     * Parses the text as HTML, so markup such as <b> is rendered; setNomalContent shows the string
     * as-is instead.
     */
    public CommonDialog setContent(String content) {
        mContent.setText(Html.fromHtml(content));
        return this;
    }

    public CommonDialog setImg(int res) {
        mIvContent.setVisibility(View.VISIBLE);
        mIvContent.setImageResource(res);
        return this;
    }

    public CommonDialog setNomalContent(String content) {
        mContent.setText(content);
        return this;
    }

    public CommonDialog setOnCancelClickListener(View.OnClickListener clickListener) {
        mCancel.setOnClickListener(clickListener);
        return this;
    }

    public CommonDialog setOnConfirmClickListener(View.OnClickListener clickListener) {
        mConfirm.setOnClickListener(clickListener);
        return this;
    }

    /**
     * This is an overload for String, not an override of Dialog.setTitle(CharSequence), so it
     * fills the layout's own title view and makes it visible. A CharSequence argument that is not
     * a String goes to Dialog's method instead.
     */
    public CommonDialog setTitle(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    /**
     * Returns the same instance unchanged; it only lets a chain start with builder().
     */
    public CommonDialog builder() {
        return this;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent and handed to the window as its whole content view.
        LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                .common_confirm_dialog, null);
        getWindow().setContentView(localLinearLayout);

        // Every setter relies on these lookups, so they must stay in the constructor, ahead of any
        // setter call.
        mIvContent = (ImageView) localLinearLayout.findViewById(R.id.iv_content);
        mCancel = (TextView) localLinearLayout.findViewById(R.id.cancel);
        mConfirm = (TextView) localLinearLayout.findViewById(R.id.confirm);
        mContent = (TextView) localLinearLayout.findViewById(R.id.content);
        mContentBlue = (TextView) localLinearLayout.findViewById(R.id.content_blue);
        mTitle = (TextView) localLinearLayout.findViewById(R.id.title);
        mViewLine = localLinearLayout.findViewById(R.id.view_line);
    }
}
