package melvoRix.ui;

public class MarkerFallbackRunnable {
}
