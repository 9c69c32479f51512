/*
 * Binds a list of image strings to RecyclerView rows: each row's item_picture_img ImageView is
 * filled by passing that row's string to ImageUtil.loadImg. The layout given to the constructor
 * must contain that id.
 */
package com.synolix.dyspuser.ui.myorder;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;

import java.util.List;

public class ShowPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowPictureAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_picture_img);
        ImageUtil.loadImg(mContext, item, imageView);
    }
}
