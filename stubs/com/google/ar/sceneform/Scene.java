// Stand-in for Sceneform's Scene (a renderer, not rebuilt): the root of the nodes, and the
// listeners that see each touch before the nodes do; a touch meets no node here.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private final List<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();

    public void addOnPeekTouchListener(OnPeekTouchListener listener) {
        if (!peekTouchListeners.contains(listener)) {
            peekTouchListeners.add(listener);
        }
    }

    boolean dispatchTouch(MotionEvent event) {
        HitTestResult result = new HitTestResult(null);
        for (OnPeekTouchListener listener : new ArrayList<>(peekTouchListeners)) {
            listener.onPeekTouch(result, event);
        }
        return true;
    }
}
