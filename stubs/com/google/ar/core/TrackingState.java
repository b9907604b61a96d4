// Stand-in for ARCore's TrackingState (an AR device, not rebuilt): whether a trackable is tracked.
package com.google.ar.core;

public enum TrackingState {
    TRACKING, PAUSED, STOPPED
}
