// Stand-in for Huawei's map Polyline: a line on the map; remove() takes it off its map.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Object> layer;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private float zIndex;

    public Polyline(PolylineOptions options, Collection<Object> layer) {
        this.layer = layer;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        layer.add(this);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        layer.remove(this);
    }
}
