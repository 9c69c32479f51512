/*
 * Binds MessageActivity's three view fields by resource id and clears them again on unbind.
 */
package com.synolix.dyspuser.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorralor.common.widget.ViewPagerSlide;
import com.synolix.dyspuser.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // With no view given, the window's decor view is the root that is searched, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has a different type.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_message_back, "field 'mIvBack'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTab'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mViewPager'", ViewPagerSlide.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTab = null;
        target.mViewPager = null;
    }
}
