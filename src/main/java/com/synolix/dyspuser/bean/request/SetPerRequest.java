/*
 * Holds a record id, traditional alarm id, user id and a creation timestamp string, each behind a
 * getter and setter.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：手动设置传统报警转授权人
 */

public class SetPerRequest {

    /**
     * Accessors follow the field spelling, getCreataTs and setCreataTs, so callers must use that
     * exact name.
     */
    private String creataTs;
    private int id;
    private int traditionalAlarmId;
    private int userId;

    public String getCreataTs() {
        return creataTs;
    }

    public int getId() {
        return id;
    }

    public int getTraditionalAlarmId() {
        return traditionalAlarmId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreataTs(String creataTs) {
        this.creataTs = creataTs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTraditionalAlarmId(int traditionalAlarmId) {
        this.traditionalAlarmId = traditionalAlarmId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
