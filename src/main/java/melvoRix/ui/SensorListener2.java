package melvoRix.ui;

import android.hardware.SensorEvent;

public interface SensorListener2 {
    void onSensorError(int code, String message);

    void onSensorEvent(int code, SensorEvent event);
}
