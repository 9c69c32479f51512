package com.synolix.dyspuser.bean.response;

/**
 * A device and the grant a family member has on it: status 0 is none, else the grant's id.
 */
public class AlarmPerBean {
    private int id;
    private String name;
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }
}
