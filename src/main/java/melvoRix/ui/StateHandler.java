package melvoRix.ui;

/** The handler of the activity's saved state; the activity keeps one (none so far). */
public interface StateHandler {
}
