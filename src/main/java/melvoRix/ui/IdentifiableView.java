package melvoRix.ui;

/** A view that stands for a widget and knows the widget's id. */
public interface IdentifiableView {
    String getWidgetId();
}
