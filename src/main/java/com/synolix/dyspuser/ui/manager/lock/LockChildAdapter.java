/*
 * Renders one alarm of a lock row: its name, an online or offline label in a matching color, and
 * the battery percentage while online. The control button shows an open or closed icon, and its
 * taps are routed to the owner's OnItemChildClickListener.
 */
package com.synolix.dyspuser.ui.manager.lock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class LockChildAdapter extends BaseQuickAdapter<ManagerModel.AlarmsBean, BaseViewHolder> {
	public LockChildAdapter(int layoutResId, @Nullable List<ManagerModel.AlarmsBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ManagerModel.AlarmsBean item) {
  //赋值
  helper.setText(R.id.tv_device_location, item.getName()==null?"":item.getName());
  // Only status 0 and 1 are handled; any other value leaves the status and battery views
  // unchanged.
  if (item.getStatus() == 0) {
  helper.setText(R.id.tv_device_status, "离线");
  helper.setTextColor(R.id.tv_device_status,mContext.getResources().getColor(R.color.color_A5ADB3));
  helper.setText(R.id.tv_device_electric, "");
  } else if (item.getStatus() == 1) {
  helper.setText(R.id.tv_device_status, "在线");
  helper.setTextColor(R.id.tv_device_status,mContext.getResources().getColor(R.color.color_423CE6));
  // An electricity of 80 shows "80%"; a null electricity shows empty text.
  helper.setText(R.id.tv_device_electric,item.getElectricity()!=null?item.getElectricity()+"%":"");
  }
  if (item.isOpen()) {
  helper.setImageResource(R.id.iv_control_device, R.mipmap.btn_open);
  } else {
  	helper.setImageResource(R.id.iv_control_device, R.mipmap.btn_cancel);
  }
  helper.addOnClickListener(R.id.iv_control_device);
}
}
