/*
 * Looks up the fragment's alarm list, empty-state layout and refresh layout by id inside the given
 * root view and stores them in its fields. On unbind it sets those fields back to null.
 * AlarmFragment keeps the returned Unbinder and calls unbind in onDestroyView.
 */
package com.synolix.dyspuser.ui.manager.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.mRvAlarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'mRvAlarm'", RecyclerView.class);
    target.llManagerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_manager_empty, "field 'llManagerEmpty'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAlarm = null;
    target.llManagerEmpty = null;
    target.swipeLayout = null;
  }
}
