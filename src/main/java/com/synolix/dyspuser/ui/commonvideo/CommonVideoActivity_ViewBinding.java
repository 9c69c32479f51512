/*
 * Looks up the seven views that CommonVideoActivity declares with @BindView and assigns them to
 * its fields; unbind clears them and may be called only once. No click listeners are set here,
 * because the activity attaches its back handler itself in initView.
 */
package com.synolix.dyspuser.ui.commonvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class CommonVideoActivity_ViewBinding implements Unbinder {
  private CommonVideoActivity target;

  @UiThread
  public CommonVideoActivity_ViewBinding(CommonVideoActivity target) {
    // Uses the window decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonVideoActivity_ViewBinding(CommonVideoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.videoTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'videoTab'", TabLayout.class);
    target.videoViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'videoViewpager'", ViewPager.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonVideoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.videoTab = null;
    target.videoViewpager = null;
    target.noDataImg = null;
    target.noDataText = null;
    target.llNoData = null;
  }
}
