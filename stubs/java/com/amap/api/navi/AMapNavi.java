// Stand-in for AMap's navigation engine: a driving route is the straight (haversine) line from the
// start through the way points to the end. Calculating reports onCalculateRouteSuccess; starting
// navigation reports onNaviInfoUpdate with the metres left: on that route when emulated, from the
// device's last GPS fix to the end (when it has one) when navigating by GPS.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Context app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;
    private int routeLength = -1;
    private NaviLatLng routeEnd;

    private AMapNavi(Context app) {
        this.app = app;
    }

    /** One engine per application. */
    public static synchronized AMapNavi getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new AMapNavi(app);
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Drops the route updates not yet delivered. */
    public void stopNavi() {
        handler.removeCallbacksAndMessages(null);
    }

    /** One bit per preference, in argument order. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean avoidHighway,
                               boolean prioritiseHighway) {
        boolean[] flags = {congestion, avoidSpeed, cost, avoidHighway, prioritiseHighway};
        int strategy = 0;
        for (int i = 0; i < flags.length; i++) if (flags[i]) strategy |= 1 << i;
        return strategy;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            routeLength = -1;
            for (AMapNaviListener l : copy()) handler.post(() -> l.onCalculateRouteFailure(-1));
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            NaviLatLng a = points.get(i - 1), b = points.get(i);
            length += PlaceList.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        routeLength = (int) Math.round(length);
        routeEnd = to.get(0);
        final int[] ids = {++routeId};
        for (AMapNaviListener l : copy()) handler.post(() -> l.onCalculateRouteSuccess(ids));
        return true;
    }

    public boolean startNavi(int type) {
        if (routeLength < 0) return false;
        Location device = type == NaviType.GPS ? lastGpsFix() : null;
        final NaviInfo info = new NaviInfo(device == null ? routeLength : (int) Math.round(PlaceList.distance(
                device.getLatitude(), device.getLongitude(), routeEnd.getLatitude(), routeEnd.getLongitude())));
        for (AMapNaviListener l : copy()) handler.post(() -> l.onNaviInfoUpdate(info));
        return true;
    }

    private Location lastGpsFix() {
        try {
            return ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The listeners to call, dropping activities that are gone. */
    private List<AMapNaviListener> copy() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            AMapNaviListener l = listeners.get(i);
            if (l instanceof Activity && ((Activity) l).isDestroyed()) listeners.remove(i);
        }
        return new ArrayList<>(listeners);
    }
}
