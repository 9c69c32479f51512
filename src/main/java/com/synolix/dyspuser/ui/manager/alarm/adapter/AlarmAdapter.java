/*
 * Shows one expandable row per ManagerModel, each holding a nested list of that model's alarm
 * devices, and passes user actions up through two listener interfaces. bindItem fills in the
 * names, applies the fold state from isVisible, and attaches a new DeviceStateAdapter for the
 * row's alarms on every bind. A tap on a device in the inner list reaches OnInnerItemClick with
 * both the row index and the device index. The open-all and cancel-all buttons first rewrite the
 * statuses of the row's alarms, redraw the inner list, and then report to OnMyItemClick. Both
 * listeners are called without a null check, so they must be set before any tap.
 */
package com.synolix.dyspuser.ui.manager.alarm.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.List;

public class AlarmAdapter extends BaseAdapter<ManagerModel, AlarmAdapter.ViewHolder> {

    /**
     * Receives taps on single devices from the inner lists, along with the outer row position.
     */
    private OnInnerItemClick onInnerItemClick;
    /**
     * Receives open-all and cancel-all taps along with the row position.
     */
    private OnMyItemClick onMyItemClick;

    public AlarmAdapter(Context context) {
        super(context);
    }

    /**
     * 更新数据
     *
     * @param data     data
     * @param position 需要刷新的item下标
     */
    public void setNewData(List<ManagerModel> data, int position) {
        // Replaces the list reference but refreshes only the row at position; other rows keep
        // their old binding until they are rebound.
        this.data = data;
        notifyItemChanged(position);
    }

    /**
     * 设置item点击事件
     *
     * @param onInnerItemClick onInnerItemClick
     */
    public void setOnInnerItemClickListener(OnInnerItemClick onInnerItemClick) {
        this.onInnerItemClick = onInnerItemClick;
    }


    public interface OnInnerItemClick {
        /**
         * 内部item点击事件
         *
         * @param action   开或者关
         * @param groupPosition recyclele item下标
         * @param alarmPosition 设备列表下标
         */
        void onInnerItemClick(String action, int groupPosition, int alarmPosition);
    }

    /**
     * 设置控制全部按钮点击事件
     *
     * @param onMyItemClick onMyItemClick
     */
    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick) {
        this.onMyItemClick = onMyItemClick;
    }


    public interface OnMyItemClick {
        /**
         * 全部控制点击事件
         *
         * @param type     开或者关
         * @param position recyclele item下标
         */
        void onMyItemClick(int type, int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_alarm;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(final ViewHolder holder, final int position) {
        // A null name is shown as an empty string.
        String userName = data.get(position).getUserName();
        String houseName = data.get(position).getHouseName();
        holder.tvUserName.setText(userName == null ? "" : userName);
        holder.tvHouseName.setText(houseName == null ? "" : houseName);

        // The expanded state lives in the model's isVisible flag, so it survives view recycling:
        // true shows rlMore with the unfold icon, while false hides it with GONE and shows the
        // fold icon.
        if (data.get(position).isVisible()) {
            holder.rlMore.setVisibility(View.VISIBLE);
            holder.ivOpen.setImageResource(R.mipmap.btn_unfold);
        } else {
            holder.rlMore.setVisibility(View.GONE);
            holder.ivOpen.setImageResource(R.mipmap.btn_fold);
        }
        // Tapping the header flips isVisible and refreshes only this row, which reruns bindItem
        // and applies the new state.
        holder.rlLess.setOnClickListener(v -> {
            if (data.get(position).isVisible()) {
                data.get(position).setVisible(false);
            } else {
                data.get(position).setVisible(true);
            }
            notifyItemChanged(position);
        });

        final List<ManagerModel.AlarmsBean> alarms = data.get(position).getAlarms();
        // A new inner adapter and layout manager are attached on every bind, so a recycled row
        // never keeps the device list of the row it showed before.
        final DeviceStateAdapter childAdapter = new DeviceStateAdapter(context);
        holder.rvDevice.setLayoutManager(new LinearLayoutManager(context));
        holder.rvDevice.setAdapter(childAdapter);
        childAdapter.setData(alarms);

        childAdapter.setOnMyItemClickListener(new DeviceStateAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(String action, int pos) {
                // Adds the row position captured at bind time to the inner device index and action
                // before passing the tap up.
                onInnerItemClick.onInnerItemClick(action, position, pos); //传递上去
            }
        });
        // The row index is stored in each button's tag, and the click handlers below read it back
        // from the clicked view.
        holder.tvOpenAll.setTag(position);
        holder.tvCancelAll.setTag(position);

        holder.tvOpenAll.setOnClickListener(v -> {
            // Sets the status optimistically before any request. Devices at CLOSE_SUCCESS, CLOSE_ING
            // or OPEN_FAILED become OPEN_ING (arming). Devices at OPEN_SUCCESS, OPEN_ING or
            // CLOSE_FAILED are left unchanged.
            for (ManagerModel.AlarmsBean alarm : alarms) {    //先更新值
                if (alarm.getStatus() == DyspConstants.CLOSE_SUCCESS || alarm.getStatus() == DyspConstants.CLOSE_ING || alarm.getStatus() == DyspConstants.OPEN_FAILED) {
                    alarm.setStatus(DyspConstants.OPEN_ING);
                }
            }
            // Redraws the inner list with the statuses just set, before the listener runs.
            childAdapter.notifyDataSetChanged();
            // The tag carries the row index, and type OPEN_ALL means open all.
            onMyItemClick.onMyItemClick(DyspConstants.OPEN_ALL, (int) v.getTag());
        });

        holder.tvCancelAll.setOnClickListener(v -> {
            for (ManagerModel.AlarmsBean alarm : alarms) {
                // Devices at OPEN_SUCCESS, OPEN_ING or CLOSE_FAILED become CLOSE_ING (disarming).
                // Devices at CLOSE_SUCCESS, CLOSE_ING or OPEN_FAILED are left unchanged. Type
                // CANCEL_ALL below means cancel all.
                if (alarm.getStatus() == DyspConstants.OPEN_SUCCESS || alarm.getStatus() == DyspConstants.OPEN_ING || alarm.getStatus() == DyspConstants.CLOSE_FAILED) {
                    alarm.setStatus(DyspConstants.CLOSE_ING);
                }
            }
            // As with open all, the inner list is redrawn before the listener is told, so the new
            // statuses show at once.
            childAdapter.notifyDataSetChanged();
            onMyItemClick.onMyItemClick(DyspConstants.CANCEL_ALL, (int) v.getTag());
        });

        // Tapping the title area hands this row's whole ManagerModel and the context to
        // ProjectUtils; the model is looked up at tap time using the captured position.
        holder.rlRepair.setOnClickListener(v -> ProjectUtils.getInstance().showChooseDevicePop(data.get(position), context));
    }

    /**
     * The binding class fills these fields from the ids in the annotations when bindViewHolder
     * calls ButterKnife.bind.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_alarm_open)
        ImageView ivOpen;
        @BindView(R.id.rl_more)
        RelativeLayout rlMore;
        @BindView(R.id.rv_device)
        RecyclerView rvDevice;
        @BindView(R.id.tv_open_all)
        TextView tvOpenAll;
        @BindView(R.id.tv_cancel_all)
        TextView tvCancelAll;
        @BindView(R.id.tv_house_name)
        TextView tvHouseName;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.rl_less)
        RelativeLayout rlLess;
        @BindView(R.id.rl_title)
        RelativeLayout rlRepair;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
