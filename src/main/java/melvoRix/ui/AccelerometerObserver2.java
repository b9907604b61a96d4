/*
 * Forwards sensor events to the shared SensorHost only while it has a sensor manager and a
 * non-empty pending sensor list; error callbacks are ignored, and exceptions during dispatch are
 * logged instead of thrown.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class AccelerometerObserver2 implements SensorListener2 {

    final SensorHost monitor;

    AccelerometerObserver2(SensorHost monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSensorError(int type, String error) {
    }

    @Override
    public void onSensorEvent(int type, SensorEvent event) {
        try {
            // The null checks run before size(), so a missing pending list skips dispatch instead
            // of throwing.
            if (SensorHost.getSensorManager(this.monitor) != null && this.monitor.pendingSensors != null && this.monitor.pendingSensors.size() > 0) {
                SensorHost.dispatchEvent(this.monitor, event);
            }
        } catch (Exception e) {
            // Exceptions from dispatch stop here and do not reach the caller of onSensorEvent.
            KonyApplication.yg().hmg(0, "KonyAccelerometerObserver", "MonitorSensorEventType error:" + e.getMessage());
        }

    }
}
