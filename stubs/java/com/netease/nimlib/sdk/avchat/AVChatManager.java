// Stand-in for the NetEase IM SDK's AVChatManager: the one voice-room manager of the app.
package com.netease.nimlib.sdk.avchat;

public class AVChatManager extends AVChatManagerLite {

    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }
}
