// Stand-in for the NetEase IM SDK's MsgAttachmentParser: reads an attachment back from its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
