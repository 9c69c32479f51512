/*
 * Binds each history record to one row of the given layout, putting its creation time and its
 * region into two text views.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class OneKeyHistoryAdapter extends BaseQuickAdapter<OneKeyHistoryModel, BaseViewHolder> {
    /**
     * The list may be null; the activity passes its field before any page has loaded.
     */
    public OneKeyHistoryAdapter(int layoutResId, @Nullable List<OneKeyHistoryModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyHistoryModel item) {
        helper.setText(R.id.item_history_time,item.getCreateTime());
        helper.setText(R.id.item_history_location,item.getDetailRegion());

    }
}
