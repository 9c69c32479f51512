/*
 * Request body for a password change: the current password, the new one and its repeat, each set
 * through a setter.
 */
package com.synolix.dyspuser.bean.request;

/**
 * Change of the login or operation password.
 */
public class EditPwdRequest {
    private String oldPwd;
    private String password;
    private String confirm;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
}
