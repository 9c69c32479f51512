/*
 * Public fields hold a user's id, token, contact details, address, region and assigned center;
 * every field is public and unchecked.
 */
package com.synolix.dyspuser.bean.response;

public class LoginBean {

    public String address;
    public int centerId;
    public String centerName;
    public String centerProvince;
    public String detailAddress;
    public String emergencyContact;
    public String emergencyPhone;
    public int id;
    public String phone;
    public String profilePhotoUrl;
    public int regionId;
    public String token;
    public String userName;
}
