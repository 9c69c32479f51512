/*
 * Public fields hold account, captcha, uid and an int type.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：绑定请求
 */

public class BindRequest {

	public String account;
	public String captcha;
	public String uid;
	public int type;
}
