/*
 * Binds the goods pickup screen's layout to fields of NewGoodsPickActivity and routes taps on six
 * of those views to its OnClick method, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id under a root view and casts it to its field's type. For each
 * clickable view it also keeps the plain View in a private field and attaches a debouncing click
 * listener. unbind() reverses this: it clears the activity's fields, detaches the six listeners
 * and drops its own references, and it can succeed only once per binding.
 */
package com.synolix.dyspuser.ui.onlinehelp.newgoodspick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class NewGoodsPickActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as already cleared,
   * and unbind() checks this before doing anything else.
   */
  private NewGoodsPickActivity target;

  /**
   * Each of the six View fields below keeps one clickable view so unbind() can remove its
   * listener; each is assigned once in the two-argument constructor and set to null only in
   * unbind().
   */
  private View viewPickupStartLocation;

  private View viewPickupTime;

  private View viewPickupEndLocation;

  private View viewPickupCenter;

  private View viewPickupFindService;

  private View viewPickupNext;

  @UiThread
  public NewGoodsPickActivity_ViewBinding(NewGoodsPickActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsPickActivity_ViewBinding(final NewGoodsPickActivity target, View source) {
    // The activity is stored before any lookup; if a lookup throws, construction fails and the
    // caller gets no binding to unbind.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not the requested class; the quoted string names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
    target.pickupPeopleName = Utils.findRequiredViewAsType(source, R.id.pickup_people_name, "field 'pickupPeopleName'", EditText.class);
    target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
    // A clickable view is fetched first as a plain View so the same reference can be cast into the
    // activity field and also stored for listener removal; the message names both the field and
    // OnClick.
    view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'OnClick'");
    target.pickupTime = Utils.castView(view, R.id.pickup_time, "field 'pickupTime'", TextView.class);
    viewPickupTime = view;
    // All six listeners call the same target.OnClick(v), so that method has to tell the tapped
    // view apart by the view it receives, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvPickupStart = Utils.findRequiredViewAsType(source, R.id.tv_pickup_start, "field 'tvPickupStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_start_location, "field 'pickupStartLocation' and method 'OnClick'");
    target.pickupStartLocation = Utils.castView(view, R.id.pickup_start_location, "field 'pickupStartLocation'", TextView.class);
    viewPickupStartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.pickupPhoneNum1 = Utils.findRequiredViewAsType(source, R.id.pickup_phone_num1, "field 'pickupPhoneNum1'", EditText.class);
    target.tvPickupEnd = Utils.findRequiredViewAsType(source, R.id.tv_pickup_end, "field 'tvPickupEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_end_location, "field 'pickupEndLocation' and method 'OnClick'");
    target.pickupEndLocation = Utils.castView(view, R.id.pickup_end_location, "field 'pickupEndLocation'", TextView.class);
    viewPickupEndLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.pickupPhoneNum2 = Utils.findRequiredViewAsType(source, R.id.pickup_phone_num2, "field 'pickupPhoneNum2'", EditText.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    target.pickupShowMoney = Utils.findRequiredViewAsType(source, R.id.pickup_show_money, "field 'pickupShowMoney'", TextView.class);
    target.pickupMsg = Utils.findRequiredViewAsType(source, R.id.pickup_msg, "field 'pickupMsg'", EditText.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is attached, so the
    // activity has to supply those.
    target.pickupPhotos = Utils.findRequiredViewAsType(source, R.id.pickup_photos, "field 'pickupPhotos'", RecyclerView.class);
    target.tvPickupCenter = Utils.findRequiredViewAsType(source, R.id.tv_pickup_center, "field 'tvPickupCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_center, "field 'pickupCenter' and method 'OnClick'");
    target.pickupCenter = Utils.castView(view, R.id.pickup_center, "field 'pickupCenter'", TextView.class);
    viewPickupCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llPickupCenter = Utils.findRequiredViewAsType(source, R.id.ll_pickup_center, "field 'llPickupCenter'", LinearLayout.class);
    target.pickupServiceRange = Utils.findRequiredViewAsType(source, R.id.pickup_service_range, "field 'pickupServiceRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_find_service, "field 'pickupFindService' and method 'OnClick'");
    target.pickupFindService = Utils.castView(view, R.id.pickup_find_service, "field 'pickupFindService'", Button.class);
    viewPickupFindService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_next, "field 'pickupNext' and method 'OnClick'");
    target.pickupNext = Utils.castView(view, R.id.pickup_next, "field 'pickupNext'", TextView.class);
    viewPickupNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's view fields can
    // still be reached after the binding marks itself cleared.
    NewGoodsPickActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null lets its views be released even while the activity
    // object stays referenced; activity code that reads these fields after unbind() gets null.
    target.ivBack = null;
    target.title = null;
    target.tvPickupName = null;
    target.pickupPeopleName = null;
    target.tvPickupTime = null;
    target.pickupTime = null;
    target.tvPickupStart = null;
    target.pickupStartLocation = null;
    target.pickupPhoneNum1 = null;
    target.tvPickupEnd = null;
    target.pickupEndLocation = null;
    target.pickupPhoneNum2 = null;
    target.tvShowMoney = null;
    target.pickupShowMoney = null;
    target.pickupMsg = null;
    target.pickupPhotos = null;
    target.tvPickupCenter = null;
    target.pickupCenter = null;
    target.llPickupCenter = null;
    target.pickupServiceRange = null;
    target.pickupFindService = null;
    target.pickupNext = null;

    // Listeners are removed through the stored View references, because the activity fields were
    // just cleared; this drops the anonymous listeners, each of which holds the activity.
    viewPickupTime.setOnClickListener(null);
    viewPickupTime = null;
    viewPickupStartLocation.setOnClickListener(null);
    viewPickupStartLocation = null;
    viewPickupEndLocation.setOnClickListener(null);
    viewPickupEndLocation = null;
    viewPickupCenter.setOnClickListener(null);
    viewPickupCenter = null;
    viewPickupFindService.setOnClickListener(null);
    viewPickupFindService = null;
    viewPickupNext.setOnClickListener(null);
    viewPickupNext = null;
  }
}
