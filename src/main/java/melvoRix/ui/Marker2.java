package melvoRix.ui;

public interface Marker2 {
}
