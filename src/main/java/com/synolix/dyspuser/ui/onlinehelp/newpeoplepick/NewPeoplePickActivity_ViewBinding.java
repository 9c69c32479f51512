/*
 * Connects NewPeoplePickActivity to its layout through ButterKnife's Unbinder contract. The
 * two-argument constructor finds each required view by resource id under a root view, casts it to
 * the declared widget type and assigns it to the activity. It attaches debounced click listeners
 * to seven of those views, and all seven forward to the activity's OnClick. The clickable views
 * are also kept here so that unbind(), which succeeds only once, can strip their listeners after
 * clearing the activity's fields.
 */
package com.synolix.dyspuser.ui.onlinehelp.newpeoplepick;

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

public class NewPeoplePickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() reads and clears it first, so it
   * also serves as the already-unbound flag.
   */
  private NewPeoplePickActivity target;

  /**
   * The seven View fields from here on hold the clickable views only so unbind() can detach their
   * listeners; they are never read for any other purpose.
   */
  private View viewPickupTime;

  private View viewPickupStartLocation;

  private View viewPickupEndLocation;

  private View viewPickupCenter;

  private View viewPickupFindService;

  private View viewPickupNext;

  private View viewIvClear;

  @UiThread
  public NewPeoplePickActivity_ViewBinding(NewPeoplePickActivity target) {
    // Looks up views under the window's decor view, which covers the whole window, so
    // setContentView must already have run or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPeoplePickActivity_ViewBinding(final NewPeoplePickActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing under source or the
    // found view is not of the given class; the quoted text identifies the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
    target.pickupPeopleName = Utils.findRequiredViewAsType(source, R.id.pickup_people_name, "field 'pickupPeopleName'", EditText.class);
    target.pickupPhoneNum1 = Utils.findRequiredViewAsType(source, R.id.pickup_phone_num1, "field 'pickupPhoneNum1'", EditText.class);
    target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
    // Clickable views are found as plain Views first, so one reference serves both the typed
    // activity field and the stored field used for listener removal.
    view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'OnClick'");
    target.pickupTime = Utils.castView(view, R.id.pickup_time, "field 'pickupTime'", TextView.class);
    viewPickupTime = view;
    // The debouncing listener filters out repeated rapid taps before doClick runs; every clickable
    // view here forwards to the same target.OnClick(v), which must branch on the view it is given.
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
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    target.pickupShowMoney = Utils.findRequiredViewAsType(source, R.id.pickup_show_money, "field 'pickupShowMoney'", TextView.class);
    target.pickupMsg = Utils.findRequiredViewAsType(source, R.id.pickup_msg, "field 'pickupMsg'", EditText.class);
    // Binds only the RecyclerView widget; its adapter and layout manager are not set here and must
    // come from the activity.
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
    // iv_clear is the seventh clickable view and is bound last, so if any earlier lookup throws,
    // this listener is never attached.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'OnClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    NewPeoplePickActivity target = this.target;
    // Guards against a second call: once target is null, unbind() throws IllegalStateException
    // rather than repeating work on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the activity stops holding its views;
    // any later use of these fields in the activity sees null.
    target.ivBack = null;
    target.title = null;
    target.tvPickupName = null;
    target.pickupPeopleName = null;
    target.pickupPhoneNum1 = null;
    target.tvPickupTime = null;
    target.pickupTime = null;
    target.tvPickupStart = null;
    target.pickupStartLocation = null;
    target.tvPickupEnd = null;
    target.pickupEndLocation = null;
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
    target.ivClear = null;

    // The stored View references are used to remove the listeners because the activity's fields
    // are already null at this point; removing them drops the anonymous listeners, each of which
    // captures the activity.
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
    // Detaching the last of the seven listeners and clearing its field leaves this binding holding
    // no views and no activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
