/*
 * Fills a share-menu row holder's icon and label fields from its item view, and clears them on
 * unbind. Construction fails if either id is missing or has the wrong type. unbind throws if
 * called a second time, because target is nulled on the first call.
 */
package com.synolix.dyspuser.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class PopShareAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PopShareAdapter.ViewHolder target;

    @UiThread
    public PopShareAdapter$ViewHolder_ViewBinding(PopShareAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_pop_share, "field 'ivShare'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_pop_share_text, "field 'tvShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopShareAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShare = null;
        target.tvShare = null;
    }
}
