// Stand-in for AMap's location options: kept for AMapLocationClient, which hands on to LocationManager.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;

    /**
     * The mode is ignored here. AMap uses it to choose GPS, network or both.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        if (latest) onceLocation = true;
        return this;
    }
}
