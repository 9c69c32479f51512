package com.synolix.dyspuser.ui.commonvideo.VideoList;

/**
 * A public camera in a video channel.
 */
public class VideoListModel {
    private String videoName;
    private String serialNumber;

    public String getVideoName() {
        return videoName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
