package melvoRix.ui;

public interface Listener {
	void onEvent(WidgetState3 state);
}
