package melvoRix.ui;

/** The type of the hook object the runtime finds through reflection. */
public interface RuntimeHook {
}
