/*
 * Keeps a whole-number amount between 1 and the stock, edited through a number field between minus
 * and plus buttons. Every change, whether it comes from a button, setEditText, setGoodsStorage or
 * typing, becomes new field text. The text watcher passes that text to onTyped, which is the only
 * place that accepts a value into amount and calls the listener. Text that is out of range or not
 * in plain form is rewritten, and the rewrite re-enters onTyped with the corrected text.
 */
package com.synolix.dyspuser.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Amount input: minus, the amount, plus. The amount stays within 1 and the stock; the listener
 * hears every change, also a press at a limit.
 */
public class AmountView extends LinearLayout {
    private final EditText etAmount;
    /**
     * The last accepted value. It starts at 1, matching the initial field text, and an emptied
     * field leaves it unchanged.
     */
    private int amount = 1;
    /**
     * Stays at least 1 once set; until setGoodsStorage is called there is in practice no upper
     * limit.
     */
    private int goodsStorage = Integer.MAX_VALUE;
    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(30);
        TextView minus = button("-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setTextSize(14);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setBackground(border());
        etAmount.setText(String.valueOf(amount));
        TextView plus = button("+");
        addView(minus, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(dp(44), size));
        addView(plus, new LayoutParams(size, size));
        // At a limit the computed text equals the current text, but setText still fires the
        // watcher, so the listener hears the same amount again.
        minus.setOnClickListener(v -> setEditText(String.valueOf(Math.max(1, amount - 1))));
        plus.setOnClickListener(v -> setEditText(String.valueOf(Math.min(goodsStorage, amount + 1))));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTyped(s.toString());
            }
        });
    }

    /** The stock: the largest amount allowed. */
    public void setGoodsStorage(int goodsStorage) {
        // A stock of 0 or below is raised to 1. Lowering the stock under the current amount
        // rewrites the field, so amount and the listener follow through onTyped.
        this.goodsStorage = Math.max(1, goodsStorage);
        if (amount > this.goodsStorage) {
            setEditText(String.valueOf(this.goodsStorage));
        }
    }

    public void setEditText(String text) {
        etAmount.setText(text);
        etAmount.setSelection(etAmount.length());
    }

    /** The current amount as text. */
    public String getEditText() {
        // Returns the accepted amount, not the raw field text, so with the field emptied it still
        // gives the last value.
        return String.valueOf(amount);
    }

    public EditText getEtAmount() {
        return etAmount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /** An empty field waits for typing; a number outside 1 and the stock is put back within them. */
    private void onTyped(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as a number too large for an int, falls back to the
            // stock. That text differs from the stock's digits, so the field is rewritten to the
            // stock.
            value = goodsStorage;
        }
        int bounded = Math.max(1, Math.min(goodsStorage, value));
        // Rewrites when the value is out of range or its digits are not in plain form. For
        // example, "05" parses to 5 but differs from "5", so the field becomes "5" and the second
        // pass accepts it.
        if (bounded != value || !text.equals(String.valueOf(value))) {
            setEditText(String.valueOf(bounded));
            return;
        }
        amount = value;
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setBackground(border());
        return view;
    }

    private GradientDrawable border() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        return drawable;
    }

    private int dp(int value) {
        // The result is truncated, not rounded: 30 dp at a density of 2.75 gives 82 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
