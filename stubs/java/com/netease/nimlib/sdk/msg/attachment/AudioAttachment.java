// Stand-in for the NetEase IM SDK's AudioAttachment: a voice file with its duration.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
