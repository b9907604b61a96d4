// Stand-in for Sceneform's ViewRenderable (a renderer, not rebuilt): an Android view shown in the
// scene. Building one completes at once with the view; the future fails when no view was set. The
// view is not drawn into the scene.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.View;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private final View view;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private View view;

        public Builder setView(Context context, View view) {
            this.view = view;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> future = new CompletableFuture<>();
            if (view == null) {
                future.completeExceptionally(new IllegalStateException("ViewRenderable has no view"));
            } else {
                future.complete(new ViewRenderable(view));
            }
            return future;
        }
    }
}
