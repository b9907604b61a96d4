package melvoRix.ui;

public class NamedWidgetSelector {
}
