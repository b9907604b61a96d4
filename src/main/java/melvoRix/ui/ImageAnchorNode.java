/*
 * An AR anchor node that shows a flat image over a tracked augmented image. The constructor builds
 * a view renderable from the drawable named by the marker's description. Once the build completes,
 * the result goes to RenderableConsumer with this node, the marker and the image. attachRenderable
 * then places the node at the image's centre, scaled by the marker's scale.
 */
package melvoRix.ui;

import android.content.Context;
import android.widget.ImageView;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ViewRenderable;

/**
 * Shows an image over an augmented image the camera tracks: the marker's description names the
 * image, and its scale sizes it against the tracked image.
 */
class ImageAnchorNode extends AnchorNode {

    ImageAnchorNode(Context context, AugmentedImage augmentedImage, Marker4 marker) {
        ImageView view = new ImageView(context);
        view.setImageDrawable(ActionHandler.loadDrawableByName(marker.getDescription()));
        ViewRenderable.builder().setView(context, view).build()
                .thenAccept(new RenderableConsumer(this, context, marker, augmentedImage));
    }

    static void attachRenderable(ImageAnchorNode anchorNode, Context context, Marker4 marker, AugmentedImage image,
            ViewRenderable renderable) {
        anchorNode.placeImage(image, marker.getScale(), renderable);
    }

    private void placeImage(AugmentedImage image, double s, ViewRenderable renderable) {
        float scale = (float) s;
        // Anchoring at the centre pose makes the node follow the tracked image.
        setAnchor(image.createAnchor(image.getCenterPose()));
        Node node = new Node();
        // A zero translation, so the child sits at the anchor's origin.
        Pose translation = Pose.makeTranslation(0.0f, 0.0f, 0.0f);
        // Turning the view 270 degrees about the x axis lays it flat in the image's plane.
        node.setLocalRotation(Quaternion.axisAngle(new Vector3(1.0f, 0.0f, 0.0f), 270.0f));
        node.setLocalPosition(new Vector3(translation.tx(), translation.ty(), translation.tz()));
        node.setParent(this);
        // Extents are in metres. Scale 0.5 on a 0.2 by 0.3 image gives 0.1 by 0.15, and the depth
        // stays at 1.
        node.setLocalScale(new Vector3(image.getExtentX() * scale, image.getExtentZ() * scale, 1.0f));
        node.setRenderable(renderable);
    }
}
