package melvoRix.ui;

public class MapCancelCallback2 {
}
