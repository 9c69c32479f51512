/*
 * Binds HtmlActivity's view fields and its two click handlers from a source view, and releases
 * them again. The constructor looks up each field by id, failing on a view that is missing or of
 * the wrong type, and wires the back and share buttons to onViewClicked through debounced
 * listeners. unbind nulls the fields and detaches those listeners, and can succeed only once.
 */
package com.synolix.dyspuser.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.widget.X5WebView;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    private View view2131296782;
    private View view2131296783;

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // Uses the activity's decor view as the lookup root, so ids anywhere in its content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'mWebView'", X5WebView.class);
        target.mLlloading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlloading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_html_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_html_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can detach the listener; view2131296783 does the same for the share
        // button.
        view2131296782 = view;
        // The debounced listener collapses rapid repeat taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_html_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_html_share, "field 'mIvShare'", ImageView.class);
        view2131296783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_html_title, "field 'mTvTitle'", TextView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_html, "field 'mRlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mLlloading = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mTvTitle = null;
        target.mRlRoot = null;

        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
    }
}
