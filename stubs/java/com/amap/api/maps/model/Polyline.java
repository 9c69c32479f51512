// Stand-in for AMap's line: a line the map keeps until it is removed or the map is cleared.
package com.amap.api.maps.model;

import java.util.Collection;
import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final Collection<Polyline> owner;

    /** Made by the map, which keeps it in owner. */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        owner.remove(this);
    }
}
