// Stand-in for ARCore's Point (an AR device, not rebuilt): a feature point found in the world.
package com.google.ar.core;

public class Point implements Trackable {
    Point() {
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }

    @Override
    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose, Anchor.CloudAnchorState.NONE, null);
    }
}
