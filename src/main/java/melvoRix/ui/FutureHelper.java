/*
 * Static wrapper that attaches a consumer to a future with thenAccept and returns the new future,
 * which completes after the consumer runs.
 */
package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class FutureHelper {
    public static CompletableFuture thenAccept(CompletableFuture future, Consumer consumer) {
        return future.thenAccept(consumer);
    }

}
