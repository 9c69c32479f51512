/*
 * Connects a SearchLocationActivity to its layout. It looks up the city label, text box, cancel
 * label and results list and stores them in the activity's fields. Clicks on the city and cancel
 * labels go to the activity's OnClick through debouncing listeners. unbind reverses all of this,
 * and it can run only once.
 */
package com.synolix.dyspuser.ui.onlinehelp.SearchLocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  private View view2131297524;

  private View view2131297525;

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    // With no view given, lookups search the activity's whole window, starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.search_location_city, "field 'searchLocationCity' and method 'OnClick'");
    target.searchLocationCity = Utils.castView(view, R.id.search_location_city, "field 'searchLocationCity'", TextView.class);
    // Kept so unbind can detach the listener later.
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchLocationEdit = Utils.findRequiredViewAsType(source, R.id.search_location_edit, "field 'searchLocationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_location_cancel, "field 'searchLocationCancel' and method 'OnClick'");
    target.searchLocationCancel = Utils.castView(view, R.id.search_location_cancel, "field 'searchLocationCancel'", TextView.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchResultRecy = Utils.findRequiredViewAsType(source, R.id.search_result_recy, "field 'searchResultRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLocationCity = null;
    target.searchLocationEdit = null;
    target.searchLocationCancel = null;
    target.searchResultRecy = null;

    // Detaches both click listeners so the views stop calling into the released activity.
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
