/*
 * Binds AboutActivity's view fields by id and wires three clickable views to its onViewClick, and
 * unbind undoes all of this. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any root it is given. unbind may run only once, and it clears both the
 * target fields and the listeners set here.
 */
package com.synolix.dyspuser.ui.about;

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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can detach the listeners set on these three views.
   */
  private View ivAboutBackView;
  private View layoutProtocolView;
  private View layoutPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "field 'mIvAboutBack' and method 'onViewClick'");
    target.mIvAboutBack = Utils.castView(view, R.id.iv_about_back, "field 'mIvAboutBack'", ImageView.class);
    ivAboutBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so a quick double tap on back or a link reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mIvAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'mIvAboutIcon'", ImageView.class);
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_protocol, "field 'layoutProtocol' and method 'onViewClick'");
    target.layoutProtocol = Utils.castView(view, R.id.layout_protocol, "field 'layoutProtocol'", RelativeLayout.class);
    layoutProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'layoutPrivacy' and method 'onViewClick'");
    target.layoutPrivacy = Utils.castView(view, R.id.layout_privacy, "field 'layoutPrivacy'", RelativeLayout.class);
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails this check, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAboutBack = null;
    target.mIvAboutIcon = null;
    target.mTvAboutVersion = null;
    target.layoutProtocol = null;
    target.layoutPrivacy = null;

    // The listeners are removed so these views no longer hold a reference to the target activity.
    ivAboutBackView.setOnClickListener(null);
    ivAboutBackView = null;
    layoutProtocolView.setOnClickListener(null);
    layoutProtocolView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
