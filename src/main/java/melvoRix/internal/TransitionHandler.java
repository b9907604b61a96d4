package melvoRix.internal;

/** A form transition's handler, as the activity holds its primary and secondary one. */
public interface TransitionHandler {
}
