package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class FutureUtil {
    /**
     * Helper function to create chain with exception handler
     */

    public static CompletableFuture withExceptionHandler(CompletableFuture future, Function function) {
        return future.exceptionally(function);
    }
}
