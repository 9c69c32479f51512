/*
 * Binds the switch image, device name and status label of one authorization row to the holder's
 * fields, then clears them. The constructor looks up each view by id in source and throws if an id
 * is missing or the view has the wrong type. unbind may run only once: a second call finds target
 * null and throws.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class DeviceAuthorizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAuthorizeAdapter.ViewHolder target;

  @UiThread
  public DeviceAuthorizeAdapter$ViewHolder_ViewBinding(DeviceAuthorizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_activity_authorize_switch, "field 'ivSwitch'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_activity_authorize_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvIsAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_activity_authorize_device_is_authorize, "field 'tvIsAuthorize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAuthorizeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind fails fast instead of clearing an
    // unbound holder.
    this.target = null;

    target.ivSwitch = null;
    target.tvDeviceName = null;
    target.tvIsAuthorize = null;
  }
}
