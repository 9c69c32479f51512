/*
 * Connects the login layout to the activity: it looks up each view the activity uses and stores it
 * in the matching field. The six clickable views get a debouncing listener that calls
 * onViewClicked, and each of them is kept here. unbind later detaches those listeners and nulls
 * every field. The constructor must run after the layout is set, because each lookup is required
 * and fails if the id is absent.
 */
package com.synolix.dyspuser.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View hideOrShowViewRef;
  private View forgetPsdViewRef;
  private View loginViewRef;
  private View loginWxViewRef;
  private View loginQqViewRef;
  private View registerViewRef;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole window's decor view is the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Each clickable view is found once, stored in its field, and kept in its own reference so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_hide_or_show, "field 'mIvHideOrShow' and method 'onViewClicked'");
    target.mIvHideOrShow = Utils.castView(view, R.id.iv_hide_or_show, "field 'mIvHideOrShow'", ImageView.class);
    hideOrShowViewRef = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, which
    // guards against double taps starting two logins or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'mRlPsd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'mTvForgetPsd' and method 'onViewClicked'");
    target.mTvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'mTvForgetPsd'", TextView.class);
    forgetPsdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mIvLoginWx' and method 'onViewClicked'");
    target.mIvLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'mIvLoginWx'", ImageView.class);
    loginWxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
    target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
    loginQqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regiest, "field 'mTvRegiest' and method 'onViewClicked'");
    target.mTvRegiest = Utils.castView(view, R.id.tv_regiest, "field 'mTvRegiest'", TextView.class);
    registerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneList = Utils.findRequiredViewAsType(source, R.id.phoneList, "field 'mPhoneList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field and listener cleanup, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIvHideOrShow = null;
    target.mRlPsd = null;
    target.mTvForgetPsd = null;
    target.mTvLogin = null;
    target.mIvLoginWx = null;
    target.mIvLoginQq = null;
    target.mTvRegiest = null;
    target.mPhoneList = null;

    // Removing the listeners drops the anonymous classes' hold on the activity; only the six
    // clickable views need this, as the other fields never got listeners.
    hideOrShowViewRef.setOnClickListener(null);
    hideOrShowViewRef = null;
    forgetPsdViewRef.setOnClickListener(null);
    forgetPsdViewRef = null;
    loginViewRef.setOnClickListener(null);
    loginViewRef = null;
    loginWxViewRef.setOnClickListener(null);
    loginWxViewRef = null;
    loginQqViewRef.setOnClickListener(null);
    loginQqViewRef = null;
    registerViewRef.setOnClickListener(null);
    registerViewRef = null;
  }
}
