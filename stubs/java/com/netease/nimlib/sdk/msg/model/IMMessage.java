// Stand-in for the NetEase IM SDK's IMMessage: one chat message as the app builds and the chat screen shows it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

public interface IMMessage {

    /** The account of the other side of the conversation. */
    String getSessionId();

    String getContent();

    void setContent(String content);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    MsgAttachment getAttachment();

    void setStatus(MsgStatusEnum status);

    void setFromAccount(String account);

    void setAttachStatus(AttachStatusEnum status);
}
