/*
 * Links each @BindView field of SafeInfoDetailActivity to the view with the matching id under a
 * root view, and on unbind drops all those references. The constructor must run before the
 * activity touches any bound field, and unbind may run only once.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class SafeInfoDetailActivity_ViewBinding implements Unbinder {
  private SafeInfoDetailActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public SafeInfoDetailActivity_ViewBinding(SafeInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeInfoDetailActivity_ViewBinding(SafeInfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ivHtmlBack = Utils.findRequiredViewAsType(source, R.id.iv_html_back, "field 'ivHtmlBack'", ImageView.class);
    target.tvHtmlTitle = Utils.findRequiredViewAsType(source, R.id.tv_html_title, "field 'tvHtmlTitle'", TextView.class);
    target.ivHtmlShare = Utils.findRequiredViewAsType(source, R.id.iv_html_share, "field 'ivHtmlShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvdStd.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", LinearLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
  }

  /**
   * The first call clears target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SafeInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to its views after unbinding.
    target.ivHtmlBack = null;
    target.tvHtmlTitle = null;
    target.ivHtmlShare = null;
    target.rlTitle = null;
    target.videoPlayer = null;
    target.rlRoot = null;
    target.videoTitle = null;
    target.videoTime = null;
  }
}
