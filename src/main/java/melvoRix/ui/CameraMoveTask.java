/*
 * Runnable that pans a map widget's camera to a stored location whose coordinates equal this
 * task's latitude and longitude. Both run and dispatch go through performCameraMove, which returns
 * null at once unless the selector passes a modulo check, and otherwise works while holding the
 * monitor returned by WidgetBridge2.getResult(). If the widget has the expected type and a
 * location matches, the camera is animated with a MapCancelCallback that holds this task, the view
 * and that location's Marker. Otherwise the monitor is notified and a LuaError with code 208 is
 * thrown.
 */
package melvoRix.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class CameraMoveTask implements Runnable {
   final LuaWidget widget;
   final float latitude;
   final float longitude;

   CameraMoveTask(LuaWidget widget, float latitude, float longitude) {
      this.widget = widget;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   private Object performCameraMove(final int i, Object... args) {
      // only the expected selector performs the move
      if ((i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) != 4237) {
         return null;
      }
      synchronized (WidgetBridge2.getResult()) {
         if (widget != null && Objects.equals(this.widget.getType().intern(),
               SystemUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x3bc8),
                     (short) (RandomSource.nextInt2() ^ 0x5345)))) {
            AutomationView automationView = (AutomationView) this.widget.getViewForAutomation();
            ArrayList<WidgetState3> locations = ((AbstractMapView) automationView).getLocations();
            int index;
            for (index = 0; index < locations.size(); index++) {
               WidgetState3 location = locations.get(index);
               // This is an exact float comparison: a location matches only if both stored offsets
               // equal the task's coordinates exactly, and the break makes the first match win.
               if (location.offsetX == latitude && location.offsetY == longitude) {
                  final Marker marker = (Marker) location.getPayload();
                  automationView.getMap().animateCamera(
                        CameraUpdateFactory.newLatLng(new LatLng(location.offsetX, location.offsetY)),
                        new MapCancelCallback(this, automationView, marker));
                  break;
               }
            }
            // The loop leaves index equal to the list size only when nothing matched. With three
            // locations and no match, index ends at 3; an empty list ends at 0. Both cases take
            // this error path.
            if (index == locations.size()) {
               WidgetBridge2.getResult().notify();
               // decode the message text
               short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff91ae);
               int[] codePoints = new int[16];
               CodePointReader reader = new CodePointReader("");
               int length = 0;
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharTransform transform = CharTransform.forCodePoint(codePoint);
                  codePoints[length] = transform.fromIndex(key + length + transform.toIndex(codePoint));
                  length++;
               }
               String message = new String(codePoints, 0, length);
               throw new LuaError(208,
                     message,
                     KeyTable.decodeKey("", (short) (ConstantKeys.getMask() ^ 0xffff94bf)));
            }
         } else {
            // Waiters on the result monitor are woken before the throw. This branch covers a null
            // widget and a type mismatch alike.
            WidgetBridge2.getResult().notify();
            throw new LuaError(208,
                  ReflectUtil.decodeChecked("", (short) (KeyVault.getCachedValue() ^ 0x2fbf)),
                  ReflectUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x2346)));
         }
         return null;
      }
   }

   public Object dispatch(int i, Object... a) {
      return performCameraMove(i, a);
   }

   @Override
   public void run() {
      performCameraMove(70992);
   }
}
