/*
 * Binds OrderListFragment's two view fields by id and clears them on unbind. The constructor finds
 * normal_recy and swipeLayout in the source view, checks their types and fails if either is
 * missing. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.normal_recy, "field 'normalRecy'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalRecy = null;
    target.swipeLayout = null;
  }
}
