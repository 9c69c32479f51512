/*
 * Binds the section title, the nested device RecyclerView and the divider view of one device-type
 * section to the holder's fields, then clears them. The lookups throw if an id is missing or, for
 * the typed fields, if the view has the wrong type. unbind clears the target first, so a second
 * call throws.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class DeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ViewHolder target;

  @UiThread
  public DeviceListAdapter$ViewHolder_ViewBinding(DeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_activity_authorize_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_authorize_device_title, "field 'tvDeviceTitle'", TextView.class);
    // Found as a plain View with no cast, so a widget of any type may carry this id.
    target.view = Utils.findRequiredView(source, R.id.rv_activity_authorize_device_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.tvDeviceTitle = null;
    target.view = null;
  }
}
