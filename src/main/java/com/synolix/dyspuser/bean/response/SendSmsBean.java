package com.synolix.dyspuser.bean.response;

/**
 * description：发送验证码返回值
 */

public class SendSmsBean {
}
