// Stand-in for the NetEase IM SDK's MsgAttachment: the payload of a non-text message, written as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {

    String toJson(boolean send);
}
