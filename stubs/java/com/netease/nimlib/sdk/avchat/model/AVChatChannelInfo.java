// Stand-in for the NetEase IM SDK's AVChatChannelInfo: a created voice room.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {

    private final String name;

    public AVChatChannelInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
