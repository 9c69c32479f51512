/*
 * Binds the order detail activity's fields to views in its layout and wires three of them to its
 * OnClick handler. The constructor looks up each id in the source view, casts the result and
 * stores it in the target's field. For the clickable views it also keeps its own reference and
 * installs a DebouncingOnClickListener that forwards to target.OnClick. unbind reverses all of
 * this and may be called only once.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is non-null the bindings are still live.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed on this view.
   */
  private View viewOrderDetailBtn2;

  private View viewOrderDetailBtn1;

  private View viewRlOrderDetailPay;

  /**
   * Uses the activity's decor view as the root, so ids are searched across the whole window.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has a different type, and the
    // description string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'orderDetailStatus'", TextView.class);
    target.orderDetailRestTime = Utils.findRequiredViewAsType(source, R.id.order_detail_rest_time, "field 'orderDetailRestTime'", TextView.class);
    target.llOrderTopStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_top_status, "field 'llOrderTopStatus'", LinearLayout.class);
    target.showGoodTopImg = Utils.findRequiredViewAsType(source, R.id.show_good_top_img, "field 'showGoodTopImg'", ImageView.class);
    target.showGoodTopName = Utils.findRequiredViewAsType(source, R.id.show_good_top_name, "field 'showGoodTopName'", TextView.class);
    target.showGoodTopType = Utils.findRequiredViewAsType(source, R.id.show_good_top_type, "field 'showGoodTopType'", TextView.class);
    target.showGoodTopPrice = Utils.findRequiredViewAsType(source, R.id.show_good_top_price, "field 'showGoodTopPrice'", TextView.class);
    target.showGoodTopCount = Utils.findRequiredViewAsType(source, R.id.show_good_top_count, "field 'showGoodTopCount'", TextView.class);
    target.orderDetailContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'orderDetailContainer'", LinearLayout.class);
    target.orderDetailPhotoRecy = Utils.findRequiredViewAsType(source, R.id.order_detail_photo_recy, "field 'orderDetailPhotoRecy'", RecyclerView.class);
    target.orderDetailMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_money, "field 'orderDetailMoney'", TextView.class);
    target.orderDetailPay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay, "field 'orderDetailPay'", TextView.class);
    target.llOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay, "field 'llOrderDetailPay'", LinearLayout.class);
    // Views that need both a field and a click handler are found once, cast, kept for unbind, and
    // given a debouncing listener that suppresses rapid repeated clicks before forwarding to
    // OnClick.
    view = Utils.findRequiredView(source, R.id.order_detail_btn2, "field 'orderDetailBtn2' and method 'OnClick'");
    target.orderDetailBtn2 = Utils.castView(view, R.id.order_detail_btn2, "field 'orderDetailBtn2'", Button.class);
    viewOrderDetailBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn1, "field 'orderDetailBtn1' and method 'OnClick'");
    target.orderDetailBtn1 = Utils.castView(view, R.id.order_detail_btn1, "field 'orderDetailBtn1'", Button.class);
    viewOrderDetailBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlGoodTop = Utils.findRequiredViewAsType(source, R.id.rl_good_top, "field 'rlGoodTop'", RelativeLayout.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    // The divider is stored as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.rl_order_detail_pay, "field 'rlOrderDetailPay' and method 'OnClick'");
    target.rlOrderDetailPay = Utils.castView(view, R.id.rl_order_detail_pay, "field 'rlOrderDetailPay'", RelativeLayout.class);
    viewRlOrderDetailPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_bottom, "field 'rlOrderDetailBottom'", RelativeLayout.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException; it then nulls each bound
   * field and detaches the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.orderDetailStatus = null;
    target.orderDetailRestTime = null;
    target.llOrderTopStatus = null;
    target.showGoodTopImg = null;
    target.showGoodTopName = null;
    target.showGoodTopType = null;
    target.showGoodTopPrice = null;
    target.showGoodTopCount = null;
    target.orderDetailContainer = null;
    target.orderDetailPhotoRecy = null;
    target.orderDetailMoney = null;
    target.orderDetailPay = null;
    target.llOrderDetailPay = null;
    target.orderDetailBtn2 = null;
    target.orderDetailBtn1 = null;
    target.rlGoodTop = null;
    target.tvShowMoney = null;
    target.ivRightArrow = null;
    target.line = null;
    target.rlOrderDetailPay = null;
    target.rlOrderDetailBottom = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the forwarding callbacks.
    viewOrderDetailBtn2.setOnClickListener(null);
    viewOrderDetailBtn2 = null;
    viewOrderDetailBtn1.setOnClickListener(null);
    viewOrderDetailBtn1 = null;
    viewRlOrderDetailPay.setOnClickListener(null);
    viewRlOrderDetailPay = null;
  }
}
