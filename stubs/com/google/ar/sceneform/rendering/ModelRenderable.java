// Stand-in for Sceneform's ModelRenderable (a renderer, not rebuilt): a 3D model. Building one
// reads its source (a raw resource or a stream) on a background thread; the future fails when
// the source cannot be read or is empty. The model is not drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final int size;

    private ModelRenderable(int size) {
        this.size = size;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Callable<InputStream> source;

        public Builder setSource(final Context context, final int resourceId) {
            source = () -> context.getResources().openRawResource(resourceId);
            return this;
        }

        public Builder setSource(Context context, Callable<InputStream> inputStreamCreator) {
            source = inputStreamCreator;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            final Callable<InputStream> from = source;
            if (from == null) {
                CompletableFuture<ModelRenderable> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalStateException("ModelRenderable has no source"));
                return failed;
            }
            return CompletableFuture.supplyAsync(() -> {
                try (InputStream in = from.call()) {
                    int total = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        total += n;
                    }
                    if (total == 0) {
                        throw new IOException("empty model source");
                    }
                    return new ModelRenderable(total);
                } catch (Exception e) {
                    throw new java.util.concurrent.CompletionException(e);
                }
            });
        }
    }
}
