package melvoRix.ui;

public interface Listener {
	void onEvent(WidgetState3 state);

	/**
	 * The custom info view for a map item with these attributes, or null to use the default
	 * info window.
	 */
	default android.view.View createView(java.util.Hashtable attributes) {
		return null;
	}
}
