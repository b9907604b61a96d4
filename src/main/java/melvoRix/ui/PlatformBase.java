package melvoRix.ui;

/** A widget's view that takes the store its widget keeps its state in. */
public interface PlatformBase {
    void setStyle(StateStore store);
}
