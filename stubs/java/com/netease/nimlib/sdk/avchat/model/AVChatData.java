// Stand-in for the NetEase IM SDK's AVChatData: the call joined in a voice room, named by its chat id.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {

    private final long chatId;

    public AVChatData(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
