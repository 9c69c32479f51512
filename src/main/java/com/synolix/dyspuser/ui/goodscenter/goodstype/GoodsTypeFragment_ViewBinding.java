/*
 * Binds the fragment's grid and refresh layout to views found by id in the inflated layout, and
 * clears both fields again on unbind.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsTypeFragment_ViewBinding implements Unbinder {
  private GoodsTypeFragment target;

  @UiThread
  public GoodsTypeFragment_ViewBinding(GoodsTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.normal_recy, "field 'normalRecy'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalRecy = null;
    target.swipeLayout = null;
  }
}
