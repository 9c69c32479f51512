/*
 * Lists the alarm devices of one group, showing each device's name, its status and a toggle image
 * whose selected state follows the status. bindItem maps each status to a label, a color and, for
 * the four settled or failed statuses, a selected flag. A tap on the toggle moves a settled or
 * failed status to the matching in-progress one, reports "open" or "cancel" with the device index,
 * and redraws the whole list. AlarmAdapter registers the listener and forwards these taps with its
 * own row index added.
 */
package com.synolix.dyspuser.ui.manager.alarm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;

public class DeviceStateAdapter extends BaseAdapter<ManagerModel.AlarmsBean, DeviceStateAdapter.ViewHolder> {

    /**
     * Called on toggle taps without a null check, so it must be set through
     * setOnMyItemClickListener before any tap.
     */
    private OnMyItemClick mOnMyItemClick;

    public DeviceStateAdapter(Context context) {
        super(context);
    }

    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick) {
        this.mOnMyItemClick = onMyItemClick;
    }

    public interface OnMyItemClick {
        /**
         * 点击事件
         *
         * @param type   开或者关
         * @param pos    点击的item位置
         */
        void onMyItemClick(String type, int pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_device;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(final ViewHolder holder, final int position) {
        // A null name is shown as an empty string.
        final String name = data.get(position).getName();
        holder.tvLocation.setText(name == null ? "" : name);

        // Statuses CLOSE_ING and OPEN_ING do not call setSelected, so a recycled view keeps
        // whatever selection it had. Any other value leaves both the text and the selection
        // unchanged.
        switch (data.get(position).getStatus()) {   //0:撤防成功 1:布防成功 -2:撤防中 -3:撤防失败 2:布防中, 3: 布防失败
            // Success statuses share one color, in-progress statuses a second and failures a
            // third; selected is set to true for OPEN_SUCCESS and CLOSE_FAILED and to false for
            // CLOSE_SUCCESS and OPEN_FAILED.
            case DyspConstants.CLOSE_SUCCESS:
                holder.tvStatus.setText("撤防成功");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_21C5DF));
                holder.ivControlDevice.setSelected(false);
                break;
            case DyspConstants.OPEN_SUCCESS:
                holder.tvStatus.setText("布防成功");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_21C5DF));
                holder.ivControlDevice.setSelected(true);
                break;
            case DyspConstants.CLOSE_ING:
                holder.tvStatus.setText("撤防中");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_423CE6));
                break;
            case DyspConstants.CLOSE_FAILED:
                holder.tvStatus.setText("撤防失败");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_A5ADB3));
                holder.ivControlDevice.setSelected(true);
                break;
            case DyspConstants.OPEN_ING:
                holder.tvStatus.setText("布防中");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_423CE6));
                break;
            case DyspConstants.OPEN_FAILED:
                holder.tvStatus.setText("布防失败");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_A5ADB3));
                holder.ivControlDevice.setSelected(false);
                break;
            default:
                break;
        }

        // The tag carries the index reported to the listener, while the status switch in the
        // handler reads the position captured at bind time.
        holder.ivControlDevice.setTag(position);
        holder.ivControlDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0:撤防成功 1:布防成功 -2:撤防中 -3:撤防失败 2:布防中, 3: 布防失败
                switch (data.get(position).getStatus()) {
                    // From CLOSE_SUCCESS or OPEN_FAILED a tap starts arming; for example, a device
                    // at OPEN_FAILED whose tag is 2 becomes OPEN_ING and reports ("open", 2).
                    case DyspConstants.CLOSE_SUCCESS:
                    case DyspConstants.OPEN_FAILED:
                        data.get(position).setStatus(DyspConstants.OPEN_ING);
                        mOnMyItemClick.onMyItemClick("open", (int) v.getTag());
                        break;
                    // From OPEN_SUCCESS or CLOSE_FAILED a tap starts disarming: the status becomes
                    // CLOSE_ING and "cancel" is reported.
                    case DyspConstants.OPEN_SUCCESS:
                    case DyspConstants.CLOSE_FAILED:
                        data.get(position).setStatus(DyspConstants.CLOSE_ING);
                        mOnMyItemClick.onMyItemClick("cancel", (int) v.getTag());
                        break;
                    // A tap while the status is OPEN_ING or CLOSE_ING, or any other unlisted
                    // value, changes nothing and reports nothing, so repeated taps during a
                    // request are ignored.
                    default:
                        break;

                }
                // Redraws every row, not just this one, and runs even when the tap was ignored.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Its three fields are filled by the matching binding class when bindViewHolder calls
     * ButterKnife.bind.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_device_location)
        TextView tvLocation;
        @BindView(R.id.tv_device_status)
        TextView tvStatus;
        @BindView(R.id.iv_control_device)
        ImageView ivControlDevice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
