/*
 * Fills one order row of a quick-adapter list from an OrderListModel.ListBean. For each bound row,
 * convert sets the code and price. A switch on order type then picks the icon, labels and detail
 * rows, and a later switch on status picks the status text and the two buttons. Because the status
 * switch runs second, it can override the type switch's visibility. The status label is written
 * only when mType is -1.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel.ListBean, BaseViewHolder> {
    /**
     * Controls whether the status label is written: only -1 enables it, and it stays 0 until
     * setmType is called.
     */
    private int mType;

    public OrderListAdapter(int layoutResId, @Nullable List<OrderListModel.ListBean> data) {
        super(layoutResId, data);
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel.ListBean item) {
        //订单编号
        helper.setText(R.id.tv_order_name, item.getOrderCode());
        //订单价格
        helper.setText(R.id.tv_order_price, String.valueOf("¥" + ProjectUtils.getInstance().getTwo(item.getPrice().doubleValue())));
        // Order types other than 1, 2 and 3 match no case, so the icon, labels and rows keep what
        // the recycled holder showed last.
        switch (item.getOrderType()) {
            //产品中心
            case 1:
                helper.setBackgroundRes(R.id.order_type_icon, R.mipmap.icon_order_type2);
                helper.setText(R.id.order_type, "产品中心");
                helper.setText(R.id.tv_order_type, "产品购买");
                // In setGone the boolean means visible: true shows the view, false sets it to
                // GONE.
                helper.setGone(R.id.rl_order_money, true);
                helper.setGone(R.id.rl_order_people, false);
                helper.setGone(R.id.rl_order_phone_num, false);
                break;
            //在线求助
            case 2:
                helper.setBackgroundRes(R.id.order_type_icon, R.mipmap.icon_order_type1);
                helper.setText(R.id.order_type, "在线求助");
                // Help orders show the item's consign type instead of a fixed label, plus the
                // officer name and phone.
                helper.setText(R.id.tv_order_type, item.getConsignType());
                helper.setGone(R.id.rl_order_money, true);
                helper.setGone(R.id.rl_order_people, true);
                helper.setGone(R.id.rl_order_phone_num, true);
                helper.setText(R.id.tv_order_people, item.getOfficer());
                helper.setText(R.id.tv_order_number, item.getPhone());
                break;
            //设备维修
            case 3:
                helper.setBackgroundRes(R.id.order_type_icon, R.mipmap.icon_order_type3);
                helper.setText(R.id.order_type, "设备报修");
                helper.setText(R.id.tv_order_type, "设备维修");
                // Repair orders hide the money row but show the officer and phone rows.
                helper.setGone(R.id.rl_order_money, false);
                helper.setGone(R.id.rl_order_people, true);
                helper.setGone(R.id.rl_order_phone_num, true);
                helper.setText(R.id.tv_order_people, item.getOfficer());
                helper.setText(R.id.tv_order_number, item.getPhone());
                break;
        }

        // A status outside 0 to 7 and 9, such as 8, sets no label or buttons and leaves the
        // recycled values in place.
        switch (item.getStatus()) {

            //待付款
            case 0:
                // With any mType other than -1 the status text is never set, so it keeps its
                // layout or recycled text.
                if (mType == -1) {
                    helper.setText(R.id.order_status, "待付款");
                }
                helper.setGone(R.id.order_list_btn_left, true);
                helper.setGone(R.id.order_list_btn_right, true);
                helper.setText(R.id.order_list_btn_left, "取消订单");
                helper.setText(R.id.order_list_btn_right, "付款");
                // Pending payment hides the officer and phone rows even for types 2 and 3,
                // overriding the type switch.
                helper.setGone(R.id.rl_order_people, false);
                helper.setGone(R.id.rl_order_phone_num, false);
                break;
            // Status 1 depends on type. A product order shows completed with only delete, a help
            // order can be cancelled or tracked, and a repair order can only be viewed. Any other
            // type changes nothing here.
            case 1:
                if (item.getOrderType() == 1) {
                    if (mType == -1)
                        helper.setText(R.id.order_status, "已完成");
                    helper.setGone(R.id.order_list_btn_right, false);
                    helper.setGone(R.id.order_list_btn_left, true);
                    helper.setText(R.id.order_list_btn_left, "删除订单");
                } else if (item.getOrderType() == 2) {
                    if (mType == -1)
                        helper.setText(R.id.order_status, "待完成");
                    helper.setGone(R.id.order_list_btn_left, true);
                    helper.setGone(R.id.order_list_btn_right, true);
                    helper.setText(R.id.order_list_btn_left, "取消订单");
                    helper.setText(R.id.order_list_btn_right, "查看进度");
                } else if (item.getOrderType() == 3) {
                    if (mType == -1)
                        helper.setText(R.id.order_status, "待完成");
                    helper.setGone(R.id.order_list_btn_left, false);
                    helper.setGone(R.id.order_list_btn_right, true);
                    helper.setText(R.id.order_list_btn_right, "查看订单");
                }
                break;
            case 2:
                if (mType == -1)
                    helper.setText(R.id.order_status, "已取消");
                helper.setGone(R.id.order_list_btn_left, true);
                helper.setGone(R.id.order_list_btn_right, false);
                helper.setText(R.id.order_list_btn_left, "删除订单");
                break;
            // Deleted orders show no action buttons at all.
            case 3:
                if (mType == -1)
                    helper.setText(R.id.order_status, "已删除");
                helper.setGone(R.id.order_list_btn_right, false);
                helper.setGone(R.id.order_list_btn_left, false);
                break;
            // Statuses 4, 5 and 9 share one label. Only types 2 and 3 get buttons here; other
            // types hide both buttons.
            case 4:
            case 5:
            case 9:
                if (mType == -1)
                    helper.setText(R.id.order_status, "待完成");
                if (item.getOrderType() == 3) {
                    helper.setGone(R.id.order_list_btn_left, false);
                    helper.setGone(R.id.order_list_btn_right, true);
                    helper.setText(R.id.order_list_btn_right, "查看订单");
                } else if (item.getOrderType() == 2) {
                    helper.setGone(R.id.order_list_btn_left, true);
                    helper.setGone(R.id.order_list_btn_right, true);
                    helper.setText(R.id.order_list_btn_left, "取消订单");
                    helper.setText(R.id.order_list_btn_right, "查看进度");
                } else {
                    helper.setGone(R.id.order_list_btn_left, false);
                    helper.setGone(R.id.order_list_btn_right, false);
                }
                break;
            //待评价
            case 6:
                if (mType == -1)
                    helper.setText(R.id.order_status, "待评价");
                helper.setGone(R.id.order_list_btn_left, true);
                helper.setGone(R.id.order_list_btn_right, true);
                helper.setText(R.id.order_list_btn_left, "删除订单");
                helper.setText(R.id.order_list_btn_right, "评价");
                break;

            // Status 7 uses the same completed label as a type-1 order in status 1 and offers only
            // the delete button.
            case 7:
                if (mType == -1)
                    helper.setText(R.id.order_status, "已完成");
                helper.setGone(R.id.order_list_btn_left, true);
                helper.setGone(R.id.order_list_btn_right, false);
                helper.setText(R.id.order_list_btn_left, "删除订单");
                break;

        }


        // Both ids are registered on every bind, even when a button is hidden, so the child click
        // listener gets taps on whichever button is visible.
        helper
                .addOnClickListener(R.id.order_list_btn_right)
                .addOnClickListener(R.id.order_list_btn_left)
        ;
    }

}
