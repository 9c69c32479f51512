/*
 * Public int fields hold an id, user id, user role and two flags.
 */
package com.synolix.dyspuser.bean.response;

public class ReadFlagBean {

    public int id;
    public int operateFlag;
    public int sysFlag;
    public int userId;
    public int userRole;
}
