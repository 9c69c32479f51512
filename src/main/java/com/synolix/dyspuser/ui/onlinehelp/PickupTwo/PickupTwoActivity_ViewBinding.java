/*
 * Connects PickupTwoActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and attaches debouncing click listeners
 * to the next and service views, both of which call OnClick. unbind clears those fields and
 * detaches the listeners. A second call throws IllegalStateException. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupTwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class PickupTwoActivity_ViewBinding implements Unbinder {
  private PickupTwoActivity target;

  private View pickupNextView;
  private View pickupFindServiceView;

  @UiThread
  public PickupTwoActivity_ViewBinding(PickupTwoActivity target) {
    // Searches the whole decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupTwoActivity_ViewBinding(final PickupTwoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or has another view type, the lookup fails with an error that names the
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pickupPeopleName = Utils.findRequiredViewAsType(source, R.id.pickup_people_name, "field 'pickupPeopleName'", EditText.class);
    target.pickupPhoneNum1 = Utils.findRequiredViewAsType(source, R.id.pickup_phone_num1, "field 'pickupPhoneNum1'", EditText.class);
    target.pickupPhoneNum2 = Utils.findRequiredViewAsType(source, R.id.pickup_phone_num2, "field 'pickupPhoneNum2'", EditText.class);
    target.pickupMsg = Utils.findRequiredViewAsType(source, R.id.pickup_msg, "field 'pickupMsg'", EditText.class);
    target.pickupPhotos = Utils.findRequiredViewAsType(source, R.id.pickup_photos, "field 'pickupPhotos'", RecyclerView.class);
    // This view and the service view are kept in fields so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.pickup_next, "field 'pickupNext' and method 'OnClick'");
    target.pickupNext = Utils.castView(view, R.id.pickup_next, "field 'pickupNext'", TextView.class);
    pickupNextView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap on
    // Next starts one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_find_service, "field 'pickupFindService' and method 'OnClick'");
    target.pickupFindService = Utils.castView(view, R.id.pickup_find_service, "field 'pickupFindService'", Button.class);
    pickupFindServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupTwoActivity target = this.target;
    // Because target is set to null just below, a second unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.pickupPeopleName = null;
    target.pickupPhoneNum1 = null;
    target.pickupPhoneNum2 = null;
    target.pickupMsg = null;
    target.pickupPhotos = null;
    target.pickupNext = null;
    target.pickupFindService = null;
    target.tvPickupName = null;

    // The listeners are detached so these views no longer hold references back to the activity.
    pickupNextView.setOnClickListener(null);
    pickupNextView = null;
    pickupFindServiceView.setOnClickListener(null);
    pickupFindServiceView = null;
  }
}
