/*
 * Public fields hold phone, captcha, password and its confirm copy.
 */
package com.synolix.dyspuser.bean.request;

public class RegisterRequest {

    public String captcha;
    public String confirm;
    public String password;
    public String phone;
}
