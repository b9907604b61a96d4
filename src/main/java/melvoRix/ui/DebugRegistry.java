/*
 * Keeps location watches in a map from id to a callback pair, and every access locks the map
 * itself. reportReset stores a watch and asks the fused location client for periodic updates
 * through a broadcast PendingIntent keyed by that id. processIntent later finds the watch by id
 * and posts the location as a position table, and unregister removes both the watch and the
 * updates. sendResult asks once for the current location without any watch. Every delivery goes
 * through post, which sends a message to the script thread, and the static suspended flag drops
 * watch updates while it is set.
 */
package melvoRix.ui;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.location.KonyLocationUpdatesBroadcastReceiver;
import com.solvavo.api.location.KonyLocationUpdatesJobIntentService;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;
import java.util.Map;

/**
 * The location watches the script set (PermissionHost): one location now, or updates under a
 * watch id, delivered through a PendingIntent (KonyLocationUpdatesJobIntentService hands them back
 * to processIntent) and passed to the watch's callbacks on the script thread.
 */
public class DebugRegistry {
    static final String TAG = "KonyLocationManager";
    /** Background location not granted. */
    public static final int ERROR_CODE = 1;
    public static final String ERROR_MESSAGE = "Permission Denied for ACCESS_BACKGROUND_LOCATION";
    public static final int TYPE_DENIED = 1;
    public static final String MESSAGE_DENIED = "Permission Denied";
    /**
     * Same value as TYPE_DENIED and ERROR_CODE, so the code alone cannot tell these three cases
     * apart.
     */
    public static final int TYPE_DENIED_FOREVER = 1;
    /** The location could not be read. */
    static final int POSITION_UNAVAILABLE = 2;
    /**
     * Passed to LocationRequest.Builder as the interval between requested updates: ten seconds.
     */
    static final long UPDATE_INTERVAL_MS = 10000;

    /**
     * Read only in processIntent. While it is true, updates arriving for watches are dropped
     * rather than queued, and the one-shot sendResult is not affected.
     */
    public static boolean suspended;
    public static DebugRegistry instance;
    private static long lastRegistrationId;

    /** One watch: its success and error callbacks. */
    static final class Watch {
        final Object success;
        final Object error;

        Watch(Object success, Object error) {
            this.success = success;
            this.error = error;
        }
    }

    final Map<Long, Watch> watches = new HashMap<>();

    public static void setSuspended(boolean value) {
        suspended = value;
    }

    /**
     * Creates the shared registry on first use, locking on the class. The field is public, so code
     * can also replace it directly.
     */
    public static synchronized DebugRegistry getInstance() {
        if (instance == null) {
            instance = new DebugRegistry();
        }
        return instance;
    }

    /**
     * Ids start at 1 and increase by one per call. The lock keeps two concurrent callers from
     * getting the same id.
     */
    public static synchronized long nextRegistrationId() {
        return ++lastRegistrationId;
    }

    /** One location now, to success, or the failure to error. */
    @SuppressLint("MissingPermission")
    public void sendResult(Object success, Object error, LuaTable options) {
        // A location that comes back null, or a failed request, goes to the error callback with
        // code POSITION_UNAVAILABLE (2). A failure carries the exception's message.
        client().getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        post(success, toPosition(location));
                    } else {
                        sendStatus(error, POSITION_UNAVAILABLE, "location unavailable");
                    }
                })
                .addOnFailureListener(e -> sendStatus(error, POSITION_UNAVAILABLE, e.getMessage()));
    }

    /** An error (code, message) to the callback. */
    public void sendStatus(Object error, int code, String message) {
        // The code is stored as a Double for the script side. For example, sendStatus(err, 2,
        // "location unavailable") posts {code=2.0, message="location unavailable"}.
        LuaTable table = new LuaTable();
        table.setTable("code", Double.valueOf(code));
        table.setTable("message", message);
        post(error, table);
    }

    public void reportStatus(Object error, int code, String message) {
        sendStatus(error, code, message);
    }

    /** Starts the watch registered under id. */
    public void reportReset(Object success, Object error, LuaTable options, long id) {
        // Putting an id that already exists replaces its callbacks. startUpdates then requests
        // updates again with the same PendingIntent.
        synchronized (watches) {
            watches.put(id, new Watch(success, error));
        }
        startUpdates(id);
    }

    /** A handler the script registers for location updates: a watch of its own. */
    public void register(Object handler, Object success, LuaTable options) {
        // By argument position, handler becomes the watch's success callback and the parameter
        // named success becomes its error callback. options is passed on but not read by
        // reportReset.
        reportReset(handler, success, options, nextRegistrationId());
    }

    public boolean hasRegistration(long id) {
        synchronized (watches) {
            return watches.containsKey(id);
        }
    }

    public void unregister(long id) {
        synchronized (watches) {
            watches.remove(id);
        }
        // The watch is removed from the map first, so an update already on its way finds no watch
        // in processIntent and is dropped.
        client().removeLocationUpdates(pendingIntent(id));
    }

    /** A location update for a watch: the watch id is the intent's "WatchID" extra. */
    public void processIntent(Intent intent, String action) {
        // Ignores intents with any other action, and intents that carry no LocationResult.
        if (!action.equals(intent.getAction()) || !LocationResult.hasResult(intent)) {
            return;
        }
        // A missing extra gives -1, which no id from nextRegistrationId equals.
        long id = intent.getLongExtra(KonyLocationUpdatesJobIntentService.EXTRA_WATCH_ID, -1);
        Watch watch;
        synchronized (watches) {
            watch = watches.get(id);
        }
        // Only the last location of a delivered batch reaches the script.
        Location location = LocationResult.extractResult(intent).getLastLocation();
        // An unknown id, a null location or a suspended registry all end the call silently. The
        // watch's error callback is never used on this path.
        if (watch == null || location == null || suspended) {
            return;
        }
        post(watch.success, toPosition(location));
    }

    @SuppressLint("MissingPermission")
    void startUpdates(long id) {
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build();
        client().requestLocationUpdates(request, pendingIntent(id));
    }

    static FusedLocationProviderClient client() {
        return LocationServices.getFusedLocationProviderClient(KonyMain.getAppContext());
    }

    /**
     * Built the same way for a given id every time, so the intent made in unregister matches the
     * one given in startUpdates. FLAG_MUTABLE lets the location service add its result extras, and
     * FLAG_UPDATE_CURRENT replaces the extras of a matching existing intent.
     */
    static PendingIntent pendingIntent(long id) {
        Context context = KonyMain.getAppContext();
        Intent intent = new Intent(context, KonyLocationUpdatesBroadcastReceiver.class);
        intent.setAction(KonyLocationUpdatesJobIntentService.ACTION_PROCESS_UPDATES);
        intent.putExtra(KonyLocationUpdatesJobIntentService.EXTRA_WATCH_ID, id);
        return PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Shape: {coords = {latitude, longitude, altitude, accuracy}, timestamp}, every number a
     * Double. timestamp is Location.getTime, in milliseconds since the epoch.
     */
    static LuaTable toPosition(Location location) {
        LuaTable coords = new LuaTable();
        coords.setTable("latitude", Double.valueOf(location.getLatitude()));
        coords.setTable("longitude", Double.valueOf(location.getLongitude()));
        coords.setTable("altitude", Double.valueOf(location.getAltitude()));
        coords.setTable("accuracy", Double.valueOf(location.getAccuracy()));
        LuaTable position = new LuaTable();
        position.setTable("coords", coords);
        position.setTable("timestamp", Double.valueOf(location.getTime()));
        return position;
    }

    // Posts a call of the script callback with one table to the script thread.
    static void post(Object callback, LuaTable arg) {
        // A missing or Lua-nil callback is only logged, and nothing is sent.
        if (callback == null || callback == LuaNil.nil) {
            KonyApplication.yg().log(0, TAG, "location callback not set");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 7;
        // The callback travels as the message object, and its single argument goes under key0 in
        // the message data.
        msg.obj = callback;
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("key0", arg);
        msg.setData(bundle);
        KonyMain.wg().sendMessage(msg);
    }
}
