package com.synolix.dyspuser.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.youth.banner.Banner;

/**
 * Finds HomeFragment's views by id and routes the seven clickable ones to onViewClicked. unbind
 * reverses both steps.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewRlHomeMessage;

  private View viewFlSmart;

  private View viewFlPickupPeople;

  private View viewFlPickupGoods;

  private View viewLlSafe;

  private View viewLlCommon;

  private View viewLlGoods;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.mIvHomeRedDot = Utils.findRequiredViewAsType(source, R.id.iv_home_red_dot, "field 'mIvHomeRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_message, "field 'rlHomeMessage' and method 'onViewClicked'");
    target.rlHomeMessage = Utils.castView(view, R.id.rl_home_message, "field 'rlHomeMessage'", RelativeLayout.class);
    // The view is kept here so unbind can detach its listener after the fragment's fields are
    // nulled.
    viewRlHomeMessage = view;
    // Butter Knife's debouncing listener disables clicks until a posted callback re-enables them,
    // so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.fl_smart, "field 'mFlSmart' and method 'onViewClicked'");
    target.mFlSmart = Utils.castView(view, R.id.fl_smart, "field 'mFlSmart'", FrameLayout.class);
    viewFlSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pickup_people, "field 'mFlPickupPeople' and method 'onViewClicked'");
    target.mFlPickupPeople = Utils.castView(view, R.id.fl_pickup_people, "field 'mFlPickupPeople'", FrameLayout.class);
    viewFlPickupPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pickup_goods, "field 'mFlPickupGoods' and method 'onViewClicked'");
    target.mFlPickupGoods = Utils.castView(view, R.id.fl_pickup_goods, "field 'mFlPickupGoods'", FrameLayout.class);
    viewFlPickupGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'mLlSafe' and method 'onViewClicked'");
    target.mLlSafe = Utils.castView(view, R.id.ll_safe, "field 'mLlSafe'", LinearLayout.class);
    viewLlSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common, "field 'mLlCommon' and method 'onViewClicked'");
    target.mLlCommon = Utils.castView(view, R.id.ll_common, "field 'mLlCommon'", LinearLayout.class);
    viewLlCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods' and method 'onViewClicked'");
    target.mLlGoods = Utils.castView(view, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    viewLlGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice is an error, so a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call hits the check above.
    this.target = null;

    target.ivMessage = null;
    target.mIvHomeRedDot = null;
    target.rlHomeMessage = null;
    target.mBanner = null;
    target.mFlSmart = null;
    target.mFlPickupPeople = null;
    target.mFlPickupGoods = null;
    target.mLlSafe = null;
    target.mLlCommon = null;
    target.mLlGoods = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewRlHomeMessage.setOnClickListener(null);
    viewRlHomeMessage = null;
    viewFlSmart.setOnClickListener(null);
    viewFlSmart = null;
    viewFlPickupPeople.setOnClickListener(null);
    viewFlPickupPeople = null;
    viewFlPickupGoods.setOnClickListener(null);
    viewFlPickupGoods = null;
    viewLlSafe.setOnClickListener(null);
    viewLlSafe = null;
    viewLlCommon.setOnClickListener(null);
    viewLlCommon = null;
    viewLlGoods.setOnClickListener(null);
    viewLlGoods = null;
  }
}
