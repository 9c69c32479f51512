/*
 * Carries a single authorize flag: the no-arg constructor leaves it false, and the other
 * constructor sets it directly.
 */
package com.synolix.dyspuser.bean;

public class DeviceAuthorizeBean {
    boolean authorize;

    public boolean isAuthorize() {
        return authorize;
    }

    public DeviceAuthorizeBean() {
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }

    public DeviceAuthorizeBean(boolean authorize) {
        this.authorize = authorize;
    }
}
