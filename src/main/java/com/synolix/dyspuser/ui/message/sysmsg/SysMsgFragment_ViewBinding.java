/*
 * Finds the message list, the empty-state layout and the refresh layout in the fragment's view,
 * and stores them in SysMsgFragment's fields. unbind sets those fields back to null. Each lookup
 * is required and typed, so binding fails if an id is missing or a view has the wrong class. A
 * second unbind throws because the target has already been cleared.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMsgFragment_ViewBinding implements Unbinder {
  private SysMsgFragment target;

  @UiThread
  public SysMsgFragment_ViewBinding(SysMsgFragment target, View source) {
    this.target = target;

    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_message_sys, "field 'mRvMsg'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_message_empty, "field 'mEmpty'", LinearLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_msg, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMsg = null;
    target.mEmpty = null;
    target.mSmartRefresh = null;
  }
}
