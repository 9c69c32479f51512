/*
 * Binds OnekeyHelpActivity's views to their fields by id. The back icon and the history text get
 * debounced click listeners that both route to onViewClicked, which tells them apart by view id.
 * unbind clears every field and listener and may run only once.
 */
package com.synolix.dyspuser.ui.onekeyhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class OnekeyHelpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private OnekeyHelpActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View helpBackView;

  private View historyView;

  @UiThread
  public OnekeyHelpActivity_ViewBinding(OnekeyHelpActivity target) {
    // With only the activity given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnekeyHelpActivity_ViewBinding(final OnekeyHelpActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the mIvBack field and a click source, so it is found once and
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_help_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_help_back, "field 'mIvBack'", ImageView.class);
    helpBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are bound only as fields, with no listeners attached.
    target.mTvAlarmText = Utils.findRequiredViewAsType(source, R.id.tv_alarm_text, "field 'mTvAlarmText'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mRing = Utils.findRequiredViewAsType(source, R.id.ring, "field 'mRing'", ColorfulRingProgressView.class);
    target.mLlLong = Utils.findRequiredViewAsType(source, R.id.ll_long_alarm, "field 'mLlLong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_onekey_history, "field 'tvOnekeyHistory' and method 'onViewClicked'");
    target.tvOnekeyHistory = Utils.castView(view, R.id.tv_onekey_history, "field 'tvOnekeyHistory'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnekeyHelpActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvAlarmText = null;
    target.mTvNotice = null;
    target.mRing = null;
    target.mLlLong = null;
    target.tvOnekeyHistory = null;

    // Listeners are removed before the view references are dropped.
    helpBackView.setOnClickListener(null);
    helpBackView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
