package melvoRix.ui;

/**
 * The optional module the activity restarts with itself. It is not part of this build (the caller
 * allows for its absence), so restarting it has nothing to do.
 */
public final class OptionalModule {
    public static void restart() {
    }
}
