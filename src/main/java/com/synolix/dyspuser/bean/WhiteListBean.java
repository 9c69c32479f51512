/*
 * Getter and setter holder for one user's whitelist check: the mobile code, numeric user id and
 * type, and whether that user is in the whitelist.
 */
package com.synolix.dyspuser.bean;

public class WhiteListBean {

    private String mobileCode;
    private int userId;
    private int userType;
    /**
     * Defaults to false, so an instance whose flag was never set reads as not in the whitelist.
     */
    private boolean inWhiteList;

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }
}
