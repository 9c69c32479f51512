// Stand-in for AMap's location client: hands on to Android's LocationManager (GPS and network
// providers) and reports AMapLocation values whose address fields come from the stand-in's place list.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            report(fix);
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            boolean any = false;
            for (String provider : PROVIDERS) {
                if (!manager.isProviderEnabled(provider)) continue;
                any = true;
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
            if (!any) {
                fail(1, "no location provider is enabled");
            } else if (last != null) {
                final Location fix = last;
                handler.post(() -> report(fix));
            }
        } catch (SecurityException e) {
            fail(2, "location permission missing: " + e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        if (!started || listener == null) return;
        if (option.onceLocation) stopLocation();
        // The fix keeps Android's raw coordinates. AMap reports locations in mainland China in
        // GCJ-02 coordinates, so positions here can differ from real ones.
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            // Address fields come from the local place list: a place within 500 m, otherwise the
            // city-radius area. AMap instead asks its own geocoding service.
            PlaceList.Place near = PlaceList.nearest(fix.getLatitude(), fix.getLongitude(), 500);
            PlaceList.Place area = PlaceList.nearest(fix.getLatitude(), fix.getLongitude(), PlaceList.CITY_RADIUS);
            if (near != null) {
                location.setPlace(near.province, near.city, near.district, near.address() + near.name, near.name);
            } else if (area != null) {
                location.setPlace(area.province, area.city, area.district, area.area(), "");
            }
        }
        listener.onLocationChanged(location);
    }

    private void fail(int code, String info) {
        final AMapLocation location = new AMapLocation(code, info);
        handler.post(() -> {
            if (!started || listener == null) return;
            if (option.onceLocation) stopLocation();
            listener.onLocationChanged(location);
        });
    }
}
