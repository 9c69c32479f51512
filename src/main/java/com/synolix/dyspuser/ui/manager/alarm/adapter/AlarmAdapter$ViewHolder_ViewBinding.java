/*
 * Connects an AlarmAdapter.ViewHolder to the views inside one row and later releases them. The
 * constructor looks up each view in source by resource id, checks it against the expected view
 * type, and stores it in the matching holder field. A required view that is missing from the
 * layout makes that lookup fail. unbind nulls the stored target and then every field, so the
 * holder no longer references its views.
 */
package com.synolix.dyspuser.ui.manager.alarm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.ViewHolder target;

  /**
   * All nine lookups are required, so the row layout must contain every one of these ids.
   */
  @UiThread
  public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_alarm_open, "field 'ivOpen'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvOpenAll = Utils.findRequiredViewAsType(source, R.id.tv_open_all, "field 'tvOpenAll'", TextView.class);
    target.tvCancelAll = Utils.findRequiredViewAsType(source, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rlLess = Utils.findRequiredViewAsType(source, R.id.rl_less, "field 'rlLess'", RelativeLayout.class);
    // The field named rlRepair is bound to the rl_title view, so here the id does not follow the
    // field name.
    target.rlRepair = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlRepair'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind fails at this check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.rlMore = null;
    target.rvDevice = null;
    target.tvOpenAll = null;
    target.tvCancelAll = null;
    target.tvHouseName = null;
    target.tvUserName = null;
    target.rlLess = null;
    target.rlRepair = null;
  }
}
