// Stand-in for ARCore's Trackable (an AR device, not rebuilt): something the device tracks.
package com.google.ar.core;

public interface Trackable {
    TrackingState getTrackingState();

    Anchor createAnchor(Pose pose);
}
