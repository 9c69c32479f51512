/*
 * Shows operation log entries in a list, turning each GetlogBean.logBean into one sentence plus
 * its time. bindItem reads the entry at the given position from the inherited data list. It
 * replaces empty fields with empty strings and picks a sentence pattern by operateType. The
 * ViewHolder's views are filled through ButterKnife when bindViewHolder runs.
 */
package com.synolix.dyspuser.ui.message.log;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.GetlogBean;

public class LogAdapter extends BaseAdapter<GetlogBean.logBean, LogAdapter.ViewHolder> {

    private OnMyItemClick mOnMyItemClick;

    public LogAdapter(Context context) {
        super(context);
    }

    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick){
        this.mOnMyItemClick = onMyItemClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_log;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        String deviceName = data.get(position).deviceName;//设备名称
        String operatorName = data.get(position).operatorName;//操作人
        String licenseeName = data.get(position).licenseeName;//被授权人
        String receiverName = data.get(position).receiverName;//接收人
        String operate = data.get(position).operate;//操作
        String createTs = data.get(position).createTs;//发生时间
        int operateType = data.get(position).operateType;//操作类型
        // Null or empty fields become "" so that concatenation never writes the text "null".
        if (TextUtils.isEmpty(operatorName)) operatorName = "";
        if (TextUtils.isEmpty(operate)) operate = "";
        if (TextUtils.isEmpty(deviceName)) deviceName = "";
        if (TextUtils.isEmpty(licenseeName)) licenseeName = "";
        if (TextUtils.isEmpty(receiverName)) receiverName = "";
        if (TextUtils.isEmpty(createTs)) createTs = "";
        String content = "";
        // Types 1 and 3 join the operator, the action and either the device or the licensee. Type
        // 2 adds a grant phrase, so A, 授权, Lock and B give "A授权Lock的权限给B". Any other type leaves
        // the log text empty.
        switch (operateType) {
            case 1:
                content = operatorName + operate + deviceName;
                break;
            case 2:// 2:授权；
                content = operatorName + operate + deviceName + "的权限给" + licenseeName;
                break;
            case 3:
                content = operatorName + operate + licenseeName;
                break;
        }
        holder.tvLog.setText(content);
        holder.tvTime.setText(createTs);
    }

    class ViewHolder extends BaseHolder {


        @BindView(R.id.tv_log_content)
        TextView tvLog;
        @BindView(R.id.tv_log_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            // Fills tvLog and tvTime for this holder; bindItem relies on both being set.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMyItemClick {
        /**
         * Receives the clicked position, the view and a type value.
         */
        void onMyItemClick(int pos, android.view.View v, int type);
    }
}
