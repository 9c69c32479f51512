/*
 * Holds a single operating password string behind a getter and setter; it stays null until set.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：校验操作密码请求
 */

public class CheckOperatePsdRequest {

    private String operatingPwd;

    public String getOperatingPwd() {
        return operatingPwd;
    }

    public void setOperatingPwd(String operatingPwd) {
        this.operatingPwd = operatingPwd;
    }
}
