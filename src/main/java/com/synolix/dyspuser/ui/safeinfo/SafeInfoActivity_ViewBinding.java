/*
 * Butter Knife binding that fills SafeInfoActivity's eight @BindView fields from a view tree and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that tree. Each lookup is required, so a missing id or a view of another type fails during
 * construction rather than later as a null field. unbind works once: it clears target first, and a
 * second call throws IllegalStateException.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeInfoActivity_ViewBinding implements Unbinder {
  private SafeInfoActivity target;

  @UiThread
  public SafeInfoActivity_ViewBinding(SafeInfoActivity target) {
    // The decor view holds the whole window content, so all ids in activity_safe_info can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeInfoActivity_ViewBinding(SafeInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has the
    // wrong type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_safeinfo_back, "field 'mIvBack'", ImageView.class);
    target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_safeinfo_empty, "field 'mEmpty'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_safe_root, "field 'mRoot'", LinearLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'mIvTop'", ImageView.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_safe, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeInfoActivity target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvInfo = null;
    target.mEmpty = null;
    target.mRoot = null;
    target.mRlTitle = null;
    target.mIvTop = null;
    target.mRlList = null;
    target.mSmartRefresh = null;
  }
}
