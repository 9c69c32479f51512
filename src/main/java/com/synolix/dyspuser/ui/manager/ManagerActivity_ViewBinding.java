/*
 * Looks up the activity's tab bar, back image and pager by id and stores them in its fields, then
 * sets those fields back to null on unbind. Each lookup throws if the view is missing or has the
 * wrong type, so the layout must hold all three ids.
 */
package com.synolix.dyspuser.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorralor.common.widget.ViewPagerSlide;
import com.synolix.dyspuser.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target, View source) {
    this.target = target;

    target.mManagerTab = Utils.findRequiredViewAsType(source, R.id.manager_tab, "field 'mManagerTab'", TabLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_manager_back, "field 'mIvBack'", ImageView.class);
    target.mVpManager = Utils.findRequiredViewAsType(source, R.id.vp_manager, "field 'mVpManager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerTab = null;
    target.mIvBack = null;
    target.mVpManager = null;
  }
}
