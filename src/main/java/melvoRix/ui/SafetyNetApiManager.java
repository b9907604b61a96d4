/*
 * Wraps the SafetyNet client for four script-facing operations: attestation, enabling app
 * verification, checking whether it is enabled, and listing harmful apps. Each public entry point
 * stores the success and error callbacks in shared fields, checks Play services availability, then
 * starts a Task and registers listener objects that are given this manager. Results leave through
 * sendSuccess or sendError, which post a Message to KonyMain.wg() whose obj is the stored callback
 * and whose Bundle carries the arguments under key0 and key1. Because the callbacks live in
 * fields, a second request started before the first completes replaces the callbacks the first one
 * will reply to.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.List;

public class SafetyNetApiManager {
    /**
     * Created once in the constructor from the application context and reused by every request.
     */
    private SafetyNetClient safetyNetClient;
    /**
     * Overwritten by every public request and read only when a result is delivered, so overlapping
     * requests all reply to the latest pair.
     */
    private Function successCallback;
    /**
     * May be null; sendError then drops the error without posting anything.
     */
    private Function errorCallback;
    private static final String LOG_TAG = "KonySafetyNetApiManager";
    
    /**
     * Binds the client to the context returned by KonyMain.getAppContext() at construction time.
     */
    public SafetyNetApiManager() {
        this.safetyNetClient = SafetyNet.getClient(KonyMain.getAppContext());
    }
    
    /**
     * These static helpers give listener objects access to the private handlers; each one only
     * forwards its arguments to the manager it is given.
     */
    public static void callHandleAttestationResult(final SafetyNetApiManager manager, final SafetyNetApi.AttestationResponse response) {
        manager.handleAttestationResult(response);
    }
    
    public static void callHandleException(final SafetyNetApiManager manager, final Exception ex) {
        manager.handleException(ex);
    }
    
    public static void callProcessVerifyAppsUserResult(final SafetyNetApiManager manager, final Task task, final Task task2) {
        manager.processVerifyAppsUserResult(task, task2);
    }
    
    public static void callProcessHarmfulApps(final SafetyNetApiManager manager, final LuaTable luaTable, final Task task, final Task task2) {
        manager.processHarmfulApps(luaTable, task, task2);
    }
    
    public static void callHandleVerifyAppsUserResult(final SafetyNetApiManager manager, final Task task, final Task task2) {
        manager.handleVerifyAppsUserResult(task, task2);
    }
    
    /**
     * Takes the result from task2 but the failure from task; on success the Boolean
     * isVerifyAppsEnabled flag is sent to the success callback.
     */
    private void handleVerifyAppsUserResult(final Task task, final Task task2) {
        if (task2.isSuccessful()) {
            this.sendSuccess(((SafetyNetApi.VerifyAppsUserResponse)task2.getResult()).isVerifyAppsEnabled());
        }
        else {
            this.handleError(task.getException());
        }
    }
    
    /**
     * Puts the value in a one-entry Bundle under key0; the Serializable cast throws
     * ClassCastException for a value that is not serializable. Unlike sendError, there is no null
     * check on the callback, so the message is posted even when successCallback is null.
     */
    public void sendSuccess(final Object o) {
        final Bundle bundle = new Bundle(1);
        bundle.putSerializable("key0", (Serializable)o);
        final Message obtain = Message.obtain();
        // Success and error messages both use what = 1, so the receiver can tell them apart only
        // by the callback held in obj.
        obtain.what = 1;
        obtain.obj = this.successCallback;
        obtain.setData(bundle);
        KonyMain.wg().sendMessage(obtain);
    }
    
    /**
     * s is passed to attest as the API key, and s2 supplies the nonce through getBytes() in the
     * platform default charset. On success the listener path reaches handleAttestationResult; on
     * failure it reaches handleException.
     */
    public void attest(final String s, final String s2, final Function successCallback, final Function errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        // When Play services are unavailable, checkPlayServices has already reported through the
        // error callback, so no task is started.
        if (!this.checkPlayServices()) {
            return;
        }
        final Task<SafetyNetApi.AttestationResponse> attest = this.safetyNetClient.attest(s2.getBytes(), s);
        attest.addOnSuccessListener(new AttestationSuccessListener(this));
        attest.addOnFailureListener(new FailureForwarder2(this));
    }
    
    /**
     * Sends the int code under key0 and the message under key1; the call does nothing when no
     * error callback is set.
     */
    public void sendError(final int i, final String s) {
        if (this.errorCallback != null) {
            final Bundle bundle = new Bundle(2);
            bundle.putSerializable("key0", i);
            bundle.putSerializable("key1", s);
            final Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = this.errorCallback;
            obtain.setData(bundle);
            KonyMain.wg().sendMessage(obtain);
        }
    }
    
    /**
     * Completion is handled by a listener built with this manager and the task, so success and
     * failure are both decided after completion.
     */
    public void enableVerifyApps(final Function successCallback, final Function errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        if (!this.checkPlayServices()) {
            return;
        }
        final Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps = this.safetyNetClient.enableVerifyApps();
        enableVerifyApps.addOnCompleteListener(new TaskCompleteListener2(this, enableVerifyApps));
    }
    
    /**
     * Passes only when the status key is 0. Any other code, including -1 and 1007, is forwarded
     * with its text to sendError. For example, when the GMS classes are missing, the pair (1007,
     * fixed message) reaches the error callback and false is returned.
     */
    private boolean checkPlayServices() {
        final AbstractMap.SimpleEntry<Integer, String> playServicesStatus = this.getPlayServicesStatus();
        if (playServicesStatus.getKey() != 1007 && playServicesStatus.getKey() == 0) {
            return true;
        }
        this.sendError(playServicesStatus.getKey(), playServicesStatus.getValue());
        return false;
    }
    
    /**
     * Uses the ApiException status code, or 13 for any other exception type. The text comes from
     * CommonUtil.hg with the SafetyNetStatusCodes class name; if that yields null, the exception
     * message is used, and then "Unknown Error". For example, a plain exception with a null
     * message, where hg returns null, is sent as (13, "Unknown Error").
     */
    public void handleError(final Exception ex) {
        int statusCode;
        if (ex instanceof ApiException) {
            statusCode = ((ApiException)ex).getStatusCode();
        }
        else {
            statusCode = 13;
        }
        String value;
        if ((value = CommonUtil.hg("com.google.android.gms.safetynet.SafetyNetStatusCodes", statusCode, true)) == null) {
            if (ex.getMessage() != null) {
                value = ex.getMessage();
            }
            else {
                value = "Unknown Error";
            }
        }
        this.sendError(statusCode, value);
    }
    
    /**
     * The table is created before the request so the completion listener can carry it to
     * processHarmfulApps, which fills it with one row per app.
     */
    public void listHarmfulApps(final Function successCallback, final Function errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        if (!this.checkPlayServices()) {
            return;
        }
        final LuaTable luaTable = new LuaTable();
        final Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps = this.safetyNetClient.listHarmfulApps();
        listHarmfulApps.addOnCompleteListener(new HarmfulAppsCompleteListener(this, luaTable, listHarmfulApps));
    }
    
    /**
     * On success the callback receives the Boolean isVerifyAppsEnabled flag from the response.
     */
    public void isVerifyAppsEnabled2(final Function successCallback, final Function errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        if (!this.checkPlayServices()) {
            return;
        }
        final Task<SafetyNetApi.VerifyAppsUserResponse> verifyAppsEnabled = this.safetyNetClient.isVerifyAppsEnabled();
        verifyAppsEnabled.addOnCompleteListener(new VerifyAppsCompleteListener(this, verifyAppsEnabled));
    }
    
    /**
     * Returns the status code paired with its text. If an exception other than
     * NoClassDefFoundError is thrown, the code stays at -1 and the text is the exception message,
     * which may be null.
     */
    private AbstractMap.SimpleEntry<Integer, String> getPlayServicesStatus() {
        int i = -1;
        String errorString;
        try {
            i = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(KonyMain.getAppContext());
            errorString = GoogleApiAvailability.getInstance().getErrorString(i);
        }
        catch (NoClassDefFoundError noClassDefFoundError) {
            final AppLogger logger = KonyApplication.yg();
            errorString = "GMS base client library is not linked with application";
            logger.log(0, LOG_TAG, "GMS base client library is not linked with application");
            i = 1007;
        }
        catch (Exception ex) {
            errorString = ex.getMessage();
            KonyApplication.yg().log(0, LOG_TAG, errorString);
        }
        return (AbstractMap.SimpleEntry<Integer, String>)new AbstractMap.SimpleEntry(i, errorString);
    }
    
    /**
     * Follows the same steps as handleVerifyAppsUserResult: success is read from task2, and the
     * failure exception from task.
     */
    private void processVerifyAppsUserResult(final Task task, final Task task2) {
        if (task2.isSuccessful()) {
            this.sendSuccess(((SafetyNetApi.VerifyAppsUserResponse)task2.getResult()).isVerifyAppsEnabled());
        }
        else {
            this.handleError(task.getException());
        }
    }
    
    /**
     * The success callback receives the JWS result string of the attestation.
     */
    private void handleAttestationResult(final SafetyNetApi.AttestationResponse attestationResponse) {
        this.sendSuccess(attestationResponse.getJwsResult());
    }
    
    /**
     * Attestation failures go through handleError, which maps them to a status code and a message.
     */
    private void handleException(final Exception ex) {
        this.handleError(ex);
    }
    
    /**
     * On success, builds one row table per harmful app with the category name, package name and
     * hash text, then sends the outer table. A null response or a null or empty list still sends
     * an empty table. Any throwable raised while building rows, including reflection failures, is
     * rethrown unchecked instead of reaching the error callback.
     */
    private void processHarmfulApps(final LuaTable luaTable, final Task task, final Task task2) {
        try {
            if (task2.isSuccessful()) {
                final SafetyNetApi.HarmfulAppsResponse harmfulAppsResponse = (SafetyNetApi.HarmfulAppsResponse)task2.getResult();
                List<HarmfulAppsData> harmfulAppsList = null;
                if (harmfulAppsResponse != null) {
                    harmfulAppsList = harmfulAppsResponse.getHarmfulAppsList();
                }
                if (harmfulAppsList != null && !harmfulAppsList.isEmpty()) {
                    for (final HarmfulAppsData harmfulAppsData : harmfulAppsList) {
                        final LuaTable luaTable2 = new LuaTable();
                        final int apkCategory = harmfulAppsData.apkCategory;
                        // Builds the lookup string one code point at a time, subtracting
                        // KeyTable.keys[i] ^ (i * multiplier + key), since * and + bind tighter
                        // than ^. For example, with entry 9, position 1, multiplier 2 and key 3,
                        // the subtracted amount is 9 ^ 5 = 12. A source longer than 52 code points
                        // overflows the buffer.
                        short constantsKey = (short)(StringKeySource.value() ^ 0xFFFFA64F);
                        short constantsMultiplier = (short)(StringKeySource.value() ^ 0xFFFFEBFC);
                        int[] constantsChars = new int[52];
                        CodePointIterator constantsIterator = new CodePointIterator("");
                        int constantsLength = 0;
                        while (constantsIterator.hasNext()) {
                            int codePoint = constantsIterator.next();
                            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                            constantsChars[constantsLength] = mapper.encode(mapper.decode(codePoint) - (KeyTable.keys[constantsLength % KeyTable.keys.length] ^ constantsLength * constantsMultiplier + constantsKey));
                            constantsLength++;
                        }
                        // The category code is resolved to a name through CommonUtil.hg with the
                        // built string; a null result is replaced further down.
                        String categoryName = CommonUtil.hg(new String(constantsChars, 0, constantsLength), apkCategory, false);
                        final String apkPackageName = harmfulAppsData.apkPackageName;
                        final byte[] apkSha256 = harmfulAppsData.apkSha256;
                        // The class name uses a shift of three times the key plus the position,
                        // with 19 slots available.
                        short classKey = (short)(CharKeySource.value() ^ 0xFFFFCC71);
                        int[] classChars = new int[19];
                        CodePointIterator classIterator = new CodePointIterator("");
                        int classLength = 0;
                        while (classIterator.hasNext()) {
                            int codePoint = classIterator.next();
                            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                            classChars[classLength] = mapper.encode(mapper.decode(codePoint) - (classKey + classKey + classKey + classLength));
                            classLength++;
                        }
                        // A ClassNotFoundException here reaches the outer catch and is rethrown
                        // unchecked.
                        Class<?> hashFormatClass = Class.forName(new String(classChars, 0, classLength));
                        Class[] parameterTypes = {byte[].class, int.class};
                        Object[] arguments = {apkSha256, 2};
                        // The method looked up takes a byte[] and an int and is invoked with the
                        // SHA-256 bytes and 2; the null receiver requires it to be static.
                        Method method = hashFormatClass.getDeclaredMethod(KeyPairDecoder.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFFD0E), (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFD50C)), parameterTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(null, arguments);
                        }
                        catch (InvocationTargetException ex) {
                            // Unwraps the exception so the method's own throwable propagates
                            // instead of the reflection wrapper.
                            throw ex.getCause();
                        }
                        // The cast requires the method to return a String; anything else throws
                        // ClassCastException.
                        String s = (String)result;
                        // Supplies a built fallback name when the category code has no lookup
                        // result.
                        if (categoryName == null) {
                            short fallbackKey = (short)(SeedProvider.value() ^ 0x35EE);
                            int[] fallbackChars = new int[20];
                            CodePointIterator fallbackIterator = new CodePointIterator("");
                            int fallbackLength = 0;
                            while (fallbackIterator.hasNext()) {
                                int codePoint = fallbackIterator.next();
                                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                                int value = mapper.decode(codePoint);
                                fallbackChars[fallbackLength] = mapper.encode((KeyTable.keys[fallbackLength % KeyTable.keys.length] ^ fallbackKey + fallbackKey + fallbackLength) + value);
                                fallbackLength++;
                            }
                            categoryName = new String(fallbackChars, 0, fallbackLength);
                        }
                        // Each row gets three entries under keys built at run time: the category
                        // name, the package name, and the hash text.
                        luaTable2.setTable(KeyTable.decode("", (short)(LabelKeySource.value() ^ 0xFFFF9FDE)), categoryName);
                        short tableKey = (short)(FieldKeySource.value() ^ 0x3694);
                        short tableOffset = (short)(FieldKeySource.value() ^ 0x2DFC);
                        int[] tableKeyChars = new int[14];
                        CodePointIterator tableKeyIterator = new CodePointIterator("");
                        int tableKeyLength = 0;
                        while (tableKeyIterator.hasNext()) {
                            int codePoint = tableKeyIterator.next();
                            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                            tableKeyChars[tableKeyLength] = mapper.encode(tableKey + tableKeyLength + mapper.decode(codePoint) + tableOffset);
                            tableKeyLength++;
                        }
                        luaTable2.setTable(new String(tableKeyChars, 0, tableKeyLength), apkPackageName);
                        luaTable2.setTable(KeyTable.decodeVariant("", (short)(SeedProvider.value() ^ 0x3224)), s);
                        // Rows are appended in the order of the response list.
                        luaTable.add(luaTable2);
                    }
                }
                // Sent even when no harmful apps were reported, in which case the table is empty.
                this.sendSuccess(luaTable);
            }
            else {
                this.handleError(task.getException());
            }
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    // lets a checked throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged. The
        // RuntimeException return type is never produced; it only lets callers write a throw
        // statement.
        throw (T) thrown;
    }
}
