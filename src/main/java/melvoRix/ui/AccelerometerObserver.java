/*
 * Delivers a single accelerometer reading to a success callback and then detaches. onSensorEvent
 * hands the event to SensorHost, clears both callbacks and unregisters this observer. Failures,
 * whether reported by the sensor or thrown during delivery, reach the error callback through
 * onSensorError only while that callback is still set.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class AccelerometerObserver implements SensorListener2 {
   private Object successCallback;
   private Object errorCallback;
   final SensorHost host;

   @Override
   public void onSensorError(int code, String message) {
      Object callback = this.errorCallback;
      if (callback != null) {
         SensorHost.notifyError(this.host, callback, message);
      }

   }

   @Override
   public void onSensorEvent(int code, SensorEvent event) {
      try {
         // If the host holds no sensor, the event is dropped and the observer stays registered, so
         // a later event can still complete it.
         if (SensorHost.getSensor(this.host) != null) {
            SensorHost.notifyEvent(this.host, this.successCallback, event);
            // Callbacks are cleared before unregister; if unregister then throws, onSensorError
            // finds errorCallback null and delivers nothing.
            this.successCallback = null;
            this.errorCallback = null;
            this.host.unregister(this);
            return;
         }
      } catch (Exception e) {
         KonyApplication.yg()
                 .hmg(0, "KonyAccelerometerObserver", "RetriveSensorEvent error:" + e.getMessage());
         this.onSensorError(code, e.getMessage());
         return;
      }
   }

   public AccelerometerObserver(SensorHost host, Object successCallback, Object errorCallback) {
      this.host = host;
      this.successCallback = successCallback;
      this.errorCallback = errorCallback;
   }
}
