package com.synolix.dyspuser.bean.response;

/**
 * The signed-in user's profile.
 */
public class UserBean {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
