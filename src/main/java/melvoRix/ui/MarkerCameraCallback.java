package melvoRix.ui;

public class MarkerCameraCallback {
}
