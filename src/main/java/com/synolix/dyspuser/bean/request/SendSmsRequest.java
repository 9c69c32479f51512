/*
 * Public fields hold a phone number and an int type.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：发送验证码请求
 */

public class SendSmsRequest {
    public String phone;
    public int type;
}
