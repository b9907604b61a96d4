package melvoRix.ui;

public class MapEventListener {
}
