/*
 * Connects OneKeyHistoryActivity's four view fields to the views with matching ids, and later
 * releases them. The one-argument constructor searches from the window's decor view. Each lookup
 * fails if the id is missing or the view has another type. unbind clears the fields once and
 * throws if it is called again.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OneKeyHistoryActivity_ViewBinding implements Unbinder {
  private OneKeyHistoryActivity target;

  @UiThread
  public OneKeyHistoryActivity_ViewBinding(OneKeyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyHistoryActivity_ViewBinding(OneKeyHistoryActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be found or cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvInfoRecy = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfoRecy'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_safe, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.rvInfoRecy = null;
    target.mSmartRefresh = null;
  }
}
