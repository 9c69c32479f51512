// Stand-in for the NIM UI kit's NimUIKit: which view holder shows messages with a given kind of attachment.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NimUIKit {

    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new ConcurrentHashMap<>();

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    /** The view holder registered for this attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : VIEW_HOLDERS.get(attachment.getClass());
    }
}
