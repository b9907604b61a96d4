package com.solvavo.api.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import melvoRix.ui.ContextWrapper2;

/**
 * The Huawei map view the map fragment inflates: it passes every touch to the runtime's map
 * (HostContainer) first, so the map can tell taps on its markers' info windows from gestures.
 */
public class KonyHuaweiMapView extends com.huawei.hms.maps.MapView {
    private ContextWrapper2 konyMap;

    public KonyHuaweiMapView(Context context) {
        super(context);
    }

    public KonyHuaweiMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKonyMap(ContextWrapper2 map) {
        this.konyMap = map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.konyMap != null) {
            this.konyMap.handleTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
