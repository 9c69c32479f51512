/*
 * Connects MyInfoForgetPwdActivity's fields to views in its layout by id. It routes clicks on the
 * code label, the reset button and the return icon to onViewClick. Each of these listeners is a
 * DebouncingOnClickListener, which filters rapid repeat clicks before forwarding them. unbind
 * reverses this: it nulls the fields, detaches the three listeners and refuses to run a second
 * time.
 */
package com.synolix.dyspuser.ui.myInfo.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MyInfoForgetPwdActivity_ViewBinding implements Unbinder {
  private MyInfoForgetPwdActivity target;

  /**
   * The clicked views are kept here, apart from the activity fields, so that unbind can remove
   * their listeners. The return icon has no field in the activity at all.
   */
  private View viewTvCode;

  private View viewBtnReset;

  private View viewTabReturn;

  @UiThread
  public MyInfoForgetPwdActivity_ViewBinding(MyInfoForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoForgetPwdActivity_ViewBinding(final MyInfoForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_my_info_forget_tel, "field 'mTvTel'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_my_info_forget_pwd_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_info_forget_pwd_code, "field 'mTvCode' and method 'onViewClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_my_info_forget_pwd_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEPassword = Utils.findRequiredViewAsType(source, R.id.et_my_info_forget_pwd_password, "field 'mEPassword'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_my_info_forget_pwd_confirm, "field 'mEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_my_info_forget_reset, "field 'mBtnReset' and method 'onViewClick'");
    target.mBtnReset = Utils.castView(view, R.id.btn_my_info_forget_reset, "field 'mBtnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_inform_forget_tab_return, "method 'onViewClick'");
    viewTabReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTel = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mEPassword = null;
    target.mEtConfirm = null;
    target.mBtnReset = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewTabReturn.setOnClickListener(null);
    viewTabReturn = null;
  }
}
