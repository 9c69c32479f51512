/*
 * Read-only position as strings, so unlike CheckScheduleMqttModel it must be parsed first.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

/**
 * An officer's last position.
 */
public class OfficerLocationModel {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
