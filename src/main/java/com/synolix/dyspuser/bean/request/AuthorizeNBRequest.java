/*
 * Mutable request body pairing a user id with an nbalarm id, plus a record id and a creation
 * timestamp, each read and written only through its getter and setter.
 */
package com.synolix.dyspuser.bean.request;

public class AuthorizeNBRequest {

    /**
     * Held as plain text, so no date format is checked here.
     */
    private String createTs;
    private int id;
    private int nbalarmId;
    private int userId;

    public String getCreateTs() {
        return createTs;
    }

    public int getId() {
        return id;
    }

    public int getNbalarmId() {
        return nbalarmId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNbalarmId(int nbalarmId) {
        this.nbalarmId = nbalarmId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
