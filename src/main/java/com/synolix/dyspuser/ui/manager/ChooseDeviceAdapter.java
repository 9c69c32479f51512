/*
 * Binds each alarm item into a list row. The name view gets the item's name, or a single space
 * when the name is null, and the check mark appears only while the item's check flag is set.
 */
package com.synolix.dyspuser.ui.manager;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class ChooseDeviceAdapter extends BaseQuickAdapter<ManagerModel.AlarmsBean, BaseViewHolder> {
	public ChooseDeviceAdapter(int layoutResId, @Nullable List<ManagerModel.AlarmsBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, ManagerModel.AlarmsBean item) {
		holder.setText(R.id.item_device_name, item.getName() == null ? " " : item.getName());
		// Both branches set the mark, because a recycled row may still show the mark left by its
		// previous item.
		if(item.isCheck()){
			holder.setVisible(R.id.item_device_check, true);
		}else{
			holder.setVisible(R.id.item_device_check, false);
		}
	}
}
