/*
 * Connects MineFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, stores five of them in the fragment's fields, and gives eight of them a
 * click listener that forwards to onViewClicked. Each clickable view is also kept in its own field
 * so that unbind can detach its listener. unbind clears the fragment's fields and these
 * references, and a second call throws because target is already null.
 */
package com.synolix.dyspuser.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which uses the null to detect a
   * repeated call.
   */
  private MineFragment target;

  private View view2131296792;

  private View view2131297776;

  private View view2131296404;

  private View view2131296837;

  private View view2131296835;

  private View view2131296840;

  private View view2131296844;

  private View view2131296842;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the id is not found
    // under source; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_mine_user_icon, "field 'mUserIcon' and method 'onViewClicked'");
    target.mUserIcon = Utils.castView(view, R.id.iv_mine_user_icon, "field 'mUserIcon'", ImageView.class);
    view2131296792 = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to onViewClicked; the
    // fragment's switch on the view id tells the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_mine_exit, "field 'mBtnExit'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only stored in fields and get no click listener, so unbind needs no
    // saved reference for them.
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.layout_mine_list_clear_tv, "field 'mTvClearCache'", TextView.class);
    target.noPayCount = Utils.findRequiredViewAsType(source, R.id.no_pay_count, "field 'noPayCount'", TextView.class);
    // The clear row is bound for clicks only; its label is the mTvClearCache view above, not this
    // one.
    view = Utils.findRequiredView(source, R.id.layout_mine_list_clear, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_list_about, "method 'onViewClicked'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_list_family, "method 'onViewClicked'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_list_order, "method 'onViewClicked'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_list_history, "method 'onViewClicked'");
    view2131296842 = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind; target is nulled before the fragment fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mTvName = null;
    target.mBtnExit = null;
    target.mTvClearCache = null;
    target.noPayCount = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
