/*
 * Renders PopShareBean items as icon-and-label cells for the share popup. BaseAdapter inflates
 * layout_item_pop_share and creates holders through createViewHolder. bindItem fills each holder
 * from the data list at that position, and each holder binds its fields with ButterKnife.
 */
package com.synolix.dyspuser.ui.html;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.PopShareBean;

public class PopShareAdapter extends BaseAdapter<PopShareBean,PopShareAdapter.ViewHolder> {

    private OnMyItemClick mOnMyItemClick;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_pop_share;
    }

    public PopShareAdapter(Context context) {
        super(context);

    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }



    @Override
    protected void bindItem(ViewHolder holder, int position) {
        // position indexes data directly, so it must fall within the list given to setData.
        holder.ivShare.setImageResource(data.get(position).getImgId());
        holder.tvShare.setText(data.get(position).getText());
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_pop_share)
        ImageView ivShare;
        @BindView(R.id.tv_pop_share_text)
        TextView tvShare;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View view) {
            // Fills ivShare and tvShare; bindItem depends on this having run for the holder's
            // view.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Replaces any earlier listener; only the reference is stored.
     */
    public void setOnMyItemClickListener(OnMyItemClick listener){
        mOnMyItemClick = listener;
    }
    public interface OnMyItemClick{
        void onMyItemClick(int position,View view,int newState);
    }
}
