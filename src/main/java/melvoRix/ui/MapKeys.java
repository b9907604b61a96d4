package melvoRix.ui;

public class MapKeys {
}
