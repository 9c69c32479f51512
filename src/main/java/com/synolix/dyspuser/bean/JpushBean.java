/*
 * Public-field holder for a push message: an int type and id plus its text content.
 */
package com.synolix.dyspuser.bean;

public class JpushBean {
    public int type;
    public String msgContent;
    public int id;
}
