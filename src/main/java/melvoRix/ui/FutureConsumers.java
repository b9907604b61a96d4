/*
 * Wraps CompletableFuture.thenAccept so that a raw consumer runs on the result; the returned
 * future completes after the consumer finishes.
 */
package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class FutureConsumers {
    public static CompletableFuture thenConsume(CompletableFuture future,
                                                Consumer consumer) {
        // Pass-through to standard API
        return future.thenAccept(consumer);
    }
}
