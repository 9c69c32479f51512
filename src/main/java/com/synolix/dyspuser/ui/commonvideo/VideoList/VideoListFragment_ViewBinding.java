/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id inside the given root view,
 * assigns them to its fields, and on unbind clears those fields and forgets the fragment.
 */
package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw instead of leaving the field
    // null.
    target.normalRecy = Utils.findRequiredViewAsType(source, R.id.normal_recy, "field 'normalRecy'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalRecy = null;
    target.swipeLayout = null;
  }
}
