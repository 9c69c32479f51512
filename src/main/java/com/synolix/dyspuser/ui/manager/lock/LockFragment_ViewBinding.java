/*
 * Looks up the three @BindView views of LockFragment by id and assigns them to its fields, failing
 * if any is missing or of the wrong type. unbind nulls those fields and can run only once.
 */
package com.synolix.dyspuser.ui.manager.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockFragment_ViewBinding implements Unbinder {
  private LockFragment target;

  @UiThread
  public LockFragment_ViewBinding(LockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'normalRecy'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.llManagerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_manager_empty, "field 'llManagerEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.normalRecy = null;
    target.swipeLayout = null;
    target.llManagerEmpty = null;
  }
}
