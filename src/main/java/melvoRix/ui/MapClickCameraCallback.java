/*
 * Bridges map camera animation callbacks: onFinish and onCancel pass fixed codes to one handler,
 * which picks a branch from the code modulo a runtime-computed divisor. One branch reports a map
 * click at the task's coordinates, and both branches wake a thread waiting on the WidgetBridge2
 * result monitor.
 */
package melvoRix.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickCameraCallback implements GoogleMap.CancelableCallback {
   final MapCameraTask position;
   final AutomationView listener;

   MapClickCameraCallback(MapCameraTask position, AutomationView listener) {
      this.position = position;
      this.listener = listener;
   }

   private Object handleCallback(int code, Object... args) {
      // A code matching neither case does nothing; every call returns null.
      switch (code % (-627838097 ^ MersenneTwisterRandom.nextInt())) {
         case 3400:
            // Animation finished: report the click at the target position and wake the waiting thread.
            synchronized (WidgetBridge2.getResult()) {
               this.listener.onMapClick(new LatLng(this.position.latitude, this.position.longitude));
               // notify needs the monitor held, hence the synchronized block; otherwise
               // IllegalMonitorStateException.
               WidgetBridge2.getResult().notify();
            }
            break;
         case 3262:
            // Animation cancelled: only wake the waiting thread.
            synchronized (WidgetBridge2.getResult()) {
               WidgetBridge2.getResult().notify();
            }
      }

      return null;
   }

   public Object dispatchCallback(int code, Object... args) {
      return this.handleCallback(code, args);
   }

   public void onCancel() {
      this.handleCallback(162447, new Object[0]);
   }

   public void onFinish() {
      this.handleCallback(393660, new Object[0]);
   }
}
