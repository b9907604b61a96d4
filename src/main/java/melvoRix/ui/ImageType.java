package melvoRix.ui;

/** The kind of an image source: a still image, or an animation (GIF) played frame by frame. */
public enum ImageType {
    DEFAULT_IMAGE_TYPE,
    ANIMATION_IMAGE_TYPE
}
