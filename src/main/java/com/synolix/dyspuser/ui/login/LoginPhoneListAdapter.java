/*
 * Shows the stored login phones as rows; each row shows its string in a single text view.
 */
package com.synolix.dyspuser.ui.login;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class LoginPhoneListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public LoginPhoneListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // BaseQuickAdapter calls convert for each bound row, passing the phone string stored at
        // that position.
        helper.setText(R.id.phone_text,item);
    }
}
