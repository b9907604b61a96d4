package melvoRix.ui;

public class MetricsHooks {
}
