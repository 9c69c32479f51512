/*
 * Wraps one msg string in a public field.
 */
package com.synolix.dyspuser.bean;

public class SendHelpTextBean {
    public String msg;
}
