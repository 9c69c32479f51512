/*
 * Location attachment read from message history: latitude, longitude and a title. It has no
 * setters, so deserialization fills the fields.
 */
package com.netease.nim.uikit.business.session.model;

/**
 * 历史消息中位置消息的附件
 */
public class LocationModel {
    private double lat;
    private double lng;
    private String title;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
    }
}
