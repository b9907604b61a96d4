package melvoRix.ui;

public class PropertyLookupTask {
}
