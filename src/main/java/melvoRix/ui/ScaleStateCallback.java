package melvoRix.ui;

public interface ScaleStateCallback {
    void reset();

    int getCode();
}
