/*
 * Passes sensor callbacks to a host. Errors go to the error target. Events go to the event target
 * only while the host is active and once more than the host's interval has passed since the last
 * dispatch. The host's currentTime and lastDispatchTime fields carry this throttling state between
 * calls.
 */
package melvoRix.ui;

import android.hardware.SensorEvent;

import com.solvavo.android.KonyApplication;

class SensorMonitor implements SensorListener2 {
  final SensorHost host;
  
  private Object eventTarget;
  
  private Object errorTarget;
  
  public SensorMonitor(SensorHost host, Object eventTarget, Object errorTarget) {
    this.host = host;
    this.eventTarget = eventTarget;
    this.errorTarget = errorTarget;
  }
  
  @Override
  public void onSensorError(int type, String message) {
    Object object = this.errorTarget;
    if (object != null)
      SensorHost.notifyError(this.host, object, message); 
  }
  
  @Override
  public void onSensorEvent(int type, SensorEvent event) {
    try {
      this.host.currentTime = System.currentTimeMillis();
      if (this.eventTarget != null && 
        SensorHost.isActive(this.host) && this.host.currentTime > this.host.lastDispatchTime + SensorHost.getInterval(this.host)) {
        SensorHost.dispatchEvent(this.host, this.eventTarget, event);
        SensorHost accelerometerObserver = this.host;
        long l = accelerometerObserver.currentTime;
        // Stamped only after a dispatch succeeds, so dropped or failing events do not delay the
        // next one.
        accelerometerObserver.lastDispatchTime = l;
      } 
    } catch (Exception exception) {
      // Any exception is logged and rerouted through onSensorError, which does nothing when no
      // error target was given.
      KonyApplication.yg().log(0, "KonyAccelerometerObserver", "MonitorSensorEvent error:" + exception.getMessage());
      onSensorError(type, exception.getMessage());
    } 
  }
}
