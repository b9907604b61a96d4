package melvoRix.ui;

import com.google.ar.sceneform.AnchorNode;

/** Takes the nodes placed on recognised images off the AR scene (UI thread) once the image set is cleared. */
public class AugmentedImageResetTask implements Runnable {
    public ArSceneLayout arSceneLayout;

    public AugmentedImageResetTask() {
    }

    public AugmentedImageResetTask(ArSceneLayout arSceneLayout) {
        this.arSceneLayout = arSceneLayout;
    }

    @Override
    public void run() {
        CloudAnchorFragment fragment = this.arSceneLayout.arFragment;
        if (fragment == null) {
            return;
        }
        synchronized (fragment.imageAnchors) {
            for (AnchorNode node : fragment.imageAnchors.values()) {
                if (node instanceof VideoArAnchorNode) {
                    ((VideoArAnchorNode) node).releasePlayer();
                }
                node.setParent(null);
            }
            fragment.imageAnchors.clear();
        }
    }
}
