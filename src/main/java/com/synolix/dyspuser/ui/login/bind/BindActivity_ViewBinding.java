/*
 * Connects the view fields and click handler of BindActivity to the inflated layout, and releases
 * them again in unbind. The constructor looks up each required view by id and casts it. The back
 * icon and the complete button get listeners that both route to onViewClicked, and those two views
 * are kept in fields so unbind can remove their listeners.
 */
package com.synolix.dyspuser.ui.login.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class BindActivity_ViewBinding implements Unbinder {
    private BindActivity target;

    private View view2131296764;
    private View view2131297716;

    /**
     * Uses the window's decor view as the search root when no source view is given.
     */
    @UiThread
    public BindActivity_ViewBinding(BindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindActivity_ViewBinding(final BindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_bind_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_bind_back, "field 'mIvBack'", ImageView.class);
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'mTvTitle'", TextView.class);
        target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_bind_new_psw, "field 'mEtNewPsw'", EditText.class);
        target.mEtConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_bind_confirm_psd, "field 'mEtConfirmPsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bind_complete, "field 'mTvComplete' and method 'onViewClicked'");
        target.mTvComplete = Utils.castView(view, R.id.tv_bind_complete, "field 'mTvComplete'", TextView.class);
        view2131297716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtNewPsw = null;
        target.mEtConfirmPsd = null;
        target.mTvComplete = null;

        // Clearing the listeners drops their references to the activity captured as the final
        // target.
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131297716.setOnClickListener(null);
        view2131297716 = null;
    }
}
