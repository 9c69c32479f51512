/*
 * Shows each input tip as one row: its name in the first text view, and its district and address
 * in the second.
 */
package com.synolix.dyspuser.ui.onlinehelp.SearchLocation;

import android.support.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class SearchLocationAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public SearchLocationAdapter(int layoutResId, @Nullable List<Tip> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip tip) {
        helper.setText(R.id.search_result_name, tip.getName());
        // District and address are joined with no separator, matching the start of the address
        // sent back on selection.
        helper.setText(R.id.search_result_area, tip.getDistrict()+tip.getAddress());
    }
}
