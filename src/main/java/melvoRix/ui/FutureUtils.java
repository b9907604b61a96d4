/*
 * Provides a static wrapper that attaches a recovery function to a future through exceptionally,
 * using raw types so that any future and function can be passed.
 */
package melvoRix.ui;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class FutureUtils {

  @SuppressWarnings("unchecked")
  public static CompletableFuture handleExceptionally(
      CompletableFuture future,
      Function fn) {
    return future.exceptionally(fn);
  }
}
