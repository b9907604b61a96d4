/*
 * Chains a consumer onto a future and returns the new future, which completes after the consumer
 * has run.
 */
package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class FutureUtils3 {
    public static CompletableFuture acceptResult(CompletableFuture future, Consumer consumer) {
        return future.thenAccept(consumer);
    }
}
