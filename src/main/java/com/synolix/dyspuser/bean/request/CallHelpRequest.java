/*
 * Public string fields carry channel and room ids, region names, and latitude and longitude as
 * text.
 */
package com.synolix.dyspuser.bean.request;

public class CallHelpRequest {

    public String channelId;
    public String city;
    public String country;
    public String detailRegion;
    public String latitude;
    public String longitude;
    public String province;
    public String roomId;
}
