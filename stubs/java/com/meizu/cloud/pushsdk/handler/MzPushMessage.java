// Stand-in for Meizu push's MzPushMessage: the text of one pushed message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {

    private final String content;

    public MzPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
