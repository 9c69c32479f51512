/*
 * Connects OnlineHelpActivity's back-button field to its view and routes taps on the back button
 * and on both service entries to onViewClicked, which tells them apart by id. Each listener is a
 * DebouncingOnClickListener. The three views are kept in fields so that unbind can remove their
 * listeners; unbind also clears mIvBack and throws if it is called a second time.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class OnlineHelpActivity_ViewBinding implements Unbinder {
  private OnlineHelpActivity target;

  private View view2131296808;

  private View view2131296909;

  private View view2131296889;

  @UiThread
  public OnlineHelpActivity_ViewBinding(OnlineHelpActivity target) {
    // Without an explicit root, views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineHelpActivity_ViewBinding(final OnlineHelpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click target; the text names both for the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_online_help_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_online_help_back, "field 'mIvBack'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick_up, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_pick_up, "method 'onViewClicked'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;

    // Removing the listeners drops their references to the activity.
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}
