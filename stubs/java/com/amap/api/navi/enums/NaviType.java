// Stand-in for AMap's navigation types: GPS navigation follows the device, emulated navigation drives
// the calculated route from its start.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
