// Stand-in for ARCore's Plane (an AR device, not rebuilt): a flat surface found in the world.
package com.google.ar.core;

public class Plane implements Trackable {
    public enum Type {
        HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL
    }

    private final Type type;

    Plane(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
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
