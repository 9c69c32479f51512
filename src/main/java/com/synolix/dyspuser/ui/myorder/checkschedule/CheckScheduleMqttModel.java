/*
 * Read-only position as two doubles, so it can be used in arithmetic without parsing.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

/**
 * 警员位置消息 (TOPIC/OFFICERLOCATION/HELP/...)
 */
public class CheckScheduleMqttModel {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
