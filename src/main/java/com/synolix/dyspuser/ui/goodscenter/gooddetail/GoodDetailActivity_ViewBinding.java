/*
 * Connects GoodDetailActivity's annotated fields and its OnClick handler to the views under a
 * given root. The constructor looks up each required view by id and casts it to the field's type.
 * For the buy button, the service button and the type row, it also keeps the view and installs a
 * debouncing listener that calls OnClick. unbind reverses this once, nulling the fields and
 * removing the listeners; a second call throws.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.youth.banner.Banner;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private GoodDetailActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove those listeners.
   */
  private View view2131296670;
  private View view2131296673;
  private View view2131297449;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.goodDetailPrice = Utils.findRequiredViewAsType(source, R.id.good_detail_price, "field 'goodDetailPrice'", TextView.class);
    target.goodDetailOriginalPrice = Utils.findRequiredViewAsType(source, R.id.good_detail_original_price, "field 'goodDetailOriginalPrice'", TextView.class);
    target.goodDetailName = Utils.findRequiredViewAsType(source, R.id.good_detail_name, "field 'goodDetailName'", TextView.class);
    target.goodDetailDefService = Utils.findRequiredViewAsType(source, R.id.good_detail_def_service, "field 'goodDetailDefService'", TextView.class);
    target.goodDetailMonthSale = Utils.findRequiredViewAsType(source, R.id.good_detail_month_sale, "field 'goodDetailMonthSale'", TextView.class);
    target.goodDetailServices = Utils.findRequiredViewAsType(source, R.id.good_detail_services, "field 'goodDetailServices'", TextView.class);
    target.goodDetailTv = Utils.findRequiredViewAsType(source, R.id.good_detail_tv, "field 'goodDetailTv'", TextView.class);
    target.goodDetailChooseType = Utils.findRequiredViewAsType(source, R.id.good_detail_choose_type, "field 'goodDetailChooseType'", TextView.class);
    // Views with a click handler are found first and then cast, so the same view can be stored in
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.good_detail_buy_btn, "field 'goodDetailBuyBtn' and method 'OnClick'");
    target.goodDetailBuyBtn = Utils.castView(view, R.id.good_detail_buy_btn, "field 'goodDetailBuyBtn'", TextView.class);
    view2131296670 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.goodDetailWebview = Utils.findRequiredViewAsType(source, R.id.good_detail_webview, "field 'goodDetailWebview'", WebView.class);
    target.goodDetailBack = Utils.findRequiredViewAsType(source, R.id.good_detail_back, "field 'goodDetailBack'", ImageView.class);
    target.goodDetailImgBanner = Utils.findRequiredViewAsType(source, R.id.good_detail_img_banner, "field 'goodDetailImgBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.good_detail_find_service, "field 'goodDetailFindService' and method 'OnClick'");
    target.goodDetailFindService = Utils.castView(view, R.id.good_detail_find_service, "field 'goodDetailFindService'", Button.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The type row has no field; it is kept only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.rl_good_detail_type, "method 'OnClick'");
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodDetailPrice = null;
    target.goodDetailOriginalPrice = null;
    target.goodDetailName = null;
    target.goodDetailDefService = null;
    target.goodDetailMonthSale = null;
    target.goodDetailServices = null;
    target.goodDetailTv = null;
    target.goodDetailChooseType = null;
    target.goodDetailBuyBtn = null;
    target.goodDetailWebview = null;
    target.goodDetailBack = null;
    target.goodDetailImgBanner = null;
    target.goodDetailFindService = null;

    // Removing the listeners means these views no longer reach the activity through them.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
