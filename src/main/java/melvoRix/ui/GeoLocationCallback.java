/*
 * Reacts to permission results for geolocation work as a StatusListener. onStatus turns a denied
 * background-location group into a LuaError with code 2300. Any other denial becomes an ERROR
 * geofence event that carries the code and the permission name. onReset wraps the stored arguments
 * in an EventPayload and calls a reflectively resolved method on the Handler from KonyMain.wg(),
 * then rethrows whatever that method throws. forwardEvents hands event arrays unchanged to
 * createGeofences on the shared GeofenceBase instance.
 */
package melvoRix.ui;

import android.os.Handler;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GeoLocationCallback implements StatusListener {
   final PermissionHost callback;
   final Object[] args;

   GeoLocationCallback(PermissionHost callback, Object[] args) {
      this.callback = callback;
      this.args = args;
   }

   private static void forwardToHost(Object[] events) {
      GeofenceBase.getInstance().createGeofences(events);
   }

   public static void forwardEvents(Object[] events) {
      forwardToHost(events);
   }

   @Override
   public void onStatus(int code, String permission) {
      if (code == PermissionManager.GROUP_BACKGROUND_LOCATION) {
         throw new LuaError(
            2300,
            "PermissionError",
            "GeoLocation : Permission Denied : Missing android.permission.ACCESS_BACKGROUND_LOCATION permission in AndroidManifest.xml"
         );
      } else {
         // No position exists for a denial, so latitude and longitude go in as 0.0, and the
         // numeric code is passed as text.
         GeofenceBase.getInstance().sendGeofenceEvent(null, 0.0, 0.0, "ERROR", "" + code, "GeoLocation : Permission Denied for " + permission);
      }
   }

   @Override
   public void onReset() {
      try {
         Handler handler = KonyMain.wg();
         Object[] invokeArgs = new Object[1];
         Object[] args = this.args;
         invokeArgs[0] = new EventPayload(args);
         // The handler method is resolved reflectively from encoded names.
         Class<?> handlerClass = Class.forName(ClassNameDecoder.decode("", (short) (DecoderKey.value() ^ 0x6a7d)));
         Class[] parameterTypes = {Class.forName(TypeNameDecoder.decode("", (short) (DecoderKey.value() ^ 0x4289)))};
         Method method = handlerClass.getMethod(MethodNameDecoder.decode("", (short) (DecoderKey.value() ^ 0xe3), (short) (DecoderKey.value() ^ 0x42af)), parameterTypes);
         try {
            method.setAccessible(true);
            method.invoke(handler, invokeArgs);
            return;
         } catch (InvocationTargetException e) {
            // Rethrows the handler's own exception instead of the InvocationTargetException
            // wrapper, so callers see the real failure.
            throw e.getCause();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Erasure makes the unchecked cast a no-op, so checked Throwables leave onReset without being
    * declared; the return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
