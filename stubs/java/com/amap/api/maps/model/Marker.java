// Stand-in for AMap's marker: a marker the map keeps until it is removed or the map is cleared.
package com.amap.api.maps.model;

import java.util.Collection;

public class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> owner;

    /** Made by the map, which keeps it in owner. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void remove() {
        owner.remove(this);
    }
}
