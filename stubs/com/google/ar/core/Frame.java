// Stand-in for ARCore's Frame (an AR device, not rebuilt): one camera picture; no device tracks
// anything here, so it has no updated trackables and no hits.
package com.google.ar.core;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Frame {
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
        return Collections.emptyList();
    }

    public List<HitResult> hitTest(float x, float y) {
        return Collections.emptyList();
    }
}
