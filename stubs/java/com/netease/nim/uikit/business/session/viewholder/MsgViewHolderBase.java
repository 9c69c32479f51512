// Stand-in for the NIM UI kit's MsgViewHolderBase: shows one message in a content layout of its own; a subclass
// names the layout, finds its views and fills them from the message.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected IMMessage message;
    private View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Inflates the content layout into parent's context and finds its views. */
    public View createView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }
}
