/*
 * Sensor listener that forwards events to its SensorHost only while the host has a sensor manager
 * and at least one pending sensor, logging any exception instead of letting it escape the sensor
 * callback. Error reports are ignored.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class SensorObserver implements SensorListener2 {
    final SensorHost owner;

    SensorObserver(SensorHost sensorHost) {
        this.owner = sensorHost;
    }

    @Override // melvoRix.ui.SensorListener2
    public void onSensorError(int i, String str) {
    }

    @Override // melvoRix.ui.SensorListener2
    public void onSensorEvent(int i, SensorEvent sensorEvent) {
        try {
            // A null manager, a null list or an empty list drops the event silently.
            if (SensorHost.getSensorManager(this.owner) == null || this.owner.pendingSensors == null || this.owner.pendingSensors.size() <= 0) {
                return;
            }
            SensorHost.dispatchEvent(this.owner, sensorEvent);
        } catch (Exception e) {
            KonyApplication.yg().log(0, "KonyAccelerometerObserver", "MonitorSensorEventType error:" + e.getMessage());
        }
    }
}
