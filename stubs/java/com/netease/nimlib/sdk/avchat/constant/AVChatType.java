// Stand-in for the NetEase IM SDK's AVChatType: the kind of call (here voice only).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO
}
