/*
 * Binds each ManagerModel row of the monitor list: it sets the user and house names, expands or
 * collapses the detail area by the model's visible flag, and fills a nested two-column grid with
 * that row's alarms. Each convert call stores the row's alarms and grid view in the shared fields,
 * then calls initChild, which builds a new child adapter from them. Tapping a grid cell opens
 * VideoPlayActivity, while taps on rl_less and rl_repair go to the listener the hosting fragment
 * sets.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.ui.videoplay.VideoPlayActivity;

import java.util.List;

/**
 * describe: 视频监控首页列表
 */
public class MonitorAdapter extends BaseQuickAdapter<ManagerModel, BaseViewHolder> {
    /**
     * Overwritten on every bind, so these hold the grid, adapter and alarms of the row bound last.
     */
    private RecyclerView childRecy;
    private MonitorChildAdapter childAdapter;
    private List<ManagerModel.AlarmsBean> alarmsBeans;

    public MonitorAdapter(int layoutResId, @Nullable List<ManagerModel> data) {
        super(layoutResId, data);
    }


    /**
     * Must run after convert has set childRecy and alarmsBeans, and it replaces the grid's adapter
     * with a fresh one for that row.
     */
    private void initChild() {
        childRecy.setLayoutManager(new GridLayoutManager(mContext, 2));
        childRecy.setNestedScrollingEnabled(false);
        childRecy.setHasFixedSize(false);
        childAdapter = new MonitorChildAdapter(R.layout.item_monitor_child, alarmsBeans);
        childRecy.setAdapter(childAdapter);

        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the clicked child adapter's own data, so the alarm belongs to the
                // tapped row whichever row was bound last; its device number goes out as the
                // "serialNumber" extra.
                ManagerModel.AlarmsBean alarmsBean = (ManagerModel.AlarmsBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("name", alarmsBean.getName());
                intent.putExtra("serialNumber", alarmsBean.getDeviceNum());
                mContext.startActivity(intent);

            }
        });
    }

    public MonitorChildAdapter getChildAdapter() {
        return childAdapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, ManagerModel bean) {
        holder.setGone(R.id.ll_menu, false);
        holder.setText(R.id.tv_user_name, bean.getUserName() == null ? "" : bean.getUserName());
        holder.setText(R.id.tv_house_name, bean.getHouseName() == null ? "" : bean.getHouseName());
        // BaseViewHolder.setGone(id, true) shows the view, so an expanded row shows rl_more with
        // the unfold icon and a collapsed row hides it.
        if (bean.isVisible()) {
            holder.setImageResource(R.id.iv_lock_open, R.mipmap.btn_unfold);
            holder.setGone(R.id.rl_more, true);
        } else {
            holder.setGone(R.id.rl_more, false);
            holder.setImageResource(R.id.iv_lock_open, R.mipmap.btn_fold);
        }
        alarmsBeans = bean.getAlarms();
        childRecy = holder.getView(R.id.rv_device);
        initChild();
        holder.addOnClickListener(R.id.rl_less, R.id.rl_repair);
    }
}
