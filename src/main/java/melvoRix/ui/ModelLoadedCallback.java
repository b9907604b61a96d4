/*
 * Bridges a loader's completion to ModelLoadTask.handleModelLoaded, pairing the loaded model with
 * the task and anchor state captured at construction.
 */
package melvoRix.ui;

import com.google.ar.sceneform.rendering.ModelRenderable;

import java.util.function.Consumer;

/** Places an anchor's model once it has loaded. */
public final class ModelLoadedCallback implements Consumer {
    public final ModelLoadTask task;
    public final ArAnchorState state;

    public ModelLoadedCallback(ModelLoadTask task, ArAnchorState state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public final void accept(Object renderable) {
        // The raw Consumer hands over an Object, so anything that is not a ModelRenderable throws
        // ClassCastException here.
        ModelLoadTask.handleModelLoaded(this.task, this.state, (ModelRenderable) renderable);
    }
}
