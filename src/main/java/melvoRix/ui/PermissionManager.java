/*
 * Handles runtime-permission checks and requests for the host activity, by single permission, by
 * list, or by group id. At class load it finds which of the known permission names the app's
 * manifest requests (requestedList), and permissionsForGroup narrows each group to those names,
 * caching the arrays. Each request stores its callback in pendingCallbacks under a request code
 * and passes that code to ActivityCompat.requestPermissions. onRequestResult must then be given
 * that code, so the callback is removed and told a status. Blocking variants wait on a
 * SyncIntHolder until a result is set, and the check-or-request methods throw LuaError 2300 on
 * denial.
 */
package melvoRix.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PermissionManager {

    /**
     * Tag passed to each log call in this class; it is public and not final, so assigning it
     * changes later log output.
     */
    public static String LOG_TAG = "RuntimePermissions";

    // callbacks waiting for a permission result, keyed by request code
    private static Hashtable<Integer, IntListener> pendingCallbacks = new Hashtable<>();

    // status constants:
    // DENIED: the blocking check methods throw error 2300 for it
    public static final int STATUS_DENIED = 50001;
    // DENIED_NEVER_ASK: denied while no rationale is to be shown
    public static final int STATUS_DENIED_NEVER_ASK = 50004;
    // GRANTED: permission granted
    public static final int STATUS_GRANTED = 50002;
    public static final int STATUS_PARTIAL = 50003;
    // returned for the group id -1
    public static final int STATUS_UNKNOWN = 50000;
    // error code when a permission is missing
    public static final int ERROR_PERMISSION = 2300;
    // denied permission return code
    public static final int DENIED_CODE = -1;

    // permission groups:
    public static final int GROUP_LOCATION = 1001;
    public static final int GROUP_CAMERA = 1003;
    public static final int GROUP_CONTACTS = 1005;
    public static final int GROUP_CALENDAR = 1007;
    public static final int GROUP_STORAGE = 1009;
    // GROUP_UNUSED: maps to no permissions
    public static final int GROUP_UNUSED = 1011;
    public static final int GROUP_BACKGROUND_LOCATION = 1021;
    // GROUP_NOTIFICATIONS: a runtime group from SDK 33 on
    public static final int GROUP_NOTIFICATIONS = 1022;
    // GROUP_MEDIA_LAST: a runtime group from SDK 33 on
    public static final int GROUP_MEDIA_LAST = 1023;

    // permission code flags:
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_4096 = 4096;
    public static final int FLAG_8192 = 8192;
    public static final int FLAG_16384 = 16384;
    public static final int FLAG_32768 = 32768;
    public static final int FLAG_65536 = 65536;
    // permissions groups:
    // group 1001 for LOCATION: COARSE, FINE
    // group 1003 for CAMERA: CAMERA
    // group 1005 for CONTACTS: READ,WRITE,GET_ACCOUNTS
    // group 1007 for CALENDAR: READ,WRITE
    // group 1009 for STORAGE: READ,WRITE
    // group 1021 for BACKGROUND_LOCATION: BACKGROUND, COARSE, FINE
    // group 1022 for NOTIFICATIONS: POST_NOTIFICATIONS
    // group 1023 for MEDIA: IMAGES, AUDIO, VIDEO

    // list of permission codes
    private static final int[] permissionCodes = emptyIntArray();
    // list of permission strings
    private static final String[] permissionNames = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * Cache for loadRequestedPermissions; this initializer must stay above requestedList,
     * otherwise its null assignment would run after the loader and wipe the loaded list.
     */
    static ArrayList<String> requestedPermissions = null;
    /**
     * Loaded during class initialization, so the app context must already exist when this class is
     * first used; permissionNames is ready by then because it is declared earlier.
     */
    private static ArrayList<String> requestedList = loadRequestedPermissions();
    /**
     * One entry per permission code, paired with permissionNames by index, so the map has as many
     * entries as permissionCodes.
     */
    private static HashMap<Integer, String> codeToPermission = buildCodeMap();

    /**
     * Returns a new zero-length array on each call; it initializes permissionCodes.
     */
    public static int[] emptyIntArray() {
        return new int[]{};
    }

    // requests the given permissions; the callback receives the aggregated status
    public static void requestPermissions(String[] permissions, IntListener callback) {
        // ActivityCompat needs an activity, so without one the permissions and callback are queued
        // as an ArrayFillTask instead.
        KonyMain host = KonyMain.getActivityContext();
        if (null == host) {
            KonyMain.jv().enqueueTask(new ArrayFillTask(permissions, callback));
        } else {
            // The request code is the current number of pending callbacks; for example, with two
            // callbacks pending this request uses code 2, and onRequestResult looks the callback
            // up by it.
            int requestId = pendingCallbacks.size();
            // Registered before the system request, so a result arriving at once still finds its
            // callback.
            pendingCallbacks.put(requestId, callback);
            ActivityCompat.requestPermissions(host, permissions, requestId);
        }
    }

    // requests a single permission; the callback receives the aggregated status
    public static void requestPermission(String permission, IntListener callback) {
        KonyMain host = KonyMain.getActivityContext();
        if (host == null) {
            // Same flow as requestPermissions, but here the no-activity case queues a
            // NoActivityNotifier holding only the callback.
            KonyMain.jv().enqueueTask(new NoActivityNotifier(callback));
            return;
        }
        int requestId = pendingCallbacks.size();
        pendingCallbacks.put(requestId, callback);
        ActivityCompat.requestPermissions(host, new String[]{permission}, requestId);
    }

    // checks a specific permission
    public static int checkSelfPermission(String permission) {
        Context context = KonyMain.getAppContext();
        int result = ActivityCompat.checkSelfPermission(context, permission);
        // Only PERMISSION_DENIED maps to STATUS_DENIED; any other result becomes STATUS_GRANTED.
        return result == PackageManager.PERMISSION_DENIED ? STATUS_DENIED : STATUS_GRANTED;
    }

    // loads the known runtime permissions that the application's manifest requests;
    // the package manager is reached through reflection
    public static synchronized ArrayList<String> loadRequestedPermissions() {
        // Any Throwable, checked or not, goes to rethrow, which throws it unchanged even though
        // this method declares no checked exceptions.
        try {
            ArrayList<String> result;
            // Same monitor as the synchronized method, so concurrent callers see one fill of
            // requestedPermissions.
            synchronized (PermissionManager.class) {
                // Filled only on the first successful call; later calls return that same list
                // object.
                if (requestedPermissions == null) {
                    try {
                        Context context = KonyMain.getAppContext();
                        // Each class-name character is rebuilt by CharCodec from an encoded value,
                        // a key derived from KeySeed at run time, and the character's position;
                        // the later name loops follow this pattern with their own keys.
                        short contextClassKey = (short) (KeySeed.get() ^ 0xffffb529);
                        int[] contextClassChars = new int[23];
                        EncodedStringReader contextClassReader = new EncodedStringReader("");
                        int contextClassLength = 0;
                        while (contextClassReader.hasNext()) {
                            int encoded = contextClassReader.next();
                            CharCodec codec = CharCodec.of(encoded);
                            contextClassChars[contextClassLength] = codec.charOf(contextClassKey + contextClassLength + codec.codeOf(encoded));
                            contextClassLength++;
                        }
                        // Declares the no-argument method invoked on the app context below; its
                        // result is cast to PackageManager, so it must return one.
                        Class<?> contextClass = Class.forName(new String(contextClassChars, 0, contextClassLength));
                        Class[] managerParamTypes = new Class[0];
                        Object[] managerArgs = new Object[0];
                        short managerNameKey = (short) (MaskSeed.get() ^ 0x557a);
                        int[] managerNameChars = new int[17];
                        EncodedStringReader managerNameReader = new EncodedStringReader("");
                        int managerNameLength = 0;
                        while (managerNameReader.hasNext()) {
                            int encoded = managerNameReader.next();
                            CharCodec codec = CharCodec.of(encoded);
                            managerNameChars[managerNameLength] = codec.charOf(codec.codeOf(encoded) - (managerNameKey + managerNameKey + managerNameLength));
                            managerNameLength++;
                        }
                        Method getManager = contextClass.getMethod(new String(managerNameChars, 0, managerNameLength), managerParamTypes);
                        Object managerResult;
                        try {
                            getManager.setAccessible(true);
                            managerResult = getManager.invoke(context, managerArgs);
                        } catch (InvocationTargetException e) {
                            // Unwrapping makes the invoked method's own exception propagate: a
                            // NameNotFoundException reaches the handler below, and anything else
                            // reaches the outer catch.
                            throw e.getCause();
                        }
                        PackageManager manager = (PackageManager) managerResult;
                        Context nameContext = KonyMain.getAppContext();
                        short nameClassKey = (short) (KeySeed.get() ^ 0xffff8fe7);
                        int[] nameClassChars = new int[23];
                        EncodedStringReader nameClassReader = new EncodedStringReader("");
                        int nameClassLength = 0;
                        while (nameClassReader.hasNext()) {
                            int encoded = nameClassReader.next();
                            CharCodec codec = CharCodec.of(encoded);
                            nameClassChars[nameClassLength] = codec.charOf(nameClassKey + nameClassKey + nameClassKey + nameClassLength + codec.codeOf(encoded));
                            nameClassLength++;
                        }
                        // The package name comes from another no-argument method, resolved the
                        // same way and invoked on a freshly fetched app context.
                        Class<?> nameContextClass = Class.forName(new String(nameClassChars, 0, nameClassLength));
                        Class[] nameParamTypes = new Class[0];
                        Object[] nameArgs = new Object[0];
                        Method getName = nameContextClass.getMethod(ShortKeyDecoder.decode("", (short) (OffsetSeed.get() ^ 0xffff9525)), nameParamTypes);
                        Object nameResult;
                        try {
                            getName.setAccessible(true);
                            nameResult = getName.invoke(nameContext, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        String packageName = (String) nameResult;
                        // Both key and offset come from ShiftSeed; each character is recovered by
                        // subtracting them and the position from its coded value.
                        short infoClassKey = (short) (ShiftSeed.get() ^ 0x51d6);
                        short infoClassOffset = (short) (ShiftSeed.get() ^ 0x1cac);
                        int[] infoClassChars = new int[33];
                        EncodedStringReader infoClassReader = new EncodedStringReader("");
                        int infoClassLength = 0;
                        while (infoClassReader.hasNext()) {
                            int encoded = infoClassReader.next();
                            CharCodec codec = CharCodec.of(encoded);
                            infoClassChars[infoClassLength] = codec.charOf(codec.codeOf(encoded) - (infoClassKey + infoClassLength) - infoClassOffset);
                            infoClassLength++;
                        }
                        // The info method takes a class resolved by name plus an int, is called
                        // with packageName and 4096, and its result is cast to PackageInfo.
                        Class<?> managerClass = Class.forName(new String(infoClassChars, 0, infoClassLength));
                        Class[] infoParamTypes = {Class.forName(DualKeyDecoder.decode("", (short) (ShiftSeed.get() ^ 0x6875),
                                (short) (ShiftSeed.get() ^ 0x3ed8))), int.class};
                        Object[] infoArgs = {packageName, 4096};
                        Method getInfo = managerClass.getMethod(OffsetKeyDecoder.decode("",
                                (short) (ShiftSeed.get() ^ 0xf64)), infoParamTypes);
                        Object infoResult;
                        try {
                            getInfo.setAccessible(true);
                            infoResult = getInfo.invoke(manager, infoArgs);
                        } catch (InvocationTargetException e) {
                            // A NameNotFoundException for packageName arrives here as the cause
                            // and is then logged by the handler below.
                            throw e.getCause();
                        }
                        // PackageInfo.requestedPermissions lists the manifest's requested
                        // permissions; the list view allows contains lookups below.
                        List<String> systemPermissions = Arrays.asList(((PackageInfo) infoResult).requestedPermissions);
                        // Assigned only after every reflective call succeeds, so a failure leaves
                        // the cache null.
                        requestedPermissions = new ArrayList<>();
                        // keep the known permissions that the manifest requests
                        for (String name : permissionNames) {
                            // The result follows permissionNames order, not manifest order, and
                            // keeps only names this class knows.
                            if (systemPermissions.contains(name)) {
                                requestedPermissions.add(name);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        // requestedPermissions stays null here, so this call returns null and the
                        // next call tries the lookup again.
                        KonyApplication.yg().hmg(2, LOG_TAG, ex.toString());
                    }
                }
                result = requestedPermissions;
            }
            return result;
        } catch (Throwable undeclared) {
            // rethrow throws the original Throwable itself; the throw keyword only tells the
            // compiler this path ends.
            throw rethrow(undeclared);
        }
    }

    public static HashMap<Integer, String> buildCodeMap() {
        HashMap<Integer, String> result = new HashMap<>();
        // Codes and names are paired by index and only as many names are read as there are codes,
        // so permissionNames must be at least as long as permissionCodes.
        for (int i = 0, len = permissionCodes.length; i < len; ++i) {
            result.put(permissionCodes[i], permissionNames[i]);
        }
        return result;
    }

    // requests a group of permission(s)
    // - groupId: a GROUP_* id or a mask of permission codes
    // - callback: receives the aggregated status
    public static void requestGroup(int groupId, IntListener callback) {

        // -1 skips the group lookup and queues a DeferredGroupRequest for the callback.
        if (groupId == -1) {
            KonyMain.jv().enqueueTask(new DeferredGroupRequest(callback));
            return;
        }

        String[] groupMembers = permissionsForGroup(groupId);
        KonyMain host = KonyMain.getActivityContext();

        // A null member list means no member of the group is requested in the manifest; then, or
        // with no activity, the callback goes to a HostNotifier and no prompt is shown.
        if (groupMembers == null || host == null) {
            KonyMain.jv().enqueueTask(new HostNotifier(callback));
        } else {
            // Same request-code scheme as requestPermissions.
            int requestId = pendingCallbacks.size();
            pendingCallbacks.put(requestId, callback);
            ActivityCompat.requestPermissions(host, groupMembers, requestId);
        }
    }

    // requests a permission and blocks until the result arrives
    private static int requestPermissionBlocking(String permission) {
        KonyMain host = KonyMain.getActivityContext();
        // The holder is registered like any other callback, so onRequestResult hands it a status
        // for this request code.
        SyncIntHolder callback = new SyncIntHolder();
        int requestId = pendingCallbacks.size();
        pendingCallbacks.put(requestId, callback);
        ActivityCompat.requestPermissions(host, new String[]{permission}, requestId);
        // wait needs the holder's monitor, hence the synchronized block.
        synchronized (callback) {
            // Integer.MIN_VALUE means no result yet; the value is checked again after each wakeup,
            // and an interrupt is swallowed, so the thread keeps waiting until a real value is
            // set.
            while (callback.value == Integer.MIN_VALUE) {
                try {
                    KonyApplication.yg().hmg(0, LOG_TAG, "Waiting for permission");
                    callback.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }
        return callback.value;
    }

    // converts a group id into the manifest-requested permissions it covers
    // - groupId: a GROUP_* id, otherwise a mask of permission codes
    // - returns null if none of the permissions is requested; results are cached
    private static String[] permissionsForGroup(int groupId) {
        // Created on first use because the groupCache field has no initializer.
        if (groupCache == null) {
            groupCache = new HashMap<>();
        }
        // HashMap.get returns null both for a missing key and for a cached null, so groups with no
        // requested member are computed again on each call.
        String[] result = groupCache.get(groupId);
        if (result == null) {
            ArrayList<String> neededPermissions = new ArrayList<>(3);
            switch (groupId) {
                // With no break, background location falls through to coarse and fine, giving
                // ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION in that
                // order when the manifest requests all three.
                case GROUP_BACKGROUND_LOCATION:
                    if (requestedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        neededPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                    // background location also includes the location permissions
                case GROUP_LOCATION:
                    if (requestedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    if (requestedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    break;
                case GROUP_CAMERA:
                    if (requestedList.contains(Manifest.permission.CAMERA)) {
                        neededPermissions.add(Manifest.permission.CAMERA);
                    }
                    break;
                case GROUP_CONTACTS:
                    if (requestedList.contains(Manifest.permission.READ_CONTACTS)) {
                        neededPermissions.add(Manifest.permission.READ_CONTACTS);
                    }
                    if (requestedList.contains(Manifest.permission.WRITE_CONTACTS)) {
                        neededPermissions.add(Manifest.permission.WRITE_CONTACTS);
                    }
                    if (requestedList.contains(Manifest.permission.GET_ACCOUNTS)) {
                        neededPermissions.add(Manifest.permission.GET_ACCOUNTS);
                    }
                    break;
                case GROUP_CALENDAR:
                    if (requestedList.contains(Manifest.permission.READ_CALENDAR)) {
                        neededPermissions.add(Manifest.permission.READ_CALENDAR);
                    }
                    if (requestedList.contains(Manifest.permission.WRITE_CALENDAR)) {
                        neededPermissions.add(Manifest.permission.WRITE_CALENDAR);
                    }
                    break;
                case GROUP_STORAGE:
                    if (requestedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        neededPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    if (requestedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                // Adds nothing, so this id always yields null and checkGroup reports
                // STATUS_DENIED.
                case GROUP_UNUSED:
                    break;
                case GROUP_NOTIFICATIONS:
                    if (requestedList.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                        neededPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
                    }
                    break;
                case GROUP_MEDIA_LAST:
                    if (requestedList.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                        neededPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                    if (requestedList.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                        neededPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                    }
                    if (requestedList.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                        neededPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    }
                    break;
                default:
                    // treat the id as a mask of permission codes
                    for (int i = 0, len = permissionCodes.length; i < len; ++i) {
                        int permissionCode = permissionCodes[i];
                        // A code is taken only when all its bits are set in groupId; for example,
                        // codes 1 and 4 both match id 5, but code 2 does not.
                        if ((groupId & permissionCode) != permissionCode) {
                            continue;
                        }
                        String permissionName = permissionNames[i];
                        if (requestedList.contains(permissionName)) {
                            // codeToPermission maps the code back to the same name as
                            // permissionNames[i].
                            neededPermissions.add(codeToPermission.get(permissionCode));
                        }
                    }
                    break;
            }
            // An empty list leaves result null rather than a zero-length array, and every caller
            // treats null as nothing to request.
            if (!neededPermissions.isEmpty()) {
                result = new String[neededPermissions.size()];
                neededPermissions.toArray(result);
            }
            groupCache.put(groupId, result);
        }
        return result;
    }

    /**
     * Group id to the requested permission names it covers, or null when none are requested.
     */
    private static HashMap<Integer, String[]> groupCache;

    // converts the grant results into a status per permission
    // permissions: list of permission strings
    // results: grant results for the permissions
    private static int[] resultsToStatuses(String[] permissions, int[] results) {
        // One status per grant result; permissions must have at least as many entries as results,
        // indexed in parallel.
        int numCodes = results.length;
        int[] targetStatuses = new int[numCodes];
        for (int i = 0; i < numCodes; ++i) {
            if (results[i] == DENIED_CODE) {
                // Example: results {0, -1} where the second permission needs no rationale give
                // {STATUS_GRANTED, STATUS_DENIED_NEVER_ASK}.
                targetStatuses[i] = isPermanentlyDenied(permissions[i])
                        ? STATUS_DENIED_NEVER_ASK
                        : STATUS_DENIED;
            } else {
                // Any result other than DENIED_CODE counts as granted.
                targetStatuses[i] = STATUS_GRANTED;
            }
        }
        return targetStatuses;
    }

    // checks a permission group; STATUS_UNKNOWN for -1, STATUS_DENIED if the group
    // covers no requested permission or any of them is denied
    public static int checkGroup(int groupId) {
        if (groupId == -1) {
            return STATUS_UNKNOWN;
        }

        String[] groupMembers = permissionsForGroup(groupId);
        Context context = KonyMain.getAppContext();

        // A missing context is treated like an empty group: STATUS_DENIED without any prompt.
        if (groupMembers != null && context != null) {
            for (String groupMember : groupMembers) {
                // Stops at the first denied member, so one denied permission makes the whole group
                // denied even if the others are granted.
                int result = ActivityCompat.checkSelfPermission(context, groupMember);
                if (result == PackageManager.PERMISSION_DENIED) {
                    return STATUS_DENIED;
                }
            }
            // Reached only when every member passed the check.
            return STATUS_GRANTED;
        } else {
            return STATUS_DENIED;
        }
    }

    // requests a permission group and blocks until the result arrives
    private static int requestGroupBlocking(int groupId) {
        if (groupId == -1) {
            return STATUS_UNKNOWN;
        }

        String[] groupMembers = permissionsForGroup(groupId);
        KonyMain host = KonyMain.getActivityContext();

        // With nothing to request or no activity it returns STATUS_DENIED at once, which makes
        // checkGroupOrRequest throw.
        if (groupMembers == null || host == null) {
            return STATUS_DENIED;
        } else {
            SyncIntHolder callback = new SyncIntHolder();
            int requestId = pendingCallbacks.size();
            pendingCallbacks.put(requestId, callback);
            ActivityCompat.requestPermissions(host, groupMembers, requestId);
            synchronized (callback) {
                // Same wait loop as requestPermissionBlocking, ended only by a value other than
                // Integer.MIN_VALUE.
                while (callback.value == Integer.MIN_VALUE) {
                    try {
                        KonyApplication.yg().hmg(0, LOG_TAG, "Waiting for permission");
                        callback.wait();
                    } catch (InterruptedException ignore) {
                    }
                }
            }
            return callback.value;
        }
    }

    // whether the group is handled as a runtime permission group
    public static boolean isRuntimeGroup(int groupId) {
        // Only the named group ids can return true; -1 and mask ids fall through to false.
        switch (groupId) {
            case GROUP_LOCATION:
            case GROUP_CAMERA:
            case GROUP_CONTACTS:
            case GROUP_CALENDAR:
            case GROUP_STORAGE:
            case GROUP_UNUSED:
            case GROUP_BACKGROUND_LOCATION:
                return true;
            case GROUP_NOTIFICATIONS:
            case GROUP_MEDIA_LAST:
                // Below SDK 33 these two ids break out of the switch and return false.
                if (Build.VERSION.SDK_INT >= 33) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * From SDK 30 on, asks {@code PackageCheck} about the package manager; below it always true.
     * The package manager is reached through reflection.
     */
    public static boolean isPackageQuerySupported() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            boolean isSupported = true;

            // Below SDK 30 no reflection runs and isSupported stays true.
            if (sdkVersion >= 30) {
                Context context = KonyMain.getAppContext();
                Class<?> contextClass = Class.forName(PairedKeyDecoder.decode("",
                        (short) (XorSeed.get() ^ 0x5c94), (short) (XorSeed.get() ^ 0x5486)));
                Class[] managerParamTypes = new Class[0];
                Object[] managerArgs = new Object[0];
                short managerNameKey = (short) (MaskSeed.get() ^ 0x7171);
                short managerNameOffset = (short) (MaskSeed.get() ^ 0x49ef);
                int[] managerNameChars = new int[17];
                EncodedStringReader managerNameReader = new EncodedStringReader("");
                int managerNameLength = 0;
                while (managerNameReader.hasNext()) {
                    int encoded = managerNameReader.next();
                    CharCodec codec = CharCodec.of(encoded);
                    managerNameChars[managerNameLength] = codec.charOf(managerNameKey + managerNameLength + codec.codeOf(encoded) - managerNameOffset);
                    managerNameLength++;
                }
                // The method name is rebuilt from encoded values with two keys from MaskSeed, then
                // looked up as a no-argument method on the resolved class and invoked on the app
                // context.
                Method getManager = contextClass.getMethod(new String(managerNameChars, 0, managerNameLength), managerParamTypes);
                Object managerResult;
                try {
                    getManager.setAccessible(true);
                    managerResult = getManager.invoke(context, managerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The invoked method must return a PackageManager, or the cast throws, and rethrow
                // then passes that exception on unchanged.
                isSupported = PackageCheck.isPackageAvailable((PackageManager) managerResult);
            }

            return isSupported;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // checks a permission and, if denied, requests it and waits for the user's choice
    // - permission: the permission to check
    // - message: the error message thrown in case of denied access
    // - returns the status of the check or of the request
    // - throws LuaError(2300) when the request is denied
    public static int checkOrRequest(String permission, String message) {
        // check permission
        int permissionCheck = checkSelfPermission(permission);
        // A request is made only after STATUS_DENIED; a granted check returns without prompting.
        if (permissionCheck == STATUS_DENIED) {
            // request permission and wait for the user's choice
            permissionCheck = requestPermissionBlocking(permission);
            // Only plain STATUS_DENIED throws; any other status the request yields, such as
            // STATUS_DENIED_NEVER_ASK, is returned to the caller.
            if (permissionCheck == STATUS_DENIED) {
                throw new LuaError(ERROR_PERMISSION, "PermissionError", message);
            }
        }
        return permissionCheck;
    }

    // checks a permission group and, if denied, requests it and waits for the user's choice
    // - groupId: a GROUP_* id or a mask of permission codes
    // - message: the error message thrown in case of denied access
    // - returns STATUS_UNKNOWN for -1, otherwise the status of the check or of the request
    // - throws LuaError(2300) when the request is denied
    public static int checkGroupOrRequest(int groupId, String message) {
        // check permission
        int permissionCheck = checkGroup(groupId);
        // checkGroup(-1) returns STATUS_UNKNOWN, so -1 never prompts; GROUP_UNUSED is denied, has
        // nothing to request, and so throws.
        if (permissionCheck == STATUS_DENIED) {
            // request permission and wait for the user's choice
            permissionCheck = requestGroupBlocking(groupId);
            if (permissionCheck == STATUS_DENIED) {
                throw new LuaError(ERROR_PERMISSION, "PermissionError", message);
            }
        }
        return permissionCheck;
    }

    // dispatches the result of a permission request to the waiting callback
    public static void onRequestResult(int requestId, String[] permissions, int[] grantResult) {
        // Removing the entry means each request code is delivered at most once; an unknown or
        // already used code yields null and no callback runs.
        IntListener permissionResultHandler = pendingCallbacks.remove(requestId);
        if (permissionResultHandler instanceof ResultForwarder) {
            ResultForwarder resultForwarder = (ResultForwarder) permissionResultHandler;
            // Verbose forwarders get one status per permission; the others get a single status,
            // from resultFromRequest when enabled and from aggregateStatus otherwise.
            if (resultForwarder.verbose) {
                int[] statuses = resultsToStatuses(permissions, grantResult);
                resultForwarder.reportResults(permissions, statuses);
            } else {
                resultForwarder.onSelect(resultForwarder.enabled
                        ? resultFromRequest(permissions, grantResult)
                        : aggregateStatus(permissions, grantResult));
            }
            return;
        }
        if (permissionResultHandler != null) {
            // granted only if all permissions are granted
            permissionResultHandler.onSelect(aggregateStatus(permissions, grantResult));
        }
    }

    // STATUS_GRANTED if there are results and none is denied, otherwise STATUS_DENIED
    private static int aggregateStatus(String[] permissions, int[] results) {
        // An empty result array counts as denied; for example, {0, 0} gives STATUS_GRANTED and {0,
        // -1} gives STATUS_DENIED.
        if (results.length != 0) {
            for (int status : results) {
                if (status == DENIED_CODE) {
                    return STATUS_DENIED;
                }
            }
            return STATUS_GRANTED;
        }
        return STATUS_DENIED;
    }

    // converts the grant results into a single status, STATUS_DENIED_NEVER_ASK taking precedence
    // permissions: list of permission strings
    // results: grant results for the permissions
    private static int resultFromRequest(String[] permissions, int[] results) {
        // Example: for results {-1, -1} where only the second permission needs no rationale, index
        // 0 sets STATUS_DENIED and index 1 returns STATUS_DENIED_NEVER_ASK; the first such
        // permission ends the scan.
        int targetStatus = STATUS_DENIED;
        if (results.length != 0) {
            targetStatus = STATUS_GRANTED;
            for (int i = 0; i < results.length; ++i) {
                if (results[i] == DENIED_CODE) {
                    if (isPermanentlyDenied(permissions[i])) {
                        return STATUS_DENIED_NEVER_ASK;
                    } else {
                        targetStatus = STATUS_DENIED;
                    }
                }
            }
        }
        return targetStatus;
    }

    // whether no rationale is to be shown for a denied permission
    // permission: name of selected permission
    // - returns false if the activity context is not available
    private static boolean isPermanentlyDenied(String permission) {
        // With no activity context the method returns false, so every denial counts as plain
        // STATUS_DENIED rather than never-ask.
        KonyMain actContext = KonyMain.getActContext();
        return actContext != null
                && !PermissionRationaleChecker.shouldShowRationale(actContext, permission);
    }

    /**
     * The cast to T is erased, so the original object is thrown; T is inferred as an unchecked
     * type at each call, which lets checked exceptions pass without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
