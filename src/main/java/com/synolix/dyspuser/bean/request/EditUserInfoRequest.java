/*
 * Profile edit request body with setters only; every field starts null and keeps that value unless
 * set. A save fills just the fields it changes.
 */
package com.synolix.dyspuser.bean.request;

/**
 * Profile edit: each save sets one group of fields and leaves the others null.
 */
public class EditUserInfoRequest {
    private String profilePhotoUrl;
    private String userName;
    private String emergencyContact;
    private String emergencyPhone;
    private String address;
    private String detailAddress;
    /**
     * Integer rather than int, so an unset region stays null instead of becoming 0, like the
     * String fields.
     */
    private Integer regionId;

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }
}
