package melvoRix.ui;

/** The kind of widget a form event comes from. */
public interface WidgetType {
}
