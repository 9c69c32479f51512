/*
 * Location record with lat and lng as strings, float speed and bear, a long time and an add
 * string.
 */
package com.synolix.dyspuser.bean;

public class GpsBean {

    public String lat;

    public String lng;

    public float speed;

    public float bear;

    public long time;

    public String add;

}
