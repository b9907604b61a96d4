package melvoRix.ui;

public interface EventCallback2 {
    // A widget event of the given type, with the style property it concerns.
    void onCallback(int type, StyleProperty data);
}
