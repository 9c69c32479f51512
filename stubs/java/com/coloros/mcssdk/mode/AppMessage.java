// Stand-in for OPPO push's AppMessage (a notification message): the text of one pushed message.
package com.coloros.mcssdk.mode;

public class AppMessage {

    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
