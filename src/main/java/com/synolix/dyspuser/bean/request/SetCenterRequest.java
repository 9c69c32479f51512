/*
 * Holds one center id as a String, unlike the int centerId used elsewhere.
 */
package com.synolix.dyspuser.bean.request;

public class SetCenterRequest {

    private String centerId;

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }
}
