/*
 * Loads a Sceneform model from a resource id when run. On success it stores the renderable in the
 * anchor state and asks the host to place the anchor. On failure it sends CALLBACK_ERROR with a
 * message to the request's callback and removes that anchor id from the host's anchors map. The
 * static handle methods are the entry points through which the callback objects wired in run reach
 * the private handlers.
 */
package melvoRix.ui;

import com.google.ar.sceneform.rendering.ModelRenderable;
import com.solvavo.android.KonyMain;

import java.util.concurrent.CompletableFuture;

class ModelLoadTask implements Runnable {
    final ArSceneLayout host;
    final int resourceId;
    final ArAnchorState request;

    ModelLoadTask(ArSceneLayout host, int resourceId, ArAnchorState request) {
        this.host = host;
        this.resourceId = resourceId;
        this.request = request;
    }

    public static void handleModelLoaded(ModelLoadTask task, ArAnchorState state, ModelRenderable renderable) {
        task.onModelReady(state, renderable);
    }

    private void onModelReady(ArAnchorState state, ModelRenderable renderable) {
        ArAnchorState.setRenderable(state, renderable);
        ArSceneLayout.placeAnchorStatic(this.host, state);
    }

    public static Void handleLoadFailure(ModelLoadTask task, ArAnchorState state, Throwable error) {
        return task.onLoadFailed(state, error);
    }

    /**
     * Returns Void so it can serve as the exceptional-completion function; the null result is the
     * only possible value.
     */
    private Void onLoadFailed(ArAnchorState state, Throwable error) {
        ArSceneLayout.invokeCallbackStatic(this.host, state.payload.callback, ArSceneLayout.CALLBACK_ERROR, "Loading of Model Failed");
        // Removal by payload id happens while holding the anchors map's monitor.
        synchronized (this.host.anchors) {
            this.host.anchors.remove(state.payload.id);
            return null;
        }
    }

    public void run() {
        // build() completes asynchronously; its completion drives ModelLoadedCallback or, on
        // failure, ExceptionHandlerFunction, both bound to this task and its request.
        CompletableFuture modelFuture = ModelRenderable.builder().setSource(KonyMain.getActContext(), this.resourceId).build();
        CompletableFuture acceptedFuture = FutureConsumers.thenConsume(modelFuture, new ModelLoadedCallback(this, this.request));
        FutureUtils2.exceptionally(acceptedFuture, new ExceptionHandlerFunction(this, this.request));
    }
}
