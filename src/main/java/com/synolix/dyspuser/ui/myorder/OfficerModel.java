/*
 * Read-only name and profile photo URL of an officer, with no setters.
 */
package com.synolix.dyspuser.ui.myorder;

/**
 * The officer serving an order.
 */
public class OfficerModel {
    private String userName;
    private String profilePhotoUrl;

    public String getUserName() {
        return userName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }
}
