/*
 * Finds the six text views of a system message row inside the row's view and stores them in
 * SysMsgAdapter.ViewHolder's fields, then sets those fields back to null in unbind. The
 * constructor must run before the holder's fields are read, and each binding object can be unbound
 * only once.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class SysMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SysMsgAdapter.ViewHolder target;

  @UiThread
  public SysMsgAdapter$ViewHolder_ViewBinding(SysMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and typed. If an id is missing from the layout or the view is not a
    // TextView, the call fails, and the quoted field name identifies the field in that error.
    target.mTvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'mTvMsgType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_sys_evaluate, "field 'mTvEvaluate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the binding cannot be reused after
    // it has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgType = null;
    target.mTvTime = null;
    target.mTvOrderType = null;
    target.mTvOrderNumber = null;
    target.mTvEvaluate = null;
    target.mTvContent = null;
  }
}
