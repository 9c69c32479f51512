/*
 * Binds the confirm-pickup activity's layout views into the activity's fields by resource id, and
 * sends clicks on the send-order button and the pay-method row to the activity's OnClick. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup is required: Butter Knife's Utils throws if the id is absent or the view
 * has the wrong type, and the message names the field. The two clickable views are also kept in
 * fields so unbind can detach their listeners. unbind clears everything and may run only once
 * after binding.
 */
package com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class ConfirmPickUpOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so the same field also records that the
   * bindings were already cleared.
   */
  private ConfirmPickUpOrderActivity target;

  /**
   * Held only so unbind can remove the click listener from the send-order button.
   */
  private View viewConfirmSendOrderBtn;

  /**
   * Held only so unbind can remove the click listener from the pay-method row.
   */
  private View viewRlChoosePay;

  @UiThread
  public ConfirmPickUpOrderActivity_ViewBinding(ConfirmPickUpOrderActivity target) {
    // Views set by setContentView sit under the decor view, so this constructor must run after the
    // layout is set; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPickUpOrderActivity_ViewBinding(final ConfirmPickUpOrderActivity target,
      View source) {
    this.target = target;

    // Reused as scratch space for the two clickable views, which need both the raw View (for the
    // listener) and a typed field.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.confirmPickupTime = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_time, "field 'confirmPickupTime'", TextView.class);
    target.confirmPickupStartLocation = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_start_location, "field 'confirmPickupStartLocation'", TextView.class);
    target.confirmPickupEndLocation = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_end_location, "field 'confirmPickupEndLocation'", TextView.class);
    target.confirmPickupPeopleCount = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_people_count, "field 'confirmPickupPeopleCount'", TextView.class);
    target.confirmPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_choose_car, "field 'confirmPickupChooseCar'", TextView.class);
    target.confirmPickupPeopleName = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_people_name, "field 'confirmPickupPeopleName'", TextView.class);
    target.confirmPickupPhone1 = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_phone1, "field 'confirmPickupPhone1'", TextView.class);
    target.confirmPickupPhone2 = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_phone2, "field 'confirmPickupPhone2'", TextView.class);
    target.confirmPickupMsg = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_msg, "field 'confirmPickupMsg'", TextView.class);
    target.confirmPickupPhotoRecy = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_photo_recy, "field 'confirmPickupPhotoRecy'", RecyclerView.class);
    // The lookup and the cast are separate steps so the same View can be stored and given a
    // listener. The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.confirm_send_order_btn, "field 'confirmGoodSendOrderBtn' and method 'OnClick'");
    target.confirmGoodSendOrderBtn = Utils.castView(view, R.id.confirm_send_order_btn, "field 'confirmGoodSendOrderBtn'", TextView.class);
    viewConfirmSendOrderBtn = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same OnClick, so the activity must tell the send button and the
        // pay row apart by the clicked view's id.
        target.OnClick(clickedView);
      }
    });
    target.confirmPickupTotalPrice = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_total_price, "field 'confirmPickupTotalPrice'", TextView.class);
    target.confirmChoosePay = Utils.findRequiredViewAsType(source, R.id.confirm_choose_pay, "field 'confirmChoosePay'", TextView.class);
    // Same pattern as the send button: find, cast, keep, listen. The row must be a RelativeLayout
    // or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_choose_pay, "field 'rlChoosePay' and method 'OnClick'");
    target.rlChoosePay = Utils.castView(view, R.id.rl_choose_pay, "field 'rlChoosePay'", RelativeLayout.class);
    viewRlChoosePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
    target.tvPickupStart = Utils.findRequiredViewAsType(source, R.id.tv_pickup_start, "field 'tvPickupStart'", TextView.class);
    target.tvPickupEnd = Utils.findRequiredViewAsType(source, R.id.tv_pickup_end, "field 'tvPickupEnd'", TextView.class);
    target.rlPickNum = Utils.findRequiredViewAsType(source, R.id.rl_pick_num, "field 'rlPickNum'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view type at this id is accepted.
    target.numLine = Utils.findRequiredView(source, R.id.num_line, "field 'numLine'");
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
    target.tvPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.tv_pickup_choose_car, "field 'tvPickupChooseCar'", TextView.class);
    target.layoutPeopleList = Utils.findRequiredViewAsType(source, R.id.layout_people_list, "field 'layoutPeopleList'", LinearLayout.class);
    target.layoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'layoutGoodsList'", LinearLayout.class);
    target.confirmGoodsPickupPeopleName = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_people_name, "field 'confirmGoodsPickupPeopleName'", TextView.class);
    target.confirmGoodsPickupTime = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_time, "field 'confirmGoodsPickupTime'", TextView.class);
    target.confirmGoodsPickupStartLocation = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_start_location, "field 'confirmGoodsPickupStartLocation'", TextView.class);
    target.confirmGoodsPickupPhone1 = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_phone1, "field 'confirmGoodsPickupPhone1'", TextView.class);
    target.confirmGoodsPickupEndLocation = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_end_location, "field 'confirmGoodsPickupEndLocation'", TextView.class);
    target.confirmGoodsPickupPhone2 = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_phone2, "field 'confirmGoodsPickupPhone2'", TextView.class);
    target.confirmGoodsPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_choose_car, "field 'confirmGoodsPickupChooseCar'", TextView.class);
    target.confirmGoodsPickupMsg = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_msg, "field 'confirmGoodsPickupMsg'", TextView.class);
    target.confirmGoodsPickupPhotoRecy = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_photo_recy, "field 'confirmGoodsPickupPhotoRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a second call
    // throws instead of running again on a stale activity.
    ConfirmPickUpOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the bindings
    // are released.
    target.ivBack = null;
    target.title = null;
    target.confirmPickupTime = null;
    target.confirmPickupStartLocation = null;
    target.confirmPickupEndLocation = null;
    target.confirmPickupPeopleCount = null;
    target.confirmPickupChooseCar = null;
    target.confirmPickupPeopleName = null;
    target.confirmPickupPhone1 = null;
    target.confirmPickupPhone2 = null;
    target.confirmPickupMsg = null;
    target.confirmPickupPhotoRecy = null;
    target.confirmGoodSendOrderBtn = null;
    target.confirmPickupTotalPrice = null;
    target.confirmChoosePay = null;
    target.rlChoosePay = null;
    target.tvTitle = null;
    target.tvPickupTime = null;
    target.tvPickupStart = null;
    target.tvPickupEnd = null;
    target.rlPickNum = null;
    target.numLine = null;
    target.tvPickupName = null;
    target.tvPickupChooseCar = null;
    target.layoutPeopleList = null;
    target.layoutGoodsList = null;
    target.confirmGoodsPickupPeopleName = null;
    target.confirmGoodsPickupTime = null;
    target.confirmGoodsPickupStartLocation = null;
    target.confirmGoodsPickupPhone1 = null;
    target.confirmGoodsPickupEndLocation = null;
    target.confirmGoodsPickupPhone2 = null;
    target.confirmGoodsPickupChooseCar = null;
    target.confirmGoodsPickupMsg = null;
    target.confirmGoodsPickupPhotoRecy = null;

    // Removing the listeners here means later clicks on these views no longer reach the activity's
    // OnClick.
    viewConfirmSendOrderBtn.setOnClickListener(null);
    viewConfirmSendOrderBtn = null;
    viewRlChoosePay.setOnClickListener(null);
    viewRlChoosePay = null;
  }
}
