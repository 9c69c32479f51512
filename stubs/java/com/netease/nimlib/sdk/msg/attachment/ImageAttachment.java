// Stand-in for the NetEase IM SDK's ImageAttachment: a picture file with its width and height.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {

    private int width;
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
