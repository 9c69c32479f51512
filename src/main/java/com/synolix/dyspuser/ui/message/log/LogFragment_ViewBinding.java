/*
 * Connects LogFragment's view fields and its click method to the inflated layout, and undoes the
 * connection in unbind. The constructor looks up each required view by id, casts it into the
 * matching fragment field, and for six clickable ids installs a debouncing listener that forwards
 * to onViewClicked. It keeps those six views so unbind can detach their listeners. unbind nulls
 * every bound field and listener, and calling it a second time throws.
 */
package com.synolix.dyspuser.ui.message.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @FileName: com.synolix.dyspuser.ui.message.log.LogFragment_ViewBinding.java
 */
public class LogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated unbind.
   */
  private LogFragment target;

  /**
   * These views are held only so unbind can remove their listeners. ll_search, ll_log_device and
   * ll_log_time have no fragment field of their own.
   */
  private View etSearchClick;
  private View llLogPersonClick;
  private View frameSearchClick;
  private View llSearchClick;
  private View llLogDeviceClick;
  private View llLogTimeClick;

  @UiThread
  public LogFragment_ViewBinding(final LogFragment fragment, View view) {
    this.target = fragment;

    View view1;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method for that error message.
    view1 = Utils.findRequiredView(view, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    fragment.mEtSearch = Utils.castView(view1, R.id.et_search, "field 'mEtSearch'", EditText.class);
    this.etSearchClick = view1;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // forwards the clicked view so onViewClicked can switch on its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no click
    // listener.
    fragment.mTvLogTime = Utils.findRequiredViewAsType(view, R.id.tv_log_time, "field 'mTvLogTime'", TextView.class);
    fragment.mTvLogOperator = Utils.findRequiredViewAsType(view, R.id.tv_log_operator, "field 'mTvLogOperator'", TextView.class);
    fragment.mTvLogDevice = Utils.findRequiredViewAsType(view, R.id.tv_log_device, "field 'mTvLogDevice'", TextView.class);
    fragment.mRvlogcontent = Utils.findRequiredViewAsType(view, R.id.rv_log_content, "field 'mRvlogcontent'", RecyclerView.class);
    fragment.mRvPerson = Utils.findRequiredViewAsType(view, R.id.rv_person, "field 'mRvPerson'", RecyclerView.class);
    fragment.mRvDevice = Utils.findRequiredViewAsType(view, R.id.rv_device, "field 'mRvDevice'", RecyclerView.class);

    View view8;
    view8 = Utils.findRequiredView(view, R.id.ll_log_person, "field 'mLLperson' and method 'onViewClicked'");
    fragment.mLLperson = Utils.castView(view8, R.id.ll_log_person, "field 'mLLperson'", LinearLayout.class);
    this.llLogPersonClick = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.mEmpty = Utils.findRequiredViewAsType(view, R.id.ll_log_empty, "field 'mEmpty'", LinearLayout.class);
    fragment.mFrameTime = Utils.findRequiredViewAsType(view, R.id.frame_time_picker, "field 'mFrameTime'", FrameLayout.class);

    View view3;
    view3 = Utils.findRequiredView(view, R.id.frame_search, "field 'mFrameSearch' and method 'onViewClicked'");
    fragment.mFrameSearch = Utils.castView(view3, R.id.frame_search, "field 'mFrameSearch'", FrameLayout.class);
    this.frameSearchClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.mIvTime = Utils.findRequiredViewAsType(view, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    fragment.mIvOperator = Utils.findRequiredViewAsType(view, R.id.iv_operator, "field 'mIvOperator'", ImageView.class);
    fragment.mIvDevice = Utils.findRequiredViewAsType(view, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
    fragment.mSmartRefresh = Utils.findRequiredViewAsType(view, R.id.smart_refresh_log, "field 'mSmartRefresh'", SmartRefreshLayout.class);

    View view10;
    // The search button is bound only for clicks; the fragment keeps no field for it.
    view10 = Utils.findRequiredView(view, R.id.ll_search, "method 'onViewClicked'");
    this.llSearchClick = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });

    View view5;
    view5 = Utils.findRequiredView(view, R.id.ll_log_device, "method 'onViewClicked'");
    this.llLogDeviceClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });

    View view6;
    view6 = Utils.findRequiredView(view, R.id.ll_log_time, "method 'onViewClicked'");
    this.llLogTimeClick = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before its fields, so any later unbind call fails at the
    // null check.
    LogFragment fragment = this.target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    fragment.mEtSearch = null;
    fragment.mTvLogTime = null;
    fragment.mTvLogOperator = null;
    fragment.mTvLogDevice = null;
    fragment.mRvlogcontent = null;
    fragment.mRvPerson = null;
    fragment.mRvDevice = null;
    fragment.mLLperson = null;
    fragment.mEmpty = null;
    fragment.mFrameTime = null;
    fragment.mFrameSearch = null;
    fragment.mIvTime = null;
    fragment.mIvOperator = null;
    fragment.mIvDevice = null;
    fragment.mSmartRefresh = null;

    // Removing the listeners means the views no longer reference the fragment after unbind.
    this.etSearchClick.setOnClickListener(null);
    this.etSearchClick = null;
    this.llLogPersonClick.setOnClickListener(null);
    this.llLogPersonClick = null;
    this.frameSearchClick.setOnClickListener(null);
    this.frameSearchClick = null;
    this.llSearchClick.setOnClickListener(null);
    this.llSearchClick = null;
    this.llLogDeviceClick.setOnClickListener(null);
    this.llLogDeviceClick = null;
    this.llLogTimeClick.setOnClickListener(null);
    this.llLogTimeClick = null;
  }
}
