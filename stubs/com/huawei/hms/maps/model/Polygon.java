// Stand-in for Huawei's map Polygon: an area on the map; remove() takes it off its map.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final Collection<Object> layer;
    private final List<LatLng> points;
    private final List<List<LatLng>> holes;

    public Polygon(PolygonOptions options, Collection<Object> layer) {
        this.layer = layer;
        this.points = new ArrayList<>(options.points);
        this.holes = new ArrayList<>(options.holes);
        layer.add(this);
    }

    public void remove() {
        layer.remove(this);
    }
}
