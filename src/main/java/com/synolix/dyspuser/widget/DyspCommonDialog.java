/*
 * Builds a dialog from a fixed layout and offers setters for the title, message, confirm text, an
 * input field and both button listeners. The views are found once in the constructor, so every
 * setter works as soon as the dialog is constructed.
 */
package com.synolix.dyspuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.dyspuser.R;

/**
 * The app's confirm dialog: an optional title, a message or an input field, and cancel / confirm.
 * A button without a listener closes the dialog; a listener replaces that and closes it itself.
 */
public class DyspCommonDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final EditText etInput;
    private final TextView tvConfirm;

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public DyspCommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dysp_common);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background replaces the default dialog frame, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = findViewById(R.id.dysp_common_dialog_title);
        tvMessage = findViewById(R.id.dysp_common_dialog_message);
        etInput = findViewById(R.id.dysp_common_dialog_input);
        tvConfirm = findViewById(R.id.dysp_common_dialog_confirm);
        // This is the default action for both buttons. A later listener setter replaces it, and
        // that listener must then call dismiss itself.
        tvConfirm.setOnClickListener(v -> dismiss());
        findViewById(R.id.dysp_common_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the standard Dialog title into the custom title view, because the window's title
        // bar is removed.
        setDialogTitle(title == null ? null : title.toString());
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
        // A null or empty title sets the view to GONE, so it takes no space.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setDialogMessage(String message) {
        tvMessage.setText(message);
        // Always makes the message visible, even after showInput hid it.
        tvMessage.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        tvConfirm.setOnClickListener(v -> listener.onConfirmClick());
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        findViewById(R.id.dysp_common_dialog_cancel).setOnClickListener(v -> listener.onCancelClick());
    }

    /** Swaps the message for an input field. */
    public void showInput() {
        tvMessage.setVisibility(View.GONE);
        etInput.setVisibility(View.VISIBLE);
        etInput.requestFocus();
    }

    /** An {@link android.text.InputType} value. */
    public void setInputType(int type) {
        etInput.setInputType(type);
    }

    public void setInputLength(int maxLength) {
        // Replaces any filters already on the field with this single length limit.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputHint(String hint) {
        etInput.setHint(hint);
    }

    /** The typed text without surrounding spaces. */
    public String getInput() {
        // Input made only of spaces gives an empty string.
        return etInput.getText().toString().trim();
    }
}
