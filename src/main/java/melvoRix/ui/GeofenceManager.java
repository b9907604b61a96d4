/*
 * A lazily created singleton that connects script-side geofence calls to the HMS GeofenceService.
 * createGeofences validates each Lua config table and keeps accepted entries in the DataStore
 * table under "geoFenceRequestIds". It reports each rejected entry as an ERROR event and registers
 * the accepted batch through addGeofences, while clearAllGeofences deletes every stored id from
 * the service. onGeofenceIntent turns transition intents into callback events, or queues them in
 * pendingEvents while no callback is set, and setGeoFenceCallbacks installs the callback and
 * replays that queue. ensureLocationEnabled checks a location provider, then either posts a
 * GeofenceRestoreTask to the KonyMain handler or sets registrationDeferred.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceData;
import com.huawei.hms.location.GeofenceRequest;
import com.huawei.hms.location.GeofenceService;
import com.huawei.hms.location.LocationServices;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class GeofenceManager extends GeofenceBase{

    /**
     * Set by the first getInstance call and reused after that; the constructor is private, so
     * getInstance is the only way to obtain a manager.
     */
    private static GeofenceManager instance = null;

    /**
     * Bound to the application context once, in the constructor; every create and delete request
     * goes through it.
     */
    private GeofenceService geofenceService;

    /**
     * Holds transition events that arrived while no callback was set. onGeofenceIntent adds to
     * this list and setGeoFenceCallbacks replays it, and both synchronize on the list itself, so
     * an event cannot be added partway through a replay.
     */
    protected ArrayList<GeofenceData> pendingEvents = new ArrayList<>();

    private GeofenceManager() {
        geofenceService = LocationServices.getGeofenceService(KonyMain.getAppContext());
    }

    public static GeofenceManager getInstance() {
        if (instance == null) {
            instance = new GeofenceManager();
        }
        return instance;
    }

    /**
     * Turns a conversion code into the event type string sent to script. Any code other than enter
     * or exit yields null, which is passed on unchanged as the event type.
     */
    private String conversionName(int conversion) {
        switch (conversion) {
        case Geofence.ENTER_GEOFENCE_CONVERSION:
            return "ENTER";
        case Geofence.EXIT_GEOFENCE_CONVERSION:
            return "EXIT";
        default:
            return null;
        }
    }

    /**
     * Every batch is registered with ENTER as its initial conversion, so fences the device is
     * already inside when they are added report ENTER at once.
     */
    private GeofenceRequest buildRequest(ArrayList<Geofence> geofences) {
        GeofenceRequest.Builder builder = new GeofenceRequest.Builder();
        builder.setInitConversions(GeofenceRequest.ENTER_INIT_CONVERSION);
        builder.createGeofenceList(geofences);
        return builder.build();
    }

    @Override
    public void setGeoFenceCallbacks(Object[] arg1) {
        KonyApplication.yg().log(0, TAG, "setGeoFenceCallbacks");

        // Only arg1[0] is used. A value that is not a Function leaves the previous callback in
        // place, and the queued events below are still replayed.
        if (arg1 != null && arg1.length > 0) {
            Object geofenceCallback = arg1[0];
            if (geofenceCallback != null && geofenceCallback instanceof Function) {
                callback = ((Function) geofenceCallback);
            }

            // A queued GeofenceData may name several fences. Each fence is sent as its own event,
            // all sharing that event's location and type, with a null status code and message.
            if (hasPendingEvents) {
                synchronized (pendingEvents) {
                    for (GeofenceData event : pendingEvents) {
                        for (Geofence geofence : event.getConvertingGeofenceList()) {
                            sendGeofenceEvent(geofence.getUniqueId(), event.getConvertingLocation().getLatitude(), event.getConvertingLocation().getLongitude(), conversionName(event.getConversion()), null, null);
                        }
                    }
                    // Cleared while the lock is still held, so each queued event is replayed
                    // exactly once.
                    pendingEvents.clear();
                }
                hasPendingEvents = false;
            }
        }
    }

    @Override
    public void clearAllGeofences(final Object[] arg1) {
        KonyApplication.yg().log(0, TAG, "clearAllGeofences");

        final DataStore store = new DataStore(KonyMain.getAppContext());
        // The stored table is keyed by geofence id, as written by createGeofences. If nothing is
        // stored, the value is not a Hashtable, or the table is empty, the method does nothing and
        // no listener runs.
        Object obj = store.loadObject("geoFenceRequestIds");
        if (obj instanceof Hashtable) {
            final Hashtable requestIds = (Hashtable) obj;
            if (requestIds != null && requestIds.size() > 0) {
                // Collections.list copies the keys into a new ArrayList, so the request does not
                // depend on the table afterwards.
                ArrayList<String> unregisterGeofenceIdList = Collections.list(requestIds.keys());

                try {
                    Task<Void> result = geofenceService.deleteGeofenceList(unregisterGeofenceIdList);

                    // Removal is asynchronous. The outcome goes to GeofenceRemoveListener, which
                    // is given the id table, the store and the caller's arguments.
                    result.addOnCompleteListener(new GeofenceRemoveListener(this, requestIds, store, arg1));

                } catch (Exception e) {
                    KonyLogger konyLogger = KonyApplication.yg();
                    konyLogger.log(2, TAG, Log.getStackTraceString(e));

                }
            }
        }
    }

    /**
     * Registers the fences together with the PendingIntent from getPendingIntent(); the service
     * uses that intent to deliver later transitions. The asynchronous outcome goes to
     * GeofenceCompleteListener. Exceptions thrown while building or submitting the request are
     * logged at level 2 and not rethrown.
     */
    public void addGeofences(ArrayList<Geofence> geofenceList) {
        try {
            Task<Void> result = geofenceService.createGeofenceList(buildRequest(geofenceList), getPendingIntent());
            result.addOnCompleteListener(new GeofenceCompleteListener(this));
        } catch (Exception e) {
            KonyLogger konyLogger = KonyApplication.yg();
            konyLogger.log(2, TAG, Log.getStackTraceString(e));

        }
    }

    /**
     * Builds a circular fence of the given radius in metres around lat/lon. A valid time of -1
     * sets no expiry, and the conversion mask combines the ENTER and EXIT flags, so both
     * directions are reported.
     */
    public Geofence buildGeofence(String id, Double lat, Double lon, Float radius) {
        return new Geofence.Builder().setUniqueId(id).setRoundArea(lat, lon, radius).setValidContinueTime(-1L).setConversions(GeofenceRequest.ENTER_INIT_CONVERSION | GeofenceRequest.EXIT_INIT_CONVERSION).build();
    }

    /**
     * Works entirely through reflection, with names assembled at run time. Each loop reads
     * characters from an EncodedReader and shifts each one by an amount mixed from a key source,
     * derived shorts and the character's position. The int array sizes cap how many characters a
     * loop can produce. Any Throwable, checked or not, leaves through sneakyThrow unwrapped.
     */
    @Override
    public void ensureLocationEnabled() {
        try {
            KonyLogger konyLogger = KonyApplication.yg();
            String tag = TAG;
            short key1 = (short) (KeySeed.get() ^ 0x423b);
            short key2 = (short) (KeySeed.get() ^ 0xc25);
            int[] codes = new int[14];
            EncodedReader reader = new EncodedReader("");
            int i = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[i] = mapper.fromKey(mapper.toKey(ch) - (key1 + i) - key2);
                i++;
            }
            // The assembled message is logged at level 0 before any check is made.
            konyLogger.log(0, tag, new String(codes, 0, i));
            Context appContext = KonyMain.getAppContext();
            String argument = SumDecoder.decode("", (short) (KeyOffset.get() ^ 0x39d7), (short) (KeyOffset.get() ^ 0x33de));
            short key3 = (short) (KeyMask.get() ^ 0xffffe712);
            int[] codes1 = new int[23];
            EncodedReader reader1 = new EncodedReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int ch = reader1.next();
                CharMapper mapper = CharMapper.of(ch);
                codes1[i1] = mapper.fromKey(mapper.toKey(ch) - (KeyTable.values[i1 % KeyTable.values.length] ^ key3 + i1));
                i1++;
            }
            // Looks up a class and a one-parameter method by computed names, then invokes that
            // method on the application context; the result is used as the LocationManager.
            Class<?> contextClass = Class.forName(new String(codes1, 0, i1));
            Class[] paramTypes = new Class[1];
            short key4 = (short) (KeySalt.get() ^ 0xffff9131);
            short key5 = (short) (KeySalt.get() ^ 0xfffff63b);
            int[] codes2 = new int[16];
            EncodedReader reader2 = new EncodedReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int ch = reader2.next();
                CharMapper mapper = CharMapper.of(ch);
                codes2[i2] = mapper.fromKey(mapper.toKey(ch) - (i2 * key5 ^ key4));
                i2++;
            }
            paramTypes[0] = Class.forName(new String(codes2, 0, i2));
            Object[] args = {argument};
            Method method = contextClass.getMethod(XorDecoder.decode("", (short) (KeyClock.get() ^ 0xffffe399),
                    (short) (KeyClock.get() ^ 0xffffb3ad)), paramTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(appContext, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause makes a failure inside the invoked method surface as its
                // own exception rather than as InvocationTargetException.
                throw e.getCause();
            }
            LocationManager locationManager = (LocationManager) result;
            short key6 = (short) (KeyShift.get() ^ 0x1be0);
            int[] codes3 = new int[3];
            EncodedReader reader3 = new EncodedReader("\"*,");
            int i3 = 0;
            while (reader3.hasNext()) {
                int ch = reader3.next();
                CharMapper mapper = CharMapper.of(ch);
                codes3[i3] = mapper.fromKey(key6 + key6 + i3 + mapper.toKey(ch));
                i3++;
            }
            // If the provider is disabled, nothing else happens and registrationDeferred keeps its
            // old value.
            if (locationManager.isProviderEnabled(new String(codes3, 0, i3))) {
                // When the KonyMain handler exists, a GeofenceRestoreTask for this manager is
                // passed to it through a reflectively resolved one-argument method, and
                // registrationDeferred is cleared. Without a handler, a message is logged and
                // registrationDeferred is set.
                if (KonyMain.wg() != null) {
                    // Restoring Geofence
                    Handler handler = KonyMain.wg();
                    GeofenceRestoreTask restoreTask = new GeofenceRestoreTask(this);
                    Class<?> handlerClass = Class.forName(MaskDecoder.decode("",
                            (short) (KeyMask.get() ^ 0xffffe3c1)));
                    Class[] paramTypes1 = new Class[1];
                    short key7 = (short) (KeyClock.get() ^ 0xffffdd8d);
                    short key8 = (short) (KeyClock.get() ^ 0xffff974a);
                    int[] codes4 = new int[18];
                    EncodedReader reader4 = new EncodedReader("");
                    int i4 = 0;
                    while (reader4.hasNext()) {
                        int ch = reader4.next();
                        CharMapper mapper = CharMapper.of(ch);
                        int value = mapper.toKey(ch);
                        codes4[i4] = mapper.fromKey((KeyTable.values[i4 % KeyTable.values.length] ^ key7 + key7 + i4 * key8) + value);
                        i4++;
                    }
                    paramTypes1[0] = Class.forName(new String(codes4, 0, i4));
                    Object[] args1 = {restoreTask};
                    short key9 = (short) (KeyClock.get() ^ 0xffff98a2);
                    short key10 = (short) (KeyClock.get() ^ 0xffffc451);
                    int[] codes5 = new int[4];
                    EncodedReader reader5 = new EncodedReader("");
                    int i5 = 0;
                    while (reader5.hasNext()) {
                        int ch = reader5.next();
                        CharMapper mapper = CharMapper.of(ch);
                        codes5[i5] = mapper.fromKey(mapper.toKey(ch) - (KeyTable.values[i5 % KeyTable.values.length] ^ i5 * key10 + key9));
                        i5++;
                    }
                    Method method1 = handlerClass.getMethod(new String(codes5, 0, i5), paramTypes1);
                    try {
                        method1.setAccessible(true);
                        method1.invoke(handler, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    registrationDeferred = false;
                } else {
                    KonyApplication.yg()
                            .log(0, TAG, KeyTable.decodeKeyed("", (short) (KeyOffset.get() ^ 0x60bc)));
                    registrationDeferred = true;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables, such as ClassNotFoundException, leave a method
            // that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the fields in the order geofenceID, lat, lon, radius, and the first missing field
     * stops the checks for that entry. An accepted fence goes both into the registration list and
     * into the stored table.
     */
    @Override
    public void createGeofences(Object[] arg1) {
        KonyApplication.yg().log(0, TAG, "createGeofences");

        DataStore store = new DataStore(KonyMain.getAppContext());
        Object obj = store.loadObject("geoFenceRequestIds");

        // A missing or non-Hashtable stored value starts a new empty table, which replaces the
        // stored value on save.
        Hashtable geofences = obj instanceof Hashtable ? (Hashtable) obj : new Hashtable();

        // arg1[0] must be a LuaTable; anything else fails this cast before any state changes.
        LuaTable geoFenceConfigs = (LuaTable) arg1[0];
        @SuppressWarnings("unchecked")
        List<Object> list = geoFenceConfigs.list;

        ArrayList<Geofence> geofenceList = new ArrayList<Geofence>();
        // Elements that are not LuaTables are skipped without any event.
        Object[] elements = list.toArray();
        for (Object obj1 : elements) {

            if (obj1 instanceof LuaTable) {
                LuaTable tempTbl = (LuaTable) obj1;

                String geofenceID = null;
                Double latitude = null, longitude = null;
                Float radius = null;
                // coordinates are only reported with an error once the radius has been read
                double errorLatitude = 0.0, errorLongitude = 0.0;
                // These defaults describe a missing field, and each branch below appends the
                // field's name. For example, a config with no lat yields code "101", the message
                // "Invalid Parameter latitude" and coordinates 0.0.
                String statusCode = "101", statusMessage = "Invalid Parameter ";
                Object result = CommonUtil.Hg(tempTbl.getTable("geofenceID"), 2);

                if (result != null) {
                    geofenceID = (String) result;
                    result = CommonUtil.Hg(tempTbl.getTable("lat"), 1);

                    if (result != null) {
                        latitude = (Double) result;
                        result = CommonUtil.Hg(tempTbl.getTable("lon"), 1);

                        if (result != null) {
                            longitude = (Double) result;
                            result = CommonUtil.Hg(tempTbl.getTable("radius"), 2);

                            if (result != null) {
                                errorLatitude = latitude;
                                errorLongitude = longitude;
                                try {
                                    // A radius that does not parse, such as "ten", leaves radius
                                    // null and is reported as "Invalid Parameter radius", this
                                    // time with the entry's coordinates.
                                    radius = Float.parseFloat((String) result);
                                } catch (Exception e) {
                                    statusMessage += "radius";
                                }

                                if (radius != null) {
                                    if (geofences.contains(geofenceID)) {
                                        // When this check matches, the entry is reported with code
                                        // "100" and is neither registered nor stored again.
                                        statusCode = "100";
                                        statusMessage = "Duplicate Geofence";
                                    } else {
                                        try {
                                            geofenceList.add(buildGeofence(geofenceID, latitude, longitude, radius));
                                            geofences.put(geofenceID, new TextStyle2(geofenceID, latitude, longitude, radius));
                                            // continue skips the error event at the end of the
                                            // loop body, so only rejected entries reach that
                                            // event.
                                            continue;
                                        } catch (Exception e) {
                                            // If building the fence throws, nothing has been added
                                            // to the list or the table yet. The exception message
                                            // is appended, and the entry is reported with code
                                            // "101".
                                            statusMessage += e.getMessage();
                                        }
                                    }
                                }
                            } else {
                                statusMessage += "radius";
                            }
                        } else {
                            statusMessage += "longitude";
                        }
                    } else {
                        statusMessage += "latitude";
                    }
                } else {
                    statusMessage += "geofenceID";
                }

                // geofenceID is null here when the id itself was missing.
                sendGeofenceEvent(geofenceID, errorLatitude, errorLongitude, "ERROR", statusCode, statusMessage);
            }
        }

        // The table is saved on every call, even when no entry was accepted.
        store.saveObject("geoFenceRequestIds", geofences);
        // The service is called only when at least one fence passed validation.
        if (geofenceList.size() > 0)
            addGeofences(geofenceList);
    }

    /**
     * An event that reports failure is logged as geofencingEvent_Error and dropped. Otherwise,
     * each fence in the event is sent through the shared GeofenceBase instance, or the whole event
     * is queued when no callback exists yet.
     */
    @Override
    public void onGeofenceIntent(Intent intent) {
        GeofenceData geofencingEvent = GeofenceData.getDataFromIntent(intent);
        if (geofencingEvent.isFailure()) {
            Log.e(TAG, "geofencingEvent_Error");
            return;
        }

        if (((GeofenceBase) GeofenceBase.getInstance()).callback != null) {

            for (Geofence geofence : geofencingEvent.getConvertingGeofenceList()) {
                GeofenceBase.getInstance().sendGeofenceEvent(geofence.getUniqueId(),  geofencingEvent.getConvertingLocation().getLatitude(), geofencingEvent.getConvertingLocation().getLongitude(), 
                        conversionName(geofencingEvent.getConversion()), 
                        null, null);
            }
        } else {
            // When KonyMain.appMode is 1, events that arrive without a callback are dropped rather
            // than queued.
            if (KonyMain.appMode != 1) {
                ((GeofenceBase) GeofenceBase.getInstance()).hasPendingEvents = true;
                synchronized (getInstance().pendingEvents) {
                    getInstance().pendingEvents.add(geofencingEvent);
                }
            }
        }
    }

    /**
     * The cast to T is unchecked, so the throwable is rethrown as it is. The RuntimeException
     * return type lets callers write throw sneakyThrow(...), so Java's flow analysis sees that the
     * path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
