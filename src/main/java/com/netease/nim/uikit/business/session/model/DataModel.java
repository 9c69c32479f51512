/*
 * One chat history record, mapped by Gson from an entry in ResponseModel's data array.
 * ChangeUtils.change() reads only direction, where 1 means outgoing and anything else incoming,
 * and message, a nested JSON string that holds a MsgModel. The ids and the two timestamp strings
 * are carried but not read there.
 */
package com.netease.nim.uikit.business.session.model;

public class DataModel {

    private String createTs;
    private int direction;
    private int id;
    /**
     * Holds JSON text, not display text. change() parses it again into MsgModel.
     */
    private String message;
    private int staffId;
    private String updateTs;
    private int userId;

    public String getCreateTs() {
        return createTs;
    }

    public int getDirection() {
        return direction;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
