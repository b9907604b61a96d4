// Stand-in for Sceneform's ArSceneView (an AR renderer and device, not rebuilt): a blank view with
// its scene, which gets the view's touches. No AR session can start here: getSession() gives
// none, and the frame tracks nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

public class ArSceneView extends View {
    private final Scene scene = new Scene();
    private final Frame frame = new Frame();

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() {
        return scene;
    }

    public Session getSession() {
        return null;
    }

    public Frame getArFrame() {
        return frame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scene.dispatchTouch(event);
    }
}
