/*
 * Links each @BindView field of a SafeinfoAdapter.ViewHolder to the view with the matching id
 * inside one list row, and on unbind drops those references. Each row's holder gets its own
 * instance.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.synolix.dyspuser.R;

public class SafeinfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafeinfoAdapter.ViewHolder target;

  /**
   * source is the row view handed to the holder, so ids are looked up only inside that row.
   */
  @UiThread
  public SafeinfoAdapter$ViewHolder_ViewBinding(SafeinfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSafeNews = Utils.findRequiredViewAsType(source, R.id.iv_safe_news, "field 'ivSafeNews'", ImageView.class);
    // Typed as JzvdStd, so the row layout must hold a JzvdStd or a subclass under this id.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.tvSafeTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_title, "field 'tvSafeTitle'", TextView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvSafeNum = Utils.findRequiredViewAsType(source, R.id.tv_safe_num, "field 'tvSafeNum'", TextView.class);
    target.ivSafeShare = Utils.findRequiredViewAsType(source, R.id.iv_safe_share, "field 'ivSafeShare'", ImageView.class);
    target.llPlayer = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'llPlayer'", LinearLayout.class);
  }

  /**
   * The first call clears target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SafeinfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSafeNews = null;
    target.videoPlayer = null;
    target.tvSafeTitle = null;
    target.tvSafeTime = null;
    target.tvSafeNum = null;
    target.ivSafeShare = null;
    target.llPlayer = null;
  }
}
