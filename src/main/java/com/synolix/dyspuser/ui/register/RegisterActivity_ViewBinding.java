/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks on
 * seven of them to onViewClicked. The constructor looks up each id under the source view and casts
 * it to the field's type. For each clickable id it also keeps the view in its own field and
 * installs a debouncing listener. unbind reverses this: it clears the target's view fields,
 * detaches every listener and drops the kept views, and it may be called only once.
 */
package com.synolix.dyspuser.ui.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View viewRegisterBack;
  private View viewGetCode;
  private View viewProtocol;
  private View viewNextStep;
  private View viewBack;
  private View viewRegister;
  private View viewPrivacy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent and puts the quoted description in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_register_back, "field 'mIvBack'", ImageView.class);
    viewRegisterBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, then passes the clicked view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one step.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollOne = Utils.findRequiredViewAsType(source, R.id.scroll_one, "field 'mScrollOne'", ScrollView.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'mEtConfirmPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollTwo = Utils.findRequiredViewAsType(source, R.id.scroll_two, "field 'mScrollTwo'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewPrivacy = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the check above trips on any later call.
    this.target = null;

    target.mIvBack = null;
    target.mEtAccount = null;
    target.mEtInputCode = null;
    target.mTvGetCode = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mTvNextStep = null;
    target.mTvBack = null;
    target.mScrollOne = null;
    target.mEtNewPsw = null;
    target.mEtConfirmPsd = null;
    target.mTvRegister = null;
    target.mScrollTwo = null;
    target.tvPrivacy = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // anonymous listener.
    viewRegisterBack.setOnClickListener(null);
    viewRegisterBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
