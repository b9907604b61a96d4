package melvoRix.ui;

public class PropertyKey {
}
