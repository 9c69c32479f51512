package com.synolix.dyspuser.ui.main.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.List;

/**
 * Home list adapter. Positions 0 and 3 get larger top and bottom padding than the others, and both
 * sets shrink when a navigation bar is present.
 */
public class HomeListAdapter extends BaseQuickAdapter<HomeListModel,BaseViewHolder> {

    private List<HomeListModel> mData;


    public HomeListAdapter(int layoutResId, @Nullable List<HomeListModel> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListModel item) {
        // For example, with a navigation bar, position 0 pads y80 top and y40 bottom, and position
        // 1 pads y20 on both.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 3) {
            if (ProjectUtils.checkDeviceHasNavigationBar(mContext)) {
                helper.getView(R.id.item_home_ll).setPadding((int) mContext.getResources().getDimension(R.dimen.x60), (int) mContext.getResources().getDimension(R.dimen.y80), (int) mContext.getResources().getDimension(R.dimen.x60), (int) mContext.getResources().getDimension(R.dimen.y40));

            } else {
                helper.getView(R.id.item_home_ll).setPadding((int) mContext.getResources().getDimension(R.dimen.x60), (int)mContext.getResources().getDimension(R.dimen.y100), (int)mContext.getResources().getDimension(R.dimen.x60), (int)mContext.getResources().getDimension(R.dimen.y60));
            }
        } else {
            if (ProjectUtils.checkDeviceHasNavigationBar(mContext)) {
                helper.getView(R.id.item_home_ll).setPadding((int) mContext.getResources().getDimension(R.dimen.x60), (int) mContext.getResources().getDimension(R.dimen.y20), (int) mContext.getResources().getDimension(R.dimen.x60), (int) mContext.getResources().getDimension(R.dimen.y20));

            } else {
                helper.getView(R.id.item_home_ll).setPadding((int) mContext.getResources().getDimension(R.dimen.x60), (int)mContext.getResources().getDimension(R.dimen.y30), (int)mContext.getResources().getDimension(R.dimen.x60), (int)mContext.getResources().getDimension(R.dimen.y30));
            }
        }

        helper.setText(R.id.item_home_title,item.getTitle());
        // getImgUrl goes to setImageResource, so it must hold a drawable resource id.
        helper.setImageResource(R.id.item_home_img,item.getImgUrl());
    }
}
