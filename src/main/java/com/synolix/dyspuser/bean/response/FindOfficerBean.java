/*
 * Public fields hold a person's account, identity, photos, phone, center, area and region ids,
 * token and several int flags.
 */
package com.synolix.dyspuser.bean.response;

/**
 * description：查找警员
 */

public class FindOfficerBean {

    public String account;
    public String address;
    public int areaId;
    public int centerId;
    public int id;
    public String identity;
    public String identityPhoto;
    public int isLost;
    public int isPartTime;
    public String operatingPwd;
    public String password;
    public String phone;
    public String profilePhotoUrl;
    public int regionId;
    public String registrationTs;
    public String token;
    public int type;
    public String userName;

    /**
     * status and position are int codes whose values are neither set nor checked here.
     */
    public int status;

    public int position;
}
