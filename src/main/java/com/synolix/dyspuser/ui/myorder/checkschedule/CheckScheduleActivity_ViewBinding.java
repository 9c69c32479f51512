/*
 * Wires the schedule screen's views to the activity's fields and clears them again. The
 * constructor looks up each view by resource id under a root view and assigns it straight into a
 * field of the activity, so those fields must be non-private. unbind later sets every one of those
 * fields back to null. The one-argument constructor takes the window's decor view as that root.
 * Binding happens once per instance, and unbind may run only once.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.synolix.dyspuser.R;

public class CheckScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CheckScheduleActivity target;

  @UiThread
  public CheckScheduleActivity_ViewBinding(CheckScheduleActivity target) {
    // The decor view holds the activity's content only after setContentView has run, so this must
    // be called after it or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckScheduleActivity_ViewBinding(CheckScheduleActivity target, View source) {
    // Kept so unbind can reach the same activity whose fields are filled here.
    this.target = target;

    // Each required lookup fails with an exception if source has no view with that id or the view
    // is not of the given class; the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Only the map reference is assigned here; no MapView lifecycle methods are called by this
    // binding.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.confirmPickupTime = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_time, "field 'confirmPickupTime'", TextView.class);
    target.confirmPickupStartLocation = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_start_location, "field 'confirmPickupStartLocation'", TextView.class);
    target.confirmPickupEndLocation = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_end_location, "field 'confirmPickupEndLocation'", TextView.class);
    target.confirmPickupPeopleCount = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_people_count, "field 'confirmPickupPeopleCount'", TextView.class);
    target.confirmPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_choose_car, "field 'confirmPickupChooseCar'", TextView.class);
    target.confirmPickupPeopleName = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_people_name, "field 'confirmPickupPeopleName'", TextView.class);
    target.confirmPickupPhone1 = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_phone1, "field 'confirmPickupPhone1'", TextView.class);
    target.confirmPickupMsg = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_msg, "field 'confirmPickupMsg'", TextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.confirmPickupPhotoRecy = Utils.findRequiredViewAsType(source, R.id.confirm_pickup_photo_recy, "field 'confirmPickupPhotoRecy'", RecyclerView.class);
    target.llOrderList = Utils.findRequiredViewAsType(source, R.id.ll_order_list, "field 'llOrderList'", LinearLayout.class);
    // These fields form a second group of time, start, end, name and car views, separate from the
    // confirmPickup fields above.
    target.scheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'scheduleText'", TextView.class);
    target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
    target.tvPickupStart = Utils.findRequiredViewAsType(source, R.id.tv_pickup_start, "field 'tvPickupStart'", TextView.class);
    target.tvPickupEnd = Utils.findRequiredViewAsType(source, R.id.tv_pickup_end, "field 'tvPickupEnd'", TextView.class);
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
    target.rlPickNum = Utils.findRequiredViewAsType(source, R.id.rl_pick_num, "field 'rlPickNum'", RelativeLayout.class);
    target.tvPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.tv_pickup_choose_car, "field 'tvPickupChooseCar'", TextView.class);
    // Container for the confirmPickup and tvPickup groups above, named as a people check section.
    target.layoutPeopleCheck = Utils.findRequiredViewAsType(source, R.id.layout_people_check, "field 'layoutPeopleCheck'", LinearLayout.class);
    // From here the confirmGoodsPickup fields mirror the people fields but add a second phone
    // view; layoutGoodsCheck at the end is their container.
    target.confirmGoodsPickupPeopleName = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_people_name, "field 'confirmGoodsPickupPeopleName'", TextView.class);
    target.confirmGoodsPickupTime = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_time, "field 'confirmGoodsPickupTime'", TextView.class);
    target.confirmGoodsPickupStartLocation = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_start_location, "field 'confirmGoodsPickupStartLocation'", TextView.class);
    target.confirmGoodsPickupPhone1 = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_phone1, "field 'confirmGoodsPickupPhone1'", TextView.class);
    target.confirmGoodsPickupEndLocation = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_end_location, "field 'confirmGoodsPickupEndLocation'", TextView.class);
    target.confirmGoodsPickupPhone2 = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_phone2, "field 'confirmGoodsPickupPhone2'", TextView.class);
    target.confirmGoodsPickupChooseCar = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_choose_car, "field 'confirmGoodsPickupChooseCar'", TextView.class);
    target.confirmGoodsPickupMsg = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_msg, "field 'confirmGoodsPickupMsg'", TextView.class);
    target.rlGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rl_goods_msg, "field 'rlGoodsMsg'", RelativeLayout.class);
    target.confirmGoodsPickupPhotoRecy = Utils.findRequiredViewAsType(source, R.id.confirm_goods_pickup_photo_recy, "field 'confirmGoodsPickupPhotoRecy'", RecyclerView.class);
    target.layoutGoodsCheck = Utils.findRequiredViewAsType(source, R.id.layout_goods_check, "field 'layoutGoodsCheck'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super because of CallSuper, or these fields stay
   * assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckScheduleActivity target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads them after
    // unbind will see null.
    target.ivBack = null;
    target.title = null;
    target.mapview = null;
    target.confirmPickupTime = null;
    target.confirmPickupStartLocation = null;
    target.confirmPickupEndLocation = null;
    target.confirmPickupPeopleCount = null;
    target.confirmPickupChooseCar = null;
    target.confirmPickupPeopleName = null;
    target.confirmPickupPhone1 = null;
    target.confirmPickupMsg = null;
    target.rlMsg = null;
    target.confirmPickupPhotoRecy = null;
    target.llOrderList = null;
    target.scheduleText = null;
    target.tvPickupTime = null;
    target.tvPickupStart = null;
    target.tvPickupEnd = null;
    target.tvPickupName = null;
    target.rlPickNum = null;
    target.tvPickupChooseCar = null;
    target.layoutPeopleCheck = null;
    target.confirmGoodsPickupPeopleName = null;
    target.confirmGoodsPickupTime = null;
    target.confirmGoodsPickupStartLocation = null;
    target.confirmGoodsPickupPhone1 = null;
    target.confirmGoodsPickupEndLocation = null;
    target.confirmGoodsPickupPhone2 = null;
    target.confirmGoodsPickupChooseCar = null;
    target.confirmGoodsPickupMsg = null;
    target.rlGoodsMsg = null;
    target.confirmGoodsPickupPhotoRecy = null;
    target.layoutGoodsCheck = null;
  }
}
