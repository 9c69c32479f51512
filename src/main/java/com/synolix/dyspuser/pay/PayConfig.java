/*
 * Static WeChat settings; PayUtils registers WX_ID before each pay request.
 */
package com.synolix.dyspuser.pay;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayConfig {
    public static String WX_ID = "YOUR_WX_APP_ID";

    public static IWXAPI msgApi;

}
