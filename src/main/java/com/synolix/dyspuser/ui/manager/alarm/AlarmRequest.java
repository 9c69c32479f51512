/*
 * Holds a time and an id as public int fields, zero until set.
 */
package com.synolix.dyspuser.ui.manager.alarm;

public class AlarmRequest {

    public int time;
    public int id;

}
