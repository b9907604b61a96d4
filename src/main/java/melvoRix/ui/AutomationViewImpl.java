package melvoRix.ui;

public class AutomationViewImpl {
}
