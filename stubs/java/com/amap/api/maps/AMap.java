// Stand-in for AMap's map controller: keeps the markers and lines added to the map and the camera
// position (a bounds move becomes the bounds' centre at the largest web-map zoom level that fits
// the view less its padding).
package com.amap.api.maps;

import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final double TILE = 256;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3, 0, 0);

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    /**
     * Returns every marker added in this stub. AMap returns only the markers inside the current
     * screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position != null ? update.position : fit(update);
        view.invalidate();
    }

    private CameraPosition fit(CameraUpdate update) {
        LatLngBounds b = update.bounds;
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int w = view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
        double width = Math.max(1, w - update.left - update.right);
        double height = Math.max(1, h - update.top - update.bottom);
        double lngSpan = (b.northeast.longitude - b.southwest.longitude) / 360;
        double latSpan = (mercator(b.northeast.latitude) - mercator(b.southwest.latitude)) / (2 * Math.PI);
        double zoom = Math.min(log2(width / TILE / Math.max(lngSpan, 1e-9)), log2(height / TILE / Math.max(latSpan, 1e-9)));
        LatLng centre = new LatLng((b.northeast.latitude + b.southwest.latitude) / 2,
                (b.northeast.longitude + b.southwest.longitude) / 2);
        return new CameraPosition(centre, (float) Math.max(3, Math.min(20, zoom)), camera.tilt, camera.bearing);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
