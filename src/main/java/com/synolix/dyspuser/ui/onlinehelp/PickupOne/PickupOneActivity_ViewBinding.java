/*
 * Wires the pickup form's views into a PickupOneActivity. The constructor finds each view by
 * resource id under a source view, casts it and stores it in an activity field. Eight of these
 * views also get a debouncing click listener that forwards to target.OnClick. unbind reverses all
 * of this, clearing the activity's fields and removing the listeners, and may run only once. The
 * one-argument constructor searches the window's decor view, so it only finds these ids once the
 * activity's content view is in place.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PickupOneActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private PickupOneActivity target;

    /**
     * Views that were given a click listener, kept only so unbind can detach those listeners
     * again.
     */
    private View view2131297354;
    private View view2131297342;
    private View view2131297339;
    private View view2131297345;
    private View view2131297343;
    private View view2131297355;
    private View view2131297353;
    private View view2131297340;

    /**
     * Binds against the activity's whole window hierarchy by passing the decor view as the source
     * to the two-argument constructor.
     */
    @UiThread
    public PickupOneActivity_ViewBinding(PickupOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the UI thread. Each required lookup throws if the id is absent under source or the
     * view is not of the expected class. A layout that drops or retypes one of these views
     * therefore fails here, not later with a null field.
     */
    @UiThread
    public PickupOneActivity_ViewBinding(final PickupOneActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a click listener.
        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Views with a handler are looked up once without a type and then cast, so the same
        // instance is both stored on the activity and given the listener.
        view = Utils.findRequiredView(source, R.id.pickup_start_location, "field 'pickupStartLocation' and method 'OnClick'");
        target.pickupStartLocation = Utils.castView(view, R.id.pickup_start_location, "field 'pickupStartLocation'", TextView.class);
        view2131297354 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches OnClick
        // once. Every listener here calls the same OnClick, which must tell the views apart by the
        // View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pickup_end_location, "field 'pickupEndLocation' and method 'OnClick'");
        target.pickupEndLocation = Utils.castView(view, R.id.pickup_end_location, "field 'pickupEndLocation'", TextView.class);
        view2131297342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Lookups without a listener keep no extra reference, because unbind only has to clear the
        // activity field.
        target.pickupPeopleCount = Utils.findRequiredViewAsType(source, R.id.pickup_people_count, "field 'pickupPeopleCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pickup_car_type, "field 'pickupCarType' and method 'OnClick'");
        target.pickupCarType = Utils.castView(view, R.id.pickup_car_type, "field 'pickupCarType'", TextView.class);
        view2131297339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.llPickupCarType = Utils.findRequiredViewAsType(source, R.id.ll_pickup_car_type, "field 'llPickupCarType'", LinearLayout.class);
        target.pickupShowMoney = Utils.findRequiredViewAsType(source, R.id.pickup_show_money, "field 'pickupShowMoney'", TextView.class);
        target.pickupServiceRange = Utils.findRequiredViewAsType(source, R.id.pickup_service_range, "field 'pickupServiceRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pickup_next, "field 'pickupNext' and method 'OnClick'");
        target.pickupNext = Utils.castView(view, R.id.pickup_next, "field 'pickupNext'", TextView.class);
        view2131297345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pickup_find_service, "field 'pickupFindService' and method 'OnClick'");
        target.pickupFindService = Utils.castView(view, R.id.pickup_find_service, "field 'pickupFindService'", Button.class);
        view2131297343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'OnClick'");
        target.pickupTime = Utils.castView(view, R.id.pickup_time, "field 'pickupTime'", TextView.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
        target.tvPickupStart = Utils.findRequiredViewAsType(source, R.id.tv_pickup_start, "field 'tvPickupStart'", TextView.class);
        target.tvPickupEnd = Utils.findRequiredViewAsType(source, R.id.tv_pickup_end, "field 'tvPickupEnd'", TextView.class);
        target.llPickupNum = Utils.findRequiredViewAsType(source, R.id.ll_pickup_num, "field 'llPickupNum'", LinearLayout.class);
        // numberLine is bound as a plain View, so any view class is accepted for this id.
        target.numberLine = Utils.findRequiredView(source, R.id.number_line, "field 'numberLine'");
        target.tvPickupCar = Utils.findRequiredViewAsType(source, R.id.tv_pickup_car, "field 'tvPickupCar'", TextView.class);
        target.pickupCarArrow = Utils.findRequiredViewAsType(source, R.id.pickup_car_arrow, "field 'pickupCarArrow'", ImageView.class);
        target.tvPickupStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_pickup_start_detail, "field 'tvPickupStartDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pickup_start_detail, "field 'pickupStartDetail' and method 'OnClick'");
        // pickupStartDetail is an EditText that also gets the click listener, while
        // pickupEndDetail below is bound without one.
        target.pickupStartDetail = Utils.castView(view, R.id.pickup_start_detail, "field 'pickupStartDetail'", EditText.class);
        view2131297353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvPickupEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_pickup_end_detail, "field 'tvPickupEndDetail'", TextView.class);
        target.pickupEndDetail = Utils.findRequiredViewAsType(source, R.id.pickup_end_detail, "field 'pickupEndDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pickup_center, "field 'pickupCenter' and method 'OnClick'");
        target.pickupCenter = Utils.castView(view, R.id.pickup_center, "field 'pickupCenter'", TextView.class);
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Last binding. Every field set in this constructor is cleared again in unbind, so a new
        // bound field needs a matching null assignment there.
        target.llPickupCenter = Utils.findRequiredViewAsType(source, R.id.ll_pickup_center, "field 'llPickupCenter'", LinearLayout.class);
    }

    /**
     * Must run on the UI thread, at most once. A subclass overriding it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        PickupOneActivity target = this.target;
        // A second call finds target already null and throws before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding keeps no reference to the activity afterwards.
        this.target = null;

        // After this, activity code that reads these fields sees null instead of views from the
        // old hierarchy.
        target.ivBack = null;
        target.title = null;
        target.pickupStartLocation = null;
        target.pickupEndLocation = null;
        target.pickupPeopleCount = null;
        target.pickupCarType = null;
        target.llPickupCarType = null;
        target.pickupShowMoney = null;
        target.pickupServiceRange = null;
        target.pickupNext = null;
        target.pickupFindService = null;
        target.pickupTime = null;
        target.tvPickupTime = null;
        target.tvPickupStart = null;
        target.tvPickupEnd = null;
        target.llPickupNum = null;
        target.numberLine = null;
        target.tvPickupCar = null;
        target.pickupCarArrow = null;
        target.tvPickupStartDetail = null;
        target.pickupStartDetail = null;
        target.tvPickupEndDetail = null;
        target.pickupEndDetail = null;
        target.pickupCenter = null;
        target.llPickupCenter = null;

        // Each anonymous listener holds the target. Removing the listeners stops the views from
        // keeping the activity reachable, and nulling the fields drops this binding's references
        // to the views.
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
        view2131297342.setOnClickListener(null);
        view2131297342 = null;
        view2131297339.setOnClickListener(null);
        view2131297339 = null;
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131297343.setOnClickListener(null);
        view2131297343 = null;
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
    }
}
