/*
 * A compound row view that inflates item_base_text_view into itself and exposes its name label,
 * value label, divider line and outer layout. After a layout pass, the value label is aligned to
 * the end when it fits on one line and to the start when it wraps. Callers fill the row through
 * setName and setValue and show or hide the divider with setLineVisible.
 */
package com.synolix.dyspuser.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synolix.dyspuser.R;

public class BaseTextView extends RelativeLayout {

    private RelativeLayout rlItemBaseTextView;

    private TextView itemBaseName;

    private TextView itemBaseValue;

    private View itemBaseLine;

    public BaseTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_base_text_view, this, true);
        rlItemBaseTextView = view.findViewById(R.id.rl_item_base_text_view);
        itemBaseName = view.findViewById(R.id.item_base_name);
        itemBaseValue = view.findViewById(R.id.item_base_value);
        itemBaseLine = view.findViewById(R.id.item_base_line);
        // Posted because getLineCount is 0 before layout. It runs once, so it sees only the text
        // present when it runs. Example: a value that wraps to 2 lines gets START, and an empty
        // value (0 lines) gets END.
        itemBaseValue.post(new Runnable() {
            @Override
            public void run() {
                if (itemBaseValue.getLineCount() <= 1)
                    itemBaseValue.setGravity(Gravity.END);
                else
                    itemBaseValue.setGravity(Gravity.START);
            }
        });
    }


    public View getItemBaseLine() {
        return itemBaseLine;
    }

    public TextView getItemBaseName() {
        return itemBaseName;
    }

    public TextView getItemBaseValue() {
        return itemBaseValue;
    }

    public RelativeLayout getRlItemBaseTextView() {
        return rlItemBaseTextView;
    }

    /**
     * Replaces only the stored reference. The inflated child stays in the layout, and
     * setLineVisible then acts on the new view.
     */
    public void setItemBaseLine(View itemBaseLine) {
        this.itemBaseLine = itemBaseLine;
    }

    public void setItemBaseName(TextView itemBaseName) {
        this.itemBaseName = itemBaseName;
    }

    public void setItemBaseValue(TextView itemBaseValue) {
        this.itemBaseValue = itemBaseValue;
    }

    public void setLineVisible(boolean visible) {
        itemBaseLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setName(String name) {
        itemBaseName.setText(name);
    }

    public void setRlItemBaseTextView(RelativeLayout rlItemBaseTextView) {
        this.rlItemBaseTextView = rlItemBaseTextView;
    }

    public void setValue(String value) {
        itemBaseValue.setText(value);
    }

}
