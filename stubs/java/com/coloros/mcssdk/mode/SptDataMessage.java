// Stand-in for OPPO push's SptDataMessage (a pass-through data message): the text of one pushed message.
package com.coloros.mcssdk.mode;

public class SptDataMessage {

    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
