/*
 * An ARCore Sceneform fragment that does two things on each frame update: it places image or video
 * nodes over augmented images that have a matching config, and it advances cloud anchors that are
 * hosting or resolving. imageAnchors maps tracked images to their nodes and imageConfigs maps
 * image names to configs; each map is guarded by synchronizing on the map itself. Cloud anchor
 * state lives in the ArSceneLayout passed to setCloudManager; its anchors map is locked the same
 * way, and its callbacks report success or error. setCloudManager must be called before the
 * session is configured and before frames update, because both paths read cloudManager without a
 * null check.
 */
package melvoRix.ui;

import android.util.Log;
import android.view.WindowManager;

import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.ux.ArFragment;
import com.solvavo.android.KonyApplication;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CloudAnchorFragment extends ArFragment {

    private static final String TAG = "KonyArFragment";
    /**
     * An entry is added when a node is first created for a fully tracked image, and dropped when
     * that image's tracking stops.
     */
    public LinkedHashMap<AugmentedImage, AnchorNode> imageAnchors = new LinkedHashMap<>();
    /**
     * A config's label, "image" or "video", picks the node type. Images with no entry or with
     * another label get no node.
     */
    public LinkedHashMap<String, Marker4> imageConfigs = new LinkedHashMap<>();
    public boolean cloudEnabled = false;
    private ArSceneLayout cloudManager = null;

    /**
     * On SUCCESS an anchor moves from HOSTING to HOSTED or from RESOLVING to RESOLVED; on any
     * error state it moves to NONE. Each move fires the matching callback. Any other cloud state
     * leaves the mode unchanged, so the next frame polls again.
     */
    private void updateCloudAnchor(ArAnchorState anchorState) {
        HostingState hostingState = anchorState.mode;
        Anchor anchor = anchorState.getAnchor();
        if (anchor == null) {
            return;
        }
        // Anchors that are already hosted, resolved or idle need no polling.
        if (hostingState != HostingState.HOSTING && hostingState != HostingState.RESOLVING) {
            return;
        }

        Anchor.CloudAnchorState cloudState = anchor.getCloudAnchorState();
        if (hostingState == HostingState.HOSTING) {
            if (cloudState.isError()) {
                hostingState = HostingState.NONE;
                // The error callback gets the cloud state name appended to its message, a null id
                // and the payload name. The anchor is then removed from the manager under its
                // lock.
                cloudManager.invokeCallbackThree(anchorState.onUpdate, ArSceneLayout.CALLBACK_ERROR, "Error in hosting cloud anchor\n" + cloudState.name(), null, anchorState.payload.name);
                synchronized (cloudManager.anchors) {
                    cloudManager.removeAnchor(anchorState.payload.name);
                }
            } else if (cloudState == Anchor.CloudAnchorState.SUCCESS) {
                hostingState = HostingState.HOSTED;
                // The success callback receives the cloud anchor id. A hosted anchor gets a node
                // only when selected, whereas a resolved anchor below always gets one.
                cloudManager.invokeCallbackThree(anchorState.onUpdate, ArSceneLayout.CALLBACK_SUCCESS, "Hosted successfully", anchor.getCloudAnchorId(), anchorState.payload.name);
                if (anchorState.selected) {
                    cloudManager.attachAnchorNode(anchorState, anchor);
                }
            }

        } else if (hostingState == HostingState.RESOLVING) {
            if (cloudState.isError()) {
                hostingState = HostingState.NONE;
                cloudManager.invokeCallbackTwo(anchorState.onTap, ArSceneLayout.CALLBACK_ERROR, "Error in resolving cloud anchor\n" + cloudState.name(), anchorState.payload.name);
                synchronized (cloudManager.anchors) {
                    cloudManager.removeAnchor(anchorState.payload.name);
                }
            } else if (cloudState == Anchor.CloudAnchorState.SUCCESS) {
                hostingState = HostingState.RESOLVED;
                cloudManager.invokeCallbackTwo(anchorState.onTap, ArSceneLayout.CALLBACK_SUCCESS, "Resolved successfully", anchorState.payload.name);
                cloudManager.attachAnchorNode(anchorState, anchor);
            }
        }
        // Writing the local copy back commits the transition; the branches above only change
        // hostingState.
        anchorState.mode = hostingState;
    }

    /**
     * Handles the trackables the current frame reports as updated. With no configs registered, the
     * frame is not queried at all.
     */
    private void updateAugmentedImages() {
        synchronized (imageConfigs) {
            if (imageConfigs.size() == 0)
                return;
        }
        Collection<AugmentedImage> updatedImages = getArSceneView().getArFrame().getUpdatedTrackables(AugmentedImage.class);
        for (AugmentedImage image : updatedImages) {
            switch (image.getTrackingState()) {
                case PAUSED:
                    break;
                case STOPPED:
                    synchronized (imageAnchors) {
                        // Only the map entry is removed here, so a later FULL_TRACKING update for
                        // the same image creates a new node.
                        imageAnchors.remove(image);
                    }
                    break;
                case TRACKING:
                    AnchorNode node;
                    synchronized (imageAnchors) {
                        node = imageAnchors.get(image);
                    }
                    if (image.getTrackingMethod() == AugmentedImage.TrackingMethod.LAST_KNOWN_POSE) {
                        // Tracking is lost for now, so a video node pauses
                        if (node instanceof VideoArAnchorNode) {
                            ((VideoArAnchorNode) node).pausePlayback();
                        }
                    } else if (image.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                        // A node is created only on the first fully tracked update. Later updates,
                        // once a node exists, take the resume branch instead.
                        if (node == null) {
                            Marker4 imageConfig = null;
                            synchronized (imageConfigs) {
                                imageConfig = imageConfigs.get(image.getName());
                            }
                            if (imageConfig == null)
                                continue;
                            if (Objects.equals(imageConfig.getLabel(), "image")) {
                                node = new ImageAnchorNode(getActivity(), image, imageConfig);
                                synchronized (imageAnchors) {
                                    imageAnchors.put(image, node);
                                }
                            } else if (Objects.equals(imageConfig.getLabel(), "video")) {
                                node = new VideoArAnchorNode(getActivity(), image, imageConfig);
                                synchronized (imageAnchors) {
                                    imageAnchors.put(image, node);
                                }
                            } else {
                                continue;
                            }
                            // The node is added to the scene only after it is stored in the map.
                            // The continue statements above skip this step for images without a
                            // usable config.
                            getArSceneView().getScene().addChild(node);
                        } else {
                            // Tracking is resumed, so a video node resumes
                            if (node instanceof VideoArAnchorNode) {
                                ((VideoArAnchorNode) node).resumePlayback();
                            }
                        }
                    }
                    break;
            }
        }
    }

    Scene.OnPeekTouchListener peekTouchListener = new PeekTouchListener(this);

    static ArSceneLayout getCloudManager(CloudAnchorFragment fragment) {
        return fragment.cloudManager;
    }

    public void setCloudManager(ArSceneLayout cloudManager) {
        this.cloudManager = cloudManager;
    }

    /**
     * ArFragment calls this when it configures the session. Cloud anchors are enabled only when
     * the manager allows placement, and a null cloudManager throws NullPointerException here.
     */
    protected Config getSessionConfiguration(Session session) {
        Config config = super.getSessionConfiguration(session);
        if (cloudManager.placementEnabled) {
            config.setCloudAnchorMode(Config.CloudAnchorMode.ENABLED);
        }
        return config;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            // Video players are released before the map is cleared. A failure in this loop is
            // passed to KonyApplication.yg().hmg with TAG and the stack trace instead of escaping
            // onDestroy.
            for (Map.Entry<AugmentedImage, AnchorNode> anchor : imageAnchors.entrySet()) {
                if (anchor.getValue() instanceof VideoArAnchorNode) {
                    ((VideoArAnchorNode) anchor.getValue()).releasePlayer();
                }
            }
            imageAnchors.clear();
        } catch (Exception e) {
            KonyApplication.yg().hmg(0, TAG, Log.getStackTraceString(e));
        }
    }

    public void onResume() {
        super.onResume();
        // The peek touch listener is registered again on every resume.
        getArSceneView().getScene().addOnPeekTouchListener(peekTouchListener);
    }

    // Manage the cloud anchor.
    public void onUpdate(FrameTime frameTime) {
        super.onUpdate(frameTime);
        updateAugmentedImages();
        Set<String> keySet;
        synchronized (cloudManager.anchors) {
            keySet = cloudManager.anchors.keySet();
        }
        for (String key : keySet) {
            ArAnchorState anchorState;
            synchronized (cloudManager.anchors) {
                anchorState = cloudManager.anchors.get(key);
            }
            // Only anchors whose state field is 1 or 2 are polled; any other value skips them for
            // this frame.
            if (anchorState.state == 1 || anchorState.state == 2)
                updateCloudAnchor(anchorState);
        }
    }

    /**
     * Keeps the screen on while the activity window has focus; onDestroy clears the same flag.
     */
    protected void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
