package melvoRix.ui;

/** A property of a recorded widget: its name and value. */
public class PropertyEntry {
    final WidgetDataRecorder owner;
    public String name;
    public Object value;

    public PropertyEntry(WidgetDataRecorder owner) {
        this.owner = owner;
    }
}
