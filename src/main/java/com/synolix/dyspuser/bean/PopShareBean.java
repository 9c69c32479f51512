/*
 * One share menu entry: its label and image resource id, both fixed at construction.
 */
package com.synolix.dyspuser.bean;

/**
 * 分享菜单的一项: 文字和图标
 */
public class PopShareBean {
    private String text;
    private int imgId;

    public PopShareBean(String text, int imgId) {
        this.text = text;
        this.imgId = imgId;
    }

    public String getText() {
        return text;
    }

    public int getImgId() {
        return imgId;
    }
}
