/*
 * Public fields carry account, captcha, password and its confirm copy, uid and type.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：绑定手机请求
 */

public class BindPhoneRequest {

	public String account;
	public String captcha;
	public String confirm;
	public String password;
	public String uid;
	public int type;
}
