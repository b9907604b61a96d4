// Stand-in for Huawei's map BitmapDescriptor: the image of a marker, as the factory was given it
// (a bitmap, a file path, a resource id or a default marker hue). No map is drawn here.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final String path;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, String path, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.path = path;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
