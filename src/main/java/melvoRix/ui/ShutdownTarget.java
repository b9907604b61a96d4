package melvoRix.ui;

/** An object the shutdown library can stop. */
public interface ShutdownTarget {
    void shutdown();
}
