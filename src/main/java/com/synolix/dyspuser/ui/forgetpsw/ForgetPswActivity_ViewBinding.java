/*
 * Binds ForgetPswActivity's @BindView fields to views found under a source view, which defaults to
 * the activity window's decor view. It also routes clicks on the back icon, get-code, next-step
 * and confirm views to onViewClicked. Each lookup throws if its id is missing or the view has the
 * wrong type, so every bound id must exist in the layout. The four clickable views are also kept
 * in fields, because unbind must remove their listeners as well as clear the activity's fields.
 * unbind nulls target first, so a second call throws.
 */
package com.synolix.dyspuser.ui.forgetpsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * The back icon, kept so unbind can remove its click listener.
   */
  private View view2131296776;

  /**
   * The confirm view, kept so unbind can remove its click listener.
   */
  private View view2131297744;

  /**
   * The get-code view, kept so unbind can remove its click listener.
   */
  private View view2131297745;

  /**
   * The next-step view, kept so unbind can remove its click listener.
   */
  private View view2131297746;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because the
    // untyped view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_forget_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_forget_back, "field 'mIvBack'", ImageView.class);
    view2131296776 = view;
    // Each click goes through ButterKnife's debouncing listener, which passes the clicked view to
    // onViewClicked; there the switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_get_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_forget_get_code, "field 'mTvCode'", TextView.class);
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_forget_next_step, "field 'mTvNextStep'", TextView.class);
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are only looked up and assigned; unbind just clears their
    // fields.
    target.scrollForgetOne = Utils.findRequiredViewAsType(source, R.id.scroll_forget_one, "field 'scrollForgetOne'", ScrollView.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_forget_account, "field 'mEtAccount'", EditText.class);
    target.mEtConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'mEtConfirmPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_forget_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollForgetTwo = Utils.findRequiredViewAsType(source, R.id.scroll_forget_two, "field 'scrollForgetTwo'", ScrollView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_forget_head, "field 'mIvHead'", ImageView.class);
    target.mPageBg = Utils.findRequiredViewAsType(source, R.id.ll_forget_bg, "field 'mPageBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field this constructor assigned, so the activity no longer holds the
    // views.
    target.mIvBack = null;
    target.mTvDesc = null;
    target.mEtInputCode = null;
    target.mTvCode = null;
    target.mTvNextStep = null;
    target.scrollForgetOne = null;
    target.mEtNewPsw = null;
    target.mEtAccount = null;
    target.mEtConfirmPsd = null;
    target.mTvConfirm = null;
    target.scrollForgetTwo = null;
    target.mIvHead = null;
    target.mPageBg = null;

    // The anonymous listeners hold the activity, so removing them from the views drops that
    // reference; the view fields are then nulled too.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
  }
}
