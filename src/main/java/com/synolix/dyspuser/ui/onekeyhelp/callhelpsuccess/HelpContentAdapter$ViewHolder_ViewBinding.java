/*
 * Binds the help text TextView of a HelpContentAdapter.ViewHolder from its item view and clears it
 * again in unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class HelpContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HelpContentAdapter.ViewHolder target;

    @UiThread
    public HelpContentAdapter$ViewHolder_ViewBinding(HelpContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout lacks this id, naming the field in the message.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_help_text, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpContentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
