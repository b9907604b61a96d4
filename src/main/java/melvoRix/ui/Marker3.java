package melvoRix.ui;

public class Marker3 {
}
