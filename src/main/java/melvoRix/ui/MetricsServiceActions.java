package melvoRix.ui;

public class MetricsServiceActions {
}
