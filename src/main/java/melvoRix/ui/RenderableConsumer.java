/*
 * Consumer that receives a ViewRenderable and hands it to ImageAnchorNode.attachRenderable. With
 * it go the anchor node, context, holder and augmented image captured at construction.
 */
package melvoRix.ui;

import android.content.Context;

import com.google.ar.core.AugmentedImage;
import com.google.ar.sceneform.rendering.ViewRenderable;

import java.util.function.Consumer;

public final class RenderableConsumer implements Consumer {
    public final ImageAnchorNode renderer;
    public final Context context;
    public final Marker4 holder;
    public final AugmentedImage image;

    public RenderableConsumer(ImageAnchorNode renderer, Context context, Marker4 holder, AugmentedImage image) {
        this.renderer = renderer;
        this.context = context;
        this.holder = holder;
        this.image = image;
    }

    @Override
    public final void accept(Object obj) {
        // The accepted object is cast to ViewRenderable, so any other type throws
        // ClassCastException.
        ImageAnchorNode.attachRenderable(renderer, context, holder, image, (ViewRenderable) obj);
    }
}
