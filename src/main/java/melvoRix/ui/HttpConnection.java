/*
 * Runs HTTP requests for a script runtime and reports their progress back to it. Nearly every
 * public method forwards a fixed code to dispatchCoreCall, which reduces the code modulo a runtime
 * key and hands unmatched values on to dispatchNextCall, then dispatchLastCall, then the
 * superclass NXR. The instance state is shared across those branches: connection, connectionState
 * (0 to 4), requestPending, the request body and the cached response text or bytes. One branch
 * opens the request and moves to state 1, and the header and send branches refuse to run in any
 * other state. Send either starts a thread whose run() dispatches back in, or falls through to
 * invoke on the caller's thread. The request branch configures, connects, writes the body and
 * handles the reply, and on its exits after connecting it moves to state 4 and queues a
 * TaskRunner2.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Script-facing request object: it extends KonyJSObject so script code reads and writes it as a
 * table, it is a Runnable so send can run it on a new thread, and it receives connection callbacks
 * through ConnectionListener and LongPairListener. The table methods getTable and setTable, the
 * listener callbacks and run() are all rerouted through the same numeric dispatch as the other
 * public methods, so the real behaviour of each entry point lives in the dispatcher branches
 * below.
 */
public class HttpConnection extends KonyJSObject implements ConnectionListener, Runnable, LongPairListener {
    /**
     * The numbers connectionState takes: 0 on construction, 1 after the open branch, 2 once a
     * non-redirect status arrives in async mode, 3 while the body is read in async mode, and 4
     * when the request finishes. The branches assign these numbers as literals rather than through
     * these names, so the names are a reading aid only.
     */
    private static final int STATE_OPENED = 1;
    private static final int STATE_LOADING = 3;
    private static final int STATE_UNSENT = 0;
    private static final int STATE_HEADERS_RECEIVED = 2;
    private static final int STATE_DONE = 4;
    /**
     * Event names and script table keys, all filled by the static initializer. Incoming keys are
     * interned and compared with Objects.equals against these fields, so each pair of an on-key
     * and its event name must stay distinct or one mapping would shadow the next.
     */
    public static String eventTimeout;
    public static String eventProgress;
    public static String eventLoadStart;
    public static String eventLoadEnd;
    public static String eventLoad;
    public static String eventReadyStateChange;
    /**
     * Keys under which script code assigns a handler; the setTable branch translates each into the
     * matching event name field and registers the value as a listener for that event.
     */
    public static String keyOnTimeout;
    public static String keyOnProgress;
    public static String keyOnLoadStart;
    public static String keyOnLoadEnd;
    public static String keyOnLoad;
    public static String keyOnReadyStateChange;
    public static String keyOnError;
    public static String keyOnAbort;
    public static String eventError;
    public static String eventAbort;
    public static String bridgeKey;
    /**
     * Table keys answered by the key lookup branch, which serves them from live connection state
     * instead of from the stored table.
     */
    public static String keyResponseText;
    public static String keyTimeout;
    public static String keyResponseMessage;
    public static String keyResponseCode;
    public static String keyContentKind;
    public static String keyResponse;
    public static String keyCallback;
    public static String keyStatus;
    public static String keyStateCode;
    public static String keyAuthDisabled;
    /**
     * Request kinds compared with requestKind: they decide the HTTP method set in the configure
     * branch and whether the request branch writes a body. defaultMethod is also the kind a 303
     * reply switches the request to before it is re-sent.
     */
    public static String kindPut;
    public static String kindPost;
    public static String kindHead;
    public static String defaultMethod;
    public static String kindDelete;
    /**
     * Built once in the static initializer and never read by the code shown here.
     */
    private static final String reservedLabel;
    /**
     * Value of the request header set in the configure branch: a fixed prefix followed by the
     * first element DeviceInfo().getValues() returns, assembled once at class load.
     */
    private static String userAgent;
    /**
     * Five lookup keys that the key lookup branch answers with the doubles 4.0 down to 0.0, the
     * same numbers connectionState uses.
     */
    private static String keyValue4;
    private static String keyValue3;
    private static String keyValue2;
    private static String keyValue1;
    private static String keyValue0;
    /**
     * The four values getResponseType returns. contentKind holds one of them, and the key lookup
     * branch uses it to pick parsed JSON, raw bytes or plain text as the response.
     */
    public static String contentHtml;
    public static String contentJson;
    public static String contentText;
    public static String contentBinary;
    /**
     * Set from ResourceSettings.isResourceMatch at class load; when true, kindPost and kindPut
     * requests get one extra fixed header in the configure branch.
     */
    private static boolean verboseFlag;
    /**
     * Chooses which of two fixed values the configure branch writes under one request header.
     */
    private static boolean debugFlag;
    /**
     * Last status read from the connection. The stream branch uses it to choose between the input
     * stream and the error stream, and the success check compares it with 200 and 304.
     */
    private int responseCode;
    /**
     * Response body as text, set only for non-binary replies. It is cleared by the open branch and
     * again when a reply arrives after an abort.
     */
    private String responseText;
    /**
     * Set by the send branch when the body is RawBytes or a NameValueStore carrying raw byte
     * parts. While set, the request branch builds a multipart entity and the configure branch
     * skips one user header by name. Nothing shown here sets it back to false.
     */
    private boolean multipartFlag;
    /**
     * Credentials passed to the open branch; when both are non-null, the configure branch turns
     * them into one extra request header.
     */
    private String authHeaderName;
    private String authHeaderValue;
    /**
     * Binary response wrapper, created lazily from openInputStream by the key lookup branch and
     * released and cleared by the open and send branches.
     */
    private RawBytes responseBytes;
    /**
     * Interned request kind from the open branch. A 303 redirect rewrites it to defaultMethod.
     */
    private String requestKind;
    private URL url;
    private Object requestBody;
    /**
     * Result of getResponseType for the current reply, set in the response branch.
     */
    private String contentKind;
    /**
     * Text built once from responseBytes for binary replies, so later reads of keyResponseText do
     * not convert the bytes again.
     */
    private String cachedText;
    /**
     * Parsed JSON for contentJson replies, built on first read and cleared by the open branch.
     */
    private KonyJSONString cachedJson;
    /**
     * Set in the configure branch when one particular user header name is present; the request
     * body branch also resets it to false.
     */
    private boolean redirectFlag;
    private String urlString;
    private HttpURLConnection connection;
    /**
     * User headers added through the header branch, keyed by name. Repeated names are joined into
     * one value, and all of them are copied onto each new connection.
     */
    private Hashtable<String, String> requestHeaders;
    /**
     * Name/value pairs taken from a NameValueStore body for URL encoding. The request branch
     * clears it after a request completes.
     */
    List<NameValuePair> postParams;
    /**
     * Whether send runs on a new thread. It also decides whether the response branch passes
     * through states 2 and 3, and whether the abort branch acts at all.
     */
    private Boolean asyncFlag;
    /**
     * Bridge object created lazily under bridgeKey; its listeners receive the same events as this
     * object's own listeners.
     */
    private EventBridge cookieTable;
    /**
     * Marks that the first progress event of a response has been fired, so later responses also
     * fire eventLoadStart before eventProgress.
     */
    private boolean sentFlag;
    /**
     * Set once an upload progress callback reports a positive total; while set, the response
     * branch does not fire progress events of its own.
     */
    private boolean timeoutsEnabled;
    private int connectionState;
    /**
     * Per-event lists of script functions, filled by the add branch. The lists are created lazily
     * and are returned by getEventListeners without being copied.
     */
    private Hashtable<String, ArrayList<Function>> eventListeners;
    /**
     * True from send until completion or abort. The send branch refuses to start a second request
     * while it is set, and the response branch discards the reply when it has been cleared.
     */
    private boolean requestPending;
    /**
     * Seconds from the constructor's option table. The configure branch applies them last, times
     * 1000, so they override every other connect or read timeout.
     */
    private Integer connectTimeoutOverride;
    private Integer readTimeoutOverride;
    /**
     * True once responseBytes was built from the stream; the setJSObject branch disconnects binary
     * connections only while this is still false.
     */
    private boolean bytesCached;
    /**
     * Holds System.currentTimeMillis() at connection time until the response branch, when metrics
     * listeners exist, overwrites it with the elapsed milliseconds: start 1000 and response at
     * 1350 leave 350.
     */
    private long requestStartTime;
    /**
     * Dispatcher for work that must run on its looper thread. Branches compare the current thread
     * with getLooperThread() and either run directly or enqueue and wait.
     */
    TaskDispatcher mainThreadHandler;
    private byte[] rawBody;
    /**
     * Volatile because the response branch sets it on the request thread while the response code
     * branch may read it from another thread; until it is set that branch returns -1 without
     * touching the connection.
     */
    private volatile boolean responseCodeReady;
    /**
     * Signing configuration for the current request. The open branch clears it and the configure
     * branch sets it from DigestConfig.getConfig, unless the host is not allowed or the script set
     * keyAuthDisabled.
     */
    private DigestConfig authHandler;

    // Resolves the string constants when the class is loaded.
    static {
        // Every field is first given the empty string and then reassigned, one by one, in the
        // statements that follow.
        eventAbort = "";
        eventProgress = "";
        keyOnReadyStateChange = "";
        kindDelete = "";
        kindHead = "";
        keyOnLoadStart = "";
        keyStateCode = "";
        bridgeKey = "";
        eventReadyStateChange = "";
        eventTimeout = "";
        keyStatus = "";
        eventLoadEnd = "";
        eventLoadStart = "";
        keyResponseText = "";
        keyOnAbort = "";
        kindPut = "";
        kindPost = "";
        keyOnTimeout = "";
        keyOnLoadEnd = "";
        keyResponse = "";
        keyCallback = "";
        defaultMethod = "";
        keyTimeout = "";
        keyOnLoad = "";
        keyResponseCode = "";
        keyOnProgress = "";
        eventLoad = "";
        eventError = "";
        keyResponseMessage = "";
        keyOnError = "";
        keyAuthDisabled = "";
        keyContentKind = "";
        // Most values come from helper decoders, each given a runtime value XOR a constant. The
        // rest come from inline loops over code points.
        eventTimeout = ReflectiveLauncher.decode("", (short) (KeySalt.value() ^ 0x49d7), (short) (KeySalt.value() ^ 0x9c2));
        eventProgress = ReflectionUtil2.decode("", (short) (KeyMask.value() ^ 0x213f));
        eventLoadStart = StringDecoder3.decode("", (short) (KeyOffset.value() ^ 0xffff9ac7), (short) (KeyOffset.value() ^ 0xffff9679));
        eventLoadEnd = Reflector.decode("", (short) (KeyMask.value() ^ 0x55bc), (short) (KeyMask.value() ^ 0x504a));
        eventLoad = TextDecoder.decode("", (short) (KeyOffset.value() ^ 0xffff8186));
        eventReadyStateChange = TextDecoder.unmask("",
                (short) (KeyBase.value() ^ 0xfffffabe));
        keyOnTimeout = KeyTable.decode("", (short) (KeyMask.value() ^ 0x51ad));
        // Inline pattern repeated throughout the class: a key is derived from a runtime value,
        // each source code point is shifted by that key plus its index through a CharDecoder
        // chosen for that code point, and the results fill a fixed int array.
        short progressKey = (short) (KeySalt.value() ^ 0x3a26);
        int[] progressCodes = new int[10];
        CodePointIterator progressChars = new CodePointIterator("");
        int progressCount = 0;
        while (progressChars.hasNext()) {
            int codePoint = progressChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The array is sized in advance, here for 10 code points; an eleventh source code
            // point would throw ArrayIndexOutOfBoundsException, which would abort class loading.
            progressCodes[progressCount] = decoder.fromValue(progressKey + progressCount + decoder.toValue(codePoint));
            progressCount++;
        }
        // new String(int[], 0, count) builds the text from code points, using only the count
        // actually produced, so the result may be shorter than the array.
        keyOnProgress = new String(progressCodes, 0, progressCount);
        short loadStartKey = (short) (KeyShift.value() ^ 0xffffcb73);
        short loadStartStep = (short) (KeyShift.value() ^ 0xfffffb48);
        int[] loadStartCodes = new int[11];
        CodePointIterator loadStartChars = new CodePointIterator("");
        int loadStartCount = 0;
        while (loadStartChars.hasNext()) {
            int codePoint = loadStartChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            loadStartCodes[loadStartCount] = decoder.fromValue(loadStartKey + loadStartCount + decoder.toValue(codePoint) + loadStartStep);
            loadStartCount++;
        }
        keyOnLoadStart = new String(loadStartCodes, 0, loadStartCount);
        short loadEndKey = (short) (KeyMask.value() ^ 0x390c);
        int[] loadEndCodes = new int[9];
        CodePointIterator loadEndChars = new CodePointIterator("");
        int loadEndCount = 0;
        while (loadEndChars.hasNext()) {
            int codePoint = loadEndChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same pattern with the key subtracted instead of added; only the arithmetic on the
            // key and the index differs between these loops.
            loadEndCodes[loadEndCount] = decoder.fromValue(decoder.toValue(codePoint) - (loadEndKey + loadEndCount));
            loadEndCount++;
        }
        keyOnLoadEnd = new String(loadEndCodes, 0, loadEndCount);
        keyOnLoad = StringDecoder.decode("", (short) (KeyShift.value() ^ 0xffff8cc2));
        short stateChangeKey = (short) (KeyOffset.value() ^ 0xffffd42e);
        short stateChangeStep = (short) (KeyOffset.value() ^ 0xfffff35f);
        int[] stateChangeCodes = new int[18];
        CodePointIterator stateChangeChars = new CodePointIterator("");
        int stateChangeCount = 0;
        while (stateChangeChars.hasNext()) {
            int codePoint = stateChangeChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            stateChangeCodes[stateChangeCount] = decoder.fromValue((stateChangeCount * stateChangeStep ^ stateChangeKey) + decoder.toValue(codePoint));
            stateChangeCount++;
        }
        keyOnReadyStateChange = new String(stateChangeCodes, 0, stateChangeCount);
        short errorKey = (short) (KeyOffset.value() ^ 0xffff9522);
        int[] errorCodes = new int[7];
        CodePointIterator errorChars = new CodePointIterator("");
        int errorCount = 0;
        while (errorChars.hasNext()) {
            int codePoint = errorChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            errorCodes[errorCount] = decoder.fromValue(decoder.toValue(codePoint) - (errorKey + errorKey + errorKey + errorCount));
            errorCount++;
        }
        keyOnError = new String(errorCodes, 0, errorCount);
        short abortKey = (short) (KeyOffset.value() ^ 0xffffc4e5);
        short abortStep = (short) (KeyOffset.value() ^ 0xffff9e4a);
        int[] abortCodes = new int[7];
        CodePointIterator abortChars = new CodePointIterator("");
        int abortCount = 0;
        while (abortChars.hasNext()) {
            int codePoint = abortChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // This variant also mixes in KeyTable.offsets, cycling through it by index modulo its
            // length, so an offsets array of length 3 repeats its entries at indexes 0, 3, 6 and
            // so on.
            abortCodes[abortCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[abortCount % KeyTable.offsets.length] ^ abortCount * abortStep + abortKey));
            abortCount++;
        }
        keyOnAbort = new String(abortCodes, 0, abortCount);
        eventError = HttpConnectionHelper.decode("", (short) (KeyOffset.value() ^ 0xfffff8b1), (short) (KeyOffset.value() ^ 0xffff8d91));
        short abortEventKey = (short) (KeySalt.value() ^ 0x7e43);
        int[] abortEventCodes = new int[5];
        CodePointIterator abortEventChars = new CodePointIterator("");
        int abortEventCount = 0;
        while (abortEventChars.hasNext()) {
            int codePoint = abortEventChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            abortEventCodes[abortEventCount] = decoder.fromValue((abortEventKey ^ abortEventCount) + decoder.toValue(codePoint));
            abortEventCount++;
        }
        eventAbort = new String(abortEventCodes, 0, abortEventCount);
        bridgeKey = KeyTable.unmask("", (short) (KeyBias.value() ^ 0xffffba57));
        short responseTextKey = (short) (KeyOffset.value() ^ 0xffffa98a);
        short responseTextStep = (short) (KeyOffset.value() ^ 0xffffad79);
        int[] responseTextCodes = new int[12];
        CodePointIterator responseTextChars = new CodePointIterator("");
        int responseTextCount = 0;
        while (responseTextChars.hasNext()) {
            int codePoint = responseTextChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            responseTextCodes[responseTextCount] = decoder.fromValue(responseTextKey + responseTextCount + decoder.toValue(codePoint) - responseTextStep);
            responseTextCount++;
        }
        keyResponseText = new String(responseTextCodes, 0, responseTextCount);
        short timeoutKey = (short) (KeyShift.value() ^ 0xffffc889);
        short timeoutStep = (short) (KeyShift.value() ^ 0xffff8570);
        int[] timeoutCodes = new int[7];
        CodePointIterator timeoutChars = new CodePointIterator("");
        int timeoutCount = 0;
        while (timeoutChars.hasNext()) {
            int codePoint = timeoutChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            timeoutCodes[timeoutCount] = decoder.fromValue(decoder.toValue(codePoint) - (timeoutCount * timeoutStep ^ timeoutKey));
            timeoutCount++;
        }
        keyTimeout = new String(timeoutCodes, 0, timeoutCount);
        short messageKey = (short) (KeyBase.value() ^ 0xfffffb23);
        int[] messageCodes = new int[10];
        CodePointIterator messageChars = new CodePointIterator("");
        int messageCount = 0;
        while (messageChars.hasNext()) {
            int codePoint = messageChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            messageCodes[messageCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[messageCount % KeyTable.offsets.length] ^ messageKey + messageCount));
            messageCount++;
        }
        keyResponseMessage = new String(messageCodes, 0, messageCount);
        keyResponseCode = StringDecoder3.decode("", (short) (KeyXor.value() ^ 0x4370), (short) (KeyXor.value() ^ 0x7943));
        short kindKey = (short) (KeyBase.value() ^ 0xffffd718);
        short kindStep = (short) (KeyBase.value() ^ 0xffffb094);
        int[] kindCodes = new int[12];
        CodePointIterator kindChars = new CodePointIterator("");
        int kindCount = 0;
        while (kindChars.hasNext()) {
            int codePoint = kindChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            kindCodes[kindCount] = decoder.fromValue(decoder.toValue(codePoint) - (kindKey + kindCount) - kindStep);
            kindCount++;
        }
        keyContentKind = new String(kindCodes, 0, kindCount);
        short responseKey = (short) (KeySeed.value() ^ 0x683b);
        int[] responseCodes = new int[8];
        CodePointIterator responseChars = new CodePointIterator("");
        int responseCount = 0;
        while (responseChars.hasNext()) {
            int codePoint = responseChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            responseCodes[responseCount] = decoder.fromValue(decoder.toValue(codePoint) - (responseKey ^ responseCount));
            responseCount++;
        }
        keyResponse = new String(responseCodes, 0, responseCount);
        short callbackKey = (short) (KeyBase.value() ^ 0xffffa26b);
        int[] callbackCodes = new int[18];
        CodePointIterator callbackChars = new CodePointIterator("");
        int callbackCount = 0;
        while (callbackChars.hasNext()) {
            int codePoint = callbackChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            callbackCodes[callbackCount] = decoder.fromValue(callbackKey + callbackKey + callbackKey + callbackCount + decoder.toValue(codePoint));
            callbackCount++;
        }
        keyCallback = new String(callbackCodes, 0, callbackCount);
        short statusKey = (short) (KeyMask.value() ^ 0x6b73);
        int[] statusCodes = new int[10];
        CodePointIterator statusChars = new CodePointIterator("");
        int statusCount = 0;
        while (statusChars.hasNext()) {
            int codePoint = statusChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            statusCodes[statusCount] = decoder.fromValue(decoder.toValue(codePoint) - (statusKey + statusKey + statusCount));
            statusCount++;
        }
        keyStatus = new String(statusCodes, 0, statusCount);
        short stateCodeKey = (short) (KeySeed.value() ^ 0x1a7a);
        int[] stateCodeCodes = new int[15];
        CodePointIterator stateCodeChars = new CodePointIterator("");
        int stateCodeCount = 0;
        while (stateCodeChars.hasNext()) {
            int codePoint = stateCodeChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            stateCodeCodes[stateCodeCount] = decoder.fromValue(stateCodeKey + stateCodeCount + decoder.toValue(codePoint));
            stateCodeCount++;
        }
        keyStateCode = new String(stateCodeCodes, 0, stateCodeCount);
        short authDisabledKey = (short) (KeyBase.value() ^ 0xffffc90a);
        short authDisabledStep = (short) (KeyBase.value() ^ 0xffff9965);
        int[] authDisabledCodes = new int[21];
        CodePointIterator authDisabledChars = new CodePointIterator("");
        int authDisabledCount = 0;
        while (authDisabledChars.hasNext()) {
            int codePoint = authDisabledChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            authDisabledCodes[authDisabledCount] = decoder.fromValue(authDisabledKey + authDisabledCount + decoder.toValue(codePoint) + authDisabledStep);
            authDisabledCount++;
        }
        keyAuthDisabled = new String(authDisabledCodes, 0, authDisabledCount);
        short putKey = (short) (KeyOffset.value() ^ 0xffffe523);
        int[] putCodes = new int[3];
        CodePointIterator putChars = new CodePointIterator("");
        int putCount = 0;
        while (putChars.hasNext()) {
            int codePoint = putChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            putCodes[putCount] = decoder.fromValue(decoder.toValue(codePoint) - (putKey + putCount));
            putCount++;
        }
        kindPut = new String(putCodes, 0, putCount);
        short postKey = (short) (KeyXor.value() ^ 0x5f36);
        int[] postCodes = new int[4];
        CodePointIterator postChars = new CodePointIterator("");
        int postCount = 0;
        while (postChars.hasNext()) {
            int codePoint = postChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            postCodes[postCount] = decoder.fromValue((KeyTable.offsets[postCount % KeyTable.offsets.length] ^ postKey + postKey + postCount) + value);
            postCount++;
        }
        kindPost = new String(postCodes, 0, postCount);
        kindHead = StringDecoder.unscramble("", (short) (KeyMask.value() ^ 0xf06), (short) (KeyMask.value() ^ 0x578c));
        short getKey = (short) (KeyXor.value() ^ 0x6348);
        int[] getCodes = new int[3];
        CodePointIterator getChars = new CodePointIterator("");
        int getCount = 0;
        while (getChars.hasNext()) {
            int codePoint = getChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            getCodes[getCount] = decoder.fromValue(decoder.toValue(codePoint) - (getKey + getKey + getKey + getCount));
            getCount++;
        }
        defaultMethod = new String(getCodes, 0, getCount);
        kindDelete = LabelDecoder.decode("", (short) (KeyMask.value() ^ 0x3474), (short) (KeyMask.value() ^ 0x9c4));
        short reservedKey = (short) (KeyXor.value() ^ 0x4194);
        int[] reservedCodes = new int[22];
        CodePointIterator reservedChars = new CodePointIterator("");
        int reservedCount = 0;
        while (reservedChars.hasNext()) {
            int codePoint = reservedChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            reservedCodes[reservedCount] = decoder.fromValue(decoder.toValue(codePoint) - (reservedKey + reservedCount));
            reservedCount++;
        }
        reservedLabel = new String(reservedCodes, 0, reservedCount);
        StringBuilder builder = new StringBuilder();
        short agentKey = (short) (KeyShift.value() ^ 0xfffff3e2);
        short agentStep = (short) (KeyShift.value() ^ 0xffff9e24);
        int[] agentCodes = new int[22];
        CodePointIterator agentChars = new CodePointIterator("");
        int agentCount = 0;
        while (agentChars.hasNext()) {
            int codePoint = agentChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            agentCodes[agentCount] = decoder.fromValue(agentKey + agentCount + decoder.toValue(codePoint) + agentStep);
            agentCount++;
        }
        // The user agent is built once per class load and reused by every connection.
        userAgent = builder.append(new String(agentCodes, 0, agentCount)).append(new DeviceInfo().getValues()[0].toString()).toString();
        short value4Key = (short) (KeyOffset.value() ^ 0xfffffe15);
        int[] value4Codes = new int[4];
        CodePointIterator value4Chars = new CodePointIterator("");
        int value4Count = 0;
        while (value4Chars.hasNext()) {
            int codePoint = value4Chars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            value4Codes[value4Count] = decoder.fromValue(value4Key + value4Count + decoder.toValue(codePoint));
            value4Count++;
        }
        keyValue4 = new String(value4Codes, 0, value4Count);
        short value3Key = (short) (KeyShift.value() ^ 0xffffa2d3);
        int[] value3Codes = new int[7];
        CodePointIterator value3Chars = new CodePointIterator("");
        int value3Count = 0;
        while (value3Chars.hasNext()) {
            int codePoint = value3Chars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            value3Codes[value3Count] = decoder.fromValue(decoder.toValue(codePoint) - (value3Key + value3Key + value3Count));
            value3Count++;
        }
        keyValue3 = new String(value3Codes, 0, value3Count);
        keyValue2 = TextDecoder.unmask("", (short) (KeyXor.value() ^ 0x747b));
        short value1Key = (short) (KeyBias.value() ^ 0xffff846a);
        int[] value1Codes = new int[6];
        CodePointIterator value1Chars = new CodePointIterator("");
        int value1Count = 0;
        while (value1Chars.hasNext()) {
            int codePoint = value1Chars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            value1Codes[value1Count] = decoder.fromValue(decoder.toValue(codePoint) - (value1Key ^ value1Count));
            value1Count++;
        }
        keyValue1 = new String(value1Codes, 0, value1Count);
        short value0Key = (short) (KeyShift.value() ^ 0xffffb52e);
        short value0Step = (short) (KeyShift.value() ^ 0xffffbb9f);
        int[] value0Codes = new int[6];
        CodePointIterator value0Chars = new CodePointIterator("");
        int value0Count = 0;
        while (value0Chars.hasNext()) {
            int codePoint = value0Chars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            value0Codes[value0Count] = decoder.fromValue(decoder.toValue(codePoint) - (value0Key + value0Count) - value0Step);
            value0Count++;
        }
        keyValue0 = new String(value0Codes, 0, value0Count);
        short htmlKey = (short) (KeyBias.value() ^ 0xffffd953);
        short htmlStep = (short) (KeyBias.value() ^ 0xffffc57a);
        int[] htmlCodes = new int[4];
        CodePointIterator htmlChars = new CodePointIterator("");
        int htmlCount = 0;
        while (htmlChars.hasNext()) {
            int codePoint = htmlChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            htmlCodes[htmlCount] = decoder.fromValue(decoder.toValue(codePoint) - (htmlKey + htmlCount) + htmlStep);
            htmlCount++;
        }
        contentHtml = new String(htmlCodes, 0, htmlCount);
        short jsonKey = (short) (KeyXor.value() ^ 0x741e);
        int[] jsonCodes = new int[4];
        CodePointIterator jsonChars = new CodePointIterator("");
        int jsonCount = 0;
        while (jsonChars.hasNext()) {
            int codePoint = jsonChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            jsonCodes[jsonCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[jsonCount % KeyTable.offsets.length] ^ jsonKey + jsonCount));
            jsonCount++;
        }
        contentJson = new String(jsonCodes, 0, jsonCount);
        short textKey = (short) (KeyShift.value() ^ 0xffffc103);
        short textStep = (short) (KeyShift.value() ^ 0xffffc1a7);
        int[] textCodes = new int[8];
        CodePointIterator textChars = new CodePointIterator("");
        int textCount = 0;
        while (textChars.hasNext()) {
            int codePoint = textChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            textCodes[textCount] = decoder.fromValue(decoder.toValue(codePoint) - (textCount * textStep ^ textKey));
            textCount++;
        }
        contentText = new String(textCodes, 0, textCount);
        contentBinary = StringDecoder.reveal("", (short) (KeyMask.value() ^ 0x18cd), (short) (KeyMask.value() ^ 0xcd5));
        // verboseFlag is set true here and overwritten from ResourceSettings.isResourceMatch at
        // the end of this block, so the later value is the one that counts.
        verboseFlag = true;
        debugFlag = ResourceSettings.isAvailable();
        // Concatenation with the empty string turns the int from getIntResourceOr10 into its
        // decimal text before it is stored as a system property.
        String propertyValue = "" + ResourceSettings.getIntResourceOr10();
        // System.setProperty is process-wide, so this value is visible to all code in the process
        // from class load onward.
        System.setProperty(KeyTable.unmask("", (short) (KeyOffset.value() ^ 0xffffa7f7)), propertyValue);
        verboseFlag = ResourceSettings.isResourceMatch();
    }

    /**
     * Builds the object with empty header and listener tables and async mode on, registers it with
     * the current KonyMain activity context when there is one, and takes optional connect and read
     * timeouts in seconds from a LuaTable first argument. It ends in state 0 and calls fireEvent
     * with eventReadyStateChange.
     */
    public HttpConnection(Object[] args, long handle) {
        Integer noValue = null;
        connection = null;
        requestHeaders = new Hashtable<>();
        postParams = new ArrayList<>();
        asyncFlag = true;
        cookieTable = null;
        sentFlag = false;
        timeoutsEnabled = false;
        connectionState = 0;
        eventListeners = new Hashtable<>();
        requestPending = false;
        connectTimeoutOverride = null;
        readTimeoutOverride = null;
        bytesCached = false;
        requestStartTime = 0L;
        mainThreadHandler = null;
        rawBody = null;
        responseCodeReady = false;
        authHandler = null;
        // The handler stored here is the one later branches post main-thread work to.
        mainThreadHandler = KonyMain.jv();
        tg = KonyJSVM.createPersistent(handle);
        KonyMain actContext = KonyMain.getActContext();
        // getActContext may return null, in which case registration through Xo is skipped and
        // construction goes on.
        if (actContext != null) {
            actContext.Xo(this);
        }
        // Only a LuaTable first argument is read; any other argument, or none, leaves both
        // overrides null.
        if (args.length > 0) {
            Object first = args[0];
            if (first instanceof LuaTable) {
                LuaTable table = (LuaTable) first;
                Object connectValue = CommonUtil.Hg(table.getTable(ReflectionUtil2.unmask("",
                        (short) (KeyBias.value() ^ 0xffffa369))), 1);
                // A non-null value must be a Double, or the cast throws ClassCastException;
                // intValue truncates, so 2.9 becomes 2 seconds and later 2000 ms.
                connectTimeoutOverride = connectValue != null ? Integer.valueOf(((Double) connectValue).intValue()) : null;
                short readKey = (short) (KeyBase.value() ^ 0xffffd54e);
                short readStep = (short) (KeyBase.value() ^ 0xffffb565);
                int[] readCodes = new int[26];
                CodePointIterator readChars = new CodePointIterator("");
                int readCount = 0;
                while (readChars.hasNext()) {
                    int codePoint = readChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int value = decoder.toValue(codePoint);
                    readCodes[readCount] = decoder.fromValue((KeyTable.offsets[readCount % KeyTable.offsets.length] ^ readKey + readKey + readCount * readStep) + value);
                    readCount++;
                }
                Object readValue = CommonUtil.Hg(table.getTable(new String(readCodes, 0, readCount)), 1);
                // Same reading for the read timeout, under a second key.
                readTimeoutOverride = readValue != null ? Integer.valueOf(((Double) readValue).intValue()) : noValue;
            }
        }
        // State 0 is set again explicitly before the first event call, so listeners see 0
        // regardless of the field initialisers.
        connectionState = 0;
        fireEvent(eventReadyStateChange);
    }

    /**
     * Static hook that forwards the target to dispatchStaticCall with a fixed code.
     */
    static void notifyClosed(HttpConnection target) {
        dispatchStaticCall(410818, target);
    }

    private LuaTable createLuaTable(String eventName, long loaded, long total) {
        return (LuaTable) dispatchCoreCall(431379, eventName, loaded, total);
    }

    private void releaseEventBridge() {
        dispatchCoreCall(349218);
    }

    public static String getResponseType(HttpURLConnection connection) {
        return (String) dispatchStaticCall(195170, connection);
    }

    /**
     * Last stage of the instance dispatch chain. It handles table writes, main-thread callbacks,
     * setJSObject, cancel and re-send, progress, bridge release, event tables, open, listener
     * removal, send, header setting and timeouts, and passes anything else to the superclass NXR.
     */
    private Object dispatchLastCall(int code, Object... args) {
        // Java's % keeps the sign of code, and reducing an already reduced value gives the same
        // value, so dispatchNextCall can hand its operation down here unchanged.
        int operation = code % (KeyBase.value() ^ 0xda93f36f);
        int count = 0;
        LuaTable result = null;
        if (operation != 35) {
            if (operation != 41) {
                if (operation != 131) {
                    if (operation != 3357) {
                        if (operation != 4237) {
                            if (operation == 5053) {
                                // Progress branch: both arguments must be boxed Long values or the
                                // casts throw.
                                long loaded = (Long) args[0];
                                long total = (Long) args[1];
                                // A total of zero or less is ignored, so (100, 0) does nothing,
                                // while (100, 400) dispatches eventProgress with both numbers and
                                // sets timeoutsEnabled, which later stops the response branch
                                // firing its own progress events.
                                if (total > 0L) {
                                    dispatchEvent(eventProgress, loaded, total);
                                    timeoutsEnabled = true;
                                }
                                return result;
                            }
                            if (operation == 38) {
                                // Releases the bridge stored under bridgeKey; a missing entry or
                                // LuaNil means there is nothing to release.
                                Object bridge = super.getTable(bridgeKey);
                                if (bridge != null && bridge != LuaNil.nil) {
                                    ((EventBridge) bridge).release();
                                }
                                return result;
                            }
                            if (operation == 39) {
                                // Builds the table passed to listeners: the event name always goes
                                // under a type key, and size fields are added only for
                                // eventLoadStart, eventProgress and eventLoad.
                                String eventName = (String) args[0];
                                long loaded = (Long) args[1];
                                long total = (Long) args[2];
                                String type = eventName.intern();
                                result = new LuaTable();
                                short typeKey = (short) (KeyOffset.value() ^ 0xfffff679);
                                short typeStep = (short) (KeyOffset.value() ^ 0xffffc4bd);
                                int[] typeCodes = new int[4];
                                CodePointIterator typeChars = new CodePointIterator("");
                                int typeCount = 0;
                                while (typeChars.hasNext()) {
                                    int codePoint = typeChars.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    typeCodes[typeCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[typeCount % KeyTable.offsets.length] ^ typeCount * typeStep + typeKey));
                                    typeCount++;
                                }
                                result.setTable(new String(typeCodes, 0, typeCount), type);
                                // Every other event returns a table that carries only its type.
                                if (!Objects.equals(eventLoadStart, type) && !Objects.equals(eventProgress, type) && !Objects.equals(eventLoad, type)) {
                                    return result;
                                }
                                String totalKey = KeyTable.unscramble("", (short) (KeyBase.value() ^ 0xffff92ab));
                                String loadedKey = StringDecoder.unscramble("", (short) (KeyShift.value() ^ 0xffffaa18),
                                        (short) (KeyShift.value() ^ 0xffffa472));
                                short flagKey = (short) (KeySeed.value() ^ 0x4182);
                                int[] flagCodes = new int[16];
                                CodePointIterator flagChars = new CodePointIterator("");
                                int flagCount = 0;
                                while (flagChars.hasNext()) {
                                    int codePoint = flagChars.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    flagCodes[flagCount] = decoder.fromValue((KeyTable.offsets[flagCount % KeyTable.offsets.length] ^ flagKey + flagKey + flagCount) + value);
                                    flagCount++;
                                }
                                String lengthFlagKey = new String(flagCodes, 0, flagCount);
                                Number number;
                                // A positive total sets the flag true and copies both numbers, so
                                // 512 of 2048 gives true, 512, 2048. A total of 0 or -1 gives
                                // false, 0, 0 and drops whatever loaded value came in.
                                if (total > 0L) {
                                    result.setTable(lengthFlagKey, true);
                                    result.setTable(loadedKey, loaded);
                                    number = total;
                                } else {
                                    result.setTable(lengthFlagKey, false);
                                    result.setTable(loadedKey, 0);
                                    number = 0;
                                }
                                result.setTable(totalKey, number);
                                return result;
                            }
                            switch (operation) {
                                case 13:
                                    {
                                        // Open branch: clears the previous response and signing
                                        // state, parses the address, stores mode and credentials,
                                        // then moves to state 1.
                                        String kind = (String) args[0];
                                        String address = (String) args[1];
                                        Boolean async = (Boolean) args[2];
                                        String authName = (String) args[3];
                                        String authValue = (String) args[4];
                                        // Clearing these first means a rejected address still
                                        // leaves no stale response from an earlier request.
                                        authHandler = null;
                                        responseText = null;
                                        cachedJson = null;
                                        cachedText = null;
                                        KonyLogger logger = KonyApplication.yg();
                                        String threadPrefix = KeyTable.unscramble("",
                                                (short) (KeySeed.value() ^ 0x984));
                                        long id = Thread.currentThread().getId();
                                        String urlSeparator = StringDecoder.unscramble("",
                                                (short) (KeyBase.value() ^ 0xffffbed9), (short) (KeyBase.value() ^ 0xffffb686));
                                        String openMessage = threadPrefix + id + urlSeparator + address;
                                        short tagKey = (short) (KeyXor.value() ^ 0x3b03);
                                        int[] tagCodes = new int[22];
                                        CodePointIterator tagChars = new CodePointIterator("");
                                        while (tagChars.hasNext()) {
                                            int codePoint = tagChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            // The loop index here is the count variable declared
                                            // at the top of the method, which is still 0 when this
                                            // branch runs.
                                            tagCodes[count] = decoder.fromValue((KeyTable.offsets[count % KeyTable.offsets.length] ^ tagKey + tagKey + count) + value);
                                            count++;
                                        }
                                        String tag = new String(tagCodes, 0, count);
                                        logger.log(0, tag, openMessage);
                                        sentFlag = false;
                                        // Any binary response from a previous request is cleared
                                        // and dropped before the new one starts.
                                        RawBytes bytes = this.responseBytes;
                                        if (bytes != null) {
                                            bytes.clear();
                                            result = null;
                                            this.responseBytes = null;
                                            bytesCached = false;
                                        } else {
                                            result = null;
                                        }
                                        requestKind = kind;
                                        requestKind = kind.intern();
                                        this.urlString = address;
                                        try {
                                            String target = this.urlString;
                                            // A malformed address throws LuaError after
                                            // requestKind and urlString were already replaced, but
                                            // before asyncFlag, the credentials and
                                            // connectionState change.
                                            url = new URL(target);
                                        } catch (MalformedURLException e) {
                                            short errorKey = (short) (KeySeed.value() ^ 0x3088);
                                            short errorStep = (short) (KeySeed.value() ^ 0x357d);
                                            int[] errorCodes = new int[12];
                                            CodePointIterator errorChars = new CodePointIterator("");
                                            int errorCount = 0;
                                            while (errorChars.hasNext()) {
                                                int codePoint = errorChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                errorCodes[errorCount] = decoder.fromValue(errorKey + errorCount + decoder.toValue(codePoint) + errorStep);
                                                errorCount++;
                                            }
                                            String errorTitle = new String(errorCodes, 0, errorCount);
                                            short detailKey = (short) (KeyBias.value() ^ 0xffffd9c2);
                                            int[] detailCodes = new int[34];
                                            CodePointIterator detailChars = new CodePointIterator("");
                                            int detailCount = 0;
                                            while (detailChars.hasNext()) {
                                                int codePoint = detailChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                detailCodes[detailCount] = decoder.fromValue(detailKey + detailCount + decoder.toValue(codePoint));
                                                detailCount++;
                                            }
                                            String detail = new String(detailCodes, 0, detailCount);
                                            throw new LuaError(0, errorTitle, detail);
                                        }
                                        // asyncFlag is a Boolean unboxed in later checks, so a
                                        // null async argument would throw NullPointerException at
                                        // the first of them.
                                        asyncFlag = async;
                                        authHeaderName = authName;
                                        authHeaderValue = authValue;
                                        KonyLogger asyncLogger = KonyApplication.yg();
                                        StringBuilder builder = new StringBuilder();
                                        short asyncKey = (short) (KeySalt.value() ^ 0x58c5);
                                        int[] asyncCodes = new int[10];
                                        CodePointIterator asyncChars = new CodePointIterator("");
                                        int asyncCount = 0;
                                        while (asyncChars.hasNext()) {
                                            int codePoint = asyncChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            asyncCodes[asyncCount] = decoder.fromValue(decoder.toValue(codePoint) - (asyncKey + asyncCount));
                                            asyncCount++;
                                        }
                                        asyncLogger.log(0, tag,
                                                builder.append(new String(asyncCodes, 0, asyncCount)).append(async).append(urlSeparator).append(url)
                                                .toString());
                                        // State 1 is what the header and send branches require;
                                        // calling open again resets it to 1 from any state.
                                        this.connectionState = 1;
                                        fireEvent(eventReadyStateChange);
                                        fireEvent(eventLoadStart);
                                        notifyStateChange();
                                        return result;
                                    }
                                case 14:
                                    {
                                        // Removing uses ArrayList.remove(Object), which drops only
                                        // the first equal entry, so a listener added twice needs
                                        // two removals. An unknown event name does nothing.
                                        String eventName = (String) args[0];
                                        Object listener = args[1];
                                        ArrayList<Function> list = eventListeners.get(eventName);
                                        if (list != null) {
                                            list.remove(listener);
                                        }
                                        return result;
                                    }
                                case 15:
                                    {
                                        // Send branch: accepted only in state 1 and only when no
                                        // request is pending; otherwise it throws LuaError.
                                        Object body = args[0];
                                        KonyLogger logger = KonyApplication.yg();
                                        String message = KeyTable.decode("",
                                                (short) (KeySalt.value() ^ 0x6f4a)) + Thread.currentThread().getId()
                                                + TextDecoder.unmask("",
                                                (short) (KeyXor.value() ^ 0x6e5b)) + this.urlString;
                                        logger.log(0, TextDecoder.decode("", (short) (KeyXor.value() ^ 0x6edc)), message);
                                        int state = this.connectionState;
                                        short tagKey = (short) (KeyShift.value() ^ 0xffffcfe6);
                                        short tagStep = (short) (KeyShift.value() ^ 0xfffff1ec);
                                        int[] tagCodes = new int[17];
                                        CodePointIterator tagChars = new CodePointIterator("");
                                        int tagCount = 0;
                                        while (tagChars.hasNext()) {
                                            int codePoint = tagChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            tagCodes[tagCount] = decoder.fromValue(decoder.toValue(codePoint) - (tagKey + tagCount) - tagStep);
                                            tagCount++;
                                        }
                                        String tag = new String(tagCodes, 0, tagCount);
                                        // Any state other than 1 falls through to the state error
                                        // thrown at the end of this branch.
                                        if (state == 1) {
                                            // A second send while a request is pending throws
                                            // instead of starting a parallel request.
                                            if (requestPending) {
                                                String pendingDetail = StringDecoder3.decode("",
                                                        (short) (KeySalt.value() ^ 0x4ee8), (short) (KeySalt.value() ^ 0x1909));
                                                throw new LuaError(0, tag, pendingDetail);
                                            }
                                            // Old binary data is released here as well, in case
                                            // open was not called between two requests.
                                            RawBytes bytes = this.responseBytes;
                                            if (bytes != null) {
                                                bytes.clear();
                                                this.responseBytes = null;
                                                bytesCached = false;
                                            }
                                            this.requestBody = body;
                                            // Body classification: a NameValueStore with at least
                                            // one raw byte part, or RawBytes itself, switches to
                                            // multipart. A LuaTable is converted by
                                            // FormConverter.fromTable, and any other value, such
                                            // as a String or null, is stored as it is.
                                            if (body instanceof NameValueStore) {
                                                Hashtable<String, RawBytes> files = ((NameValueStore) body).getRawBytes();
                                                if (files != null && files.size() > 0) {
                                                    multipartFlag = true;
                                                }
                                            } else if (!(body instanceof RawBytes)) {
                                                if (body instanceof LuaTable) {
                                                    this.requestBody = FormConverter.fromTable((LuaTable) body);
                                                }
                                            } else {
                                                multipartFlag = true;
                                            }
                                            // Set before the thread starts so a concurrent send
                                            // sees the pending request at once.
                                            requestPending = true;
                                            if (asyncFlag) {
                                                // Asynchronous mode runs the request on a new thread
                                                // through run(), and the caller returns immediately.
                                                new Thread(this).start();
                                                return result;
                                            }
                                            // Synchronous mode leaves the switch and reaches the
                                            // requestPending assignment and invoke below, so the
                                            // request runs on the caller's thread.
                                            break;
                                        }
                                        short stateKey = (short) (KeySalt.value() ^ 0x6a73);
                                        int[] stateCodes = new int[58];
                                        CodePointIterator stateChars = new CodePointIterator("");
                                        int stateCount = 0;
                                        while (stateChars.hasNext()) {
                                            int codePoint = stateChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            stateCodes[stateCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[stateCount % KeyTable.offsets.length] ^ stateKey + stateCount));
                                            stateCount++;
                                        }
                                        String stateDetail = new String(stateCodes, 0, stateCount);
                                        throw new LuaError(0, tag, stateDetail);
                                    }
                                case 16:
                                    {
                                        // Header branch: allowed only in state 1, that is after
                                        // open and before the request completes.
                                        String name = (String) args[0];
                                        String value = (String) args[1];
                                        if (this.connectionState != 1) {
                                            String errorTitle = StringDecoder.reveal("",
                                                    (short) (KeyBase.value() ^ 0xffffc5bf), (short) (KeyBase.value() ^ 0xffff9509));
                                            String errorDetail = KeyTable.unmask("",
                                                    (short) (KeyBias.value() ^ 0xffffc309));
                                            throw new LuaError(0, errorTitle, errorDetail);
                                        }
                                        // A repeated name joins the old and new values with a
                                        // fixed separator, so setting "a" and then "b" stores "a",
                                        // the separator and "b" under one name.
                                        String existing = requestHeaders.get(name);
                                        if (existing != null) {
                                            StringBuilder builder = new StringBuilder().append(existing);
                                            short separatorKey = (short) (KeyBase.value() ^ 0xfffffa73);
                                            short separatorStep = (short) (KeyBase.value() ^ 0xffffdbc2);
                                            int[] separatorCodes = new int[2];
                                            CodePointIterator separatorChars = new CodePointIterator("");
                                            int separatorCount = 0;
                                            while (separatorChars.hasNext()) {
                                                int codePoint = separatorChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                separatorCodes[separatorCount] = decoder.fromValue(decoder.toValue(codePoint) - (separatorCount * separatorStep ^ separatorKey));
                                                separatorCount++;
                                            }
                                            value = builder.append(new String(separatorCodes, 0, separatorCount)).append(value).toString();
                                        }
                                        requestHeaders.put(name, value);
                                        return result;
                                    }
                                case 17:
                                    {
                                        // Timeout branch: the keyTimeout table entry is used as
                                        // milliseconds for both connect and read.
                                        Object timeoutValue = CommonUtil.Hg(super.getTable(keyTimeout), 1);
                                        int timeout;
                                        if (timeoutValue != null) {
                                            timeout = ((Double) timeoutValue).intValue();
                                        } else {
                                            // With no entry, 180000 ms, that is three minutes, is
                                            // used for both.
                                            timeout = 180000;
                                        }
                                        // Both timeouts get the same value; unlike the constructor
                                        // overrides, this value is not multiplied by 1000.
                                        this.connection.setReadTimeout(timeout);
                                        this.connection.setConnectTimeout(timeout);
                                        KonyLogger logger = KonyApplication.yg();
                                        StringBuilder builder = new StringBuilder();
                                        short messageKey = (short) (KeyShift.value() ^ 0xffffbdea);
                                        int[] messageCodes = new int[52];
                                        CodePointIterator messageChars = new CodePointIterator("");
                                        int messageCount = 0;
                                        while (messageChars.hasNext()) {
                                            int codePoint = messageChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            messageCodes[messageCount] = decoder.fromValue((messageKey ^ messageCount) + decoder.toValue(codePoint));
                                            messageCount++;
                                        }
                                        String message = builder.append(new String(messageCodes, 0, messageCount)).append(timeout).toString();
                                        short tagKey = (short) (KeyXor.value() ^ 0x325b);
                                        short tagStep = (short) (KeyXor.value() ^ 0x41e9);
                                        int[] tagCodes = new int[22];
                                        CodePointIterator tagChars = new CodePointIterator("");
                                        int tagCount = 0;
                                        while (tagChars.hasNext()) {
                                            int codePoint = tagChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            tagCodes[tagCount] = decoder.fromValue((KeyTable.offsets[tagCount % KeyTable.offsets.length] ^ tagKey + tagKey + tagCount * tagStep) + value);
                                            tagCount++;
                                        }
                                        logger.log(0, new String(tagCodes, 0, tagCount), message);
                                        return result;
                                    }
                                default:
                                    // Unknown operations go to the superclass with the reduced
                                    // operation rather than the original code.
                                    return super.NXR(operation, args);
                            }
                        } else {
                            // This operation closes the connection and then re-sends the stored
                            // body, marking a request as pending again.
                            closeConnection();
                        }
                        // Also reached by a synchronous send, which leaves the switch with break.
                        requestPending = true;
                        invoke(this.requestBody);
                    } else {
                        cancelRequest();
                    }
                } else {
                    // After storing the JS object, a binary response whose bytes were never
                    // wrapped is disconnected, since nothing has read from it.
                    super.setJSObject((Long) args[0]);
                    if (Objects.equals(contentKind, contentBinary) && !bytesCached) {
                        HttpURLConnection current = this.connection;
                        if (current != null) {
                            current.disconnect();
                        }
                    }
                }
            } else {
                // Callback branch: posts a Message carrying this object and the parameter table to
                // the script VM, on the looper thread.
                Object callback = args[0];
                LuaTable parameter = (LuaTable) args[1];
                // A LuaNil callback means there is nothing to call.
                if (callback != LuaNil.nil) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = callback;
                    // The bundle holds exactly two entries, this object and the parameter table,
                    // which is why its capacity is 2.
                    Bundle bundle = new Bundle(2);
                    bundle.putSerializable(StringDecoder3.decode("", (short) (KeyMask.value() ^ 0x1815), (short) (KeyMask.value() ^ 0x5083)), this);
                    short paramKey = (short) (KeyBias.value() ^ 0xfffff73c);
                    int[] paramCodes = new int[4];
                    CodePointIterator paramChars = new CodePointIterator("");
                    int paramCount = 0;
                    while (paramChars.hasNext()) {
                        int codePoint = paramChars.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        paramCodes[paramCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[paramCount % KeyTable.offsets.length] ^ paramKey + paramCount));
                        paramCount++;
                    }
                    bundle.putSerializable(new String(paramCodes, 0, paramCount), parameter);
                    message.setData(bundle);
                    // Off the looper thread the message is wrapped in a task, enqueued, and the
                    // caller waits on awaitFinish; on it, the VM handles the message at once.
                    if (Thread.currentThread() != mainThreadHandler.getLooperThread()) {
                        MessageTask task = new MessageTask(this, message);
                        SignalingRunnable runner = new SignalingRunnable(task);
                        mainThreadHandler.enqueueTask(runner);
                        runner.awaitFinish();
                    } else {
                        try {
                            new KonyJavaScriptVM().onMessage(message);
                        } catch (Exception e) {
                            KonyLogger logger = KonyApplication.yg();
                            short tagKey = (short) (KeyXor.value() ^ 0xff1);
                            short tagStep = (short) (KeyXor.value() ^ 0x341b);
                            int[] tagCodes = new int[22];
                            CodePointIterator tagChars = new CodePointIterator("");
                            int tagCount = 0;
                            while (tagChars.hasNext()) {
                                int codePoint = tagChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                tagCodes[tagCount] = decoder.fromValue(decoder.toValue(codePoint) - (tagCount * tagStep ^ tagKey));
                                tagCount++;
                            }
                            logger.log(2, new String(tagCodes, 0, tagCount), Log.getStackTraceString(e));
                        }
                    }
                }
            }
        } else {
            // Table write branch: the value is stored first, then a key matching one of the eight
            // on-keys also registers the value as a listener for the matching event.
            Object key = args[0];
            Object value = args[1];
            super.setTable(key, value);
            // Interning needs a String key; any other key type throws ClassCastException here
            // after the value was already stored.
            String name = ((String) key).intern();
            String eventName;
            if (Objects.equals(name, keyOnLoadStart)) {
                eventName = eventLoadStart;
            } else if (Objects.equals(name, keyOnProgress)) {
                eventName = eventProgress;
            } else if (Objects.equals(name, keyOnLoad)) {
                eventName = eventLoad;
            } else if (Objects.equals(name, keyOnLoadEnd)) {
                eventName = eventLoadEnd;
            } else if (Objects.equals(name, keyOnReadyStateChange)) {
                eventName = eventReadyStateChange;
            } else if (Objects.equals(name, keyOnTimeout)) {
                eventName = eventTimeout;
            } else if (Objects.equals(name, keyOnError)) {
                eventName = eventError;
            } else {
                if (!Objects.equals(name, keyOnAbort)) {
                    // Keys that are not on-keys stop after the plain store.
                    return result;
                }
                eventName = eventAbort;
            }
            // addEventListener accepts only Function values for known events, so a non-function
            // handler is stored in the table but never registered.
            addEventListener(eventName, value);
        }
        return result;
    }

    private void notifyStateChange() {
        dispatchCoreCall(92475);
    }

    private void invokeCallback(Object callback, LuaTable parameter) {
        dispatchCoreCall(426246, callback, parameter);
    }

    /**
     * Static accessor that forwards the target and a long to dispatchStaticCall and returns the
     * long it gives back.
     */
    static long access$3600(HttpConnection target, long value) {
        return (Long) dispatchStaticCall(148952, target, value);
    }

    private boolean isAllowedUrl(String address) {
        return (Boolean) dispatchCoreCall(328686, address);
    }

    /**
     * Second stage of the instance dispatch chain: abort, close, add listener, finish, response
     * headers, response stream, header lookup, status, message, the full request, success check
     * and table reads. Anything else goes on to dispatchLastCall.
     */
    private Object dispatchNextCall(int code, Object... args) {
        try {
            int operation = code % (KeyBase.value() ^ 0xda93f36f);
            boolean success = true;
            OutputStream stream = null;
            Object result;
            Object saved;
            // Breaking out of this block returns the value held in saved, which only the response
            // stream branch sets.
            returnSaved: {
                if (operation != 31) {
                    if (operation != 348) {
                        switch (operation) {
                            case 1:
                                // Abort branch: only asynchronous requests with an open connection
                                // are aborted; otherwise nothing happens.
                                if (asyncFlag) {
                                    HttpURLConnection current = this.connection;
                                    if (current != null) {
                                        current.disconnect();
                                        KonyLogger logger = KonyApplication.yg();
                                        StringBuilder builder = new StringBuilder()
                                                .append(StringDecoder3.decode("",
                                                (short) (KeyBase.value() ^ 0xffff86dd), (short) (KeyBase.value() ^ 0xffffe603)))
                                                .append(Thread.currentThread().getId());
                                        short urlLabelKey = (short) (KeyBias.value() ^ 0xffffd715);
                                        int[] urlLabelCodes = new int[14];
                                        CodePointIterator urlLabelChars = new CodePointIterator("");
                                        int urlLabelCount = 0;
                                        while (urlLabelChars.hasNext()) {
                                            int codePoint = urlLabelChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            urlLabelCodes[urlLabelCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[urlLabelCount % KeyTable.offsets.length] ^ urlLabelKey + urlLabelCount));
                                            urlLabelCount++;
                                        }
                                        String message = builder.append(new String(urlLabelCodes, 0, urlLabelCount)).append(url).toString();
                                        logger.log(0,
                                                ReflectiveLauncher.decode("",
                                                (short) (KeyBias.value() ^ 0xffffa9be), (short) (KeyBias.value() ^ 0xffffd11d)), message);
                                        // Clearing requestPending makes a reply that still arrives
                                        // on the request thread be discarded by the response
                                        // branch instead of being delivered.
                                        requestPending = false;
                                        fireEvent(eventAbort);
                                    }
                                }
                                break;
                            case 2:
                                // On the looper thread the connection is closed directly;
                                // elsewhere an AbortTask on a new thread does it, and only when a
                                // connection exists.
                                if (Thread.currentThread() == KonyMain.wg().getLooper().getThread()) {
                                    closeConnection();
                                    break;
                                }
                                if (this.connection != null) {
                                    AbortTask task = new AbortTask(this);
                                    new Thread(task).start();
                                }
                                break;
                            case 3:
                                {
                                    String eventName = (String) args[0];
                                    Object listener = args[1];
                                    // Add branch: values that are not Function are silently
                                    // ignored.
                                    if (!(listener instanceof Function)) {
                                        break;
                                    }
                                    String name = eventName.intern();
                                    Function function = (Function) listener;
                                    // Only the eight known event names are accepted; any other
                                    // name is dropped without error.
                                    if (!Objects.equals(name, eventLoadStart) && !Objects.equals(name, eventProgress) && !Objects.equals(name, eventLoad)
                                            && !Objects.equals(name, eventLoadEnd) && !Objects.equals(name, eventReadyStateChange)
                                            && !Objects.equals(name, eventTimeout) && !Objects.equals(name, eventError)
                                            && !Objects.equals(name, eventAbort)) {
                                        break;
                                    }
                                    ArrayList<Function> list = eventListeners.get(name);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        eventListeners.put(name, list);
                                    }
                                    // No duplicate check: adding the same function twice stores it
                                    // twice.
                                    list.add(function);
                                    break;
                                }
                            case 4:
                                {
                                    // Finish branch: binary responses keep their connection open,
                                    // other kinds are disconnected, and the activity context is
                                    // then given this object through Vo.
                                    if (!Objects.equals(contentKind, contentBinary)) {
                                        HttpURLConnection current = this.connection;
                                        if (current != null) {
                                            current.disconnect();
                                        }
                                    }
                                    KonyMain actContext = KonyMain.getActContext();
                                    if (actContext != null) {
                                        actContext.Vo(this);
                                    }
                                    break;
                                }
                            case 5:
                                {
                                    // Header table branch: a null header map returns null instead
                                    // of an empty table.
                                    Map<String, List<String>> headerFields = this.connection.getHeaderFields();
                                    if (headerFields != null) {
                                        int size = headerFields.size();
                                        LuaTable table = new LuaTable();
                                        result = table;
                                        // Walks header indexes from 0 up to the map size;
                                        // HttpURLConnection reports a null key for the status
                                        // line, and entries with a null key or value are skipped.
                                        for (int index = 0; index < size; index++) {
                                            // The value at this index is fetched and discarded;
                                            // the stored value comes from the name lookup on the
                                            // next line.
                                            this.connection.getHeaderField(index);
                                            String headerFieldKey = this.connection.getHeaderFieldKey(index);
                                            String headerValue = this.connection.getHeaderField(headerFieldKey);
                                            if (headerFieldKey != null && headerValue != null) {
                                                Object existing = table.getTable(headerFieldKey);
                                                // A name seen before is joined with a fixed
                                                // separator, so two lines for one name end up as a
                                                // single string.
                                                if (existing != LuaNil.nil && existing != null) {
                                                    String previous = (String) existing;
                                                    StringBuilder builder = new StringBuilder();
                                                    short separatorKey = (short) (KeySalt.value() ^ 0x41e5);
                                                    short separatorStep = (short) (KeySalt.value() ^ 0x49bc);
                                                    int[] separatorCodes = new int[2];
                                                    CodePointIterator separatorChars = new CodePointIterator("");
                                                    int separatorCount = 0;
                                                    while (separatorChars.hasNext()) {
                                                        int codePoint = separatorChars.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        separatorCodes[separatorCount] = decoder.fromValue(separatorKey + separatorCount + decoder.toValue(codePoint) - separatorStep);
                                                        separatorCount++;
                                                    }
                                                    headerValue = previous.concat(builder.append(new String(separatorCodes, 0, separatorCount))
                                                            .append(headerValue).toString());
                                                }
                                                table.setTable(headerFieldKey, headerValue);
                                            }
                                        }
                                        return result;
                                    }
                                    break;
                                }
                            case 6:
                                {
                                    // Stream branch: returns null when there is no connection or
                                    // when any step throws, and logs the failure message.
                                    HttpURLConnection current = this.connection;
                                    if (current != null) {
                                        Throwable failure;
                                        readFailed: {
                                            URLConnection source;
                                            InputStream inputStream;
                                            try {
                                                int status = responseCode;
                                                // Statuses from 0 up to 399 read the input stream;
                                                // 400 or more, and negative values such as -1, read
                                                // the error stream, so 404 yields the error body.
                                                if (status < 400 && status >= 0) {
                                                    inputStream = current.getInputStream();
                                                    saved = inputStream;
                                                } else {
                                                    inputStream = current.getErrorStream();
                                                    saved = inputStream;
                                                }
                                                source = this.connection;
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break readFailed;
                                            }
                                            short encodingHeaderKey = (short) (KeyMask.value() ^ 0x65d6);
                                            int[] encodingHeaderCodes = new int[16];
                                            CodePointIterator encodingHeaderChars = new CodePointIterator("");
                                            int encodingHeaderCount = 0;
                                            while (encodingHeaderChars.hasNext()) {
                                                int codePoint = encodingHeaderChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                encodingHeaderCodes[encodingHeaderCount] = decoder.fromValue(encodingHeaderKey + encodingHeaderKey + encodingHeaderCount + decoder.toValue(codePoint));
                                                encodingHeaderCount++;
                                            }
                                            String encodingHeader = new String(encodingHeaderCodes, 0, encodingHeaderCount);
                                            encodingFailed: {
                                                String encoding;
                                                try {
                                                    // With no encoding header the raw stream is returned
                                                    // through saved.
                                                    encoding = source.getHeaderField(encodingHeader);
                                                    if (encoding == null) {
                                                        break returnSaved;
                                                    }
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break encodingFailed;
                                                }
                                                short compressedKey = (short) (KeyMask.value() ^ 0x5bbf);
                                                int[] compressedCodes = new int[4];
                                                CodePointIterator compressedChars = new CodePointIterator("");
                                                int compressedCount = 0;
                                                while (compressedChars.hasNext()) {
                                                    int codePoint = compressedChars.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    compressedCodes[compressedCount] = decoder.fromValue((compressedKey ^ compressedCount) + decoder.toValue(codePoint));
                                                    compressedCount++;
                                                }
                                                String compressedName = new String(compressedCodes, 0, compressedCount);
                                                try {
                                                    // A matching encoding, compared without regard to
                                                    // case, wraps the stream in GZIPInputStream, whose
                                                    // constructor reads the header and can throw,
                                                    // landing in the logging path below.
                                                    if (encoding.equalsIgnoreCase(compressedName)) {
                                                        return new GZIPInputStream(inputStream);
                                                    }
                                                    // Any other encoding value returns the unwrapped
                                                    // stream.
                                                    break returnSaved;
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                }
                                            }
                                        }
                                        KonyLogger logger = KonyApplication.yg();
                                        // Prefixing the empty string keeps a null message from
                                        // failing the log call.
                                        String message = "" + failure.getMessage();
                                        short tagKey = (short) (KeyShift.value() ^ 0xffff8d25);
                                        short tagStep = (short) (KeyShift.value() ^ 0xffff8a3c);
                                        int[] tagCodes = new int[22];
                                        CodePointIterator tagChars = new CodePointIterator("");
                                        int tagCount = 0;
                                        while (tagChars.hasNext()) {
                                            int codePoint = tagChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            tagCodes[tagCount] = decoder.fromValue((KeyTable.offsets[tagCount % KeyTable.offsets.length] ^ tagKey + tagKey + tagCount * tagStep) + value);
                                            tagCount++;
                                        }
                                        logger.log(0, new String(tagCodes, 0, tagCount), message);
                                    }
                                    break;
                                }
                            default:
                                switch (operation) {
                                    case 8:
                                        {
                                            String name = (String) args[0];
                                            // Header lookup branch: connection must not be null
                                            // here or this throws NullPointerException.
                                            return this.connection.getHeaderField(name);
                                        }
                                    case 9:
                                        {
                                            int status;
                                            // Before the response branch has run, the status is
                                            // reported as -1 and not stored in the table.
                                            if (this.connection != null && responseCodeReady) {
                                                try {
                                                    status = this.connection.getResponseCode();
                                                } catch (Exception e) {
                                                    KonyLogger logger = KonyApplication.yg();
                                                    short tagKey = (short) (KeyBase.value() ^ 0xffffb92a);
                                                    short tagStep = (short) (KeyBase.value() ^ 0xffffe237);
                                                    int[] tagCodes = new int[22];
                                                    CodePointIterator tagChars = new CodePointIterator("");
                                                    int tagCount = 0;
                                                    while (tagChars.hasNext()) {
                                                        int codePoint = tagChars.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        tagCodes[tagCount] = decoder.fromValue(decoder.toValue(codePoint)
                                                                - (KeyTable.offsets[tagCount % KeyTable.offsets.length] ^ tagCount * tagStep + tagKey));
                                                        tagCount++;
                                                    }
                                                    logger.log(2, new String(tagCodes, 0, tagCount), Log.getStackTraceString(e));
                                                    // A failing getResponseCode is logged and reported
                                                    // as 0, and that 0 is stored under keyResponseCode.
                                                    status = 0;
                                                }
                                                super.setTable(keyResponseCode, status);
                                            } else {
                                                status = -1;
                                            }
                                            return status;
                                        }
                                    case 10:
                                        {
                                            HttpURLConnection current = this.connection;
                                            if (current != null) {
                                                try {
                                                    result = current.getResponseMessage();
                                                } catch (Exception e) {
                                                    KonyApplication.yg()
                                                            .log(2,
                                                            KeyTable.unscramble("",
                                                            (short) (KeySalt.value() ^ 0x2650)), Log.getStackTraceString(e));
                                                    result = null;
                                                }
                                            } else {
                                                result = null;
                                            }
                                            // The message is stored in the table even when null,
                                            // so a failed read also overwrites an earlier message.
                                            super.setTable(keyResponseMessage, result);
                                            return result;
                                        }
                                    case 11:
                                        {
                                            // Full request branch, run on the request thread. It
                                            // builds the connection, installs the cookie handler,
                                            // configures and connects it, writes the body that
                                            // fits requestKind, handles the response, and on every
                                            // exit after connecting moves to state 4 before
                                            // clearing the body.
                                            Object body = args[0];
                                            short openErrorKey = (short) (KeyShift.value() ^ 0xffffcb18);
                                            int[] openErrorCodes = new int[39];
                                            CodePointIterator openErrorChars = new CodePointIterator("");
                                            int openErrorCount = 0;
                                            while (openErrorChars.hasNext()) {
                                                int codePoint = openErrorChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int value = decoder.toValue(codePoint);
                                                openErrorCodes[openErrorCount] = decoder.fromValue((KeyTable.offsets[openErrorCount % KeyTable.offsets.length] ^ openErrorKey + openErrorKey + openErrorCount) + value);
                                                openErrorCount++;
                                            }
                                            String openError = new String(openErrorCodes, 0, openErrorCount);
                                            short tagKey = (short) (KeySalt.value() ^ 0x2844);
                                            int[] tagCodes = new int[22];
                                            CodePointIterator tagChars = new CodePointIterator("");
                                            int tagCount = 0;
                                            while (tagChars.hasNext()) {
                                                int codePoint = tagChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                tagCodes[tagCount] = decoder.fromValue(decoder.toValue(codePoint) - (tagKey + tagCount));
                                                tagCount++;
                                            }
                                            String tag = new String(tagCodes, 0, tagCount);
                                            // Without an address from open there is nothing to do
                                            // and the branch returns null.
                                            if (this.urlString == null) {
                                                break;
                                            }
                                            URL target;
                                            try {
                                                String address = this.urlString;
                                                // The address is parsed again because a redirect may
                                                // have replaced urlString since open.
                                                target = url = new URL(address);
                                            } catch (MalformedURLException e) {
                                                StringBuilder builder = new StringBuilder();
                                                short invalidKey = (short) (KeySalt.value() ^ 0x2382);
                                                int[] invalidCodes = new int[35];
                                                CodePointIterator invalidChars = new CodePointIterator("");
                                                int invalidCount = 0;
                                                while (invalidChars.hasNext()) {
                                                    int codePoint = invalidChars.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    invalidCodes[invalidCount] = decoder.fromValue((invalidKey ^ invalidCount) + decoder.toValue(codePoint));
                                                    invalidCount++;
                                                }
                                                String invalidMessage = builder.append(new String(invalidCodes, 0, invalidCount)).append(this.urlString)
                                                        .toString();
                                                short titleKey = (short) (KeySalt.value() ^ 0x3b8d);
                                                short titleStep = (short) (KeySalt.value() ^ 0x4144);
                                                int[] titleCodes = new int[12];
                                                CodePointIterator titleChars = new CodePointIterator("");
                                                int titleCount = 0;
                                                while (titleChars.hasNext()) {
                                                    int codePoint = titleChars.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int value = decoder.toValue(codePoint);
                                                    titleCodes[titleCount] = decoder.fromValue((KeyTable.offsets[titleCount % KeyTable.offsets.length] ^ titleKey + titleKey + titleCount * titleStep)
                                                            + value);
                                                    titleCount++;
                                                }
                                                String title = new String(titleCodes, 0, titleCount);
                                                throw new LuaError(0, title, invalidMessage);
                                            }
                                            // CookieHandler.setDefault is process-wide, so each
                                            // request replaces the handler every other connection
                                            // in the process uses, with a store chosen by this
                                            // URL.
                                            CookieStore store = AppCookieHandler.getStore(target.toString());
                                            CookiePolicy policy = CookiePolicy.ACCEPT_ORIGINAL_SERVER;
                                            CookieHandler.setDefault(new AppCookieHandler(store, policy));
                                            // Clearing the connection and responseCodeReady first
                                            // keeps the status branch from reading the previous
                                            // request's connection.
                                            this.connection = null;
                                            responseCodeReady = false;
                                            HttpURLConnection opened;
                                            try {
                                                opened = this.connection = (HttpURLConnection) url.openConnection();
                                            } catch (Exception e) {
                                                KonyApplication.yg().log(0, tag, openError);
                                                KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
                                                break;
                                            }
                                            // A null connection is logged and the branch returns
                                            // without any state change.
                                            if (opened == null) {
                                                KonyApplication.yg().log(0, tag, openError);
                                                break;
                                            }
                                            // The timer starts before configuration, so the
                                            // duration reported to metrics includes setup and
                                            // connection.
                                            requestStartTime = System.currentTimeMillis();
                                            // isAllowedUrl returns false both for a rejected URL
                                            // and when configuration fails, and the branch then
                                            // stops without connecting or changing state.
                                            if (!isAllowedUrl(this.urlString)) {
                                                break;
                                            }
                                            // The labelled blocks route each failure to its handler below.
                                            finishRequest: {
                                                // Failures jump to handlers through these labels.
                                                // The DropBuilder labels clear multipart and stream
                                                // before their handler, the KeepBuilder labels clear
                                                // only stream so the builder is still released, and
                                                // the rethrow paths run the common cleanup and then
                                                // throw the caught Throwable.
                                                MultipartBodyBuilder multipart;
                                                releaseBuilder: {
                                                    Throwable failure;
                                                    rethrow: {
                                                        rethrowAfterLog: {
                                                            Throwable timeout;
                                                            timedOut: {
                                                                Throwable ioFailure;
                                                                ioFailed: {
                                                                    Exception otherFailure;
                                                                    failed: {
                                                                        timedOutKeepBuilder: {
                                                                            timedOutDropBuilder: {
                                                                                ioFailedKeepBuilder: {
                                                                                    ioFailedDropBuilder: {
                                                                                        failedKeepBuilder: {
                                                                                            failedDropBuilder: {
                                                                                                rethrowKeepBuilder: {
                                                                                                    rethrowDropBuilder: {
                            boolean isGet;
                            try {
                                if (false) {
                                    throw (SocketTimeoutException) null;
                                }
                                // requestKind equal to defaultMethod connects without a body.
                                isGet = Objects.equals(requestKind, defaultMethod);
                            } catch (SocketTimeoutException caught) {
                                timeout = caught;
                                break timedOutDropBuilder;
                            } catch (IOException caught) {
                                ioFailure = caught;
                                break ioFailedDropBuilder;
                            } catch (Exception caught) {
                                otherFailure = caught;
                                break failedDropBuilder;
                            } catch (Throwable caught) {
                                failure = caught;
                                break rethrowDropBuilder;
                            }
                            String nameValueSeparator = SystemUtil.decode("",
                                    (short) (KeyBase.value() ^ 0xffffc26b),
                                    (short) (KeyBase.value() ^ 0xffffcd23));
                            short prefixKey = (short) (KeySalt.value() ^ 0x3dfa);
                            int[] prefixCodes = new int[23];
                            CodePointIterator prefixChars = new CodePointIterator("");
                            int prefixCount = 0;
                            while (prefixChars.hasNext()) {
                                int codePoint = prefixChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                prefixCodes[prefixCount] = decoder.fromValue(prefixKey + prefixCount + decoder.toValue(codePoint));
                                prefixCount++;
                            }
                            String headerLogPrefix = new String(prefixCodes, 0, prefixCount);
                            short separatorKey = (short) (KeyXor.value() ^ 0x1863);
                            int[] separatorCodes = new int[1];
                            CodePointIterator separatorChars = new CodePointIterator("");
                            int separatorCount = 0;
                            while (separatorChars.hasNext()) {
                                int codePoint = separatorChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                separatorCodes[separatorCount] = decoder.fromValue(decoder.toValue(codePoint) - (separatorKey + separatorKey + separatorCount));
                                separatorCount++;
                            }
                            String schemeSeparator = new String(separatorCodes, 0, separatorCount);
                            rethrowAfterSetup: {
                                requestSent: {
                                    connectWithoutBody: {
                                        if (!isGet) {
                                            sendBody: {
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    // kindHead and kindDelete also connect without
                                                    // writing a body.
                                                    if (Objects.equals(requestKind, kindHead)
                                                            || Objects.equals(requestKind, kindDelete)) {
                                                        break connectWithoutBody;
                                                    }
                                                    // kindPost goes straight to body preparation;
                                                    // kindPut is checked next.
                                                    if (Objects.equals(requestKind, kindPost)) {
                                                        break sendBody;
                                                    }
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOutDropBuilder;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailedDropBuilder;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failedDropBuilder;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrowAfterSetup;
                                                }
                                                multipart = null;
                                                boolean isPut;
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    isPut = Objects.equals(requestKind, kindPut);
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                                // Any other kind never connects: the branch marks
                                                // the request done, queues TaskRunner2 when tg is
                                                // non-zero, and leaves the switch, skipping the body
                                                // clearing at the end of this branch.
                                                if (!isPut) {
                                                    CommonUtil.kv(null);
                                                    if (connectionState != 4) {
                                                        connectionState = 4;
                                                        fireEvent(eventLoad);
                                                        fireEvent(eventLoadEnd);
                                                        notifyStateChange();
                                                        fireEvent(eventReadyStateChange);
                                                    }
                                                    if (tg != 0L) {
                                                        mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                                        releaseRequest();
                                                    }
                                                    break;
                                                }
                                            }
                                            HttpEntity entity;
                                            String signature;
                                            byte[] payload;
                                            openOutput: {
                                                multipartBody: {
                                                    plainBodyReady: {
                                                        String digestInput;
                                                        int length;
                                                        KonyLogger logger;
                                                        StringBuilder logBuilder;
                                                        signPlainBody: {
                                                            noBodyReady: {
                                                                KonyLogger signLogger;
                                                                try {
                                                                    if (false) {
                                                                        throw (SocketTimeoutException) null;
                                                                    }
                                                                    // redirectFlag is reset here, after the configure
                                                                    // branch may already have set it.
                                                                    redirectFlag = false;
                                                                    if (body != null) {
                                                                        // Multipart bodies go to the builder path, whatever
                                                                        // their type.
                                                                        if (multipartFlag) {
                                                                            multipart = new MultipartBodyBuilder();
                                                                            break multipartBody;
                                                                        }
                                                                        String bodyText;
                                                                        if (body instanceof String) {
                                                                            bodyText = (String) body;
                                                                        } else {
                                                                            // A NameValueStore with at least one pair becomes
                                                                            // URL-encoded text and its pairs are kept in
                                                                            // postParams; one with no pairs, or any other type,
                                                                            // sends no text.
                                                                            bodyText = body instanceof NameValueStore
                                                                                    && (postParams = ((NameValueStore) body).getPairs()).size() > 0
                                                                                    ? urlEncodeNameValuePairs(postParams) : null;
                                                                        }
                                                                        // The body bytes come from CommonUtil.jv and may be
                                                                        // null, and the later write skips a null payload.
                                                                        payload = CommonUtil.jv(bodyText);
                                                                        if (this.authHandler != null) {
                                                                            digestInput = DigestConfig.getDefaultValue();
                                                                            if (payload != null) {
                                                                                length = payload.length;
                                                                            } else {
                                                                                length = 0;
                                                                            }
                                                                            // An empty or absent payload signs
                                                                            // DigestConfig.getDefaultValue(), so a zero-length
                                                                            // body and no body produce the same digest input.
                                                                            if (length != 0) {
                                                                                digestInput = this.authHandler.decodeBytes(payload);
                                                                            }
                                                                            logger = KonyApplication.yg();
                                                                            logBuilder = new StringBuilder();
                                                                            break signPlainBody;
                                                                        }
                                                                        signature = null;
                                                                        break plainBodyReady;
                                                                    }
                                                                    // No body and no signing: nothing to prepare, so the
                                                                    // branch goes straight to connecting and opening the
                                                                    // output stream.
                                                                    if (this.authHandler == null) {
                                                                        signature = null;
                                                                        break noBodyReady;
                                                                    }
                                                                    signLogger = KonyApplication.yg();
                                                                } catch (SocketTimeoutException caught) {
                                                                    timeout = caught;
                                                                    break timedOutDropBuilder;
                                                                } catch (IOException caught) {
                                                                    ioFailure = caught;
                                                                    break ioFailedDropBuilder;
                                                                } catch (Exception caught) {
                                                                    otherFailure = caught;
                                                                    break failedDropBuilder;
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break rethrowAfterSetup;
                                                                }
                                                                String signLog = Reflector.decode("",
                                                                        (short) (KeyOffset.value() ^ 0xffff80a3),
                                                                        (short) (KeyOffset.value() ^ 0xffffa386));
                                                                try {
                                                                    if (false) {
                                                                        throw (SocketTimeoutException) null;
                                                                    }
                                                                    signLogger.log(0, tag, signLog);
                                                                    // With no body the default value is signed and the
                                                                    // header is built from the handler's prefix, a fixed
                                                                    // separator and the signature.
                                                                    signature = this.authHandler.newDigestKeyFor(DigestConfig.getDefaultValue());
                                                                    this.connection.setRequestProperty(this.authHandler.getHeaderName(),
                                                                            this.authHandler.getHeaderPrefix() + schemeSeparator + signature);
                                                                } catch (SocketTimeoutException caught) {
                                                                    timeout = caught;
                                                                    break timedOutDropBuilder;
                                                                } catch (IOException caught) {
                                                                    ioFailure = caught;
                                                                    break ioFailedDropBuilder;
                                                                } catch (Exception caught) {
                                                                    otherFailure = caught;
                                                                    break failedDropBuilder;
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break rethrowAfterSetup;
                                                                }
                                                            }
                                                            try {
                                                                if (false) {
                                                                    throw (SocketTimeoutException) null;
                                                                }
                                                                payload = null;
                                                                multipart = null;
                                                                entity = null;
                                                                break openOutput;
                                                            } catch (SocketTimeoutException caught) {
                                                                timeout = caught;
                                                                break timedOutDropBuilder;
                                                            } catch (IOException caught) {
                                                                ioFailure = caught;
                                                                break ioFailedDropBuilder;
                                                            } catch (Exception caught) {
                                                                otherFailure = caught;
                                                                break failedDropBuilder;
                                                            } catch (Throwable caught) {
                                                                failure = caught;
                                                                break rethrowAfterSetup;
                                                            }
                                                        }
                                                        short lengthKey = (short) (KeySalt.value() ^ 0x7455);
                                                        int[] lengthCodes = new int[21];
                                                        CodePointIterator lengthChars = new CodePointIterator("");
                                                        int lengthCount = 0;
                                                        while (lengthChars.hasNext()) {
                                                            int codePoint = lengthChars.next();
                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                            lengthCodes[lengthCount] = decoder.fromValue(decoder.toValue(codePoint) - (lengthKey ^ lengthCount));
                                                            lengthCount++;
                                                        }
                                                        String lengthLabel = new String(lengthCodes, 0, lengthCount);
                                                        try {
                                                            if (false) {
                                                                throw (SocketTimeoutException) null;
                                                            }
                                                            // The logged length is that of the payload, or 0
                                                            // when there was none.
                                                            logger.log(0, tag,
                                                                    logBuilder.append(lengthLabel).append(length)
                                                                    .toString());
                                                            // The signature covers what decodeBytes returned for
                                                            // the payload, not the raw bytes.
                                                            signature = this.authHandler.newDigestKeyFor(digestInput);
                                                            this.connection.setRequestProperty(this.authHandler.getHeaderName(),
                                                                    this.authHandler.getHeaderPrefix() + schemeSeparator + signature);
                                                        } catch (SocketTimeoutException caught) {
                                                            timeout = caught;
                                                            break timedOutDropBuilder;
                                                        } catch (IOException caught) {
                                                            ioFailure = caught;
                                                            break ioFailedDropBuilder;
                                                        } catch (Exception caught) {
                                                            otherFailure = caught;
                                                            break failedDropBuilder;
                                                        } catch (Throwable caught) {
                                                            failure = caught;
                                                            break rethrowAfterSetup;
                                                        }
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (SocketTimeoutException) null;
                                                        }
                                                        multipart = null;
                                                        entity = null;
                                                        break openOutput;
                                                    } catch (SocketTimeoutException caught) {
                                                        timeout = caught;
                                                        break timedOutDropBuilder;
                                                    } catch (IOException caught) {
                                                        ioFailure = caught;
                                                        break ioFailedDropBuilder;
                                                    } catch (Exception caught) {
                                                        otherFailure = caught;
                                                        break failedDropBuilder;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowAfterSetup;
                                                    }
                                                }
                                                entityFilled: {
                                                    try {
                                                        if (false) {
                                                            throw (SocketTimeoutException) null;
                                                        }
                                                        // RawBytes bodies are added as bytes; a
                                                        // NameValueStore adds its fields; any other type
                                                        // would throw ClassCastException here.
                                                        if (!(body instanceof NameValueStore)) {
                                                            multipart.addBytes((RawBytes) body);
                                                            break entityFilled;
                                                        }
                                                    } catch (SocketTimeoutException caught) {
                                                        timeout = caught;
                                                        break timedOutKeepBuilder;
                                                    } catch (IOException caught) {
                                                        ioFailure = caught;
                                                        break ioFailedKeepBuilder;
                                                    } catch (Exception caught) {
                                                        otherFailure = caught;
                                                        break failedKeepBuilder;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowKeepBuilder;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (SocketTimeoutException) null;
                                                        }
                                                        multipart.addFields((NameValueStore) body);
                                                    } catch (SocketTimeoutException caught) {
                                                        timeout = caught;
                                                        break timedOut;
                                                    } catch (IOException caught) {
                                                        ioFailure = caught;
                                                        break ioFailed;
                                                    } catch (Exception caught) {
                                                        otherFailure = caught;
                                                        break failed;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrow;
                                                    }
                                                }
                                                entityReady: {
                                                    KonyLogger multipartLogger;
                                                    try {
                                                        // ProgressEntity receives this object as well as the
                                                        // multipart body.
                                                        entity = new ProgressEntity(multipart.getMultiPartHttpPost(), this);
                                                        this.connection.setDoOutput(true);
                                                        // A chunk length of 0 makes HttpURLConnection use
                                                        // its default chunk size, so the body length does
                                                        // not have to be known in advance.
                                                        this.connection.setChunkedStreamingMode(0);
                                                        // The content type header comes from the entity,
                                                        // which is why a user header of one particular name
                                                        // is skipped for multipart requests in the configure
                                                        // branch.
                                                        this.connection.addRequestProperty(entity.getContentType()
                                                                .getName(),
                                                                entity.getContentType().getValue());
                                                        DigestConfig digest = this.authHandler;
                                                        if (digest == null) {
                                                            signature = null;
                                                            break entityReady;
                                                        }
                                                        // Multipart requests are signed with newDigestKey()
                                                        // and no body input.
                                                        signature = digest.newDigestKey();
                                                        multipartLogger = KonyApplication.yg();
                                                    } catch (SocketTimeoutException caught) {
                                                        timeout = caught;
                                                        break timedOutKeepBuilder;
                                                    } catch (IOException caught) {
                                                        ioFailure = caught;
                                                        break ioFailedKeepBuilder;
                                                    } catch (Exception caught) {
                                                        otherFailure = caught;
                                                        break failedKeepBuilder;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowKeepBuilder;
                                                    }
                                                    short multipartKey = (short) (KeyBias.value() ^ 0xfffff23a);
                                                    int[] multipartCodes = new int[17];
                                                    CodePointIterator multipartChars = new CodePointIterator("");
                                                    int multipartCount = 0;
                                                    while (multipartChars.hasNext()) {
                                                        int codePoint = multipartChars.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        multipartCodes[multipartCount] = decoder.fromValue(multipartKey + multipartKey + multipartKey + multipartCount
                                                                + decoder.toValue(codePoint));
                                                        multipartCount++;
                                                    }
                                                    String multipartLog = new String(multipartCodes, 0, multipartCount);
                                                    try {
                                                        if (false) {
                                                            throw (SocketTimeoutException) null;
                                                        }
                                                        multipartLogger.log(0, tag, multipartLog);
                                                        this.connection.setRequestProperty(this.authHandler.getHeaderName(),
                                                                this.authHandler.getHeaderPrefix() + schemeSeparator + signature);
                                                    } catch (SocketTimeoutException caught) {
                                                        timeout = caught;
                                                        break timedOutKeepBuilder;
                                                    } catch (IOException caught) {
                                                        ioFailure = caught;
                                                        break ioFailedKeepBuilder;
                                                    } catch (Exception caught) {
                                                        otherFailure = caught;
                                                        break failedKeepBuilder;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowKeepBuilder;
                                                    }
                                                }
                                                // The multipart path writes through the entity, so
                                                // no raw payload remains.
                                                payload = null;
                                            }
                                            try {
                                                if (this.authHandler != null) {
                                                    KonyApplication.yg()
                                                            .log(0, tag,
                                                            headerLogPrefix + this.authHandler.getHeaderName() + nameValueSeparator + this.authHandler.getHeaderPrefix()
                                                            + schemeSeparator + signature);
                                                }
                                                // connect() must run before the pinning check and
                                                // before getOutputStream.
                                                this.connection.connect();
                                                // Certificate pinning is applied only to HTTPS
                                                // connections and only while
                                                // CertificatePinner.isPinningEnforced() reports
                                                // true.
                                                if (this.connection instanceof HttpsURLConnection
                                                        && CertificatePinner.isPinningEnforced()) {
                                                    new CertificatePinner().verifyConnection((HttpsURLConnection) this.connection);
                                                }
                                                stream = this.connection.getOutputStream();
                                            } catch (SocketTimeoutException caught) {
                                                timeout = caught;
                                                break timedOutKeepBuilder;
                                            } catch (IOException caught) {
                                                ioFailure = caught;
                                                break ioFailedKeepBuilder;
                                            } catch (Exception caught) {
                                                otherFailure = caught;
                                                break failedKeepBuilder;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break rethrowKeepBuilder;
                                            }
                                            bodyWritten: {
                                                KonyLogger emptyLogger;
                                                try {
                                                    // Non-multipart requests write the payload when
                                                    // there is one; a null payload sends an empty body.
                                                    if (!multipartFlag) {
                                                        if (payload != null) {
                                                            stream.write(payload);
                                                        }
                                                        break bodyWritten;
                                                    }
                                                    if (entity != null) {
                                                        entity.writeTo(stream);
                                                        break bodyWritten;
                                                    }
                                                    // A multipart request whose entity is null only logs
                                                    // and sends nothing.
                                                    emptyLogger = KonyApplication.yg();
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                                String emptyLog = StringDecoder3.decode("",
                                                        (short) (KeySeed.value() ^ 0x2de4),
                                                        (short) (KeySeed.value() ^ 0x5d38));
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    emptyLogger.log(0, tag, emptyLog);
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                            }
                                            try {
                                                // After flushing, the stream is passed to
                                                // CommonUtil.kv, and control goes to response
                                                // handling.
                                                stream.flush();
                                                CommonUtil.kv(stream);
                                                break requestSent;
                                            } catch (SocketTimeoutException caught) {
                                                timeout = caught;
                                                break timedOut;
                                            } catch (IOException caught) {
                                                ioFailure = caught;
                                                break ioFailed;
                                            } catch (Exception caught) {
                                                otherFailure = caught;
                                                break failed;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break rethrow;
                                            }
                                        }
                                    }
                                    // Path for requests without a body: sign the default value
                                    // when signing is on, connect, and check the pin, with no
                                    // output stream.
                                    try {
                                        DigestConfig digest = this.authHandler;
                                        if (digest != null) {
                                            String signature = digest.newDigestKeyFor(DigestConfig.getDefaultValue());
                                            this.connection.setRequestProperty(this.authHandler.getHeaderName(),
                                                    this.authHandler.getHeaderPrefix() + schemeSeparator + signature);
                                            KonyApplication.yg()
                                                    .log(0, tag,
                                                    headerLogPrefix + this.authHandler.getHeaderName() + nameValueSeparator + this.authHandler.getHeaderPrefix()
                                                    + schemeSeparator + signature);
                                        }
                                        this.connection.connect();
                                        if (this.connection instanceof HttpsURLConnection
                                                && CertificatePinner.isPinningEnforced()) {
                                            new CertificatePinner().verifyConnection((HttpsURLConnection) this.connection);
                                        }
                                        // With no builder and no stream, the cleanup below has
                                        // nothing to release.
                                        multipart = null;
                                        stream = null;
                                    } catch (SocketTimeoutException caught) {
                                        timeout = caught;
                                        break timedOutDropBuilder;
                                    } catch (IOException caught) {
                                        ioFailure = caught;
                                        break ioFailedDropBuilder;
                                    } catch (Exception caught) {
                                        otherFailure = caught;
                                        break failedDropBuilder;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break rethrowAfterSetup;
                                    }
                                }
                                skipResponse: {
                                    headersLogged: {
                                        int headerCount;
                                        int headerIndex;
                                        try {
                                            if (false) {
                                                throw (SocketTimeoutException) null;
                                            }
                                            // A request aborted while sending skips response
                                            // handling and goes straight to the finishing steps.
                                            if (!requestPending) {
                                                break skipResponse;
                                            }
                                            handleResponse();
                                            // Response headers are logged only when a text body
                                            // was produced.
                                            if (responseText == null) {
                                                break headersLogged;
                                            }
                                            Map<String, List<String>> headerFields = this.connection.getHeaderFields();
                                            if (headerFields == null) {
                                                break headersLogged;
                                            }
                                            headerCount = headerFields.size();
                                            headerIndex = 0;
                                        } catch (SocketTimeoutException caught) {
                                            timeout = caught;
                                            break timedOut;
                                        } catch (IOException caught) {
                                            ioFailure = caught;
                                            break ioFailed;
                                        } catch (Exception caught) {
                                            otherFailure = caught;
                                            break failed;
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            break rethrow;
                                        }
                                        while (true) {
                                            nextHeader: {
                                                KonyLogger headerLogger;
                                                StringBuilder headerBuilder;
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    if (headerIndex >= headerCount) {
                                                        break;
                                                    }
                                                    // Indexes whose key or value is null, such as the
                                                    // status line, are skipped without logging.
                                                    if (this.connection.getHeaderFieldKey(headerIndex) == null
                                                            || this.connection.getHeaderField(headerIndex) == null) {
                                                        break nextHeader;
                                                    }
                                                    headerLogger = KonyApplication.yg();
                                                    headerBuilder = new StringBuilder();
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                                short headerKey = (short) (KeyShift.value() ^ 0xffffaba4);
                                                int[] headerCodes = new int[26];
                                                CodePointIterator headerChars = new CodePointIterator("");
                                                int headerCharCount = 0;
                                                while (headerChars.hasNext()) {
                                                    int codePoint = headerChars.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    headerCodes[headerCharCount] = decoder.fromValue(decoder.toValue(codePoint)
                                                            - (KeyTable.offsets[headerCharCount % KeyTable.offsets.length] ^ headerKey + headerCharCount));
                                                    headerCharCount++;
                                                }
                                                String headerLabel = new String(headerCodes, 0, headerCharCount);
                                                StringBuilder withName;
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    withName = headerBuilder.append(headerLabel)
                                                            .append(this.connection.getHeaderFieldKey(headerIndex));
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                                short valueKey = (short) (KeySalt.value() ^ 0x1858);
                                                short valueStep = (short) (KeySalt.value() ^ 0x7b1e);
                                                int[] valueCodes = new int[9];
                                                CodePointIterator valueChars = new CodePointIterator("");
                                                int valueCount = 0;
                                                while (valueChars.hasNext()) {
                                                    int codePoint = valueChars.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    valueCodes[valueCount] = decoder.fromValue(decoder.toValue(codePoint) - (valueCount * valueStep ^ valueKey));
                                                    valueCount++;
                                                }
                                                String valueLabel = new String(valueCodes, 0, valueCount);
                                                StringBuilder withValue;
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    withValue = withName.append(valueLabel)
                                                            .append(this.connection.getHeaderField(headerIndex));
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                                String urlLabel = StringDecoder.reveal("",
                                                        (short) (KeyXor.value() ^ 0x7ca6),
                                                        (short) (KeyXor.value() ^ 0x13bf));
                                                try {
                                                    if (false) {
                                                        throw (SocketTimeoutException) null;
                                                    }
                                                    headerLogger.log(0, tag,
                                                            withValue.append(urlLabel)
                                                            .append(this.connection.getURL().toString())
                                                            .toString());
                                                } catch (SocketTimeoutException caught) {
                                                    timeout = caught;
                                                    break timedOut;
                                                } catch (IOException caught) {
                                                    ioFailure = caught;
                                                    break ioFailed;
                                                } catch (Exception caught) {
                                                    otherFailure = caught;
                                                    break failed;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break rethrow;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (SocketTimeoutException) null;
                                                }
                                                headerIndex++;
                                            } catch (SocketTimeoutException caught) {
                                                timeout = caught;
                                                break timedOut;
                                            } catch (IOException caught) {
                                                ioFailure = caught;
                                                break ioFailed;
                                            } catch (Exception caught) {
                                                otherFailure = caught;
                                                break failed;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break rethrow;
                                            }
                                        }
                                    }
                                    // Common finishing steps: the stream goes to CommonUtil.kv,
                                    // state 4 events fire only if the response branch has not
                                    // already reached state 4, and TaskRunner2 is queued when tg
                                    // is non-zero.
                                    CommonUtil.kv(stream);
                                    // The guard matters because the response branch may already
                                    // have set state 4 and fired load and loadEnd; without it they
                                    // would fire twice.
                                    if (connectionState != 4) {
                                        connectionState = 4;
                                        fireEvent(eventLoad);
                                        fireEvent(eventLoadEnd);
                                        notifyStateChange();
                                        fireEvent(eventReadyStateChange);
                                    }
                                    if (tg != 0L) {
                                        mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                        releaseRequest();
                                    }
                                    // A builder still held is released before the body is cleared;
                                    // otherwise the branch goes straight to clearing.
                                    if (multipart != null) {
                                        break releaseBuilder;
                                    }
                                    break finishRequest;
                                }
                                // Reached when the request was aborted before the response. The
                                // builder is released directly, and the unlabeled break leaves the
                                // switch, so the body is not cleared.
                                CommonUtil.kv(stream);
                                if (connectionState != 4) {
                                    connectionState = 4;
                                    fireEvent(eventLoad);
                                    fireEvent(eventLoadEnd);
                                    notifyStateChange();
                                    fireEvent(eventReadyStateChange);
                                }
                                if (tg != 0L) {
                                    mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                    releaseRequest();
                                }
                                if (multipart != null) {
                                    multipart.release();
                                }
                                break;
                            }
                                                                                                    }
                                                                                                    // Landing point of the DropBuilder labels: the
                                                                                                    // builder and the stream are forgotten, so cleanup
                                                                                                    // neither passes them on nor releases them.
                                                                                                    multipart = null;
                                                                                                }
                                                                                                stream = null;
                                                                                                break rethrow;
                                                                                            }
                                                                                            multipart = null;
                                                                                        }
                                                                                        stream = null;
                                                                                        break failed;
                                                                                    }
                                                                                    multipart = null;
                                                                                }
                                                                                stream = null;
                                                                                break ioFailed;
                                                                            }
                                                                            multipart = null;
                                                                        }
                                                                        stream = null;
                                                                        break timedOut;
                                                                    }
                                                                    // Handler for an ordinary Exception: the stack trace
                                                                    // is logged at level 2 and the normal finishing
                                                                    // steps run, so the caller sees a completed request
                                                                    // instead of an error.
                                                                    try {
                                                                        KonyApplication.yg()
                                                                                .log(2, tag, Log.getStackTraceString(otherFailure));
                                                                    } catch (Throwable caught) {
                                                                        failure = caught;
                                                                        break rethrow;
                                                                    }
                                                                    CommonUtil.kv(stream);
                                                                    if (connectionState != 4) {
                                                                        connectionState = 4;
                                                                        fireEvent(eventLoad);
                                                                        fireEvent(eventLoadEnd);
                                                                        notifyStateChange();
                                                                        fireEvent(eventReadyStateChange);
                                                                    }
                                                                    if (tg != 0L) {
                                                                        mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                                                        releaseRequest();
                                                                    }
                                                                    if (multipart != null) {
                                                                        break releaseBuilder;
                                                                    }
                                                                    break finishRequest;
                                                                }
                                                                // Handler for IOException: only the message is
                                                                // logged, at level 0, before the same finishing
                                                                // steps.
                                                                try {
                                                                    KonyApplication.yg()
                                                                            .log(0, tag, "" + ioFailure.getMessage());
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break rethrowAfterLog;
                                                                }
                                                                CommonUtil.kv(stream);
                                                                if (connectionState != 4) {
                                                                    connectionState = 4;
                                                                    fireEvent(eventLoad);
                                                                    fireEvent(eventLoadEnd);
                                                                    notifyStateChange();
                                                                    fireEvent(eventReadyStateChange);
                                                                }
                                                                if (tg != 0L) {
                                                                    mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                                                    releaseRequest();
                                                                }
                                                                if (multipart != null) {
                                                                    break releaseBuilder;
                                                                }
                                                                break finishRequest;
                                                            }
                                                            // Handler for SocketTimeoutException: a fixed label
                                                            // and the message are logged, then the same
                                                            // finishing steps run. A failure while logging falls
                                                            // to the rethrow path.
                                                            KonyLogger timeoutLogger;
                                                            StringBuilder timeoutBuilder;
                                                            try {
                                                                timeoutLogger = KonyApplication.yg();
                                                                timeoutBuilder = new StringBuilder();
                                                            } catch (Throwable caught) {
                                                                failure = caught;
                                                                break rethrowAfterLog;
                                                            }
                                                            short timeoutKey = (short) (KeySalt.value() ^ 0x5aa3);
                                                            int[] timeoutCodes = new int[25];
                                                            CodePointIterator timeoutChars = new CodePointIterator("");
                                                            int timeoutCount = 0;
                                                            while (timeoutChars.hasNext()) {
                                                                int codePoint = timeoutChars.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                timeoutCodes[timeoutCount] = decoder.fromValue(timeoutKey + timeoutKey + timeoutCount + decoder.toValue(codePoint));
                                                                timeoutCount++;
                                                            }
                                                            String timeoutLabel = new String(timeoutCodes, 0, timeoutCount);
                                                            timeoutLogFailed: {
                                                                try {
                                                                    timeoutLogger.log(0, tag,
                                                                            timeoutBuilder.append(timeoutLabel).append(timeout.getMessage())
                                                                            .toString());
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break timeoutLogFailed;
                                                                }
                                                                CommonUtil.kv(stream);
                                                                if (connectionState != 4) {
                                                                    connectionState = 4;
                                                                    fireEvent(eventLoad);
                                                                    fireEvent(eventLoadEnd);
                                                                    notifyStateChange();
                                                                    fireEvent(eventReadyStateChange);
                                                                }
                                                                if (tg != 0L) {
                                                                    mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                                                    releaseRequest();
                                                                }
                                                                if (multipart != null) {
                                                                    break releaseBuilder;
                                                                }
                                                                break finishRequest;
                                                            }
                                                        }
                                                    }
                                                    // Rethrow path for Errors and other Throwables: the
                                                    // finishing steps still run so listeners reach state
                                                    // 4, and the original Throwable is then rethrown.
                                                    CommonUtil.kv(stream);
                                                    if (connectionState != 4) {
                                                        connectionState = 4;
                                                        fireEvent(eventLoad);
                                                        fireEvent(eventLoadEnd);
                                                        notifyStateChange();
                                                        fireEvent(eventReadyStateChange);
                                                    }
                                                    if (tg != 0L) {
                                                        mainThreadHandler.enqueueTask(new TaskRunner2(this));
                                                        releaseRequest();
                                                    }
                                                    if (multipart != null) {
                                                        multipart.release();
                                                    }
                                                    // The outer catch passes this Throwable to
                                                    // sneakyThrow, so checked exceptions leave without
                                                    // being declared.
                                                    throw failure;
                                                }
                                                multipart.release();
                                            }
                                            // A NameValueStore body is cleared after use, so it
                                            // cannot be re-sent later with its old contents.
                                            if (body != null && body instanceof NameValueStore) {
                                                ((NameValueStore) body).clear();
                                            }
                                            // The stored body is dropped at the end, so a later
                                            // re-send through invoke(this.requestBody) sends null.
                                            postParams = null;
                                            this.requestBody = null;
                                            break;
                                        }
                                    case 12:
                                        {
                                            // Success check: only 200 and 304 count; a null
                                            // connection is false.
                                            HttpURLConnection current = this.connection;
                                            if (current != null) {
                                                try {
                                                    // If getResponseCode throws, responseCode keeps its
                                                    // previous value and the decision is based on that
                                                    // stale value.
                                                    responseCode = current.getResponseCode();
                                                } catch (Exception e) {
                                                    KonyApplication.yg()
                                                            .log(2,
                                                            LabelDecoder.decode("",
                                                            (short) (KeyBias.value() ^ 0xffffc8f0),
                                                            (short) (KeyBias.value() ^ 0xffffe5f1)), Log.getStackTraceString(e));
                                                }
                                                int status = responseCode;
                                                if (status != 200 && status != 304) {
                                                    success = false;
                                                }
                                            } else {
                                                success = false;
                                            }
                                            return success;
                                        }
                                    default:
                                        return dispatchLastCall(operation, args);
                                }
                                break;
                        }
                        return null;
                    }
                    ((Integer) args[0]).intValue();
                    return null;
                }
                // Table read branch: the key must be a String, is interned, and is compared with
                // each known key in turn, falling back to the superclass table.
                String key = ((String) args[0]).intern();
                int number;
                if (Objects.equals(key, keyResponseCode)) {
                    // The response code key is answered live through getResponseCodeValue, so
                    // reading it before the response branch has run gives -1.
                    number = getResponseCodeValue();
                    return number;
                }
                if (Objects.equals(key, keyResponseMessage)) {
                    return getResponseMessageValue();
                }
                if (Objects.equals(key, keyContentKind)) {
                    // The content kind key returns the stored table entry until a response has set
                    // contentKind.
                    result = contentKind;
                    if (result != null) {
                        return result;
                    }
                    return super.getTable(key);
                }
                boolean isResponse = Objects.equals(key, keyResponse);
                String bytesTypeName = StringDecoder.unscramble("", (short) (KeyXor.value() ^ 0x5c57),
                        (short) (KeyXor.value() ^ 0x79be));
                if (isResponse) {
                    // Without a connection the response key reads as null, whatever kind was
                    // expected.
                    if (this.connection == null) {
                        return null;
                    }
                    if (Objects.equals(contentKind, contentJson)) {
                        // JSON is parsed once from responseText and cached; with no text, null is
                        // returned and parsing is tried again on the next read.
                        if (cachedJson == null && responseText != null) {
                            String text = responseText;
                            cachedJson = new KonyJSONString(text, null);
                        }
                        return cachedJson;
                    }
                    result = null;
                    if (Objects.equals(contentKind, contentBinary)) {
                        // Binary replies wrap openInputStream in a RawBytes object on first read
                        // and mark bytesCached, so the stream is consumed only once; a null stream
                        // returns null.
                        if (responseBytes == null) {
                            InputStream input = openInputStream();
                            if (input == null) {
                                return result;
                            }
                            responseBytes = (RawBytes) KonyJSVM.createJSObject(bytesTypeName, new Object[]{input, 1006});
                            bytesCached = true;
                        }
                        return responseBytes;
                    }
                    // HTML and text replies return responseText directly.
                    return responseText;
                }
                result = null;
                if (Objects.equals(key, keyStatus)) {
                    // connectionState is returned as a Double, for example 4.0 once the request is
                    // done.
                    double state = connectionState;
                    return new Double(state);
                }
                if (Objects.equals(key, keyStateCode)) {
                    DigestConfig digest = this.authHandler;
                    // Reports the signing handler's state code, or 0 when signing is off.
                    number = digest != null ? digest.getStateCode() : 0;
                    return number;
                }
                if (!Objects.equals(key, keyResponseText)) {
                    if (Objects.equals(key, bridgeKey)) {
                        // The bridge is created on first read of bridgeKey and stored, so later
                        // reads and event dispatch reuse the same object.
                        result = super.getTable(bridgeKey);
                        if (result != null && result != LuaNil.nil) {
                            return result;
                        }
                        EventBridge bridge = cookieTable = EventBridge.newInstance();
                        super.setTable(bridgeKey, bridge);
                        return cookieTable;
                    }
                    if (Objects.equals(key, keyValue4)) {
                        return new Double(4.0);
                    }
                    if (Objects.equals(key, keyValue3)) {
                        return new Double(3.0);
                    }
                    if (Objects.equals(key, keyValue2)) {
                        return new Double(2.0);
                    }
                    if (Objects.equals(key, keyValue1)) {
                        return new Double(1.0);
                    }
                    if (Objects.equals(key, keyValue0)) {
                        return new Double(0.0);
                    }
                    return super.getTable(key);
                }
                // For non-binary replies the text key returns responseText, which may be null.
                if (!Objects.equals(contentKind, contentBinary)) {
                    return responseText;
                }
                saved = cachedText;
                // For binary replies the text form is built once from the bytes through LJg and
                // cached in cachedText.
                if (saved == null) {
                    if (responseBytes == null) {
                        InputStream input = openInputStream();
                        if (input == null) {
                            return result;
                        }
                        responseBytes = (RawBytes) KonyJSVM.createJSObject(bytesTypeName, new Object[]{input, 1006});
                        bytesCached = true;
                    }
                    String text = responseBytes.LJg();
                    result = text;
                    cachedText = text;
                    return result;
                }
            }
            result = saved;
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the method unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private void fireEvent(String eventName) {
        dispatchCoreCall(287603, eventName);
    }

    // Static operations are selected by code modulo a runtime key.
    public static Object dispatchStaticCall(int code, Object... args) {
        // Same reduction as the instance dispatchers, but there is no further chain: unknown
        // operations return null.
        int operation = code % (KeyBase.value() ^ 0xda93f36f);
        Object result = null;
        // Operation 18 releases the target's event bridge and returns null.
        if (operation != 18) {
            KonyJSObject target;
            Object handle;
            if (operation != 37) {
                if (operation == 40) {
                    URLConnection connection = (HttpURLConnection) args[0];
                    // A null connection yields the empty string rather than one of the four kinds.
                    if (connection == null) {
                        return "";
                    }
                    String contentType = connection.getContentType();
                    // Markers are checked in order, html, then json, then three text markers, and
                    // the first one the content type contains decides; a type with none of them,
                    // or no content type at all, maps to contentBinary.
                    if (contentType != null) {
                        if (contentType.contains(KeyTable.restore("",
                                (short) (KeyOffset.value() ^ 0xffffc334))) || contentType.contains(SystemUtil.decode("",
                                (short) (KeyBias.value() ^ 0xffff8a1f), (short) (KeyBias.value() ^ 0xfffff996)))) {
                            return contentHtml;
                        }
                        short jsonKey = (short) (KeyShift.value() ^ 0xffffa3e4);
                        int[] jsonCodes = new int[16];
                        CodePointIterator jsonChars = new CodePointIterator("");
                        int jsonCount = 0;
                        while (jsonChars.hasNext()) {
                            int codePoint = jsonChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            jsonCodes[jsonCount] = decoder.fromValue(jsonKey + jsonCount + decoder.toValue(codePoint));
                            jsonCount++;
                        }
                        if (contentType.contains(new String(jsonCodes, 0, jsonCount))) {
                            return contentJson;
                        }
                        short textKey = (short) (KeyBase.value() ^ 0xffff9b36);
                        int[] textCodes = new int[15];
                        CodePointIterator textChars = new CodePointIterator("");
                        int textCount = 0;
                        while (textChars.hasNext()) {
                            int codePoint = textChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            textCodes[textCount] = decoder.fromValue(decoder.toValue(codePoint) - (textKey + textKey + textCount));
                            textCount++;
                        }
                        if (contentType.contains(new String(textCodes, 0, textCount))) {
                            return contentText;
                        }
                        short altTextKey = (short) (KeySeed.value() ^ 0x2c5b);
                        int[] altTextCodes = new int[8];
                        CodePointIterator altTextChars = new CodePointIterator("");
                        int altTextCount = 0;
                        while (altTextChars.hasNext()) {
                            int codePoint = altTextChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            altTextCodes[altTextCount] = decoder.fromValue(altTextKey + altTextKey + altTextKey + altTextCount + decoder.toValue(codePoint));
                            altTextCount++;
                        }
                        if (contentType.contains(new String(altTextCodes, 0, altTextCount))) {
                            return contentText;
                        }
                        short extraTextKey = (short) (KeyMask.value() ^ 0x124e);
                        int[] extraTextCodes = new int[9];
                        CodePointIterator extraTextChars = new CodePointIterator("");
                        int extraTextCount = 0;
                        while (extraTextChars.hasNext()) {
                            int codePoint = extraTextChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            extraTextCodes[extraTextCount] = decoder.fromValue(decoder.toValue(codePoint) - (extraTextKey ^ extraTextCount));
                            extraTextCount++;
                        }
                        if (contentType.contains(new String(extraTextCodes, 0, extraTextCount))) {
                            return contentText;
                        }
                        short otherTextKey = (short) (KeyMask.value() ^ 0x1b5e);
                        short otherTextStep = (short) (KeyMask.value() ^ 0x92b);
                        int[] otherTextCodes = new int[19];
                        CodePointIterator otherTextChars = new CodePointIterator("");
                        int otherTextCount = 0;
                        while (otherTextChars.hasNext()) {
                            int codePoint = otherTextChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            otherTextCodes[otherTextCount] = decoder.fromValue(decoder.toValue(codePoint) - (otherTextKey + otherTextCount) - otherTextStep);
                            otherTextCount++;
                        }
                        if (contentType.contains(new String(otherTextCodes, 0, otherTextCount))) {
                            return contentText;
                        }
                    }
                    return contentBinary;
                }
                Object owner;
                switch (operation) {
                    // Operations 21 and 23 return the target's tg unchanged.
                    case 21:
                        owner = args[0];
                        return ((HttpConnection) owner).tg;
                    case 22:
                        // Operations 22 and 37 both store args[1], cast to Long, into the target's
                        // tg and return it.
                        target = (HttpConnection) args[0];
                        handle = args[1];
                        break;
                    case 23:
                        owner = args[0];
                        return ((HttpConnection) owner).tg;
                    default:
                        return null;
                }
            } else {
                target = (HttpConnection) args[0];
                handle = args[1];
            }
            result = target.tg = (Long) handle;
        } else {
            ((HttpConnection) args[0]).releaseEventBridge();
        }
        return result;
    }

    // Instance operations are selected by code modulo a runtime key.
    private Object dispatchCoreCall(int code, Object... args) {
        try {
            // First stage of the instance chain: response handling, event dispatch, the callback,
            // connection configuration and two event helpers are handled here, and anything else
            // goes to dispatchNextCall.
            int operation = code % (KeyBase.value() ^ 0xda93f36f);
            boolean configured = false;
            switch (operation) {
                case 42:
                    {
                        // Set before the null check so the status branch may query the connection
                        // from this point on.
                        responseCodeReady = true;
                        if (this.connection == null) {
                            break;
                        }
                        responseCode = getResponseCodeValue();
                        // Metrics are gathered only while MetricsHooks reports listeners; a
                        // failure there is logged at level 2 and does not stop response handling.
                        boolean metricsEnabled = MetricsHooks.hasListeners();
                        String tag = StringDecoder.reveal("",
                                (short) (KeyXor.value() ^ 0x433d), (short) (KeyXor.value() ^ 0x19a5));
                        metricsDone: {
                            if (metricsEnabled) {
                                Exception failure;
                                metricsFailed: {
                                    JSONObject metrics;
                                    try {
                                        // requestStartTime is overwritten with the elapsed time;
                                        // the request branch sets it afresh before each
                                        // connection, a redirected one included.
                                        requestStartTime = System.currentTimeMillis() - requestStartTime;
                                        metrics = new JSONObject();
                                    } catch (Exception caught) {
                                        failure = caught;
                                        break metricsFailed;
                                    }
                                    short statusKey = (short) (KeySalt.value() ^ 0x1ed7);
                                    int[] statusCodes = new int[8];
                                    CodePointIterator statusChars = new CodePointIterator("");
                                    int statusCount = 0;
                                    while (statusChars.hasNext()) {
                                        int codePoint = statusChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        statusCodes[statusCount] = decoder.fromValue(statusKey + statusKey + statusCount + decoder.toValue(codePoint));
                                        statusCount++;
                                    }
                                    String statusName = new String(statusCodes, 0, statusCount);
                                    metricsPutFailed: {
                                        try {
                                            metrics.put(statusName, responseCode);
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break metricsPutFailed;
                                        }
                                        short durationKey = (short) (KeyBase.value() ^ 0xffffb594);
                                        int[] durationCodes = new int[8];
                                        CodePointIterator durationChars = new CodePointIterator("");
                                        int durationCount = 0;
                                        while (durationChars.hasNext()) {
                                            int codePoint = durationChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            durationCodes[durationCount] = decoder.fromValue((durationKey ^ durationCount) + decoder.toValue(codePoint));
                                            durationCount++;
                                        }
                                        String durationName = new String(durationCodes, 0, durationCount);
                                        try {
                                            metrics.put(durationName, requestStartTime);
                                            MetricsHooks.reportResponse(urlString, null, metrics);
                                            break metricsDone;
                                        } catch (Exception caught) {
                                            failure = caught;
                                        }
                                    }
                                }
                                KonyApplication.yg().log(2, tag, Log.getStackTraceString(failure));
                            }
                        }
                        int status = responseCode;
                        // Any status from 400 to 599 passes eventError to fireEvent, and
                        // processing goes on to read the body as usual.
                        if (status >= 400 && status <= 599) {
                            fireEvent(eventError);
                        }
                        int redirectStatus = responseCode;
                        Boolean none;
                        // Redirects are handled here because the configure branch turns off
                        // automatic redirects; 301, 302, 303 and 307 jump to the Location handling
                        // below, and any other status is delivered.
                        if (redirectStatus != 301 && redirectStatus != 302 && redirectStatus != 303 && redirectStatus != 307) {
                            if (asyncFlag) {
                                // Async requests report state 2 once the status is known.
                                this.connectionState = 2;
                                fireEvent(eventReadyStateChange);
                                notifyStateChange();
                            }
                            // The content kind is fixed here from the response headers and decides
                            // whether the body is read now as text or left as a stream.
                            if (Objects.equals(contentKind = getResponseType(this.connection), contentBinary)) {
                                DigestConfig digest = this.authHandler;
                                if (digest != null && digest.isEnabled()) {
                                    int checkedStatus = responseCode;
                                    // Verification runs for 304 and for any status outside 300 to
                                    // 309, so a 200 or 404 is checked while a 302 would not be.
                                    if (checkedStatus == 304 || checkedStatus < 300 || checkedStatus > 309) {
                                        KonyLogger logger = KonyApplication.yg();
                                        short logKey = (short) (KeySalt.value() ^ 0x1e93);
                                        short logStep = (short) (KeySalt.value() ^ 0x132b);
                                        int[] logCodes = new int[31];
                                        CodePointIterator logChars = new CodePointIterator("");
                                        int logCount = 0;
                                        while (logChars.hasNext()) {
                                            int codePoint = logChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            logCodes[logCount] = decoder.fromValue((KeyTable.offsets[logCount % KeyTable.offsets.length] ^ logKey + logKey + logCount * logStep) + value);
                                            logCount++;
                                        }
                                        logger.log(0, tag, new String(logCodes, 0, logCount));
                                        String headerValue = getResponseHeader(this.authHandler.getHeaderName());
                                        // Binary replies hand only the header value to
                                        // resolveCode; their body is not read here.
                                        this.authHandler.resolveCode(headerValue);
                                    }
                                }
                            } else {
                                // Non-binary replies are read completely into memory, and a null
                                // stream or a read failure gives a null body.
                                byte[] body = DigestConfig.readFullyQuietly(openInputStream());
                                DigestConfig digest = this.authHandler;
                                if (digest != null && digest.isEnabled()) {
                                    int checkedStatus = responseCode;
                                    if (checkedStatus == 304 || checkedStatus < 300 || checkedStatus > 309) {
                                        String digestHeader = getResponseHeader(this.authHandler.getHeaderName());
                                        KonyLogger logger = KonyApplication.yg();
                                        String lengthMessage;
                                        if (body != null) {
                                            lengthMessage = LabelDecoder.decode("",
                                                    (short) (KeyXor.value() ^ 0x44d9), (short) (KeyXor.value() ^ 0x2104)) + body.length;
                                        } else {
                                            short missingKey = (short) (KeySalt.value() ^ 0x19f7);
                                            int[] missingCodes = new int[18];
                                            CodePointIterator missingChars = new CodePointIterator("");
                                            int missingCount = 0;
                                            while (missingChars.hasNext()) {
                                                int codePoint = missingChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                missingCodes[missingCount] = decoder.fromValue(decoder.toValue(codePoint) - (missingKey + missingKey + missingKey + missingCount));
                                                missingCount++;
                                            }
                                            lengthMessage = new String(missingCodes, 0, missingCount);
                                        }
                                        logger.log(0, tag, lengthMessage);
                                        KonyLogger digestLogger = KonyApplication.yg();
                                        String digestMessage;
                                        if (digestHeader != null) {
                                            digestMessage = StringDecoder.unscramble("",
                                                    (short) (KeyOffset.value() ^ 0xffff936f), (short) (KeyOffset.value() ^ 0xffff81ec))
                                                    + digestHeader.length();
                                        } else {
                                            short missingDigestKey = (short) (KeySeed.value() ^ 0xbad);
                                            int[] missingDigestCodes = new int[27];
                                            CodePointIterator missingDigestChars = new CodePointIterator("");
                                            int missingDigestCount = 0;
                                            while (missingDigestChars.hasNext()) {
                                                int codePoint = missingDigestChars.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int value = decoder.toValue(codePoint);
                                                missingDigestCodes[missingDigestCount] = decoder.fromValue((KeyTable.offsets[missingDigestCount % KeyTable.offsets.length] ^ missingDigestKey + missingDigestKey + missingDigestCount) + value);
                                                missingDigestCount++;
                                            }
                                            digestMessage = new String(missingDigestCodes, 0, missingDigestCount);
                                        }
                                        digestLogger.log(0, tag, digestMessage);
                                        DigestConfig verifier = this.authHandler;
                                        // The digest header, the body bytes and a second header
                                        // named by the handler are passed to verifyDigest
                                        // together.
                                        verifier.verifyDigest(digestHeader, body, getResponseHeader(verifier.getVerificationHeaderName()));
                                    }
                                }
                                // A null body returns null at once, before the state 3 and 4
                                // updates that follow.
                                if (body == null) {
                                    break;
                                }
                                // new String(byte[]) decodes with the platform default charset,
                                // whatever charset the response declares.
                                responseText = new String(body);
                            }
                            if (asyncFlag) {
                                this.connectionState = 3;
                                // When upload progress already reported a total, no download
                                // progress events fire here. Otherwise the first response fires
                                // eventProgress alone, and later ones fire eventLoadStart and then
                                // eventProgress.
                                if (!timeoutsEnabled) {
                                    if (!sentFlag) {
                                        fireEvent(eventProgress);
                                        sentFlag = true;
                                    } else {
                                        fireEvent(eventLoadStart);
                                        fireEvent(eventProgress);
                                    }
                                }
                                notifyStateChange();
                                fireEvent(eventReadyStateChange);
                            }
                            // If the request was aborted meanwhile, the reply is discarded: the
                            // connection is disconnected and the text and bytes are cleared.
                            if (!requestPending) {
                                HttpURLConnection current = this.connection;
                                if (current != null) {
                                    current.disconnect();
                                }
                                none = null;
                                responseText = null;
                                RawBytes bytes = this.responseBytes;
                                if (bytes != null) {
                                    bytes.clear();
                                    this.responseBytes = null;
                                    bytesCached = false;
                                }
                                return none;
                            }
                            none = null;
                            // Completion: state 4 and the final events; the request branch's own
                            // finishing steps then skip them because the state is already 4.
                            this.connectionState = 4;
                            fireEvent(eventLoad);
                            fireEvent(eventLoadEnd);
                            notifyStateChange();
                            fireEvent(eventReadyStateChange);
                            // The state is checked again after the events, so if it changed
                            // meanwhile the DisposeTask is not queued.
                            if (this.connectionState == 4 && tg != 0L) {
                                mainThreadHandler.enqueueTask(new DisposeTask(this));
                                releaseRequest();
                            }
                            return none;
                        }
                        none = null;
                        short locationKey = (short) (KeyBias.value() ^ 0xffffc72a);
                        int[] locationCodes = new int[8];
                        CodePointIterator locationChars = new CodePointIterator("");
                        int locationCount = 0;
                        while (locationChars.hasNext()) {
                            int codePoint = locationChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            locationCodes[locationCount] = decoder.fromValue(decoder.toValue(codePoint) - (locationKey + locationCount));
                            locationCount++;
                        }
                        // Two header names are tried, and the first is preferred when present.
                        String location = getResponseHeader(new String(locationCodes, 0, locationCount));
                        short altLocationKey = (short) (KeyShift.value() ^ 0xffff86ad);
                        short altLocationStep = (short) (KeyShift.value() ^ 0xffffc31d);
                        int[] altLocationCodes = new int[8];
                        CodePointIterator altLocationChars = new CodePointIterator("");
                        int altLocationCount = 0;
                        while (altLocationChars.hasNext()) {
                            int codePoint = altLocationChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            altLocationCodes[altLocationCount] = decoder.fromValue(altLocationKey + altLocationCount + decoder.toValue(codePoint) + altLocationStep);
                            altLocationCount++;
                        }
                        String altLocation = getResponseHeader(new String(altLocationCodes, 0, altLocationCount));
                        if (location == null) {
                            location = altLocation;
                        }
                        KonyLogger logger = KonyApplication.yg();
                        StringBuilder builder = new StringBuilder();
                        short redirectKey = (short) (KeyMask.value() ^ 0x1578);
                        int[] redirectCodes = new int[23];
                        CodePointIterator redirectChars = new CodePointIterator("");
                        int redirectCount = 0;
                        while (redirectChars.hasNext()) {
                            int codePoint = redirectChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            redirectCodes[redirectCount] = decoder.fromValue(redirectKey + redirectCount + decoder.toValue(codePoint));
                            redirectCount++;
                        }
                        logger.log(0, tag, builder.append(new String(redirectCodes, 0, redirectCount)).append(location).toString());
                        try {
                            // A location that does not parse as an absolute URL is joined to the
                            // current address; if urlString is base plus path P, the result is
                            // base plus the location.
                            new URL(location);
                        } catch (MalformedURLException e) {
                            String path = url.getPath();
                            if (!Objects.equals(path, "")) {
                                int indexOf = urlString.indexOf(path);
                                location = urlString.substring(0, indexOf) + location;
                            } else {
                                // With an empty path the location is simply appended to the whole
                                // address.
                                location = urlString + location;
                            }
                        }
                        urlString = location;
                        // Only 303 changes the method to defaultMethod; 301, 302 and 307 keep the
                        // original kind and body.
                        if (responseCode == 303) {
                            requestKind = defaultMethod;
                        }
                        // The redirect is followed by calling invoke again with the stored body,
                        // so each hop goes through configuration and connection anew.
                        invoke(this.requestBody);
                        return none;
                    }
                case 43:
                    // Events dispatched through this branch carry zero loaded and total values.
                    dispatchEvent((String) args[0], 0L, 0L);
                    break;
                case 44:
                    {
                        String eventName = (String) args[0];
                        long loaded = (Long) args[1];
                        long total = (Long) args[2];
                        KonyLogger logger = KonyApplication.yg();
                        String message = KeyTable.decode("",
                                (short) (KeyOffset.value() ^ 0xffff9dba)) + eventName;
                        logger.log(0, TextDecoder.unmask("", (short) (KeyOffset.value() ^ 0xffffddc6)), message);
                        // Own listeners share one event table and bridge listeners get a second
                        // one, so a change one listener makes to its table is seen by the others
                        // in the same group.
                        ArrayList<Function> list = getEventListeners(eventName);
                        if (list != null && list.size() > 0) {
                            LuaTable eventTable = createLuaTable(eventName, loaded, total);
                            for (Object listener : list) {
                                invokeCallback(listener, eventTable);
                            }
                        }
                        Object bridge = super.getTable(bridgeKey);
                        if (bridge != null && bridge != LuaNil.nil) {
                            ArrayList<Function> bridgeListeners = ((EventBridge) bridge).getListeners(eventName);
                            if (bridgeListeners != null && bridgeListeners.size() > 0) {
                                LuaTable bridgeTable = createLuaTable(eventName, loaded, total);
                                for (Object listener : bridgeListeners) {
                                    invokeCallback(listener, bridgeTable);
                                }
                            }
                        }
                        break;
                    }
                case 45:
                    {
                        // The callback is read through this object's overridden getTable, so a key
                        // handled by the lookup branch would be answered from live state.
                        Object callback = getTable(keyCallback);
                        if (callback != LuaNil.nil) {
                            // Off the looper thread the call is enqueued and the caller waits; on
                            // it, the function runs directly with this object as its only
                            // argument.
                            if (Thread.currentThread() != mainThreadHandler.getLooperThread()) {
                                SignalingRunnable runner = new SignalingRunnable(new CallbackRunner(this, callback));
                                mainThreadHandler.enqueueTask(runner);
                                runner.awaitFinish();
                                break;
                            }
                            try {
                                ((Function) callback).execute(new Object[]{this});
                            } catch (Exception e) {
                                KonyApplication.yg()
                                        .log(2,
                                        TextDecoder.decode("",
                                        (short) (KeyShift.value() ^ 0xffffb726)), Log.getStackTraceString(e));
                            }
                        }
                        break;
                    }
                case 46:
                    {
                        // Configure branch: sets fixed headers, optional credentials, the HTTP
                        // method, timeouts, TLS, signing and user headers. It returns true only
                        // when a request is still pending.
                        String address = (String) args[0];
                        StringBuffer buffer = new StringBuffer(address);
                        this.connection.setRequestProperty(Reflector.decode("",
                                (short) (KeySeed.value() ^ 0xbf2), (short) (KeySeed.value() ^ 0x31e2)),
                                StringDecoder3.decode("", (short) (KeySeed.value() ^ 0x7b8),
                                (short) (KeySeed.value() ^ 0x5c20)));
                        // Caching is turned off for every request.
                        this.connection.setUseCaches(false);
                        if (authHeaderName != null && authHeaderValue != null) {
                            StringBuilder builder = new StringBuilder();
                            short prefixKey = (short) (KeyBase.value() ^ 0xffffbdb4);
                            int[] prefixCodes = new int[6];
                            CodePointIterator prefixChars = new CodePointIterator("");
                            int prefixCount = 0;
                            while (prefixChars.hasNext()) {
                                int codePoint = prefixChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                prefixCodes[prefixCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[prefixCount % KeyTable.offsets.length] ^ prefixKey + prefixCount));
                                prefixCount++;
                            }
                            StringBuilder authValue = builder.append(new String(prefixCodes, 0, prefixCount));
                            StringBuilder credentials = new StringBuilder().append(authHeaderName);
                            short separatorKey = (short) (KeyOffset.value() ^ 0xffffbb54);
                            short separatorStep = (short) (KeyOffset.value() ^ 0xfffffec6);
                            int[] separatorCodes = new int[1];
                            CodePointIterator separatorChars = new CodePointIterator("");
                            int separatorCount = 0;
                            while (separatorChars.hasNext()) {
                                int codePoint = separatorChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                separatorCodes[separatorCount] = decoder.fromValue(decoder.toValue(codePoint) - (separatorCount * separatorStep ^ separatorKey));
                                separatorCount++;
                            }
                            Object[] invokeArgs = new Object[2];
                            // The name, a fixed separator and the value become bytes in the
                            // platform default charset before encoding.
                            invokeArgs[0] = credentials.append(new String(separatorCodes, 0, separatorCount)).append(authHeaderValue).toString().getBytes();
                            // Calls a reflectively resolved static method on the credential bytes.
                            Class<?> encoderClass = Class.forName(StringDecoder.reveal("",
                                    (short) (KeyXor.value() ^ 0x1d90), (short) (KeyXor.value() ^ 0xf86)));
                            Class[] parameterTypes = {byte[].class, int.class};
                            invokeArgs[1] = 2;
                            short methodKey = (short) (KeyBias.value() ^ 0xffffe3d7);
                            int[] methodCodes = new int[14];
                            CodePointIterator methodChars = new CodePointIterator("");
                            int methodCount = 0;
                            while (methodChars.hasNext()) {
                                int codePoint = methodChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                methodCodes[methodCount] = decoder.fromValue(methodKey + methodKey + methodCount + decoder.toValue(codePoint));
                                methodCount++;
                            }
                            Method encodeMethod = encoderClass.getDeclaredMethod(new String(methodCodes, 0, methodCount), parameterTypes);
                            Object encoded;
                            try {
                                // setAccessible lets the lookup reach a declared method that is
                                // not public.
                                encodeMethod.setAccessible(true);
                                encoded = encodeMethod.invoke(null, invokeArgs);
                            } catch (InvocationTargetException e) {
                                // The target's own exception is rethrown in place of the
                                // reflective wrapper.
                                throw e.getCause();
                            }
                            // The encoded result must be a String or the cast throws; it is
                            // appended after a fixed prefix.
                            String authorization = authValue.append((String) encoded).toString();
                            this.connection.setRequestProperty(ReflectionUtil2.unmask("",
                                    (short) (KeySeed.value() ^ 0x776a)), authorization);
                        }
                        KonyLogger logger = KonyApplication.yg();
                        String urlText = "" + buffer.toString();
                        short tagKey = (short) (KeySeed.value() ^ 0x7f5d);
                        short tagStep = (short) (KeySeed.value() ^ 0x1e1);
                        int[] tagCodes = new int[22];
                        CodePointIterator tagChars = new CodePointIterator("");
                        int tagCount = 0;
                        while (tagChars.hasNext()) {
                            int codePoint = tagChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.toValue(codePoint);
                            tagCodes[tagCount] = decoder.fromValue((KeyTable.offsets[tagCount % KeyTable.offsets.length] ^ tagKey + tagKey + tagCount * tagStep) + value);
                            tagCount++;
                        }
                        String tag = new String(tagCodes, 0, tagCount);
                        logger.log(0, tag, urlText);
                        KonyLogger errorLogger;
                        StringBuilder errorBuilder;
                        String message;
                        URISyntaxException uriFailure;
                        uriFailed: {
                            Throwable protocolFailure;
                            protocolFailed: {
                                URI uri;
                                methodApplied: {
                                    HttpURLConnection target;
                                    String method;
                                    methodChosen: {
                                        useDeleteMethod: {
                                            useGetMethod: {
                                                useHeadMethod: {
                                                    usePostMethod: {
                                                        try {
                                                            if (false) {
                                                                throw (ProtocolException) null;
                                                            }
                                                            // An address that does not parse as a URI is logged
                                                            // and the branch returns false, leaving the request
                                                            // method unset.
                                                            uri = new URI(buffer.toString());
                                                            if (Objects.equals(requestKind, kindDelete)) {
                                                                target = this.connection;
                                                                break useDeleteMethod;
                                                            }
                                                            if (Objects.equals(requestKind, defaultMethod)) {
                                                                target = this.connection;
                                                                break useGetMethod;
                                                            }
                                                            if (Objects.equals(requestKind, kindHead)) {
                                                                target = this.connection;
                                                                break useHeadMethod;
                                                            }
                                                            if (Objects.equals(requestKind, kindPost)) {
                                                                target = this.connection;
                                                                break usePostMethod;
                                                            }
                                                            // A kind outside the five known ones skips
                                                            // setRequestMethod, leaving HttpURLConnection's
                                                            // default GET.
                                                            if (!Objects.equals(requestKind, kindPut)) {
                                                                break methodApplied;
                                                            }
                                                            target = this.connection;
                                                        } catch (URISyntaxException caught) {
                                                            uriFailure = caught;
                                                            break uriFailed;
                                                        } catch (ProtocolException caught) {
                                                            protocolFailure = caught;
                                                            break protocolFailed;
                                                        }
                                                        short putKey = (short) (KeyBase.value() ^ 0xffffdb61);
                                                        int[] putCodes = new int[3];
                                                        CodePointIterator putChars = new CodePointIterator("");
                                                        int putCount = 0;
                                                        while (putChars.hasNext()) {
                                                            int codePoint = putChars.next();
                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                            putCodes[putCount] = decoder.fromValue(decoder.toValue(codePoint) - (putKey + putCount));
                                                            putCount++;
                                                        }
                                                        method = new String(putCodes, 0, putCount);
                                                        break methodChosen;
                                                    }
                                                    short postKey = (short) (KeyBase.value() ^ 0xfffff62b);
                                                    int[] postCodes = new int[4];
                                                    CodePointIterator postChars = new CodePointIterator("");
                                                    int postCount = 0;
                                                    while (postChars.hasNext()) {
                                                        int codePoint = postChars.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int value = decoder.toValue(codePoint);
                                                        postCodes[postCount] = decoder.fromValue((KeyTable.offsets[postCount % KeyTable.offsets.length] ^ postKey + postKey + postCount)
                                                                + value);
                                                        postCount++;
                                                    }
                                                    method = new String(postCodes, 0, postCount);
                                                    break methodChosen;
                                                }
                                                method = StringDecoder.unscramble("", (short) (KeySeed.value() ^ 0xa72),
                                                        (short) (KeySeed.value() ^ 0x1933));
                                                break methodChosen;
                                            }
                                            method = KeyTable.unscramble("", (short) (KeyBias.value() ^ 0xffffe839));
                                            break methodChosen;
                                        }
                                        method = LabelDecoder.decode("", (short) (KeyOffset.value() ^ 0xffff87b9),
                                                (short) (KeyOffset.value() ^ 0xffffa09e));
                                    }
                                    try {
                                        if (false) {
                                            throw (URISyntaxException) null;
                                        }
                                        // setRequestMethod throws ProtocolException when the
                                        // connection is already connected; that is logged and the
                                        // branch returns false.
                                        target.setRequestMethod(method);
                                    } catch (URISyntaxException caught) {
                                        uriFailure = caught;
                                        break uriFailed;
                                    } catch (ProtocolException caught) {
                                        protocolFailure = caught;
                                        break protocolFailed;
                                    }
                                }
                                KonyLogger methodLogger;
                                StringBuilder methodBuilder;
                                try {
                                    if (false) {
                                        throw (URISyntaxException) null;
                                    }
                                    if (false) {
                                        throw (ProtocolException) null;
                                    }
                                    methodLogger = KonyApplication.yg();
                                    methodBuilder = new StringBuilder();
                                } catch (URISyntaxException caught) {
                                    uriFailure = caught;
                                    break uriFailed;
                                } catch (ProtocolException caught) {
                                    protocolFailure = caught;
                                    break protocolFailed;
                                }
                                String methodLabel = SystemUtil.decode("", (short) (KeyBase.value() ^ 0xffffe9f2),
                                        (short) (KeyBase.value() ^ 0xffffe462));
                                try {
                                    if (false) {
                                        throw (URISyntaxException) null;
                                    }
                                    if (false) {
                                        throw (ProtocolException) null;
                                    }
                                    methodLogger.log(0, tag, methodBuilder.append(methodLabel).append(requestKind).toString());
                                } catch (URISyntaxException caught) {
                                    uriFailure = caught;
                                    break uriFailed;
                                } catch (ProtocolException caught) {
                                    protocolFailure = caught;
                                    break protocolFailed;
                                }
                                // A value of -1 from ResourceSettings leaves the timeout as it is;
                                // other values are seconds, so 30 becomes 30000 ms.
                                int connectSeconds = ResourceSettings.getIntResource();
                                if (connectSeconds != -1) {
                                    this.connection.setConnectTimeout(connectSeconds * 1000);
                                    KonyApplication.yg()
                                            .log(0, tag,
                                            KeyTable.reveal("",
                                            (short) (KeySalt.value() ^ 0x2880)) + connectSeconds);
                                }
                                int readSeconds = ResourceSettings.getIntResourceFallback();
                                if (readSeconds != -1) {
                                    this.connection.setReadTimeout(readSeconds * 1000);
                                    KonyLogger readLogger = KonyApplication.yg();
                                    StringBuilder readBuilder = new StringBuilder();
                                    short readKey = (short) (KeyXor.value() ^ 0x6261);
                                    int[] readCodes = new int[79];
                                    CodePointIterator readChars = new CodePointIterator("");
                                    int readCount = 0;
                                    while (readChars.hasNext()) {
                                        int codePoint = readChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        readCodes[readCount] = decoder.fromValue(decoder.toValue(codePoint) - (readKey + readKey + readCount));
                                        readCount++;
                                    }
                                    readLogger.log(0, tag, readBuilder.append(new String(readCodes, 0, readCount)).append(readSeconds).toString());
                                }
                                // Order matters: ResourceSettings values first, then applyTimeouts
                                // when keyTimeout is set, then the constructor overrides, so an
                                // override of 5 ends as 5000 ms whatever came before.
                                if (super.getTable(keyTimeout) != LuaNil.nil) {
                                    applyTimeouts();
                                }
                                Integer connectOverride = connectTimeoutOverride;
                                if (connectOverride != null) {
                                    this.connection.setConnectTimeout(connectOverride.intValue() * 1000);
                                    KonyApplication.yg()
                                            .log(0, tag,
                                            TextDecoder.unmask("",
                                            (short) (KeySalt.value() ^ 0x287a)) + connectTimeoutOverride);
                                }
                                Integer readOverride = readTimeoutOverride;
                                if (readOverride != null) {
                                    this.connection.setReadTimeout(readOverride.intValue() * 1000);
                                    KonyApplication.yg()
                                            .log(0, tag,
                                            TextDecoder.decode("",
                                            (short) (KeyMask.value() ^ 0x3582)) + readTimeoutOverride);
                                }
                                KonyLogger timeoutLogger = KonyApplication.yg();
                                String connectLabel = Reflector.decode("",
                                        (short) (KeyXor.value() ^ 0x2e3b), (short) (KeyXor.value() ^ 0x5f23));
                                int connectTimeout = this.connection.getConnectTimeout();
                                String urlLabel = StringDecoder3.decode("", (short) (KeyOffset.value() ^ 0xffff9706),
                                        (short) (KeyOffset.value() ^ 0xffffa742));
                                timeoutLogger.log(0, tag, connectLabel + connectTimeout + urlLabel + this.connection.getURL().toString());
                                KonyLogger readTimeoutLogger = KonyApplication.yg();
                                StringBuilder readTimeoutBuilder = new StringBuilder();
                                short readTimeoutKey = (short) (KeyBias.value() ^ 0xffffa8c4);
                                int[] readTimeoutCodes = new int[42];
                                CodePointIterator readTimeoutChars = new CodePointIterator("");
                                int readTimeoutCount = 0;
                                while (readTimeoutChars.hasNext()) {
                                    int codePoint = readTimeoutChars.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    readTimeoutCodes[readTimeoutCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[readTimeoutCount % KeyTable.offsets.length] ^ readTimeoutKey + readTimeoutCount));
                                    readTimeoutCount++;
                                }
                                readTimeoutLogger.log(0, tag,
                                        readTimeoutBuilder.append(new String(readTimeoutCodes, 0, readTimeoutCount)).append(this.connection.getReadTimeout())
                                        .append(urlLabel).append(this.connection.getURL().toString()).toString());
                                // Addresses with one particular prefix get SslConfigurator
                                // settings and its socket factory; the cast assumes such an
                                // address opened an HttpsURLConnection.
                                if (uri.toString()
                                        .startsWith(ReflectiveLauncher.decode("",
                                        (short) (KeyBase.value() ^ 0xffffdad4), (short) (KeyBase.value() ^ 0xffff8181)))) {
                                    SslConfigurator.configure((HttpsURLConnection) this.connection);
                                    ((HttpsURLConnection) this.connection).setSSLSocketFactory(SslConfigurator.getSocketFactory());
                                }
                                boolean flag = HttpConnection.debugFlag;
                                String headerName = StringDecoder.reveal("",
                                        (short) (KeyBase.value() ^ 0xffffb929), (short) (KeyBase.value() ^ 0xffffcf08));
                                URLConnection target;
                                String headerValue;
                                if (flag) {
                                    target = this.connection;
                                    short valueKey = (short) (KeyOffset.value() ^ 0xffffeb66);
                                    int[] valueCodes = new int[10];
                                    CodePointIterator valueChars = new CodePointIterator("");
                                    int valueCount = 0;
                                    while (valueChars.hasNext()) {
                                        int codePoint = valueChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        valueCodes[valueCount] = decoder.fromValue(valueKey + valueKey + valueCount + decoder.toValue(codePoint));
                                        valueCount++;
                                    }
                                    headerValue = new String(valueCodes, 0, valueCount);
                                } else {
                                    target = this.connection;
                                    short valueKey = (short) (KeyXor.value() ^ 0x6d2d);
                                    int[] valueCodes = new int[5];
                                    CodePointIterator valueChars = new CodePointIterator("");
                                    int valueCount = 0;
                                    while (valueChars.hasNext()) {
                                        int codePoint = valueChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        valueCodes[valueCount] = decoder.fromValue((valueKey ^ valueCount) + decoder.toValue(codePoint));
                                        valueCount++;
                                    }
                                    headerValue = new String(valueCodes, 0, valueCount);
                                }
                                // Which of the two values is sent depends on debugFlag, fixed at
                                // class load.
                                target.setRequestProperty(headerName, headerValue);
                                this.connection.setRequestProperty(HttpConnectionHelper.decode("", (short) (KeySeed.value() ^ 0x14d1),
                                        (short) (KeySeed.value() ^ 0x3388)), userAgent);
                                // The extra header applies only to kindPost and kindPut requests,
                                // and only while verboseFlag is true.
                                if (verboseFlag && (Objects.equals(requestKind, kindPost) || Objects.equals(requestKind, kindPut))) {
                                    URLConnection bodyTarget = this.connection;
                                    short nameKey = (short) (KeyMask.value() ^ 0x3dca);
                                    short nameStep = (short) (KeyMask.value() ^ 0x6e1e);
                                    int[] nameCodes = new int[6];
                                    CodePointIterator nameChars = new CodePointIterator("");
                                    int nameCount = 0;
                                    while (nameChars.hasNext()) {
                                        int codePoint = nameChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        nameCodes[nameCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.offsets[nameCount % KeyTable.offsets.length] ^ nameCount * nameStep + nameKey));
                                        nameCount++;
                                    }
                                    String name = new String(nameCodes, 0, nameCount);
                                    short valueKey = (short) (KeySeed.value() ^ 0x5017);
                                    int[] valueCodes = new int[12];
                                    CodePointIterator valueChars = new CodePointIterator("");
                                    int valueCount = 0;
                                    while (valueChars.hasNext()) {
                                        int codePoint = valueChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        valueCodes[valueCount] = decoder.fromValue(decoder.toValue(codePoint) - (valueKey + valueKey + valueKey + valueCount));
                                        valueCount++;
                                    }
                                    bodyTarget.setRequestProperty(name, new String(valueCodes, 0, valueCount));
                                }
                                DigestConfig config = DigestConfig.getConfig();
                                this.authHandler = config;
                                // Signing stays on only if a configuration exists and allows the
                                // host; a true keyAuthDisabled table entry also turns it off.
                                if (config != null && !config.isAllowed(url.getHost())) {
                                    this.authHandler = null;
                                }
                                if (this.authHandler != null) {
                                    Object disabled = CommonUtil.wg(super.getTable(keyAuthDisabled));
                                    if (disabled != null && (Boolean) disabled) {
                                        this.authHandler = null;
                                    }
                                }
                                if (ResourceSettings.isStyleEnabled()) {
                                    URLConnection styleTarget = this.connection;
                                    String styleHeader = StringDecoder.unscramble("",
                                            (short) (KeyOffset.value() ^ 0xffffa2a3), (short) (KeyOffset.value() ^ 0xffffe82f));
                                    short styleKey = (short) (KeySalt.value() ^ 0x1f42);
                                    int[] styleCodes = new int[12];
                                    CodePointIterator styleChars = new CodePointIterator("");
                                    int styleCount = 0;
                                    while (styleChars.hasNext()) {
                                        int codePoint = styleChars.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        styleCodes[styleCount] = decoder.fromValue((KeyTable.offsets[styleCount % KeyTable.offsets.length] ^ styleKey + styleKey + styleCount) + value);
                                        styleCount++;
                                    }
                                    styleTarget.setRequestProperty(styleHeader, new String(styleCodes, 0, styleCount));
                                }
                                redirectFlag = false;
                                // User headers are copied in Hashtable enumeration order, which is
                                // unspecified; repeated names were already merged when they were
                                // added.
                                if (requestHeaders.size() > 0) {
                                    Enumeration<String> names = requestHeaders.keys();
                                    while (names.hasMoreElements()) {
                                        String name = names.nextElement();
                                        KonyLogger headerLogger = KonyApplication.yg();
                                        StringBuilder headerBuilder = new StringBuilder();
                                        short labelKey = (short) (KeySalt.value() ^ 0x4061);
                                        int[] labelCodes = new int[24];
                                        CodePointIterator labelChars = new CodePointIterator("");
                                        int labelCount = 0;
                                        while (labelChars.hasNext()) {
                                            int codePoint = labelChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            labelCodes[labelCount] = decoder.fromValue(decoder.toValue(codePoint) - (labelKey + labelCount));
                                            labelCount++;
                                        }
                                        headerLogger.log(0, tag,
                                                headerBuilder.append(new String(labelCodes, 0, labelCount)).append(name)
                                                .append(SystemUtil.decode("", (short) (KeyMask.value() ^ 0x17b5),
                                                (short) (KeyMask.value() ^ 0x1d73))).append(requestHeaders.get(name)).append(urlLabel).append(address)
                                                .toString());
                                        // While multipartFlag is set, one header name is skipped
                                        // without regard to case.
                                        if (multipartFlag && name.equalsIgnoreCase(KeyTable.reveal("",
                                                (short) (KeyOffset.value() ^ 0xffff990f)))) {
                                            continue;
                                        }
                                        this.connection.setRequestProperty(name, requestHeaders.get(name));
                                        short cookieKey = (short) (KeyShift.value() ^ 0xfffff20b);
                                        int[] cookieCodes = new int[6];
                                        CodePointIterator cookieChars = new CodePointIterator("");
                                        int cookieCount = 0;
                                        while (cookieChars.hasNext()) {
                                            int codePoint = cookieChars.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            cookieCodes[cookieCount] = decoder.fromValue(decoder.toValue(codePoint) - (cookieKey + cookieKey + cookieCount));
                                            cookieCount++;
                                        }
                                        // Exact, case-sensitive match on a second name sets
                                        // redirectFlag, which then makes
                                        // AppCookieHandler.removeMismatchedCookies run for this
                                        // URI.
                                        if (Objects.equals(name, new String(cookieCodes, 0, cookieCount))) {
                                            redirectFlag = true;
                                        }
                                    }
                                }
                                if (redirectFlag) {
                                    AppCookieHandler.removeMismatchedCookies(uri);
                                }
                                // Without a pending request the connection is left configured but
                                // the branch returns false.
                                if (!requestPending) {
                                    return configured;
                                }
                                if (MetricsHooks.hasListeners()) {
                                    MetricsHooks.dispatchHashEvent(urlString, null, null);
                                }
                                // Automatic redirects are turned off so the response branch can
                                // follow them itself and apply the 303 method change.
                                this.connection.setInstanceFollowRedirects(false);
                                configured = true;
                                return configured;
                            }
                            // A ProtocolException's message is logged and false is returned; the
                            // connection keeps whatever settings were applied before the failure.
                            errorLogger = KonyApplication.yg();
                            errorBuilder = new StringBuilder("");
                            message = protocolFailure.getMessage();
                            errorLogger.log(0, tag, errorBuilder.append(message).toString());
                            return configured;
                        }
                        errorLogger = KonyApplication.yg();
                        errorBuilder = new StringBuilder("");
                        message = uriFailure.getMessage();
                        errorLogger.log(0, tag, errorBuilder.append(message).toString());
                        return configured;
                    }
                default:
                    return dispatchNextCall(operation, args);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static accessor that forwards the target and a long to dispatchStaticCall and returns the
     * long it gives back.
     */
    static long access$3700(HttpConnection target, long value) {
        return (Long) dispatchStaticCall(143802, target, value);
    }

    /**
     * Joins pairs as encoded name, fixed assignment sign, encoded value, with a fixed separator
     * between pairs. A null value leaves the name and sign alone, so (a,1),(b,null) gives a=1 then
     * the separator and b=.
     */
    private String urlEncodeNameValuePairs(List<NameValuePair> list) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        int first = 1;
        for (NameValuePair pair : list) {
            // The separator is decided before the name check, so a pair with a null name still
            // adds a separator and nothing else, leaving two separators next to each other.
            if (first != 0) {
                first = 0;
            } else {
                builder.append(TextDecoder.unmask("", (short) (KeyBias.value() ^ 0xffffdf7c)));
            }
            String name = pair.getName();
            String value = pair.getValue();
            if (name != null) {
                short charsetKey = (short) (KeyXor.value() ^ 0x7ab1);
                int[] charsetCodes = new int[5];
                CodePointIterator charsetChars = new CodePointIterator("");
                int charsetCount = 0;
                while (charsetChars.hasNext()) {
                    int codePoint = charsetChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    charsetCodes[charsetCount] = decoder.fromValue(decoder.toValue(codePoint) - (charsetKey ^ charsetCount));
                    charsetCount++;
                }
                String charset = new String(charsetCodes, 0, charsetCount);
                // URLEncoder.encode throws UnsupportedEncodingException if the charset name is not
                // supported, and the method passes it on.
                builder.append(URLEncoder.encode(name, charset));
                short assignKey = (short) (KeyXor.value() ^ 0x7307);
                short assignStep = (short) (KeyXor.value() ^ 0x6baa);
                int[] assignCodes = new int[1];
                CodePointIterator assignChars = new CodePointIterator("");
                int assignCount = 0;
                while (assignChars.hasNext()) {
                    int codePoint = assignChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    assignCodes[assignCount] = decoder.fromValue(decoder.toValue(codePoint) - (assignKey + assignCount) - assignStep);
                    assignCount++;
                }
                builder.append(new String(assignCodes, 0, assignCount));
                if (value != null) {
                    builder.append(URLEncoder.encode(value, charset));
                }
            }
        }
        return builder.toString();
    }

    private void dispatchEvent(String eventName, long loaded, long total) {
        dispatchCoreCall(415979, eventName, loaded, total);
    }

    private void handleResponse() {
        dispatchCoreCall(148957);
    }

    static long access$3800(HttpConnection target) {
        return (Long) dispatchStaticCall(169478, target);
    }

    static long access$3900(HttpConnection target) {
        return (Long) dispatchStaticCall(451901, target);
    }

    public void addEventListener(String eventName, Object listener) {
        dispatchCoreCall(333778, eventName, listener);
    }

    /**
     * Connection state callback, routed into the same dispatch as the rest of the class.
     */
    @Override
    public void onConnectionState(int status) {
        dispatchCoreCall(339258, status);
    }

    public LuaTable getAllResponseHeaders() {
        return (LuaTable) dispatchCoreCall(359455);
    }

    public int getResponseCodeValue() {
        return (Integer) dispatchCoreCall(148924);
    }

    /**
     * Entry point the superclass and the runtime use for numbered calls. Routing it into
     * dispatchCoreCall sends external codes through the same three-stage chain, and only unmatched
     * ones reach super.NXR.
     */
    @Override
    public Object NXR(int code, Object... args) {
        return dispatchCoreCall(code, args);
    }

    public void closeConnection() {
        dispatchCoreCall(189996);
    }

    public String getResponseMessageValue() {
        return (String) dispatchCoreCall(451890);
    }

    public InputStream openInputStream() {
        return (InputStream) dispatchCoreCall(477561);
    }

    public String getResponseHeader(String headerName) {
        return (String) dispatchCoreCall(369728, headerName);
    }

    public void setRequestField(String name, Object value) {
        dispatchCoreCall(436491, name, value);
    }

    public void applyTimeouts() {
        dispatchCoreCall(102717);
    }

    @Override
    public Object getTable(Object key) {
        return dispatchCoreCall(487856, key);
    }

    public void removeEventListener(String eventName, Object listener) {
        dispatchCoreCall(395409, eventName, listener);
    }

    public void invoke(Object body) {
        dispatchCoreCall(487836, body);
    }

    public void handleBody(Object body) {
        dispatchCoreCall(359465, body);
    }

    /**
     * Returns the stored list itself, or null for an event with no listeners, so a caller that
     * changes it changes the registry.
     */
    public ArrayList<Function> getEventListeners(String eventName) {
        return eventListeners.get(eventName);
    }

    public void releaseRequest() {
        dispatchCoreCall(318374);
    }

    @Override
    public void onDisconnected() {
        dispatchCoreCall(378212);
    }

    public void cancelRequest() {
        dispatchCoreCall(210537);
    }

    /**
     * Entry point for the thread the send branch starts in asynchronous mode.
     */
    @Override
    public void run() {
        dispatchCoreCall(142882);
    }

    @Override
    public void setJSObject(long handle) {
        dispatchCoreCall(56616, handle);
    }

    @Override
    public void setTable(Object key, Object value) {
        dispatchCoreCall(41115, key, value);
    }

    public void open(String kind, String address, Boolean async, String authName, String authValue) {
        dispatchCoreCall(225953, kind, address, async, authName, authValue);
    }

    @Override
    public void onProgress(long loaded, long total) {
        dispatchCoreCall(323423, loaded, total);
    }

    public boolean isSuccessful() {
        return (Boolean) dispatchCoreCall(236222);
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is thrown as it is and the compiler
     * does not ask callers to declare checked exceptions; the RuntimeException return type lets
     * callers write throw sneakyThrow(thrown), although nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
