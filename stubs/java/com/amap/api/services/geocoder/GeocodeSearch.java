// Stand-in for AMap's geocoding search: reverse geocoding against the stand-in's place list. The
// nearest place within the query's radius gives the address; failing that, the nearest place's city.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        PlaceList.Place near = PlaceList.nearest(lat, lng, query.radius);
        PlaceList.Place area = PlaceList.nearest(lat, lng, PlaceList.CITY_RADIUS);
        RegeocodeAddress address;
        if (near != null) {
            address = new RegeocodeAddress(near.address() + near.name, near.city, near.province);
        } else if (area != null) {
            address = new RegeocodeAddress(area.area(), area.city, area.province);
        } else {
            address = new RegeocodeAddress("", "", "");
        }
        final RegeocodeResult result = new RegeocodeResult(address);
        // This stub always reports CODE_AMAP_SUCCESS, even with the empty address, while the real
        // search asks AMap's service and can report an error code instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
