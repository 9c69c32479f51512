/*
 * Public fields hold a call order's location as text plus a room id and a list of help texts.
 */
package com.synolix.dyspuser.bean.response;

import java.util.List;

public class HelpStatusBean {

    public int callOrderId;
    public String city;
    public String country;
    public String detailRegion;
    public String latitude;
    public String longitude;
    public String province;
    public String roomId;
    public List<String> helpTexts;
}
