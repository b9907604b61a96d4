/*
 * Holds the ArSceneLayout given to its constructor and has no methods that act on it.
 */
package melvoRix.ui;

public class AugmentedImageResetTask {
    public ArSceneLayout arSceneLayout;

    public AugmentedImageResetTask() {
    }

    public AugmentedImageResetTask(ArSceneLayout arSceneLayout) {
        this.arSceneLayout = arSceneLayout;
    }
}
