/*
 * Serves as a native library for a script runtime: execute takes a method name and its script
 * arguments, logs the call, then tests the name against a fixed sequence of names built at runtime
 * by decode loops and runs only the first match. The branches set a numeric threshold, call
 * widgets, report events, drive a debug session, post simulated touches, create timers, and fetch
 * results, configuration, the active screen id or table-based requests. Reported events are queued
 * as tasks, sent as JSON over a WebSocket, or trigger saving coverage data to a file. Bad
 * arguments raise LuaError code 202, and the touch branch and unmatched names finish by calling
 * KonyMain.LR(). The static runtime field is set by the constructor and read by execute and
 * getRuntime, while saveToFile and readCoverageFlag serve only the coverage path.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Objects;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;

/**
 * Extends JSLibrary and overrides execute and getNameSpace; instances hold no per-instance fields,
 * so every call shares the static runtime below.
 */
public class AutomationHost extends JSLibrary {
    private static final String tag = ReflectiveLauncher.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffd454), (short) (PcgRandom.getSeedValue() ^ 0xffffae6e));
    /**
     * Shared by every instance: each constructor call overwrites it with KonyApplication.zg(), so
     * the most recently built instance decides its value, and it is null until the first
     * construction.
     */
    private static JsOwner runtime;

    /**
     * Package-level accessor for the shared static; it returns null if no AutomationHost has been
     * constructed yet.
     */
    static JsOwner getRuntime() {
        return runtime;
    }

    /**
     * Refreshes the static runtime on every construction rather than keeping a per-instance copy.
     */
    public AutomationHost() {
        runtime = KonyApplication.zg();
    }

    /**
     * Runs one script call: it logs the call, picks a branch by comparing method with each decoded
     * name in a fixed order, and returns result, which is null when the branch yields nothing.
     * LuaErrors thrown for bad arguments leave before the refresh step at the end; every other
     * path reaches the refresh decision.
     */
    @Override
    public Object[] execute(String name, Object[] args) {
        // Interning yields the canonical String instance, but every comparison below uses
        // Objects.equals, so matching works on content either way.
        String method = name.intern();
        KonyLogger logger = KonyApplication.yg();
        // Prefix for the log line that announces the call; decodeString gets its key from
        // KeyVault.getCachedValue().
        String callMessage = ReflectUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x7123)) + method;
        // The short cast keeps only the low 16 bits: for a seed value of 0x1234, 0x1234 ^
        // 0xfffffeda is 0xffffecee, which becomes the short 0xecee, that is -4882.
        short tagSeed = (short) (PcgRandom.getSeedValue() ^ 0xfffffeda);
        short tagShift = (short) (PcgRandom.getSeedValue() ^ 0xffffb687);
        // Each decode loop in this class follows one scheme: it walks the code points of its
        // source string, lets CharDecoder.forCodePoint pick a decoder per code point, shifts that
        // decoder's offset by a term built from seeds and the current index, and stores the
        // decoded character. The array size is a hard cap: a source with more code points than the
        // array holds (15 here) throws ArrayIndexOutOfBoundsException.
        int[] tagChars = new int[15];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // At index i the offset is reduced by tagSeed + i and then by tagShift; the shorts are
            // promoted to int, so the sum is not wrapped to 16 bits. With tagSeed 100, tagShift 7
            // and i 2, the offset drops by 109.
            tagChars[tagLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (tagSeed + tagLength) - tagShift);
            tagLength++;
        }
        // Only the first tagLength entries are used, so unfilled slots never reach the string.
        // logTag labels every normal log line this call writes.
        String logTag = new String(tagChars, 0, tagLength);
        // Every call is logged before any name check, including calls that later fail argument
        // validation.
        logger.log(1, logTag, callMessage);
        short thresholdSeed = (short) (PcgRandom.getSeedValue() ^ 0xfffff064);
        short thresholdShift = (short) (PcgRandom.getSeedValue() ^ 0xfffff8f6);
        int[] thresholdChars = new int[15];
        CodePointIterator thresholdIterator = new CodePointIterator("");
        int thresholdLength = 0;
        while (thresholdIterator.hasNext()) {
            int codePoint = thresholdIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Unlike the tag loop, the shift is added here: the argument is offset - (seed + i) +
            // shift.
            thresholdChars[thresholdLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (thresholdSeed + thresholdLength) + thresholdShift);
            thresholdLength++;
        }
        // The threshold name is tested first; a match skips every other name check.
        boolean isThresholdCall = Objects.equals(method, new String(thresholdChars, 0, thresholdLength));
        short suffixSeed = (short) (BuildInfo.nextInt() ^ 0xffff884e);
        int[] suffixChars = new int[35];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Java's + binds tighter than ^, so the term is values[i % n] ^ (suffixSeed + i), not
            // (values[i % n] ^ suffixSeed) + i. With values[1] = 5, seed 3 and i = 1 that is 5 ^ 4
            // = 1, not 7. The modulo reuses KeyTable.values cyclically: with 4 entries, index 5
            // reads entry 1.
            suffixChars[suffixLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (KeyTable.values[suffixLength % KeyTable.values.length] ^ suffixSeed + suffixLength));
            suffixLength++;
        }
        // The suffix, error tag, message, error name and call prefix decoded from here on are
        // shared by the error and completion log lines of the branches below.
        String invalidArgsSuffix = new String(suffixChars, 0, suffixLength);
        String errorTag = ReflectiveLauncher.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff9c5e), (short) (PcgRandom.getSeedValue() ^ 0xffff869e));
        short messageSeed = (short) (PcgRandom.getSeedValue() ^ 0xfffffd87);
        short messageShift = (short) (PcgRandom.getSeedValue() ^ 0xffff888d);
        int[] messageChars = new int[34];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageLength = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            messageChars[messageLength] = decoder.decodeChar(messageSeed + messageLength + decoder.getOffset(codePoint) - messageShift);
            messageLength++;
        }
        String invalidArgsMessage = new String(messageChars, 0, messageLength);
        String errorName = KeyTable.decodeKeyF("", (short) (KeyProviderA.nextValue() ^ 0xfffff5a6));
        short prefixSeed = (short) (BuildInfo.nextInt() ^ 0xffff8989);
        int[] prefixChars = new int[17];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the XOR is parenthesised: (prefixSeed ^ i) is added to the offset, so seed 6 at
            // index 3 adds 5.
            prefixChars[prefixLength] = decoder.decodeChar((prefixSeed ^ prefixLength) + decoder.getOffset(codePoint));
            prefixLength++;
        }
        String callPrefix = new String(prefixChars, 0, prefixLength);
        // Assigned on every path that reaches the return; it stays null unless the result, config,
        // screen, table-dispatch or array-request branch supplies an array.
        Object[] result;
        // Set when the call has to end with KonyMain.LR()
        boolean refresh;
        // Leaving this block with break dispatch skips the refresh = false at its end, so refresh
        // keeps the true set just before the break; falling out normally clears it.
        dispatch: {
            if (isThresholdCall) {
                // Exactly one argument is required and it must be a non-nil Double; any other
                // shape logs the call with the error suffix under errorTag and throws LuaError
                // code 202.
                if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof Double)) {
                    KonyApplication.yg().log(1, errorTag, callPrefix + method + invalidArgsSuffix);
                    throw new LuaError(202, errorName, invalidArgsMessage);
                }
                // intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                NativeBridge.setThreshold(((Double) args[0]).intValue());
                KonyApplication.yg().log(1, logTag, callPrefix + method);
                result = null;
            } else {
                short widgetSeed = (short) (PcgRandom.getSeedValue() ^ 0xffff9d30);
                short widgetStep = (short) (PcgRandom.getSeedValue() ^ 0xffffeef8);
                int[] widgetChars = new int[7];
                CodePointIterator widgetIterator = new CodePointIterator("");
                int widgetLength = 0;
                while (widgetIterator.hasNext()) {
                    int codePoint = widgetIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int offset = decoder.getOffset(codePoint);
                    // The XOR covers the whole sum, values[i % n] ^ (2 * widgetSeed + i *
                    // widgetStep), and the decoded offset is added afterwards.
                    widgetChars[widgetLength] = decoder.decodeChar((KeyTable.values[widgetLength % KeyTable.values.length] ^ widgetSeed + widgetSeed + widgetLength * widgetStep) + offset);
                    widgetLength++;
                }
                // break handled, used after a successful socket send, leaves this block and skips
                // the failure logging, then reaches refresh = false.
                handled: {
                    if (Objects.equals(method, new String(widgetChars, 0, widgetLength))) {
                        int length = args.length;
                        result = null;
                        // Zero arguments is a valid form that calls callWidget(null); one LuaTable
                        // argument passes its contents as a String array; any other count or type
                        // is rejected.
                        if (length != 0) {
                            if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
                                KonyApplication.yg().log(1, errorTag, callPrefix + method + invalidArgsSuffix);
                                throw new LuaError(202, errorName, invalidArgsMessage);
                            }
                            LuaBridge.callWidget(NativeBridge.toStringArray(args[0]));
                            KonyLogger doneLogger = KonyApplication.yg();
                            StringBuilder doneMessage = new StringBuilder().append(callPrefix).append(method);
                            // The completion suffix is built separately in each form, from
                            // different seed sources and formulas, and appended after prefix and
                            // method name.
                            short doneSeed = (short) (KeyProviderA.nextValue() ^ 0xffffecc6);
                            int[] doneChars = new int[11];
                            CodePointIterator doneIterator = new CodePointIterator("");
                            int doneLength = 0;
                            while (doneIterator.hasNext()) {
                                int codePoint = doneIterator.nextCodePoint();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // The seed counts three times: with doneSeed 10 at index 2 the
                                // offset drops by 32.
                                doneChars[doneLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (doneSeed + doneSeed + doneSeed + doneLength));
                                doneLength++;
                            }
                            doneLogger.log(1, logTag, doneMessage.append(new String(doneChars, 0, doneLength)).toString());
                        } else {
                            LuaBridge.callWidget(null);
                            KonyLogger doneLogger = KonyApplication.yg();
                            StringBuilder doneMessage = new StringBuilder().append(callPrefix).append(method);
                            short doneSeed = (short) (PcgRandom.getSeedValue() ^ 0xffff9b9c);
                            short doneStep = (short) (PcgRandom.getSeedValue() ^ 0xffffe7f9);
                            int[] doneChars = new int[11];
                            CodePointIterator doneIterator = new CodePointIterator("");
                            int doneLength = 0;
                            while (doneIterator.hasNext()) {
                                int codePoint = doneIterator.nextCodePoint();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // As above, + binds before ^, so the subtracted term is values[i %
                                // n] ^ (i * doneStep + doneSeed).
                                doneChars[doneLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (KeyTable.values[doneLength % KeyTable.values.length] ^ doneLength * doneStep + doneSeed));
                                doneLength++;
                            }
                            doneLogger.log(1, logTag, doneMessage.append(new String(doneChars, 0, doneLength)).toString());
                        }
                    } else {
                        // Set at the top of this branch so the report, touch, timer and fallback
                        // paths below return null unless one of them overwrites it.
                        result = null;
                        short reportSeed = (short) (KeyVault.getCachedValue() ^ 0x3205);
                        short reportStep = (short) (KeyVault.getCachedValue() ^ 0x712c);
                        int[] reportChars = new int[6];
                        CodePointIterator reportIterator = new CodePointIterator("");
                        int reportLength = 0;
                        while (reportIterator.hasNext()) {
                            int codePoint = reportIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            reportChars[reportLength] = decoder.decodeChar((reportLength * reportStep ^ reportSeed) + decoder.getOffset(codePoint));
                            reportLength++;
                        }
                        // Report calls take one of three routes, tested in order: forward the
                        // whole call as a ClientMessageTask when the session is remote with an
                        // open WebSocket; handle coverage when args[0] matches a decoded value;
                        // otherwise queue a UserReporterInvoker and possibly mirror the event over
                        // a socket.
                        if (Objects.equals(method, new String(reportChars, 0, reportLength))) {
                            // && short-circuits, so getWebSocket() is null-checked before isOpen()
                            // is called on it; getWebSocket() is called twice in this test.
                            if (JsOwner.stateOf() == SessionState.REMOTE && runtime.getWebSocket() != null && runtime.getWebSocket().isOpen()) {
                                KonyMain.hv().enqueueTask(new ClientMessageTask(this, args));
                            } else if (Objects.equals(args[0], StringDecoder.decodeSingle("", (short) (RandomSource.nextValue() ^ 0x49fa)))) {
                                // This needs at least three arguments, and a non-nil args[2] must
                                // be a String or the cast throws ClassCastException.
                                // setConfiguration runs before getConfig() is read below.
                                if (args[2] != LuaNil.nil) {
                                    KonyApplication.zg().setConfiguration((String) args[2]);
                                }
                                LuaTable configuration = KonyApplication.zg().getConfig();
                                boolean coverageEnabled;
                                if (configuration != null) {
                                    short flagSeed = (short) (RandomSource.nextValue() ^ 0x5beb);
                                    int[] flagChars = new int[28];
                                    CodePointIterator flagIterator = new CodePointIterator("");
                                    int flagLength = 0;
                                    while (flagIterator.hasNext()) {
                                        int codePoint = flagIterator.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        flagChars[flagLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (flagSeed + flagLength));
                                        flagLength++;
                                    }
                                    // The unboxing cast needs the entry to be a Boolean: a null
                                    // entry throws NullPointerException and another type throws
                                    // ClassCastException, both escaping execute.
                                    coverageEnabled = (Boolean) configuration.getTable(new String(flagChars, 0, flagLength));
                                } else {
                                    // Without a configuration table, coverage saving counts as
                                    // enabled and is left to the other checks.
                                    coverageEnabled = true;
                                }
                                // Conditions run left to right: args.length > 4 guards the args[4]
                                // read, and readCoverageFlag(), which reads a settings file, runs
                                // only if the first three pass. CommonUtil.Hg's value is cast to
                                // String before saving.
                                if (coverageEnabled && args.length > 4 && args[4] != LuaNil.nil && readCoverageFlag()) {
                                    saveToFile((String) CommonUtil.Hg(args[4], 2));
                                }
                                // Runs whether or not the file was saved; it depends only on the
                                // static jasmineCodeCoverage flag.
                                if (KonyApplication.jasmineCodeCoverage) {
                                    KonyMain.hv().enqueueTask(new JasmineCoverageTask(this));
                                }
                            } else {
                                // The user reporter task is queued before any socket work, so a
                                // failed send below never prevents it.
                                KonyMain.hv().enqueueTask(new UserReporterInvoker(this, args));
                                // Both static flags must be set; otherwise nothing is sent and
                                // nothing is logged.
                                if (JsOwner.connected && SocketState.ready) {
                                    WebSocketClient client = SocketState.getSocket();
                                    JSONObject message = new JSONObject();
                                    String typeKey = DualKeyDecoder.decodeString("", (short) (SeedProvider.nextValue() ^ 0xf91),
                                            (short) (SeedProvider.nextValue() ^ 0x2781));
                                    String typeValue = KeyTable.decodeKeyB("", (short) (PcgRandom.getSeedValue() ^ 0xffffe100));
                                    Exception error;
                                    // Each put runs in its own try; the first failure stores the
                                    // exception and jumps past the rest, so a partial message is
                                    // never sent.
                                    send: {
                                        try {
                                            message.put(typeKey, typeValue);
                                        } catch (Exception ex) {
                                            error = ex;
                                            break send;
                                        }
                                        String sourceKey = KeyTable.decodeKeyC("", (short) (PcgRandom.getSeedValue() ^ 0xffff86aa));
                                        String sourceValue = ReflectUtil.decodeChecked("", (short) (KeyVault.getCachedValue() ^ 0x40ea));
                                        try {
                                            message.put(sourceKey, sourceValue);
                                        } catch (Exception ex) {
                                            error = ex;
                                            break send;
                                        }
                                        String eventKey = ReflectUtil.decodeString("", (short) (KeyProviderB.getKeyValue() ^ 0xffffd023));
                                        try {
                                            // args[0] is cast to String, so a non-String event
                                            // name ends in the failure log below.
                                            message.put(eventKey, (String) args[0]);
                                        } catch (Exception ex) {
                                            error = ex;
                                            break send;
                                        }
                                        short dataSeed = (short) (KeyProviderC.nextValue() ^ 0x2f5c);
                                        short dataShift = (short) (KeyProviderC.nextValue() ^ 0x357c);
                                        int[] dataKeyChars = new int[6];
                                        CodePointIterator dataKeyIterator = new CodePointIterator("");
                                        int dataKeyLength = 0;
                                        while (dataKeyIterator.hasNext()) {
                                            int codePoint = dataKeyIterator.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            dataKeyChars[dataKeyLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (dataSeed + dataKeyLength) - dataShift);
                                            dataKeyLength++;
                                        }
                                        String dataKey = new String(dataKeyChars, 0, dataKeyLength);
                                        try {
                                            // args[2] must be a String holding a JSON object; a
                                            // cast or parse failure lands in the same catch. The
                                            // message goes out only after all four keys are set.
                                            String data = (String) args[2];
                                            message.put(dataKey, new JSONObject(data));
                                            client.send(message.toString());
                                            break handled;
                                        } catch (Exception ex) {
                                            error = ex;
                                        }
                                    }
                                    // Reached only when a put, the JSON parse or the send threw,
                                    // so error is always assigned here; the failure is logged, the
                                    // stack trace printed, and execute still returns normally.
                                    KonyLogger failureLogger = KonyApplication.yg();
                                    short failureSeed = (short) (BuildInfo.nextInt() ^ 0xffff8dd5);
                                    short failureShift = (short) (BuildInfo.nextInt() ^ 0xffffd964);
                                    int[] failureChars = new int[54];
                                    CodePointIterator failureIterator = new CodePointIterator("");
                                    int failureLength = 0;
                                    while (failureIterator.hasNext()) {
                                        int codePoint = failureIterator.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        failureChars[failureLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (failureSeed + failureLength) + failureShift);
                                        failureLength++;
                                    }
                                    failureLogger.log(2, logTag, new String(failureChars, 0, failureLength));
                                    error.printStackTrace();
                                }
                            }
                        } else {
                            short debugSeed = (short) (KeyProviderA.nextValue() ^ 0xffffe717);
                            int[] debugChars = new int[20];
                            CodePointIterator debugIterator = new CodePointIterator("");
                            int debugLength = 0;
                            while (debugIterator.hasNext()) {
                                int codePoint = debugIterator.nextCodePoint();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                debugChars[debugLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (KeyTable.values[debugLength % KeyTable.values.length] ^ debugSeed + debugLength));
                                debugLength++;
                            }
                            // The test is negated: the debug name goes to the final else, which
                            // dispatches the runtime's debug session, and every other name
                            // continues with the touch check.
                            if (!Objects.equals(method, new String(debugChars, 0, debugLength))) {
                                short touchSeed = (short) (KeyVault.getCachedValue() ^ 0x33ee);
                                short touchStep = (short) (KeyVault.getCachedValue() ^ 0x2ba1);
                                int[] touchChars = new int[14];
                                CodePointIterator touchIterator = new CodePointIterator("");
                                int touchLength = 0;
                                while (touchIterator.hasNext()) {
                                    int codePoint = touchIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    touchChars[touchLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (touchLength * touchStep ^ touchSeed));
                                    touchLength++;
                                }
                                if (Objects.equals(method, new String(touchChars, 0, touchLength))) {
                                    int length = args.length;
                                    // refresh is set before the count check, so a touch call with
                                    // the wrong number of arguments still ends with the refresh
                                    // step but does nothing else and raises no error.
                                    refresh = true;
                                    if (length != 1) {
                                        break dispatch;
                                    }
                                    // A nil argument, or one that is not a LuaTable, is skipped
                                    // without any error.
                                    if (args[0] != LuaNil.nil) {
                                        Object target = args[0];
                                        if (target instanceof LuaTable) {
                                            String[] widgetPath = NativeBridge.toStringArray(target);
                                            // -1 means no marker was found and the whole path is
                                            // posted; otherwise the first element of
                                            // buildArgs(widgetPath, markerIndex) is converted back
                                            // into the path to post.
                                            int markerIndex = NativeBridge.indexOfMarker(widgetPath);
                                            if (markerIndex == -1) {
                                                TouchSimulator.postWidgetTask(widgetPath);
                                            } else {
                                                TouchSimulator.postWidgetTask(NativeBridge.toStringArray(NativeBridge.buildArgs(widgetPath, markerIndex)[0]));
                                            }
                                        }
                                    }
                                    refresh = true;
                                    break dispatch;
                                }
                                short timerSeed = (short) (RandomSource.nextValue() ^ 0x35f1);
                                short timerShift = (short) (RandomSource.nextValue() ^ 0x6bf2);
                                int[] timerChars = new int[13];
                                CodePointIterator timerIterator = new CodePointIterator("");
                                int timerLength = 0;
                                while (timerIterator.hasNext()) {
                                    int codePoint = timerIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    timerChars[timerLength] = decoder.decodeChar(timerSeed + timerLength + decoder.getOffset(codePoint) - timerShift);
                                    timerLength++;
                                }
                                if (Objects.equals(method, new String(timerChars, 0, timerLength))) {
                                    // createTimer receives all arguments; then, when args[0] is a
                                    // String, that name is added to timerIds. Reading args[0]
                                    // requires at least one argument.
                                    TimerLibrary.createTimer(args);
                                    if (args != null) {
                                        Object first = args[0];
                                        if (first instanceof String) {
                                            String registeredName = (String) first;
                                            KonyApplication.zg().timerIds.add(registeredName);
                                        }
                                    }
                                } else {
                                    short resultSeed = (short) (KeyVault.getCachedValue() ^ 0x5068);
                                    int[] resultChars = new int[15];
                                    CodePointIterator resultIterator = new CodePointIterator("");
                                    int resultLength = 0;
                                    while (resultIterator.hasNext()) {
                                        int codePoint = resultIterator.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        resultChars[resultLength] = decoder.decodeChar(resultSeed + resultSeed + resultLength + decoder.getOffset(codePoint));
                                        resultLength++;
                                    }
                                    if (Objects.equals(method, new String(resultChars, 0, resultLength))) {
                                        // The value from getResult is cast to Object[], so any
                                        // other type throws ClassCastException before the log
                                        // line.
                                        result = (Object[]) LuaBridge.getResult();
                                        KonyApplication.yg().log(1, logTag, callPrefix + method);
                                    } else {
                                        short configSeed = (short) (RandomSource.nextValue() ^ 0x671b);
                                        int[] configChars = new int[19];
                                        CodePointIterator configIterator = new CodePointIterator("");
                                        int configLength = 0;
                                        while (configIterator.hasNext()) {
                                            int codePoint = configIterator.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            configChars[configLength] = decoder.decodeChar((configSeed ^ configLength) + decoder.getOffset(codePoint));
                                            configLength++;
                                        }
                                        Object value;
                                        if (Objects.equals(method, new String(configChars, 0, configLength))) {
                                            value = KonyApplication.zg().getConfig();
                                            // Wrapped in a one-element array even when getConfig()
                                            // returns null, so the element itself may be null.
                                            result = new Object[]{value};
                                        } else {
                                            short screenSeed = (short) (BuildInfo.nextInt() ^ 0xffffbced);
                                            short screenStep = (short) (BuildInfo.nextInt() ^ 0xffff98fa);
                                            int[] screenChars = new int[14];
                                            CodePointIterator screenIterator = new CodePointIterator("");
                                            int screenLength = 0;
                                            while (screenIterator.hasNext()) {
                                                int codePoint = screenIterator.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int offset = decoder.getOffset(codePoint);
                                                screenChars[screenLength] = decoder.decodeChar((KeyTable.values[screenLength % KeyTable.values.length] ^ screenSeed + screenSeed + screenLength * screenStep)
                                                        + offset);
                                                screenLength++;
                                            }
                                            // Negated again: the screen name goes to the else
                                            // below, while the remaining names are the two table
                                            // requests and the fallback.
                                            if (!Objects.equals(method, new String(screenChars, 0, screenLength))) {
                                                if (Objects.equals(method,
                                                        TextDecoder.decode("",
                                                        (short) (KeyProviderC.nextValue() ^ 0x877), (short) (KeyProviderC.nextValue() ^ 0x4c9c)))) {
                                                    // At least two arguments are needed and neither of
                                                    // the first two may be nil; the error reuses the
                                                    // shared invalid-arguments message.
                                                    if (args.length < 2 || args[0] == LuaNil.nil || args[1] == LuaNil.nil) {
                                                        throw new LuaError(202, errorName, invalidArgsMessage);
                                                    }
                                                    LuaTable options;
                                                    // A third argument is used only when it is a non-nil
                                                    // LuaTable; anything else is passed as null options.
                                                    if (args.length > 2 && args[2] != LuaNil.nil
                                                            && args[2] instanceof LuaTable) {
                                                        options = (LuaTable) args[2];
                                                    } else {
                                                        options = null;
                                                    }
                                                    result = TableCallDispatcher.dispatch(args[0], args[1], options);
                                                } else {
                                                    // A name matching nothing in the chain ends here
                                                    // with refresh set and result still null from the
                                                    // top of this branch.
                                                    if (!Objects.equals(method,
                                                            KeyTable.decodeKeyA("",
                                                            (short) (KeyVault.getCachedValue() ^ 0x6f07)))) {
                                                        refresh = true;
                                                        break dispatch;
                                                    }
                                                    // The count check comes first with its own message;
                                                    // the type checks that follow each build a longer
                                                    // message only when they fail.
                                                    if (args.length < 2) {
                                                        String countMessage = KeyTable.decodeKeyE("",
                                                                (short) (KeyVault.getCachedValue() ^ 0x6a25));
                                                        throw new LuaError(202, errorName, countMessage);
                                                    }
                                                    Object first = args[0];
                                                    if (!(first instanceof String)) {
                                                        short stringArgSeed = (short) (KeyProviderC.nextValue() ^ 0x16f1);
                                                        int[] stringArgChars = new int[69];
                                                        CodePointIterator stringArgIterator = new CodePointIterator("");
                                                        int stringArgLength = 0;
                                                        while (stringArgIterator.hasNext()) {
                                                            int codePoint = stringArgIterator.nextCodePoint();
                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                            int offset = decoder.getOffset(codePoint);
                                                            stringArgChars[stringArgLength] = decoder.decodeChar((KeyTable.values[stringArgLength % KeyTable.values.length]
                                                                    ^ stringArgSeed + stringArgSeed + stringArgLength) + offset);
                                                            stringArgLength++;
                                                        }
                                                        String stringArgMessage = new String(stringArgChars, 0, stringArgLength);
                                                        throw new LuaError(202, errorName, stringArgMessage);
                                                    }
                                                    Object second = args[1];
                                                    if (!(second instanceof LuaTable)) {
                                                        short tableArgSeed = (short) (KeyProviderC.nextValue() ^ 0x31e1);
                                                        short tableArgStep = (short) (KeyProviderC.nextValue() ^ 0x7574);
                                                        int[] tableArgChars = new int[68];
                                                        CodePointIterator tableArgIterator = new CodePointIterator("");
                                                        int tableArgLength = 0;
                                                        while (tableArgIterator.hasNext()) {
                                                            int codePoint = tableArgIterator.nextCodePoint();
                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                            tableArgChars[tableArgLength] = decoder.decodeChar((tableArgLength * tableArgStep ^ tableArgSeed) + decoder.getOffset(codePoint));
                                                            tableArgLength++;
                                                        }
                                                        String tableArgMessage = new String(tableArgChars, 0, tableArgLength);
                                                        throw new LuaError(202, errorName, tableArgMessage);
                                                    }
                                                    // Both casts follow the instanceof checks above, so
                                                    // they cannot fail here.
                                                    result = LuaBridge.requestArray((String) first, (LuaTable) second);
                                                }
                                            } else {
                                                // With no active screen, result stays null and the
                                                // call returns nothing.
                                                ActiveScreenManager active = ActiveScreenManager.getActive();
                                                if (active != null) {
                                                    value = active.getID();
                                                    result = new Object[]{value};
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The debug session may be absent; then the call does nothing and
                                // returns null.
                                DebugSession session = runtime.getDebugSession();
                                if (session != null) {
                                    session.dispatch();
                                }
                            }
                        }
                    }
                }
            }
            // Every branch that completes normally clears refresh here, including all report,
            // timer and lookup paths.
            refresh = false;
        }
        // Only the touch branch and unmatched names arrive here with refresh true; thrown
        // LuaErrors never get this far.
        if (refresh) {
            KonyMain.LR();
        }
        return result;
    }

    /**
     * Writes content to a file under external storage, replacing any existing file; every outcome
     * is logged rather than thrown, so the caller sees no error.
     */
    private void saveToFile(String content) {
        String baseDirectory = StoragePaths.externalDir(new Object[0]);
        short tagSeed = (short) (KeyProviderC.nextValue() ^ 0x2c5);
        int[] tagChars = new int[15];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int offset = decoder.getOffset(codePoint);
            tagChars[tagLength] = decoder.decodeChar((KeyTable.values[tagLength % KeyTable.values.length] ^ tagSeed + tagSeed + tagLength) + offset);
            tagLength++;
        }
        String logTag = new String(tagChars, 0, tagLength);
        // With no base directory nothing is written: the decoded reason is logged at level 0 and
        // the method returns.
        if (baseDirectory == null) {
            KonyApplication.yg()
                    .log(0, logTag,
                    KeyTable.decodeKeyE("",
                    (short) (SeedProvider.nextValue() ^ 0x3f95)));
            return;
        }
        StringBuilder pathBuilder = new StringBuilder().append(baseDirectory);
        short directorySeed = (short) (KeyProviderA.nextValue() ^ 0xffffa4b0);
        short directoryShift = (short) (KeyProviderA.nextValue() ^ 0xfffff0e7);
        int[] directoryChars = new int[20];
        CodePointIterator directoryIterator = new CodePointIterator("");
        int directoryLength = 0;
        while (directoryIterator.hasNext()) {
            int codePoint = directoryIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            directoryChars[directoryLength] = decoder.decodeChar(directorySeed + directoryLength + decoder.getOffset(codePoint) + directoryShift);
            directoryLength++;
        }
        // The path is plain concatenation: base directory, a decoded segment,
        // KonyApplication.projectName, then a decoded file segment. No separators are added, so
        // any needed '/' has to come from the decoded segments.
        StringBuilder projectPath = pathBuilder.append(new String(directoryChars, 0, directoryLength)).append(getProjectName());
        short fileSeed = (short) (RandomSource.nextValue() ^ 0x5641);
        int[] fileChars = new int[22];
        CodePointIterator fileIterator = new CodePointIterator("");
        int fileLength = 0;
        while (fileIterator.hasNext()) {
            int codePoint = fileIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The offset is raised by fileSeed + i: with fileSeed 4 at index 3, 7 is added.
            fileChars[fileLength] = decoder.decodeChar(fileSeed + fileLength + decoder.getOffset(codePoint));
            fileLength++;
        }
        String path = projectPath.append(new String(fileChars, 0, fileLength)).toString();
        Exception error;
        write: {
            KonyLogger logger;
            try {
                File file = new File(path);
                // Deleting first lets createNewFile succeed; the delete result is ignored, so a
                // failed delete makes createNewFile return false and leads to the creation-failure
                // log.
                if (file.exists()) {
                    file.delete();
                }
                if (file.createNewFile()) {
                    // Only a freshly created file is written; BufferedWriter.close flushes the
                    // buffer and closes the FileWriter, after which the method returns.
                    FileWriter fileWriter = new FileWriter(file);
                    BufferedWriter writer = new BufferedWriter(fileWriter);
                    writer.write(content);
                    writer.close();
                    return;
                }
                // createNewFile returned false: the logger is fetched inside the try, and the
                // creation message is logged at level 0 after leaving it.
                logger = KonyApplication.yg();
            } catch (Exception ex) {
                error = ex;
                break write;
            }
            short createSeed = (short) (KeyProviderB.getKeyValue() ^ 0xfffff8a3);
            int[] createChars = new int[43];
            CodePointIterator createIterator = new CodePointIterator("");
            int createLength = 0;
            while (createIterator.hasNext()) {
                int codePoint = createIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                createChars[createLength] = decoder.decodeChar(decoder.getOffset(codePoint) - (createSeed + createSeed + createLength));
                createLength++;
            }
            String createMessage = new String(createChars, 0, createLength);
            // The logging call is guarded too; if it throws, that exception goes to the error log
            // below.
            try {
                logger.log(0, logTag, createMessage);
                return;
            } catch (Exception ex) {
                error = ex;
            }
        }
        KonyLogger errorLogger = KonyApplication.yg();
        StringBuilder errorMessage = new StringBuilder();
        short errorSeed = (short) (KeyProviderB.getKeyValue() ^ 0xffffa555);
        int[] errorChars = new int[18];
        CodePointIterator errorIterator = new CodePointIterator("");
        int errorLength = 0;
        while (errorIterator.hasNext()) {
            int codePoint = errorIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            errorChars[errorLength] = decoder.decodeChar(errorSeed + errorSeed + errorSeed + errorLength + decoder.getOffset(codePoint));
            errorLength++;
        }
        // Appends error.getMessage(); a null message is appended by StringBuilder as the text
        // "null".
        errorLogger.log(2, logTag, errorMessage.append(new String(errorChars, 0, errorLength)).append(error.getMessage()).toString());
    }

    @Override
    public String getNameSpace() {
        // Decoded on every call, not cached; the two SeedProvider.nextValue() calls are evaluated
        // left to right, giving the first and second key in that order.
        return DualKeyDecoder.decodeString("", (short) (SeedProvider.nextValue() ^ 0x2bfd), (short) (SeedProvider.nextValue() ^ 0xc11));
    }

    /**
     * Reads a JSON settings file under StoragePaths.basePath and returns the Boolean stored at
     * flagKey. A missing base directory, a missing or unreadable file, an absent key, a
     * non-Boolean value and any read or parse error all yield false.
     */
    private boolean readCoverageFlag() {
        String flagKey = StringDecoder.decodeWithKey("",
                (short) (KeyProviderB.getKeyValue() ^ 0xffffcbf6), (short) (KeyProviderB.getKeyValue() ^ 0xffffd99f));
        String baseDirectory = StoragePaths.basePath;
        short tagSeed = (short) (BuildInfo.nextInt() ^ 0xffffb157);
        int[] tagChars = new int[15];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            tagChars[tagLength] = decoder.decodeChar(tagSeed + tagSeed + tagLength + decoder.getOffset(codePoint));
            tagLength++;
        }
        String logTag = new String(tagChars, 0, tagLength);
        KonyLogger logger;
        String message;
        // No base directory: the decoded message is logged at level 0 and the method falls through
        // to return false.
        if (baseDirectory == null) {
            logger = KonyApplication.yg();
            message = ReflectionUtil2.decodeString("",
                    (short) (SeedProvider.nextValue() ^ 0xacf));
        } else {
            StringBuilder pathBuilder = new StringBuilder().append(baseDirectory);
            short pathSeed = (short) (SeedProvider.nextValue() ^ 0x7904);
            short pathStep = (short) (SeedProvider.nextValue() ^ 0x50d6);
            int[] pathChars = new int[32];
            CodePointIterator pathIterator = new CodePointIterator("");
            int pathLength = 0;
            while (pathIterator.hasNext()) {
                int codePoint = pathIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int offset = decoder.getOffset(codePoint);
                pathChars[pathLength] = decoder.decodeChar((KeyTable.values[pathLength % KeyTable.values.length] ^ pathSeed + pathSeed + pathLength * pathStep) + offset);
                pathLength++;
            }
            String path = pathBuilder.append(new String(pathChars, 0, pathLength)).toString();
            File file = new File(path);
            // Existence and readability are both checked before opening; a file failing either
            // gets the level-0 log below.
            if (file.exists() && file.canRead()) {
                Exception error;
                read: {
                    BufferedReader reader;
                    StringBuilder content;
                    try {
                        FileReader fileReader = new FileReader(file);
                        reader = new BufferedReader(fileReader);
                        content = new StringBuilder();
                    } catch (Exception ex) {
                        error = ex;
                        break read;
                    }
                    // Each line is appended followed by the decoded separator, so lines a and b
                    // produce a + sep + b + sep; at end of input the reader is closed and the text
                    // parsed.
                    while (true) {
                        try {
                            String line = reader.readLine();
                            if (line == null) {
                                reader.close();
                                JSONObject settings = new JSONObject(content.toString());
                                if (settings.has(flagKey)) {
                                    // The cast runs inside the try, so a value that is not a
                                    // Boolean is caught, logged and turned into false.
                                    return (Boolean) settings.get(flagKey);
                                }
                                return false;
                            }
                            content.append(line);
                        } catch (Exception ex) {
                            error = ex;
                            break read;
                        }
                        String separator = TextDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffb41c), (short) (PcgRandom.getSeedValue() ^ 0xffffa060));
                        content.append(separator);
                    }
                }
                // Any exception from opening, reading, parsing or casting ends here: its message
                // is logged at level 2 and false is returned.
                KonyApplication.yg()
                        .log(2, logTag, KeyTable.decodeKeyA("", (short) (KeyVault.getCachedValue() ^ 0x454a)) + error.getMessage());
                return false;
            }
            logger = KonyApplication.yg();
            message = StringDecoder.decodeWithShift("",
                    (short) (SeedProvider.nextValue() ^ 0x5063), (short) (SeedProvider.nextValue() ^ 0x312b));
        }
        logger.log(0, logTag, message);
        return false;
    }

    /**
     * Read on each call from the static KonyApplication.projectName, so the save path follows its
     * current value.
     */
    private String getProjectName() {
        return KonyApplication.projectName;
    }
}
