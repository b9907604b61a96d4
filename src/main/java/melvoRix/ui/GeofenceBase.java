/*
 * Base for geofence managers. Subclasses supply the create, clear, callback and intent handling.
 * getInstance picks one concrete manager the first time it is called and caches it.
 * getPendingIntent builds one broadcast PendingIntent aimed at KonyGeofenceBroadcastReceiver and
 * reuses it on later calls. sendGeofenceEvent packs a transition into a LuaTable and sends it as a
 * message when a script callback is set. clearAndCreate checks the stored request ids to choose
 * between clearing and creating.
 */
package melvoRix.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.location.KonyGeofenceBroadcastReceiver;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Objects;

public abstract class GeofenceBase {
   /**
    * Filled on the first call to getPendingIntent and returned unchanged afterwards.
    */
   private PendingIntent pendingIntent = null;
   /**
    * Cached manager chosen by getInstance.
    */
   private static GeofenceBase instance;
   public static String TAG = "KonyGeoFenceManager";
   /** Set when the stored geofences could not be registered again because location was off. */
   public static boolean registrationDeferred = false;
   /** Set when geofence transitions arrived before the script set its callback. */
   public boolean hasPendingEvents = false;
   public final String version = "103";
   public boolean isRegistered = false;
   public static boolean useAlternate = false;
   /**
    * The script function placed in each event message's obj field; while it is null, no events are
    * sent.
    */
   public Function callback;

   public abstract void setGeoFenceCallbacks(Object[] args);

   public abstract void clearAllGeofences(Object[] args);

   public abstract void createGeofences(Object[] args);

   public abstract void ensureLocationEnabled();

   public abstract void onGeofenceIntent(Intent intent);

   // Resolves the package name reflectively and caches the broadcast intent.
   public PendingIntent getPendingIntent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      try {
         PendingIntent result;
         // Reuses the intent from an earlier call, so every caller shares one PendingIntent.
         if (this.pendingIntent != null) {
            result = this.pendingIntent;
         } else {
            Intent intent = new Intent(KonyMain.getAppContext(), KonyGeofenceBroadcastReceiver.class);
            Context appContext = KonyMain.getAppContext();
            // Loads a class by a name decoded at runtime, then looks up a no-argument method on
            // it, also by a decoded name.
            Class<?> contextClass = Class.forName(ReflectUtil.decodeString("", (short)(KeyVault.seed() ^ 0xffffec38)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Method method = contextClass.getMethod(Reflector.decode("", (short)(OffsetSource.seed() ^ 0x242e), (short)(OffsetSource.seed() ^ 0x622b)), parameterTypes);

            Object packageName;
            try {
               method.setAccessible(true);
               packageName = method.invoke(appContext, arguments);
            } catch (InvocationTargetException e) {
               // Unwraps the reflective wrapper so the method's own exception reaches the outer
               // catch.
               throw e.getCause();
            }

            // The invoked method's return value is cast to String and used as the intent's
            // package.
            intent.setPackage((String)packageName);
            this.pendingIntent = PendingIntent.getBroadcast(KonyMain.getAppContext(), 0, intent, 201326592);
            result = this.pendingIntent;
         }

         return result;
      } catch (Throwable thrown) {
         // Passes every failure, checked or not, to the caller unchanged.
         throw rethrow(thrown);
      }
   }

   /**
    * On the first call, uses GeofenceManager2 when PendingRequests.isAvailable is true. Otherwise
    * it requires HuaweiDeviceCheck.isAvailable, or throws a LuaError with code 101 and caches
    * nothing, so a later call tries again.
    */
   public static GeofenceBase getInstance() {
      if (instance == null) {
         GeofenceBase manager;
         if (PendingRequests.isAvailable()) {
            manager = GeofenceManager2.getInstance();
         } else {
            if (!HuaweiDeviceCheck.isAvailable()) {
               throw new LuaError(101, "Missing Library", "GooglePlayLocationServices are not bundled");
            }

            manager = GeofenceManager.getInstance();
         }

         instance = manager;
      }

      return instance;
   }

   /** Registers the stored geofences again after the device restarted. */
   public void onBootCompleted() {
      this.ensureLocationEnabled();
   }

   /**
    * Builds a table with geofenceID, state, lat and lon. A state of ERROR adds errorInfo with the
    * code and message; SUCCESS adds successInfo; any other state adds neither. The table travels
    * under key0 in a Message whose what is 7 and which is sent through KonyMain.wg().
    */
   public void sendGeofenceEvent(String geofenceId, double latitude, double longitude, String state, String code, String message) {
      if (this.callback != null) {
         Message event = Message.obtain();
         event.what = 7;
         event.obj = this.callback;
         Bundle data = new Bundle();
         LuaTable table = new LuaTable();
         table.setTable("geofenceID", geofenceId);
         table.setTable("state", state);
         table.setTable("lat", latitude);
         table.setTable("lon", longitude);
         LuaTable info = new LuaTable();
         if (Objects.equals(state, "ERROR")) {
            info.setTable("errorCode", code);
            info.setTable("errorMessage", message);
            table.setTable("errorInfo", info);
         } else if (Objects.equals(state, "SUCCESS")) {
            info.setTable("successCode", code);
            info.setTable("successMessage", message);
            table.setTable("successInfo", info);
         }

         data.putSerializable("key0", table);
         event.setData(data);
         KonyMain.wg().sendMessage(event);
      }

   }

   /**
    * Acts only when the first argument is a LuaTable. A non-empty stored Hashtable under
    * geoFenceRequestIds leads to clearAllGeofences; a missing, non-Hashtable or empty value leads
    * to createGeofences. The same args go to whichever is called, and only one of the two is
    * called here.
    */
   public void clearAndCreate(Object[] args) {
      KonyApplication.yg().log(0, TAG, "clearAndCreateGeofences");
      if (args != null && args.length > 0 && args[0] instanceof LuaTable) {
         Object stored = (new DataStore(KonyMain.getAppContext())).loadObject("geoFenceRequestIds");
         Hashtable requestIds;
         // The instanceof check also covers a null result from loadObject.
         if (stored instanceof Hashtable) {
            requestIds = (Hashtable)stored;
         } else {
            requestIds = null;
         }

         if (requestIds != null && requestIds.size() > 0) {
            this.clearAllGeofences(args);
         } else {
            this.createGeofences(args);
         }
      }

   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is. The
      // RuntimeException return type lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
