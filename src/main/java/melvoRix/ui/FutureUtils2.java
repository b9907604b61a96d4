/*
 * Delegates to CompletableFuture.exceptionally, so when the future fails, the mapper's result
 * becomes its value.
 */
package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class FutureUtils2 {

    public static CompletableFuture exceptionallyWith(CompletableFuture future, Function mapper) {
        return future.exceptionally(mapper);
    }
}
