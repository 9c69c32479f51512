/*
 * Gson target for the attach JSON of PICTURE and AUDIO messages. For images, change() reads w, h,
 * url and size. For audio, it reads url, dur and size. There are no @SerializedName annotations,
 * so each field name must match its JSON key exactly, and renaming a field silently leaves it at
 * its default value.
 */
package com.netease.nim.uikit.business.session.model;

public class ImgAudioModel {

    /**
     * Audio duration, passed unchanged to AudioAttachment.setDuration.
     */
    private int dur;
    private String ext;
    private boolean force_upload;
    private int h;
    private String md5;
    private String name;
    private String sen;
    /**
     * An int, so a size beyond Integer.MAX_VALUE cannot be mapped.
     */
    private int size;
    private String url;
    private int w;

    public int getDur() {
        return dur;
    }

    public String getExt() {
        return ext;
    }

    public int getH() {
        return h;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getSen() {
        return sen;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public boolean isForce_upload() {
        return force_upload;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setForce_upload(boolean force_upload) {
        this.force_upload = force_upload;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSen(String sen) {
        this.sen = sen;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }
}
