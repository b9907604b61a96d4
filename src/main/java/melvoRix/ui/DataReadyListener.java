package melvoRix.ui;

public interface DataReadyListener {
    void onDataReady(WheelView view, StringPair data);
}
