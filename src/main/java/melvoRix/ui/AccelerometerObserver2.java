/*
 * Relays accelerometer readings to a ModuleRegistry, which does the dispatching. Errors reported
 * by the sensor are ignored. Any exception thrown while dispatching is logged and does not reach
 * the sensor framework.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class AccelerometerObserver2 implements SensorListener2 {

    final ModuleRegistry monitor;

    AccelerometerObserver2(ModuleRegistry monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSensorError(int type, String error) {
    }

    @Override
    public void onSensorEvent(int type, SensorEvent event) {
        try {
            // Events are dropped unless the registry has a current target and at least one
            // registered target, so nothing is dispatched before listeners exist.
            if (ModuleRegistry.getTarget(this.monitor) != null && this.monitor.targets != null && this.monitor.targets.size() > 0) {
                ModuleRegistry.dispatchSensorEvent(this.monitor, event);
            }
        } catch (Exception e) {
            KonyApplication.yg().hmg(0, "KonyAccelerometerObserver", "MonitorSensorEventType error:" + e.getMessage());
        }

    }
}
