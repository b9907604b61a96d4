/*
 * Receives a loaded model as a plain Object and casts it to ModelRenderable. It then hands the
 * model, the stored layout and the anchor state to ArSceneLayout.setRenderableStatic. Any other
 * type fails the cast with a ClassCastException.
 */
package melvoRix.ui;

import com.google.ar.sceneform.rendering.ModelRenderable;

import java.util.function.Consumer;

public final class RenderableReadyConsumer implements Consumer {
    public final ArSceneLayout layout;
    public final ArAnchorState anchorState;

    public RenderableReadyConsumer(ArSceneLayout layout, ArAnchorState anchorState) {
        this.layout = layout;
        this.anchorState = anchorState;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ArSceneLayout.setRenderableStatic(this.layout, this.anchorState, (ModelRenderable) obj);
    }
}
