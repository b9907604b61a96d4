// Stand-in for ARCore's Session (an AR device, not rebuilt): it keeps its configuration and makes
// anchors; cloud anchors fail, as there is no cloud anchor service here. No session is started
// on this machine (ArSceneView.getSession() gives none).
package com.google.ar.core;

public class Session {
    private Config config = new Config(this);

    public Config getConfig() {
        return config;
    }

    public void configure(Config config) {
        this.config = config;
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose, Anchor.CloudAnchorState.NONE, null);
    }

    public Anchor hostCloudAnchor(Anchor anchor) {
        return new Anchor(null, Anchor.CloudAnchorState.ERROR_SERVICE_UNAVAILABLE, null);
    }

    public Anchor resolveCloudAnchor(String cloudAnchorId) {
        return new Anchor(null, Anchor.CloudAnchorState.ERROR_SERVICE_UNAVAILABLE, cloudAnchorId);
    }
}
