/*
 * Binds MainActivity's layout views to its fields and wires three clickable rows to its
 * onViewClicked method, and unbind undoes this. The constructor looks up each view by resource id
 * under a source view, casts it to the field's declared type and stores it on the activity. unbind
 * clears those fields and detaches the listeners. Binding must happen after the activity's layout
 * is inflated, and unbind may run only once per binding.
 */
package com.synolix.dyspuser.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.widget.ArcSeekBar;
import com.synolix.dyspuser.widget.WindowInsetsFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove click listeners after those
   * fields are nulled.
   */
  private View homeBtnView;
  private View mineBtnView;
  private View helpView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", WindowInsetsFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home_btn, "field 'mLlHomeBtn' and method 'onViewClicked'");
    target.mLlHomeBtn = Utils.castView(view, R.id.ll_home_btn, "field 'mLlHomeBtn'", LinearLayout.class);
    homeBtnView = view;
    // All three clickable rows forward to the same onViewClicked, so the activity must branch on
    // the clicked view's id; the debouncing listener drops extra clicks that land in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_btn, "field 'mLlMineBtn' and method 'onViewClicked'");
    target.mLlMineBtn = Utils.castView(view, R.id.ll_mine_btn, "field 'mLlMineBtn'", LinearLayout.class);
    mineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlHomeTab = Utils.findRequiredViewAsType(source, R.id.rl_home_tab, "field 'mRlHomeTab'", RelativeLayout.class);
    target.mBtnHomeTab = Utils.findRequiredViewAsType(source, R.id.btn_home_tab, "field 'mBtnHomeTab'", Button.class);
    target.mTvHomeTab = Utils.findRequiredViewAsType(source, R.id.tv_home_tab, "field 'mTvHomeTab'", TextView.class);
    target.mBtnMineTab = Utils.findRequiredViewAsType(source, R.id.btn_mine_tab, "field 'mBtnMineTab'", Button.class);
    target.mTvMineTab = Utils.findRequiredViewAsType(source, R.id.tv_mine_tab, "field 'mTvMineTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mainBottomRl = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl, "field 'mainBottomRl'", RelativeLayout.class);
    target.mTvAlarmHint = Utils.findRequiredViewAsType(source, R.id.tv_alarm_hint, "field 'mTvAlarmHint'", TextView.class);
    target.mRing = Utils.findRequiredViewAsType(source, R.id.asb_cir, "field 'mRing'", ArcSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target right after this check makes any later call fail here, so the listener
    // fields below are only touched once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mLlHomeBtn = null;
    target.mLlMineBtn = null;
    target.mRlHomeTab = null;
    target.mBtnHomeTab = null;
    target.mTvHomeTab = null;
    target.mBtnMineTab = null;
    target.mTvMineTab = null;
    target.mLlHelp = null;
    target.mainBottomRl = null;
    target.mTvAlarmHint = null;
    target.mRing = null;

    // Detaching the listeners releases the anonymous classes' captured reference to the activity,
    // which would otherwise stay reachable through these views.
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    mineBtnView.setOnClickListener(null);
    mineBtnView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
