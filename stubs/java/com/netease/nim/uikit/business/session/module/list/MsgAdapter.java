// Stand-in for the NIM UI kit's MsgAdapter: the chat screen's message list. A message whose attachment has a
// registered view holder is shown by it; any other as one line of text, received ones on the left and sent ones
// on the right.
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    private static final int TYPE_TEXT = 0;

    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(data.get(position).getAttachment());
        if (holder == null) {
            return TYPE_TEXT;
        }
        if (!holderTypes.contains(holder)) {
            holderTypes.add(holder);
        }
        return holderTypes.indexOf(holder) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad * 2, pad, pad * 2, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }
        MsgViewHolderBase holder;
        try {
            holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderTypes.get(viewType - 1), e);
        }
        View view = holder.createView(parent);
        view.setTag(holder);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IMMessage message = data.get(position);
        if (viewHolder.itemView.getTag() instanceof MsgViewHolderBase) {
            ((MsgViewHolderBase) viewHolder.itemView.getTag()).bind(message);
            return;
        }
        TextView text = (TextView) viewHolder.itemView;
        text.setText(describe(message));
        text.setGravity(message.getDirect() == MsgDirectionEnum.In ? Gravity.START : Gravity.END);
    }

    private static String describe(IMMessage message) {
        if (!TextUtils.isEmpty(message.getContent())) {
            return message.getContent();
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof FileAttachment) {
            return ((FileAttachment) attachment).getUrl();
        }
        return attachment != null ? attachment.toJson(false) : "";
    }
}
