package melvoRix.ui;

/** Keys of the state a widget's view reports to its state store. */
public final class StateKeys {
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String SELECTED_INDICES = "selectedIndices";
}
