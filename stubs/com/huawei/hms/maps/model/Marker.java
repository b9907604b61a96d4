// Stand-in for Huawei's map Marker: a point on the map with its image, anchor, z-index,
// visibility, tag and info-window state; remove() takes it off its map. No map is drawn here.
package com.huawei.hms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Object> layer;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(MarkerOptions options, Collection<Object> layer) {
        if (options.position == null) {
            throw new IllegalArgumentException("no marker position");
        }
        this.layer = layer;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        layer.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("no marker position");
        }
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setMarkerAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Only sets a flag, and only while the marker is visible; the SDK draws the marker's info
     * window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = visible;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        infoWindowShown = false;
        layer.remove(this);
    }
}
