/*
 * Binds the views of a MyInfoDetailsActivity layout onto the activity's fields and routes clicks
 * on six of them to the activity's single onViewClicked method. The constructor looks up every id
 * under the given root view, assigns the typed views to the activity's fields and keeps each
 * clickable view in its own field. unbind reverses this by nulling the activity fields and
 * detaching the listeners. It must be called at most once, because a second call throws.
 */
package com.synolix.dyspuser.ui.myInfo.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MyInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MyInfoDetailsActivity target;

  /**
   * This and the five view fields below hold only the views that received click listeners, so
   * unbind can detach them later. Each is assigned once in the constructor.
   */
  private View view2131296805;

  private View view2131297790;

  private View view2131296853;

  private View view2131297791;

  private View view2131296407;

  private View view2131296904;

  @UiThread
  public MyInfoDetailsActivity_ViewBinding(MyInfoDetailsActivity target) {
    // Searches the whole window's decor view for the ids. It has to run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoDetailsActivity_ViewBinding(final MyInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id, so a missing view
    // produces a readable error.
    view = Utils.findRequiredView(source, R.id.iv_my_inform_details_tab_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = Utils.castView(view, R.id.iv_my_inform_details_tab_return, "field 'mIvReturn'", ImageView.class);
    view2131296805 = view;
    // Every listener in this constructor forwards to the same target.onViewClicked, so that method
    // has to tell the views apart by the View argument it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info_details_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_my_info_details_code, "field 'mTvCode'", TextView.class);
    view2131297790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_details_name, "field 'mLlName' and method 'onViewClicked'");
    target.mLlName = Utils.castView(view, R.id.layout_my_info_details_name, "field 'mLlName'", LinearLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These layouts, and the other views looked up with findRequiredViewAsType, get no listener,
    // so no reference is kept for unbind.
    target.mLlTel = Utils.findRequiredViewAsType(source, R.id.layout_my_info_details_tel, "field 'mLlTel'", LinearLayout.class);
    target.mLlAddr = Utils.findRequiredViewAsType(source, R.id.layout_my_info_details_address, "field 'mLlAddr'", LinearLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.layout_my_info_details_pwd, "field 'mLlPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_info_details_forget, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_my_info_details_forget, "field 'mTvForgetPwd'", TextView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_edit_title, "field 'mTvEditTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_info_details_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_my_info_details_save, "field 'mBtnSave'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_name, "field 'mEtName'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_tel, "field 'mEtTel'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_code, "field 'mEtCode'", EditText.class);
    target.mTvAddr1 = Utils.findRequiredViewAsType(source, R.id.tv_my_info_details_addr1, "field 'mTvAddr1'", TextView.class);
    target.mEtAddr2 = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_addr2, "field 'mEtAddr2'", EditText.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtReNewPwd = Utils.findRequiredViewAsType(source, R.id.et_my_info_details_renew_pwd, "field 'mEtReNewPwd'", EditText.class);
    // This view is bound only for its click and assigned to no activity field, so unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.ll_my_info_details_addr1, "method 'onViewClicked'");
    view2131296904 = view;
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
    MyInfoDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReturn = null;
    target.mTvCode = null;
    target.mLlName = null;
    target.mLlTel = null;
    target.mLlAddr = null;
    target.mLlPwd = null;
    target.mTvForgetPwd = null;
    target.mTvEditTitle = null;
    target.mBtnSave = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvAddr1 = null;
    target.mEtAddr2 = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtReNewPwd = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views stop
    // referencing the activity.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297790.setOnClickListener(null);
    view2131297790 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
