/*
 * Wires MyFamilyActivity's views and click handling. The constructor finds each required view by
 * id under a root view and assigns it to the activity's field. For the four clickable views it
 * also keeps the view in a private field and attaches a listener that forwards to onViewClick.
 * unbind clears the activity fields, removes those four listeners and drops the view references.
 * It may run only once per binding.
 */
package com.synolix.dyspuser.ui.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  private MyFamilyActivity target;

  private View viewReturn;
  private View viewStatus;
  private View viewAdd;
  private View viewEmptyAdd;

  @UiThread
  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyActivity_ViewBinding(final MyFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.mRvMenberList = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_family_member_list, "field 'mRvMenberList'", RecyclerView.class);
    // The view is looked up first and cast afterwards, because the same view is needed both for
    // the field and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_my_family_tab_return, "field 'mIvReturn' and method 'onViewClick'");
    target.mIvReturn = Utils.castView(view, R.id.iv_my_family_tab_return, "field 'mIvReturn'", ImageView.class);
    viewReturn = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a double
    // tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_family_tab_status, "field 'mTvStatus' and method 'onViewClick'");
    target.mTvStatus = Utils.castView(view, R.id.tv_my_family_tab_status, "field 'mTvStatus'", TextView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_family_add, "field 'mBtnAdd' and method 'onViewClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_my_family_add, "field 'mBtnAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_empty_add, "field 'mTvEmptyAdd' and method 'onViewClick'");
    target.mTvEmptyAdd = Utils.castView(view, R.id.tv_family_empty_add, "field 'mTvEmptyAdd'", TextView.class);
    viewEmptyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.layout_default_family, "field 'mLlDefault'", LinearLayout.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.layout_content_family, "field 'mNsContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMenberList = null;
    target.mIvReturn = null;
    target.mTvStatus = null;
    target.mBtnAdd = null;
    target.mTvEmptyAdd = null;
    target.mLlDefault = null;
    target.mNsContent = null;

    // Removing the listeners stops these views from still holding the activity through their click
    // handlers after unbinding.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewEmptyAdd.setOnClickListener(null);
    viewEmptyAdd = null;
  }
}
