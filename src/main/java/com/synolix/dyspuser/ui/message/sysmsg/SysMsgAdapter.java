/*
 * Renders rows for three message types: order notices (type A), authorization notices (type B) and
 * system notices (type C). BaseAdapter holds the data list and context used here; this subclass
 * names the row layout, creates the holder, and in bindItem decides from the item's fields which
 * views show and what text they carry. Taps on the evaluate button go to the OnMyItemClick
 * listener together with the row position. For that reason, setOnMyItemClickListener must be
 * called before any row's evaluate button is tapped.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.GetMessageBean;

public class SysMsgAdapter extends BaseAdapter<GetMessageBean.MessageBean, SysMsgAdapter.ViewHolder> {

    public SysMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_sysmsg;
    }

    /**
     * Holds the six text views of a row. bindViewHolder fills them through ButterKnife using the
     * annotated ids, which must exist in the layout returned by getLayoutId.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_msg_type)
        TextView mTvMsgType;
        @BindView(R.id.tv_sys_time)
        TextView mTvTime;
        @BindView(R.id.order_type)
        TextView mTvOrderType;
        @BindView(R.id.order_number)
        TextView mTvOrderNumber;
        @BindView(R.id.tv_sys_evaluate)
        TextView mTvEvaluate;
        @BindView(R.id.tv_sys_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the evaluate button. It receives the adapter position, which the fragment uses
     * as an index into its own list of rows.
     */
    public interface OnMyItemClick {
        void onMyItemClick(int position);
    }

    private OnMyItemClick mOnMyItemClick;

    public void setOnMyItemClickListener(OnMyItemClick mOnMyItemClick) {
        this.mOnMyItemClick = mOnMyItemClick;
    }

    /**
     * For types A, B and C, every branch sets the visibility of the evaluate, order type and order
     * number views itself, because holders are reused across rows. If a branch left one unset, the
     * view would keep whatever a previous row showed. The type label and time are set after the
     * switch.
     */
    @Override
    protected void bindItem(ViewHolder holder, int position) {
        //消息类型 A：订单通知 B：授权通知 C：系统通知
        String type = data.get(position).type;
        String ccontent = data.get(position).ccontent;
        String ts = data.get(position).createTs;
        String aorderId = data.get(position).aorderId;
        int aorderType = data.get(position).aorderType;
        int aflag = data.get(position).aflag;
        // The listener is attached again on every bind, so the captured position always matches
        // the current row. It is attached even when the button is hidden.
        holder.mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mOnMyItemClick.onMyItemClick(position);
            }
        });
        // Stays empty unless a branch below assigns it, so a message type other than A, B or C
        // shows a blank label.
        String msg_type = "";
        switch (type) {
            case "A":
                //订单通知
                holder.mTvOrderType.setVisibility(View.VISIBLE);
                holder.mTvOrderNumber.setVisibility(View.VISIBLE);
                // Default label for order types that are not renamed below. Cases 7 and 8 keep it
                // because they only set msg_type. For example, aorderType 7 shows
                // "订单类型：在线求助-小物品接送" with "订单已取消".
                String order_type = "在线求助-小物品接送";
                switch (aorderType) {
                    // Only types 1 and 2 show the evaluate button, and its look depends on aflag.
                    // An aflag of 0 shows the blue "评价" prompt, and any other value shows the grey
                    // "已评价" label.
                    case 1:
                        //一键报警
                        order_type = "一键报警";
                        msg_type = "订单已完成";
                        holder.mTvEvaluate.setVisibility(View.VISIBLE);
                        // aflag 0 means not yet evaluated and 1 means evaluated.
                        if (aflag == 0) {
                            holder.mTvEvaluate.setText("评价");
                            holder.mTvEvaluate.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                            holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_blue_corner_stroke);
                        } else {
                            holder.mTvEvaluate.setText("已评价");
                            holder.mTvEvaluate.setTextColor(ContextCompat.getColor(context, R.color.color_5A656D));
                            holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_gray_corner_stroke);
                        }
                        break;
                    case 2:
                        //项目安装
                        order_type = "项目安装";
                        msg_type = "订单已完成";
                        holder.mTvEvaluate.setVisibility(View.VISIBLE);
                        if (aflag == 0) {
                            holder.mTvEvaluate.setText("评价");
                            holder.mTvEvaluate.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                            holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_blue_corner_stroke);
                        } else {
                            holder.mTvEvaluate.setText("已评价");
                            holder.mTvEvaluate.setTextColor(ContextCompat.getColor(context, R.color.color_5A656D));
                            holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_gray_corner_stroke);
                        }
                        break;
                    // Types 4 through 8 all hide the evaluate button. Types 4 and 7 report
                    // cancellation, and types 5, 6 and 8 report completion.
                    case 4:
                        //在线求助-人员接送
                        order_type = "在线求助-人员接送";
                        msg_type = "订单已取消";
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        break;
                    case 5:
                        //在线求助-人员接送
                        order_type = "在线求助-人员接送";
                        msg_type = "订单已完成";
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        break;
                    case 6:
                        //设备报修
                        order_type = "设备报修";
                        msg_type = "订单已完成";
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        break;
                    case 7:
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        msg_type = "订单已取消";
                        break;
                    case 8:
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        msg_type = "订单已完成";
                        break;
                    // An unknown order type also leaves msg_type empty, and hides the evaluate
                    // button.
                    default:
                        order_type = "";
                        holder.mTvEvaluate.setVisibility(View.GONE);
                        break;
                }
                // A null content becomes an empty string. aorderId is joined by string
                // concatenation, so a null id shows as the text "null".
                holder.mTvContent.setText(ccontent == null ? "" : ccontent);
                holder.mTvOrderNumber.setText("订单编号：" + aorderId);
                holder.mTvOrderType.setText("订单类型：" + order_type);

                break;
            case "B":
                //授权通知
                holder.mTvEvaluate.setVisibility(View.GONE);
                holder.mTvOrderType.setVisibility(View.GONE);
                holder.mTvOrderNumber.setVisibility(View.GONE);
                String authorName = "";
                String deviceName = "";
                String boperation = "";
                if (!TextUtils.isEmpty(data.get(position).bauthorizerName)) {
                    authorName = data.get(position).bauthorizerName;
                }
                if (!TextUtils.isEmpty(data.get(position).bdeviceName)) {
                    deviceName = data.get(position).bdeviceName;
                }
                if (!TextUtils.isEmpty(data.get(position).boperation)) {
                    boperation = data.get(position).boperation;
                }
                //操作类型  1：授予 2：取消
                if ("1".equals(boperation)) {
                    msg_type = "授权提醒";
                    holder.mTvContent.setText(authorName + "将" + deviceName + "的操作权限授予您!");
                } else if ("2".equals(boperation)) {
                    msg_type = "取消授权提醒";
                    holder.mTvContent.setText(authorName + "已经取消您对" + deviceName + "的操作权限!");
                } else {
                    // Any other operation value, including an empty one, clears the content and
                    // leaves msg_type empty.
                    holder.mTvContent.setText("");
                }
                break;
            case "C":
                //系统通知
                holder.mTvEvaluate.setVisibility(View.GONE);
                holder.mTvOrderType.setVisibility(View.GONE);
                holder.mTvOrderNumber.setVisibility(View.GONE);
                msg_type = "系统通知";
                holder.mTvContent.setText(ccontent == null ? "" : ccontent);
                break;
        }
        // Set for every row after the switch. A null timestamp becomes an empty string.
        holder.mTvMsgType.setText(msg_type);
        holder.mTvTime.setText(ts == null ? "" : ts);
    }
}
