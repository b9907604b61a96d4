package com.solvavo.api.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import melvoRix.ui.ContextWrapper2;

/**
 * The Google map view the map fragment inflates: it passes every touch to the runtime's map
 * (AutomationView) first, so the map can tell taps on its markers' info windows from gestures.
 */
public class KonyMapV2View extends com.google.android.gms.maps.MapView {
    private ContextWrapper2 konyMap;

    public KonyMapV2View(Context context) {
        super(context);
    }

    public KonyMapV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KonyMapV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
