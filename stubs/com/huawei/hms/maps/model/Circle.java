// Stand-in for Huawei's map Circle: a circle on the map; remove() takes it off its map.
package com.huawei.hms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Object> layer;
    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options, Collection<Object> layer) {
        if (options.center == null) {
            throw new IllegalArgumentException("no circle centre");
        }
        this.layer = layer;
        this.center = options.center;
        this.radius = options.radius;
        layer.add(this);
    }

    public void remove() {
        layer.remove(this);
    }
}
