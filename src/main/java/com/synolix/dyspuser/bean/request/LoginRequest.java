/*
 * Login request body with the account and password, both null until set.
 */
package com.synolix.dyspuser.bean.request;

/**
 * Phone and password login.
 */
public class LoginRequest {
    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
