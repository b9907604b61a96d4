// Stand-in for ARCore's AugmentedImage (an AR device, not rebuilt): an image found in the camera
// picture, its name, size and pose. Nothing is found here.
package com.google.ar.core;

public class AugmentedImage implements Trackable {
    public enum TrackingMethod {
        NOT_TRACKING, FULL_TRACKING, LAST_KNOWN_POSE
    }

    private final String name;
    private final float extentX;
    private final float extentZ;
    private final Pose centerPose;

    AugmentedImage(String name, float extentX, float extentZ, Pose centerPose) {
        this.name = name;
        this.extentX = extentX;
        this.extentZ = extentZ;
        this.centerPose = centerPose;
    }

    public String getName() {
        return name;
    }

    public float getExtentX() {
        return extentX;
    }

    public float getExtentZ() {
        return extentZ;
    }

    public Pose getCenterPose() {
        return centerPose;
    }

    public TrackingMethod getTrackingMethod() {
        return TrackingMethod.NOT_TRACKING;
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
