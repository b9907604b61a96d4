/*
 * Singleton that runs HTTP requests through HttpRequest, either on the calling thread or on a
 * started ServiceWorker, and tracks whether a synchronous request is in flight. The request
 * methods funnel into dispatch with an opcode. dispatch reduces the opcode modulo a build-derived
 * value, and the remainder selects the branch; obtainInstance gates creation the same way. A
 * shared running flag is set around each synchronous call, and afterwards a message with what = 6
 * is sent to KonyMain's handler.
 */
package melvoRix.ui;

import android.os.Message;

import com.solvavo.android.KonyMain;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class NetworkRequestManager {
    /**
     * Created on the first obtainInstance call that passes the modulo check, then returned on
     * every later passing call.
     */
    private static NetworkRequestManager instance;
    private static final String tag;
    /**
     * The Boolean object serves both as the flag and as the lock. Each assignment replaces the
     * object, so a synchronized block locks whichever Boolean the field held when the block was
     * entered.
     */
    private Boolean running = Boolean.FALSE;

    static {
        int keySeed = KeySource.getKey();
        // The two masks are bitwise complements, so this expression equals keySeed XOR 0xc9af8341.
        int keyVal = ~keySeed & 0xc9af8341 | 0x36507cbe & keySeed;

        int key1 = PcgRandom.getSeedValue();
        short keyShort = (short) (~key1 & ~0x6ee1 | 0x6ee1 & key1);

        int key2 = PcgRandom.getSeedValue();
        // (~a | ~b) & (a | b) is a XOR b, so the per-index factor is keyVal XOR key2, narrowed to
        // 16 bits.
        short finalKeyShort = (short) ((~keyVal | ~key2) & (key2 | keyVal));

        // Decode string
        int[] decodedChars = new int[20];
        String encoded = "";
        EncodedStringReader reader = new EncodedStringReader(encoded);
        int idx = 0;
        while (reader.hasNext()) {
            int codeChar = reader.nextCode();
            CharDecoder decoder = CharDecoder.forCode(codeChar);
            int decodedVal = decoder.decodeValue(codeChar);
            int factorA = idx * finalKeyShort;
            // The same identity makes sum equal factorA XOR keyShort before the raw value is
            // added.
            int sum = (~factorA | ~keyShort) & (factorA | keyShort);
            // Adds decodedVal to sum using carries
            while (decodedVal != 0) {
                // Example: sum 5 and value 3 step through (6, 2), (4, 4) and (0, 8), then (8, 0),
                // which ends at 8.
                int partial = sum ^ decodedVal;
                decodedVal = (decodedVal & sum) << 1;
                sum = partial;
            }
            decodedChars[idx++] = decoder.mapCode(sum);
        }
        tag = new String(decodedChars, 0, idx);
    }

    private NetworkRequestManager() {}

    private Object dispatch(int opcode, Object... args) {
        try {
            Object running;
            // The divisor depends on BuildInfo.getBuildValue(); any remainder other than 1 to 3,
            // including a negative one, falls to default and gives null.
            switch (opcode % (BuildInfo.getBuildValue() ^ 0xda93f36f)) {
                case 1:
                    // args must be, in order: URL, a non-null parameter iterator, a header
                    // iterator that may be null, and the parameter Hashtable.
                    String urlString = (String) args[0];
                    Iterator<Map.Entry<Object, Object>> paramIterator = (Iterator) args[1];
                    Iterator<Map.Entry<Object, Object>> headerIterator = (Iterator) args[2];
                    Hashtable<Object, Object> params = (Hashtable) args[3];
                    HttpRequest httpRequest = new HttpRequest(urlString);
                    httpRequest.setParameters(params);
                    try {
                        while (paramIterator.hasNext()) {
                            Map.Entry<Object, Object> entry = paramIterator.next();
                            Object keyObj = entry.getKey();
                            short keyVal = (short)(KeySource.getKey() ^ 0x7eec);
                            int[] buf = new int[11];
                            String codeIt = "";
                            EncodedStringReader reader = new EncodedStringReader(codeIt);
                            int bufIdx = 0;
                            while (reader.hasNext()) {
                                int codeChar = reader.nextCode();
                                CharDecoder decoder = CharDecoder.forCode(codeChar);
                                int raw = decoder.decodeValue(codeChar);
                                // The KeyTable entry cycles by index; with 5 entries, index 13
                                // uses entry 3.
                                int arrIdx = KeyTable.keys[bufIdx % KeyTable.keys.length];
                                int keyAdj = keyVal + keyVal + bufIdx;
                                // The character is (entry XOR (2 * keyVal + index)) + raw.
                                int decodeIdx = decoder.mapCode((arrIdx ^ keyAdj) + raw);
                                buf[bufIdx++] = decodeIdx;
                            }
                            String checkString = new String(buf, 0, bufIdx);

                            // Entries whose key equals checkString or the KeyTable-decoded key are
                            // left out; all others become name/value pairs.
                            if (!Objects.equals(keyObj, checkString)) {
                                Object mapKey = entry.getKey();
                                short decipher = (short)(KeyProviderB.getKey() ^ 0xffffcd1b);
                                String targetKey = KeyTable.decodeKey("", decipher);
                                if (Objects.equals(mapKey, targetKey)) continue;

                                Object nKey = entry.getKey();
                                Object nVal = entry.getValue();
                                httpRequest.addNameValuePair(nKey, nVal);
                            }
                        }
                        if (headerIterator != null) {
                            while (headerIterator.hasNext()) {
                                Map.Entry<Object, Object> entry2 = headerIterator.next();
                                // Keys and values go through toString, so a null key or value
                                // throws.
                                httpRequest.setHeader(entry2.getKey().toString(), entry2.getValue().toString());
                            }
                        }
                        // The flag is set only after parameters and headers are copied, so it
                        // covers just invoke and reading the response.
                        synchronized (this.running) {
                            this.running = true;
                        }
                        httpRequest.invoke();
                        // The response is read before finally closes the request.
                        return HttpRequest.readResponse(httpRequest);
                    } finally {
                        // This runs even when copying, invoke or reading throws: it closes the
                        // request, clears the flag and posts message 6, while the exception still
                        // propagates.
                        httpRequest.close();
                        synchronized (this.running) {
                            this.running = false;
                        }
                        Message msg = Message.obtain();
                        msg.what = 6;
                        KonyMain.jv().sendMessage(msg);
                    }
                // Copies parameters the same way, except that two different decoded keys are
                // skipped. The request then runs on a ServiceWorker that holds the listener and
                // event function, and the worker is returned as soon as it is started. The running
                // flag is left untouched.
                case 2:
                    String urlString2 = (String) args[0];
                    Iterator<Map.Entry<Object, Object>> paramIterator2 = (Iterator) args[1];
                    Iterator<Map.Entry<Object, Object>> headerIterator2 = (Iterator) args[2];
                    Hashtable<Object, Object> params2 = (Hashtable) args[3];
                    TaskDispatcher listener = (TaskDispatcher) args[4];
                    DispatchTask eventFunc = (DispatchTask) args[5];
                    HttpRequest httpRequest2 = new HttpRequest(urlString2);
                    httpRequest2.setParameters(params2);
                    while (paramIterator2.hasNext()) {
                        Map.Entry<Object, Object> entry3 = paramIterator2.next();
                        Object keyObj2 = entry3.getKey();
                        String targetString2 = SystemUtil.decodeString("", (short)(SeedProvider.getSeed() ^ 0x75d1), (short)(SeedProvider.getSeed() ^ 0x36a0));
                        if (Objects.equals(keyObj2, targetString2)) continue;
                        Object keyObj3 = entry3.getKey();
                        String targetString3 = KeyTable.decodeKey2("", (short)(BuildInfo.getBuildValue() ^ 0xfffff5c1));
                        if (Objects.equals(keyObj3, targetString3)) continue;
                        httpRequest2.addNameValuePair(entry3.getKey(), entry3.getValue());
                    }
                    if (headerIterator2 != null) {
                        while (headerIterator2.hasNext()) {
                            Map.Entry<Object, Object> entry4 = headerIterator2.next();
                            httpRequest2.setHeader(entry4.getKey().toString(), entry4.getValue().toString());
                        }
                    }
                    ServiceWorker task = new ServiceWorker(httpRequest2, listener, eventFunc);
                    // The manager is passed to the worker before start().
                    task.onMessage(this);
                    task.start();
                    return task;
                case 3:
                    // Returns a fresh Boolean with the flag's value, read under the lock.
                    running = this.running;
                    synchronized (running) {
                        running = Boolean.valueOf(this.running.booleanValue());
                    }
                    break;
                default:
                    running = null;
                    break;
            }
            return running;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    public static Object obtainInstance(int commandId, Object... args) {
        // Only command IDs whose remainder is 6 get the instance, so getInstance returns null if
        // its fixed ID gives another remainder.
        if (commandId % (BuildInfo.getBuildValue() ^ 0xda93f36f) != 6) {
            return null;
        }
        if (instance == null) {
            instance = new NetworkRequestManager();
        }
        return instance;
    }

    public static NetworkRequestManager getInstance() {
        return (NetworkRequestManager) obtainInstance(498101);
    }

    public Object[] sendRequestSync(String urlString, Iterator<Map.Entry<Object, Object>> paramIterator, Iterator<Map.Entry<Object, Object>> headerIterator, Hashtable<Object, Object> params) throws ScriptException {
        // The result is whatever the branch chosen by the opcode returns, cast to Object[].
        return (Object[]) dispatch(30811, urlString, paramIterator, headerIterator, params);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public ConnectionCallback sendRequestAsync(String urlString, Iterator<Map.Entry<Object, Object>> paramIterator, Iterator<Map.Entry<Object, Object>> headerIterator, Hashtable<Object, Object> params, TaskDispatcher listener, DispatchTask eventFunc) {
        return (ConnectionCallback) invoke(308102, urlString, paramIterator, headerIterator, params, listener, eventFunc);
    }

    public boolean isRunning() {
        // Unboxing throws NullPointerException if the opcode falls to the default branch, which
        // returns null.
        return ((Boolean) invoke(220808)).booleanValue();
    }

    // A request still in flight when the app comes back to the front
    public boolean hasPending() {
        return isRunning();
    }

    // Re-sends the request-finished notice to the engine's handler
    public void processPending() {
        // Sends the same what = 6 message as the end of a synchronous request, without reading or
        // changing the running flag.
        Message msg = Message.obtain();
        msg.what = 6;
        KonyMain.jv().sendMessage(msg);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
