// Stand-in for the NetEase IM SDK's file attachments: a file's local path, address and size.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.Gson;

public abstract class FileAttachment implements MsgAttachment {

    private String path;
    private String url;
    private long size;

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
