/*
 * Fills the three view fields of a DeviceStateAdapter.ViewHolder from a row view by resource id,
 * and clears them in unbind. Each lookup is required and is checked against the expected view
 * type. unbind nulls the target as well as the fields.
 */
package com.synolix.dyspuser.ui.manager.alarm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class DeviceStateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceStateAdapter.ViewHolder target;

  @UiThread
  public DeviceStateAdapter$ViewHolder_ViewBinding(DeviceStateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvStatus'", TextView.class);
    target.ivControlDevice = Utils.findRequiredViewAsType(source, R.id.iv_control_device, "field 'ivControlDevice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStateAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvStatus = null;
    target.ivControlDevice = null;
  }
}
