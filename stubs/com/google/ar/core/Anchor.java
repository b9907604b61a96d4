// Stand-in for ARCore's Anchor (an AR device, not rebuilt): a fixed pose in the world and the
// state of its cloud copy; there is no cloud anchor service here.
package com.google.ar.core;

public class Anchor {
    public enum CloudAnchorState {
        NONE, TASK_IN_PROGRESS, SUCCESS, ERROR_INTERNAL, ERROR_SERVICE_UNAVAILABLE;

        public boolean isError() {
            return ordinal() >= ERROR_INTERNAL.ordinal();
        }
    }

    private final Pose pose;
    private final CloudAnchorState cloudState;
    private final String cloudAnchorId;
    private boolean detached;

    Anchor(Pose pose, CloudAnchorState cloudState, String cloudAnchorId) {
        this.pose = pose;
        this.cloudState = cloudState;
        this.cloudAnchorId = cloudAnchorId;
    }

    public CloudAnchorState getCloudAnchorState() {
        return cloudState;
    }

    public String getCloudAnchorId() {
        return cloudAnchorId;
    }

    public void detach() {
        detached = true;
    }
}
