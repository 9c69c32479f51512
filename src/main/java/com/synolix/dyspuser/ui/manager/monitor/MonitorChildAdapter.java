/*
 * Shows each alarm of a row as a grid cell holding only its name, with a single space in place of
 * a null name; MonitorAdapter attaches the item clicks.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class MonitorChildAdapter extends BaseQuickAdapter<ManagerModel.AlarmsBean, BaseViewHolder> {
    public MonitorChildAdapter(int layoutResId, @Nullable List<ManagerModel.AlarmsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ManagerModel.AlarmsBean bean) {
        holder.setText(R.id.item_monitor_name, bean.getName() == null ? " " : bean.getName());
    }
}
