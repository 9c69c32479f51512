/*
 * Mutable request body naming a user and a traditional alarm id, both plain ints exposed through
 * getters and setters.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：授权传统报警请求
 */

public class AuthorizeTraditionRequest {

    /**
     * Stays 0 until set, since int fields have no null.
     */
    private int traditionalAlarmId;
    private int userId;

    public int getTraditionalAlarmId() {
        return traditionalAlarmId;
    }

    public int getUserId() {
        return userId;
    }

    public void setTraditionalAlarmId(int traditionalAlarmId) {
        this.traditionalAlarmId = traditionalAlarmId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
