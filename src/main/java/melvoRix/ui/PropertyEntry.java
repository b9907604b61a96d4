package melvoRix.ui;

public class PropertyEntry {
}
