// Stand-in for ARCore's Config: the session settings the app changes (cloud anchors, images).
package com.google.ar.core;

public class Config {
    public enum CloudAnchorMode {
        DISABLED, ENABLED
    }

    private CloudAnchorMode cloudAnchorMode = CloudAnchorMode.DISABLED;
    private AugmentedImageDatabase augmentedImageDatabase;

    public Config(Session session) {
    }

    public Config setCloudAnchorMode(CloudAnchorMode mode) {
        cloudAnchorMode = mode;
        return this;
    }

    public Config setAugmentedImageDatabase(AugmentedImageDatabase database) {
        augmentedImageDatabase = database;
        return this;
    }
}
