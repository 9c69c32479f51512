/*
 * Request body for a password reset: the account, the SMS captcha, the new password and its
 * confirmation, plus a type.
 */
package com.synolix.dyspuser.bean.request;

/**
 * Password reset with an SMS code.
 */
public class ForgetPwdRequest {
    private String account;
    private String captcha;
    private String password;
    private String confirm;
    /**
     * A primitive int, so it holds 0 when setType is never called, unlike the String fields, which
     * stay null.
     */
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setType(int type) {
        this.type = type;
    }
}
