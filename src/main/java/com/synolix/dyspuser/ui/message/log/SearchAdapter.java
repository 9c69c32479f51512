/*
 * Shows a list of strings, one text row per entry; it has no click handling of its own.
 */
package com.synolix.dyspuser.ui.message.log;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;

/**
 * 日志筛选的名字列表 (操作人、设备)
 */
public class SearchAdapter extends BaseAdapter<String, SearchAdapter.ViewHolder> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_search;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        // Binds the entry text unchanged, with no trimming or formatting.
        holder.tvText.setText(data.get(position));
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            tvText = (TextView) itemView.findViewById(R.id.tv_search_text);
        }
    }
}
