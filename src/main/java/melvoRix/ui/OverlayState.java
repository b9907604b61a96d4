package melvoRix.ui;

public class OverlayState {
}
