/*
 * Renders each maintainer project row with its name, a cause text the user cannot edit, and a
 * horizontal strip of photos. The photos come from the item's comma-separated URL string, and
 * tapping one opens a PictureDialog for that URL. convert stores the row's photo RecyclerView in a
 * field and then calls initChildRecy, which reads that field, so the store must come first.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.myorder.ShowPictureAdapter;
import com.synolix.dyspuser.widget.PictureDialog;

import java.util.Arrays;
import java.util.List;

public  class RepairOrderDetailAdapter extends BaseQuickAdapter<RepairOrderDetailModel.MaintainerProjectsListBean,BaseViewHolder> {
    /**
     * Holds the photo list of the row bound most recently. initChildRecy uses it right after
     * convert has set it.
     */
    private RecyclerView orderDetailPhotoRecy;
    private ShowPictureAdapter childAdapter;


    public RepairOrderDetailAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.MaintainerProjectsListBean> data) {
        super(layoutResId, data);
    }
    private void initChildRecy(String[] maintainerUrl) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderDetailPhotoRecy.setLayoutManager(linearLayoutManager);
        orderDetailPhotoRecy.setNestedScrollingEnabled(false);
        orderDetailPhotoRecy.setHasFixedSize(false);
        // Arrays.asList wraps the split array as a fixed-size list, which the child adapter shows
        // one thumbnail per entry.
        childAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, Arrays.asList(maintainerUrl));
        orderDetailPhotoRecy.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureDialog.Builder builder = new PictureDialog.Builder(mContext);
                // The position indexes the child adapter's own data, which is the URL list it was
                // built with, so the cast to String holds.
                String imageUrl = (String) adapter.getData().get(position);
                builder.setImageUrl(imageUrl).createDialog().show();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderDetailModel.MaintainerProjectsListBean item) {
        helper.setText(R.id.item_repair_name,item.getName());
        EditText view = helper.getView(R.id.item_repair_reason);
        // Same display-only setup as the activity's note field, so the cause can be read but not
        // edited.
        view.setFocusable(false);
        view.setClickable(false);
        view.setFocusableInTouchMode(false);
        view.setText(item.getMaintainerCause());
        orderDetailPhotoRecy = helper.getView(R.id.repair_photos);
        // Photos come as comma-separated URLs. For example, "a.jpg,b.jpg" gives two thumbnails. A
        // null or empty value clears the strip.
        if(item.getMaintainerUrl()!=null && !TextUtils.isEmpty(item.getMaintainerUrl())){
            String maintainerUrl = item.getMaintainerUrl();
            String[] split = maintainerUrl.split(",");
            initChildRecy(split);
        } else {
            // Without this step, a recycled row would keep showing the photos of the item it held
            // before.
            orderDetailPhotoRecy.setAdapter(null);
        }

    }
}
