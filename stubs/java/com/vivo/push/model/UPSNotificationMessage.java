// Stand-in for vivo push's UPSNotificationMessage: the text of one pushed message.
package com.vivo.push.model;

public class UPSNotificationMessage {

    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
