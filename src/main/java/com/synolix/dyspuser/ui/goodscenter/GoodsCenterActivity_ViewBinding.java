/*
 * Connects GoodsCenterActivity's view fields to the views in its layout and clears them again. The
 * two-argument constructor looks up each field's view by id under the given root and casts it to
 * the field's type. The one-argument form uses the window's decor view as that root. unbind
 * detaches the activity and nulls every field it set.
 */
package com.synolix.dyspuser.ui.goodscenter;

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

public class GoodsCenterActivity_ViewBinding implements Unbinder {
  private GoodsCenterActivity target;

  @UiThread
  public GoodsCenterActivity_ViewBinding(GoodsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCenterActivity_ViewBinding(GoodsCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails at once, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsCenterTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'goodsCenterTab'", TabLayout.class);
    target.goodsCenterViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'goodsCenterViewpager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCenterActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goodsCenterTab = null;
    target.goodsCenterViewpager = null;
    target.ivBack = null;
    target.noDataImg = null;
    target.noDataText = null;
    target.llNoData = null;
  }
}
