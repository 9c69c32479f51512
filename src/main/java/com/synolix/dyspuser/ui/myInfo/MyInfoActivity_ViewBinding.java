/*
 * Wires MyInfoActivity's annotated fields to views found in a source view and sends clicks from
 * eleven views to onViewClik, then undoes all of it in unbind. Each clicked view is kept in its
 * own field so unbind can remove the listener before dropping the reference. The target is held
 * until unbind, and a second unbind throws.
 */
package com.synolix.dyspuser.ui.myInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  private MyInfoActivity target;

  /**
   * This field and the ten that follow each keep a clicked view so unbind can clear its listener.
   */
  private View view2131296801;

  private View view2131296857;

  private View view2131296849;

  private View view2131296856;

  private View view2131296859;

  private View view2131296858;

  private View view2131296860;

  private View view2131296848;

  private View view2131296850;

  private View view2131296851;

  private View view2131297461;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_my_info_tab_return, "field 'mIvReturn' and method 'onViewClik'");
    target.mIvReturn = Utils.castView(view, R.id.iv_my_info_tab_return, "field 'mIvReturn'", ImageView.class);
    view2131296801 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    // Views with no click handler are only found and cast; a wrong view type throws.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_info_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_my_info_tel, "field 'mTvTel'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_my_info_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactsTel = Utils.findRequiredViewAsType(source, R.id.tv_my_info_contacts_tel, "field 'mTvContactsTel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_info_address, "field 'mTvAddress'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_my_info_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_info_logout, "field 'layoutMyInfoLogout' and method 'onViewClik'");
    target.layoutMyInfoLogout = Utils.castView(view, R.id.layout_my_info_logout, "field 'layoutMyInfoLogout'", RelativeLayout.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    // The center row and the rows after it are bound only for clicks, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_my_info_center, "method 'onViewClik'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_login_password, "method 'onViewClik'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_operation_password, "method 'onViewClik'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_name, "method 'onViewClik'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_tel, "method 'onViewClik'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_address, "method 'onViewClik'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_contacts, "method 'onViewClik'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_info_contacts_tel, "method 'onViewClik'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_info_user_icon, "method 'onViewClik'");
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to views.
    target.mIvReturn = null;
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvContacts = null;
    target.mTvContactsTel = null;
    target.mTvAddress = null;
    target.mTvCenter = null;
    target.layoutMyInfoLogout = null;

    // Listeners are removed before each reference is dropped, so the views stop calling onViewClik
    // on the old target.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
  }
}
