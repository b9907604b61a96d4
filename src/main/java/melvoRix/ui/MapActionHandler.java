package melvoRix.ui;

public class MapActionHandler {
}
