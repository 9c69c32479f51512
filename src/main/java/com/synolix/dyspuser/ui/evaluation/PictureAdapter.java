/*
 * Binds a list of image paths to grid cells, where the literal entry add_item marks the
 * add-picture cell. Path cells load the image and show a delete button. Clicking that button
 * reports the cell's position to the listener given to setOnMyItemClickListener. The adapter does
 * not remove the item itself; that is left to the listener.
 */
package com.synolix.dyspuser.ui.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;

/**
 * 图片九宫格: 图片路径和最后的 "add_item" 添加格; 点删除按钮回调 OnMyItemClick
 */
public class PictureAdapter extends BaseAdapter<String, PictureAdapter.ViewHolder> {
    private OnMyItemClick mOnMyItemClick;

    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_picture;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(final ViewHolder holder, int position) {
        String path = data.get(position);
        // Compared by content with equals, so any entry equal to add_item is drawn as the add cell
        // rather than loaded as an image.
        if ("add_item".equals(path)) {
            holder.ivPicture.setImageResource(R.mipmap.icon_add_picture);
            // Hiding the button matters because holders are reused: a cell that earlier showed a
            // picture would otherwise keep its delete button.
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            ImageUtil.loadImg(context, path, holder.ivPicture);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMyItemClick != null) {
                        // The position is read at click time rather than captured at bind, so it
                        // still matches after earlier items are removed.
                        mOnMyItemClick.onMyItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick) {
        mOnMyItemClick = onMyItemClick;
    }

    public interface OnMyItemClick {
        void onMyItemClick(int position);
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        ImageView ivPicture;
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            ivPicture = (ImageView) itemView.findViewById(R.id.item_select_picture_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.item_select_picture_del);
        }
    }
}
