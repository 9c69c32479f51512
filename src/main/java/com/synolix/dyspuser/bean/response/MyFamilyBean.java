/*
 * Family member record from the server: its own id, the user and family ids, the family name and a
 * profile, read through getters only.
 */
package com.synolix.dyspuser.bean.response;

/**
 * One family member of the signed-in user.
 */
public class MyFamilyBean {
    private int id;
    private int userId;
    private int familyId;
    private String familyName;
    private String profile;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getProfile() {
        return profile;
    }
}
