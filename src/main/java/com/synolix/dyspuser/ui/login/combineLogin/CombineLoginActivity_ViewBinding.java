/*
 * Connects the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in the source view and assigns ten fields. For the four clickable
 * views it installs a listener that forwards to onViewClicked, and it keeps those views so unbind
 * can detach them. Unbind clears every field and drops the target, and it may run only once.
 */
package com.synolix.dyspuser.ui.login.combineLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class CombineLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CombineLoginActivity target;

  /**
   * Kept only so unbind can remove the listeners set below.
   */
  private View viewBack;
  private View viewGetCode;
  private View viewProtocol;
  private View viewNext;

  @UiThread
  public CombineLoginActivity_ViewBinding(CombineLoginActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombineLoginActivity_ViewBinding(final CombineLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_combine_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_combine_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_combine_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_combine_title, "field 'mTvTitle'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_combine_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_combine_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_combine_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_combine_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_combine_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_combine_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_combine_protocol, "field 'mTvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combine_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_combine_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollOne = Utils.findRequiredViewAsType(source, R.id.scroll_one, "field 'mScrollOne'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineLoginActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mEtAccount = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mTvNext = null;
    target.mScrollOne = null;

    // Removing the listeners drops their references to the activity, since each one captured
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
