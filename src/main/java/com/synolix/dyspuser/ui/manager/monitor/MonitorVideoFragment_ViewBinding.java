/*
 * Wires MonitorVideoFragment's three view fields to their views by id and clears them again on
 * unbind. The constructor fails if a view is missing or has the wrong type. Unbind works once,
 * since it nulls target first and a second call throws.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorVideoFragment_ViewBinding implements Unbinder {
  private MonitorVideoFragment target;

  @UiThread
  public MonitorVideoFragment_ViewBinding(MonitorVideoFragment target, View source) {
    this.target = target;

    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'normalRecy'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.llManagerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_manager_empty, "field 'llManagerEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind stops at the check above instead of touching
    // a released fragment.
    this.target = null;

    target.normalRecy = null;
    target.swipeLayout = null;
    target.llManagerEmpty = null;
  }
}
