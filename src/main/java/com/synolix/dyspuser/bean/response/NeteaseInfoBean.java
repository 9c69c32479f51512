/*
 * Public fields hold an account, app key, name, int status and token.
 */
package com.synolix.dyspuser.bean.response;

public class NeteaseInfoBean {

    public String account;
    public String appKey;
    public String name;
    public int status;
    public String token;
}
