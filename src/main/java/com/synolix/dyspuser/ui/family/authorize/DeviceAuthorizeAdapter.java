/*
 * Shows one row for each AlarmPerBean in a device type's authorization list: the bean's name, a
 * switch image and a status label whose text and color follow the bean's status. Non-zero status
 * counts as authorized and zero as not authorized. A tap on the switch changes nothing here. It
 * reports "cancel" for an authorized row or "open" for an unauthorized one to the OnMyItemClick
 * listener, with the row position, so the owner does the real change. The listener must be set
 * before the first tap, because the click handler calls it directly.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.AlarmPerBean;

/**
 * @Name：DeviceAuthorizeAdapter
 * @Description:授权管理,不同设备类型的授权
 */

public class DeviceAuthorizeAdapter extends BaseAdapter<AlarmPerBean, DeviceAuthorizeAdapter.ViewHolder> {

    private OnMyItemClick mOnMyItemClick;

    public DeviceAuthorizeAdapter(Context context) {
        super(context);
    }


    public void setOnMyItemClickListener(OnMyItemClick clickListener) {
        mOnMyItemClick = clickListener;
    }

    public interface OnMyItemClick {
        /**
         * type is "open" or "cancel", chosen from the bean's status; childPosition is the row's
         * index in this adapter's data.
         */
        void onMyItemClick(String type, int childPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_manage_item_device;
    }

    @Override
    protected DeviceAuthorizeAdapter.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(DeviceAuthorizeAdapter.ViewHolder holder, int position) {


        // position indexes the adapter's data list directly, so it must lie inside that list.
        final AlarmPerBean bean = data.get(position);

        String deviceNickName = bean.getName();

        // A null name is shown as a single space rather than passed to setText as null.
        if (null == deviceNickName) {
            deviceNickName = " ";
        }

        holder.tvDeviceName.setText(deviceNickName);

        //判断授权与未授权状态
        if (bean.getStatus() != 0) {
            //已授权

            Glide.with(context).load(R.mipmap.btn_open).into(holder.ivSwitch);

            holder.tvIsAuthorize.setText("已授权");//提醒

            holder.tvIsAuthorize.setTextColor(context.getResources().getColor(R.color.color_21C5DF));//状态颜色
        } else {

            //未授权
            Glide.with(context).load(R.mipmap.btn_cancel).into(holder.ivSwitch);

            holder.tvIsAuthorize.setText("未授权");//提醒

            holder.tvIsAuthorize.setTextColor(context.getResources().getColor(R.color.color_A5ADB3));//状态颜色
        }


        // A new listener is set on each bind, so a recycled holder never keeps the previous row's
        // bean or position.
        holder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Status is read when the tap happens, from the bean captured at bind time, so the
                // reported type follows the bean's current status even without a rebind.
                if (bean.getStatus() != 0) {//说明是已授权,则点击关闭，只关闭，不能开启
                    mOnMyItemClick.onMyItemClick("cancel", position);

                } else {//未授权，可点击授权，只授权，不能取消
                    mOnMyItemClick.onMyItemClick("open", position);

                }

            }
        });


    }


    class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_activity_authorize_switch)
        ImageView ivSwitch;//开关
        @BindView(R.id.tv_activity_authorize_device_name)
        TextView tvDeviceName;//设备名称昵称
        @BindView(R.id.tv_activity_authorize_device_is_authorize)
        TextView tvIsAuthorize;//是否授权、、未授权


        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(View view) {
            // Fills the @BindView fields; bindItem relies on all three being set.
            ButterKnife.bind(this, view);
        }
    }

}
