/*
 * Carries a surveillance alarm id and a user id as plain int fields with getters and setters. Both
 * stay 0 until set, the same as the sample values in the field comment.
 */
package com.synolix.dyspuser.ui.family.authorize.request;

public class AuthorizeMonitorRequest {


    /**
     * surveillanceAlarmId : 0
     * userId : 0
     */

    private int surveillanceAlarmId;
    private int userId;

    public int getSurveillanceAlarmId() {
        return surveillanceAlarmId;
    }

    public int getUserId() {
        return userId;
    }

    public void setSurveillanceAlarmId(int surveillanceAlarmId) {
        this.surveillanceAlarmId = surveillanceAlarmId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
