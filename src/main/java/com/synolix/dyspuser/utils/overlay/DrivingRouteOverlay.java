/*
 * Draws one route onto an AMap map and keeps every polyline and marker it adds, so removeFromMap
 * can take them off again. The node-marker and width setters must be called before addToMap, which
 * reads them once while drawing; later changes only affect a later draw. Each addToMap call adds a
 * full new set, tracked alongside any earlier one. zoomToSpan and addToMap both build their points
 * through routePoints, so the camera frames the same points the line is drawn through.
 */
package com.synolix.dyspuser.utils.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: its line, a start and an end marker, and optionally a marker
 * at each node of the path and at each through point.
 */
public class DrivingRouteOverlay {
    private static final int LINE_COLOR = Color.parseColor("#1E88E5");
    private static final int START_COLOR = Color.parseColor("#43A047");
    private static final int END_COLOR = Color.parseColor("#E53935");
    private static final int NODE_COLOR = Color.parseColor("#757575");

    private final Context context;
    private final AMap aMap;
    private final DrivePath path;
    private final LatLonPoint start;
    private final LatLonPoint target;
    /**
     * May be null, in which case no through-point markers are drawn.
     */
    private final List<LatLonPoint> throughPoints;
    /**
     * Every map object this overlay adds, so that removeFromMap takes back exactly these and
     * nothing else on the map.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private float routeWidth = 18f;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.path = path;
        this.start = start;
        this.target = target;
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * The route here carries no traffic data, so the line is always drawn in one colour.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    public void setRouteWidth(float width) {
        routeWidth = width;
    }

    public void addToMap() {
        List<LatLng> points = routePoints();
        lines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(routeWidth).color(LINE_COLOR)));
        if (nodeIconVisible) {
            // Skips the first and last points, which the start and end markers cover; five points
            // give node dots at indices 1 to 3, and the two-point fallback gives none.
            for (int i = 1; i < points.size() - 1; i++) {
                addMarker(points.get(i), NODE_COLOR, 6);
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                addMarker(toLatLng(p), NODE_COLOR, 10);
            }
        }
        // start and target must be non-null, because toLatLng reads them directly.
        addMarker(toLatLng(start), START_COLOR, 12);
        addMarker(toLatLng(target), END_COLOR, 12);
    }

    /** Removes what this overlay drew. */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        // Clearing the lists lets a later addToMap and removeFromMap pair work on a fresh set; a
        // second remove does nothing.
        markers.clear();
        lines.clear();
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : routePoints()) {
            bounds.include(point);
        }
        // 40 dp of padding on each side; density 3 gives 120 pixels.
        int pad = dp(40);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), pad, pad, pad, pad));
    }

    /** The path's points, start first; the straight line from start to target when it has none. */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (path != null && path.getPolyline() != null) {
            for (LatLonPoint p : path.getPolyline()) {
                points.add(toLatLng(p));
            }
        }
        if (points.isEmpty()) {
            points.add(toLatLng(start));
            points.add(toLatLng(target));
        }
        return points;
    }

    /**
     * The marker is anchored at its centre, so the dot sits on the point rather than above it.
     */
    private void addMarker(LatLng position, int color, int radiusDp) {
        markers.add(aMap.addMarker(new MarkerOptions().position(position).icon(dot(color, dp(radiusDp)))
                .anchor(0.5f, 0.5f)));
    }

    private static BitmapDescriptor dot(int color, int radius) {
        // A square bitmap of side 2 * radius holds a filled circle centred in it; 12 dp at density
        // 2 gives a 24 px radius and a 48 px square.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(radius, radius, radius, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The cast truncates toward zero: 6 dp at density 1.5 is 9 px, and 6 dp at 0.75 is 4 px.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
