/*
 * Delivers a single sensor reading for a SensorHost and then stops listening. The first event that
 * arrives while the host still has a sensor goes to the host with the pending data. After that the
 * fields are cleared and this observer unregisters. Errors reach the host only while a callback is
 * still set.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class SensorObserver2 implements SensorListener2 {
	final SensorHost host;
	private Object pendingData;
	private Object callback;

	public SensorObserver2(SensorHost host, Object pendingData, Object callback) {
		this.host = host;
		this.pendingData = pendingData;
		this.callback = callback;
	}

	@Override
	public void onSensorError(int errCode, String errMsg) {
		if (callback != null) {
			SensorHost.notifyError(host, callback, errMsg);
		}
	}

	@Override
	public void onSensorEvent(int event, SensorEvent sensorEvent) {
		try {
			if (SensorHost.getSensor(host) == null) {
				return;
			}
			SensorHost.notifyEvent(host, pendingData, sensorEvent);
			pendingData = null;
			// With callback cleared, later errors for this observer are no longer forwarded.
			callback = null;
			host.unregister(this);
		} catch (Exception ex) {
			KonyApplication.yg().log(0, "KonyAccelerometerObserver", "RetriveSensorEvent error:" + ex.getMessage());
			// A delivery failure is logged and then reported through onSensorError, passing the
			// event value as the error code.
			onSensorError(event, ex.getMessage());
		}
	}
}
