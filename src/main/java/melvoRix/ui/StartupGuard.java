package melvoRix.ui;

/** Guards the start of a library call: pending entry points run, then the static hook. */
public final class StartupGuard {
    public static void ensure() {
        TaskRunner.runPending();
    }

    public static void check() {
        ModuleBootstrap.invokeStaticHook();
    }
}
