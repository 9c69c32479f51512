package com.synolix.dyspuser.bean.response;

/**
 * Answer to a registration; the app reads nothing from it.
 */
public class RegisterBean {
}
