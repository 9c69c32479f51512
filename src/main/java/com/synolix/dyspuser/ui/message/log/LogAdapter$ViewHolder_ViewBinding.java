/*
 * Fills a LogAdapter.ViewHolder's content and time text views from its item view, and sets them
 * back to null on unbind.
 */
package com.synolix.dyspuser.ui.message.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class LogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogAdapter.ViewHolder target;

    @UiThread
    public LogAdapter$ViewHolder_ViewBinding(LogAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the item layout and be TextViews, or the lookup throws.
        target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log_content, "field 'tvLog'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLog = null;
        target.tvTime = null;
    }
}
