/*
 * Binds CallHelpSuccessActivity's views from a root view. It looks up the cancel button, the ring
 * and the help text list, stores them in the activity's fields, and routes clicks on the cancel
 * button and the back icon to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind clears those fields and listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class CallHelpSuccessActivity_ViewBinding implements Unbinder {
    private CallHelpSuccessActivity target;

    private View view2131296432;
    private View view2131296762;

    @UiThread
    public CallHelpSuccessActivity_ViewBinding(CallHelpSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallHelpSuccessActivity_ViewBinding(final CallHelpSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout; the message names the field or
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.cancel_alarm, "field 'mTvCancelAlarm' and method 'onViewClicked'");
        target.mTvCancelAlarm = Utils.castView(view, R.id.cancel_alarm, "field 'mTvCancelAlarm'", TextView.class);
        view2131296432 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself through a
        // posted runnable, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRing = Utils.findRequiredViewAsType(source, R.id.ring, "field 'mRing'", ColorfulRingProgressView.class);
        target.mRvHelpText = Utils.findRequiredViewAsType(source, R.id.rv_helptext, "field 'mRvHelpText'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_alarming_back, "method 'onViewClicked'");
        // The view is kept only so unbind can remove its listener; the back icon has no field on
        // the activity.
        view2131296762 = view;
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
        CallHelpSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind fail at the check above.
        this.target = null;

        target.mTvCancelAlarm = null;
        target.mRing = null;
        target.mRvHelpText = null;

        view2131296432.setOnClickListener(null);
        view2131296432 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
    }
}
