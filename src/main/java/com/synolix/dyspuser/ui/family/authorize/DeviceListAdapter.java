/*
 * Shows one section for each PerBean: a title, a nested list of that section's items shown by a
 * fresh DeviceAuthorizeAdapter, and a divider that is hidden on the last section. A tap in a
 * nested row arrives through DeviceAuthorizeAdapter.OnMyItemClick. If it passes a 500 ms throttle,
 * it goes on to OnMyinnerClick, with this section's position added to the type and row position.
 * All instances share the throttle state. The listener must be registered through
 * setOnMyinnerClickistener before any tap arrives.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.PerBean;

/**
 * @Name：DeviceListAdapter
 * @Description:设备类型
 */
public class DeviceListAdapter extends BaseAdapter<PerBean, DeviceListAdapter.ViewHolder> {

    /**
     * Static, so one throttle window covers every section and every instance of this adapter.
     */
    private static long lastClickTime;//防快速点击

    /**
     * Returns true when more than 500 ms have passed since the previous call, and records the
     * current time on every call. For example, calls at 1000, 1400 and 1950 ms give true, false,
     * true: the third is compared with 1400, not 1000. The first call compares against 0 and
     * passes.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = (currentTime - lastClickTime) > 500;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    private OnMyinnerClick mOnMyinnerClick;

    public DeviceListAdapter(Context context) {
        super(context);
    }

    public void setOnMyinnerClickistener(OnMyinnerClick clickListener) {
        mOnMyinnerClick = clickListener;
    }

    public interface OnMyinnerClick {//第一个参数准备传开关类型，后面两个传组装子类所需要的
        void OnMyinnerClick(String type, int groupPosition, int childPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_manage_list_item;
    }

    @Override
    protected DeviceListAdapter.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(DeviceListAdapter.ViewHolder holder, final int position) {

        // A fresh inner adapter and layout manager are made on every bind, so a recycled holder
        // keeps nothing of its previous section's items or listener.
        DeviceAuthorizeAdapter deviceAuthorizeAdapter = new DeviceAuthorizeAdapter(context);
        holder.rvDeviceList.setLayoutManager(new LinearLayoutManager(context));
        holder.rvDeviceList.setAdapter(deviceAuthorizeAdapter);

        //最后一位时，不显示分割线
        if (position == data.size()-1){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }


        // Each branch reads the index equal to position. A position of 3 or more matches no
        // branch, so its title and nested items are not set here.
        if (0 == position) {

            holder.tvDeviceTitle.setText(data.get(0).getTitle());
            deviceAuthorizeAdapter.setData(data.get(0).getPerBeans());

        } else if (1 == position) {

            holder.tvDeviceTitle.setText(data.get(1).getTitle());
            deviceAuthorizeAdapter.setData(data.get(1).getPerBeans());

        } else if (2 == position) {

            holder.tvDeviceTitle.setText(data.get(2).getTitle());
            deviceAuthorizeAdapter.setData(data.get(2).getPerBeans());

        }


        // position is this section's index, captured at bind time; childPosition comes from the
        // nested adapter.
        deviceAuthorizeAdapter.setOnMyItemClickListener(new DeviceAuthorizeAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(String type, int childPosition) {
                // Every tap, even a rejected one, resets the throttle window, because isFastClick
                // records the time before returning.
                if (isFastClick()){

                    mOnMyinnerClick.OnMyinnerClick(type, position, childPosition);
                }

            }
        });


    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_activity_authorize_device_title)
        TextView tvDeviceTitle;//设备标题
        @BindView(R.id.rv_activity_authorize_device_list)
        RecyclerView rvDeviceList;//设备列表
        @BindView(R.id.rv_activity_authorize_device_view)
        View view;//分割线



        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
