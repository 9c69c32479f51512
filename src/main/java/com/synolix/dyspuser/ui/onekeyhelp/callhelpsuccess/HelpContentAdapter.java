/*
 * Shows each help text entry as a TextView whose enabled state follows isSelected. Taps are
 * reported by position to the single listener set through setOnMyItemClickListener. The adapter
 * overrides BaseAdapter's getLayoutId, createViewHolder and bindItem and reads BaseAdapter's data
 * list.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.GetHelpTextBean;

@SuppressWarnings("all")
public class HelpContentAdapter extends BaseAdapter<GetHelpTextBean, HelpContentAdapter.ViewHolder> {
    public HelpContentAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_help_text;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, final int position) {
        holder.tvText.setText(data.get(position).content);
        // Selected entries are disabled, and a disabled TextView does not deliver clicks, so texts
        // already sent cannot be tapped again.
        holder.tvText.setEnabled(!data.get(position).isSelected);
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap; the activity sets it right after
                // creating the adapter. The position is captured at bind time.
                mOnMyItemClick.onMyItemClick(position);
            }
        });
    }


    class ViewHolder extends BaseAdapter.BaseHolder {

        @BindView(R.id.tv_help_text)
        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            // Fills tvText from the item view through the ButterKnife binding.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnMyItemClick mOnMyItemClick;

    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick) {
        mOnMyItemClick = onMyItemClick;
    }

    public interface OnMyItemClick {
        void onMyItemClick(int position);
    }
}
