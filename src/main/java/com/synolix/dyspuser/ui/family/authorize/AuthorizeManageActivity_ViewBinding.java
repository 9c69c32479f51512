/*
 * Connects the activity's annotated fields and click handlers to views in a layout tree, and
 * undoes that on unbind. The constructor looks up each id under source, casts it, stores it in the
 * activity, and attaches debouncing listeners that forward to onViewClicked. unbind clears those
 * fields and listeners and can succeed only once.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class AuthorizeManageActivity_ViewBinding implements Unbinder {
    private AuthorizeManageActivity target;

    /**
     * These keep the two clickable views so unbind can remove their listeners.
     */
    private View view2131297740;
    private View view2131296759;

    @UiThread
    public AuthorizeManageActivity_ViewBinding(AuthorizeManageActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorizeManageActivity_ViewBinding(final AuthorizeManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.reDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_activity_authorize_list, "field 'reDeviceList'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.layout_content_authorize, "field 'llContent'", LinearLayout.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.layout_default_authorize, "field 'llDefault'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_family_member_name, "field 'mTvName'", TextView.class);
        View view;
        // The complete text is both a bound field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_family_complete, "field 'mTvComplete' and method 'onViewClicked'");
        target.mTvComplete = Utils.castView(view, R.id.tv_family_complete, "field 'mTvComplete'", TextView.class);
        view2131297740 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_family_member_icon, "field 'mIvIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_authorize_tab_return, "method 'onViewClicked'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizeManageActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of acting on cleared
        // references.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reDeviceList = null;
        target.llContent = null;
        target.llDefault = null;
        target.mTvName = null;
        target.mTvComplete = null;
        target.mIvIcon = null;

        view2131297740.setOnClickListener(null);
        view2131297740 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
    }
}
