package com.synolix.dyspuser.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.synolix.dyspuser.R;

/**
 * The consent dialog shown before first use. Its links open the user agreement and the privacy
 * policy; agreeing hands over to the listener, disagreeing closes the app.
 */
public class UserKnowDialog extends Dialog {
    /** Named here so that this widget does not pull the web screen into its build. */
    private static final String HTML_ACTIVITY = "com.synolix.dyspuser.ui.html.HtmlActivity";

    public interface OnClickListener {
        void onAgreeListener();
    }

    public UserKnowDialog(Context context, OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_know);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView message = findViewById(R.id.user_know_message);
        String protocol = context.getString(R.string.user_know_protocol);
        String privacy = context.getString(R.string.user_know_privacy);
        String text = context.getString(R.string.user_know_message, protocol, privacy);
        SpannableStringBuilder spans = new SpannableStringBuilder(text);
        link(spans, text.indexOf(protocol), protocol.length(), "protocol");
        link(spans, text.indexOf(privacy), privacy.length(), "privacy");
        message.setText(spans);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.user_know_agree).setOnClickListener(v -> {
            listener.onAgreeListener();
            dismiss();
        });
        findViewById(R.id.user_know_disagree).setOnClickListener(v -> {
            dismiss();
            if (context instanceof Activity) {
                ((Activity) context).finishAffinity();
            }
        });
    }

    /** Makes a part of the text open the web screen showing the page named by htmlFrom. */
    private void link(SpannableStringBuilder text, int start, int length, final String htmlFrom) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent().setClassName(getContext(), HTML_ACTIVITY);
                intent.putExtra("htmlFrom", htmlFrom);
                getContext().startActivity(intent);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
