/*
 * Describes a pickup order's progress: status, times, passenger contacts, start and arrival
 * coordinates and the assigned officer's id. Everything is read-only. Of the nested officer
 * object, only the officer id is kept.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

/**
 * A pickup order's progress; coordinates are strings.
 */
public class CheckScheduleModel {
    /**
     * status and centerId are ints, so a missing value reads 0.
     */
    private int status;
    private int centerId;
    private String appointmentTime;
    private String pickUpStart;
    private String pickUpEnd;
    private int pickUpNumber;
    private String modelsType;
    private String pickUpName;
    private String pickUpPhone;
    /**
     * A second contact phone beside pickUpPhone; either may be null.
     */
    private String pickUpPhone2;
    private String note;
    private String pictureUrl;
    /**
     * All four coordinates are strings and need parsing before use, unlike the doubles in
     * CheckScheduleMqttModel.
     */
    private String setOutLat;
    private String setOutLng;
    private String arriveLat;
    private String arriveLng;
    /**
     * Null when not supplied, so check it before calling getOfficerId.
     */
    private ShuttleOfficerBean shuttleOfficer;

    public int getStatus() {
        return status;
    }

    public int getCenterId() {
        return centerId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getPickUpStart() {
        return pickUpStart;
    }

    public String getPickUpEnd() {
        return pickUpEnd;
    }

    public int getPickUpNumber() {
        return pickUpNumber;
    }

    public String getModelsType() {
        return modelsType;
    }

    public String getPickUpName() {
        return pickUpName;
    }

    public String getPickUpPhone() {
        return pickUpPhone;
    }

    public String getPickUpPhone2() {
        return pickUpPhone2;
    }

    public String getNote() {
        return note;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSetOutLat() {
        return setOutLat;
    }

    public String getSetOutLng() {
        return setOutLng;
    }

    public String getArriveLat() {
        return arriveLat;
    }

    public String getArriveLng() {
        return arriveLng;
    }

    public ShuttleOfficerBean getShuttleOfficer() {
        return shuttleOfficer;
    }

    public static class ShuttleOfficerBean {
        private int officerId;

        public int getOfficerId() {
            return officerId;
        }
    }
}
