// Stand-in for AMap's input tip: one place of the stand-in's place list.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class Tip {
    private final PlaceList.Place place;

    Tip(PlaceList.Place place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    public String getDistrict() {
        return place.area();
    }

    public String getAddress() {
        return place.street;
    }

    public LatLonPoint getPoint() {
        return place.point;
    }

    @Override
    public String toString() {
        return place.name + " " + place.address() + " " + place.point;
    }
}
