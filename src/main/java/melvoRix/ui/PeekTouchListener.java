package melvoRix.ui;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Scene;

class PeekTouchListener implements Scene.OnPeekTouchListener {
    final CloudAnchorFragment owner;

    PeekTouchListener(CloudAnchorFragment owner) {
        this.owner = owner;
    }

    public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (hitTestResult.getNode() == null) {
            CloudAnchorFragment.getCloudManager((CloudAnchorFragment) this.owner).dispatchTouch(motionEvent);
        }
    }
}
