/*
 * Consumer that passes a delivered ModelRenderable to VideoArAnchorNode.setupRenderableFor,
 * together with the anchor node, augmented image, context and marker captured at construction.
 * Because it implements the raw Consumer type, accept casts its argument and throws
 * ClassCastException for anything else.
 */
package melvoRix.ui;

import android.content.Context;

import com.google.ar.core.AugmentedImage;
import com.google.ar.sceneform.rendering.ModelRenderable;

import java.util.function.Consumer;

public final class RenderableCallback implements Consumer {
   public final VideoArAnchorNode anchorNode;
   public final AugmentedImage image;
   public final Context context;
   public final Marker4 marker;

   public RenderableCallback(VideoArAnchorNode anchorNode, AugmentedImage image, Context context, Marker4 marker) {
      this.anchorNode = anchorNode;
      this.image = image;
      this.context = context;
      this.marker = marker;
   }

   @Override
   public final void accept(Object modelRenderable) {
      VideoArAnchorNode.setupRenderableFor(this.anchorNode, this.image, this.context, this.marker, (ModelRenderable)modelRenderable);
   }
}
