package melvoRix.ui;

public class OverlayConfig {
}
