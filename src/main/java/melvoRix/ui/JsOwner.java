/*
 * Connects a JavaScript VM runtime to a remote debugging workflow. It keeps a configuration table,
 * opens a WebSocket to a debug host, starts a DebugSession, loads scripts into the VM, and writes
 * script source and cache files to storage. It also builds widget path strings, forwards widget
 * actions as JSON send tasks and logs script errors. Almost every method is a thin wrapper that
 * passes a numeric code and its arguments to dispatch or dispatchStatic, where a switch on that
 * code, taken modulo a value computed at run time, selects the work. The switch cases share the
 * instance fields, and outside the static initializer the static currentState and currentMode are
 * read and written through dispatchStatic.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.function.IntBinaryOperator;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as an ErrorListener, so VM script errors reach onError, which hands the message, line
 * number and exception to dispatch for logging.
 */
public class JsOwner implements ErrorListener {
    public static String projectname = "";
    /**
     * Set from the configuration table when setup runs. While true, the session path suffix is
     * empty and script files go into the local directory name instead of the device-specific one.
     */
    public static boolean debugEnabled;
    /**
     * Computed once, when the class loads, from a decoded value, and never reassigned.
     */
    public static final String appDirName;
    /**
     * Shared by all instances. It starts as INITIAL and is changed through setCurrentState, which
     * routes the value to the static dispatcher.
     */
    private static SessionState currentState;
    /**
     * Shared by all instances. It starts as DEFAULT and is reset to DEFAULT each time the
     * configuration-loading case runs.
     */
    private static ReconnectMode currentMode;
    /**
     * Replaced with a fresh DebugSession on every startDebugSession call. The script-loading case
     * passes it to DebugSession.nameOf.
     */
    private DebugSession debugSession = null;
    /**
     * Assigned by the connect case just before connect() is called. Other classes read it through
     * accessWebSocket.
     */
    private WebSocketClient webSocket = null;
    public String sessionId = null;
    /**
     * Written by the case that takes a Boolean parameter and read back by the static accessor
     * isConnecting.
     */
    private boolean connecting = false;
    /**
     * Stays null until one of the two setup cases stores a table. The status case writes into it,
     * so that case needs setup to have run first.
     */
    private LuaTable config = null;
    /**
     * Stays null until the timestamp case formats the current date. It is the variable tail of the
     * non-debug session path.
     */
    private String timestamp = null;
    /**
     * The monitor that the permission-gated evaluate case waits on. accessLock exposes it, so code
     * elsewhere can synchronize on the same object.
     */
    private final Object lock = new Object();
    /**
     * Identifiers of timers started on behalf of this owner. The cleanup case removes each of them
     * from TimerLibrary.timers and then empties the list.
     */
    public ArrayList<String> timerIds = new ArrayList<>();

    static {
        // Static initialization runs once per class load, so every instance sees the same
        // directory name and starting state and mode.
        appDirName = StringDecoder.decode("", (short) (SeedProvider.value() ^ 0x625));
        currentState = SessionState.INITIAL;
        currentMode = ReconnectMode.DEFAULT;
    }

    /** Decodes an obfuscated literal, mapping each glyph index through the given shift. */
    private static String decodeLiteral(String encoded, int capacity, IntBinaryOperator shift) {
        // The output buffer holds at most capacity code points. A longer input makes the write at
        // codePoints[count] throw ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[capacity];
        CodePointReader reader = new CodePointReader(encoded);
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each code point is turned into an index by the mapper chosen for it, the operator
            // combines that index with the position count, and the same mapper turns the result
            // back into a code point. Position-dependent shifts therefore give different results
            // for repeated characters.
            codePoints[count] = mapper.fromIndex(shift.applyAsInt(count, mapper.toIndex(codePoint)));
            count++;
        }
        // Only the first count entries are used, so input shorter than capacity leaves no trailing
        // zero characters in the string.
        return new String(codePoints, 0, count);
    }

    /**
     * This and the other one-line wrappers below pass a fixed code to dispatch or dispatchStatic.
     * The case that runs is the code modulo the run-time divisor, so changing a code or the
     * divisor changes which case handles the call.
     */
    private void updateTimestamp() {
        dispatch(410833);
    }

    private String writeCacheFile(String content, String dirName, String fileName, boolean clearExisting) {
        return (String) dispatch(498129, content, dirName, fileName, clearExisting);
    }

    /**
     * Static bridge that lets other classes reach the private cache-file writer through the static
     * dispatcher, which casts args[0] back to JsOwner.
     */
    static String accessWriteCacheFile(JsOwner owner, String content, String dirName, String fileName,
                                       boolean clearExisting) {
        return (String) dispatchStatic(410820, owner, content, dirName, fileName, clearExisting);
    }

    static String accessProjectName(JsOwner owner) {
        return (String) dispatchStatic(71908, owner);
    }

    static SessionState state() {
        return (SessionState) dispatchStatic(71911);
    }

    public static ReconnectMode currentMode() {
        return (ReconnectMode) dispatchStatic(102729);
    }

    private String buildWidgetTag(LuaWidget widget, LuaTable table) {
        return (String) dispatch(87323, widget, table);
    }

    private void deleteRecursive(File file) {
        dispatch(97595, file);
    }

    public static void setCurrentState(SessionState state) {
        dispatchStatic(385156, state);
    }

    /**
     * The result is unboxed from Boolean, so the chosen case must return a non-null Boolean or
     * this throws NullPointerException.
     */
    static boolean isConnecting(JsOwner owner) {
        return (Boolean) dispatchStatic(179740, owner);
    }

    static WebSocketClient accessWebSocket(JsOwner owner) {
        return (WebSocketClient) dispatchStatic(395412, owner);
    }

    public static void setCurrentMode(ReconnectMode mode) {
        dispatchStatic(102732, mode);
    }

    /** Routes an instance call code to its implementation. */
    private Object dispatch(int apiKey, Object... params) {
        // Java's % keeps the sign of the dividend, so the positive codes used here give
        // non-negative remainders. A divisor of zero would throw ArithmeticException. Any
        // remainder without a case falls to default and returns null; for example, a code of
        // 410833 against a divisor of 1000 would give 833.
        switch (apiKey % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            case 1: {
                // Writes a mode-dependent status string into the config table under a decoded key.
                // The three branches differ only in how the status text is decoded.
                ReconnectMode mode = currentMode();
                short key = (short) (SeedProvider.value() ^ 0xc77);
                String statusKey = decodeLiteral("", 10, (index, value) -> (key ^ index) + value);
                LuaTable table;
                String status;
                if (mode == ReconnectMode.DEFAULT) {
                    table = this.config;
                    status = HashDecoder.decode("", (short) (CheckValue.value() ^ 0xffffd153),
                            (short) (CheckValue.value() ^ 0xfffff57e));
                } else if (currentMode() == ReconnectMode.SECONDARY) {
                    table = this.config;
                    short base = (short) (KeyProvider.value() ^ 0x2fda);
                    short step = (short) (KeyProvider.value() ^ 0x5b6b);
                    status = decodeLiteral("", 8, (index, value) -> value
                            - (StringDecoder.keyStream[index % StringDecoder.keyStream.length] ^ index * step + base));
                } else {
                    table = this.config;
                    status = StringDecoder.decodeOffset("", (short) (ShiftSource.value() ^ 0x316));
                }
                // config must already be set by a setup case, or this throws NullPointerException.
                // The same table is returned so the caller can read the update.
                table.setTable(statusKey, status);
                return this.config;
            }
            case 2:
                return debugSession;
            case 3:
                return webSocket;
            case 4: {
                // Turns an incoming JSON message into a LuaTable and invokes the Lua function
                // whose name is taken from the message. Start and finish lines are logged around
                // the work.
                JSONObject object = (JSONObject) params[0];
                short base = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcc77);
                short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff81c);
                String jsonObjectKey = decodeLiteral("", 14, (index, value) -> (index * step ^ base) + value);
                String luaTableKey = UnitDecoder.decodeSingle("", (short) (SeedProvider.value() ^ 0xd2e));
                String jsontableKey = StringDecoder.decodeShifted("",
                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8309));
                AppLogger logger = KonyApplication.yg();
                short startFirst = (short) (CheckValue.value() ^ 0xffff949c);
                short startSecond = (short) (CheckValue.value() ^ 0xfffff084);
                String startMessage = decodeLiteral("", 43,
                        (index, value) -> startFirst + index + value + startSecond);
                short tagKey = (short) (ShiftSource.value() ^ 0x6b50);
                String logTag = decodeLiteral("", 16, (index, value) -> tagKey + index + value);
                logger.log(0, logTag, startMessage);
                try {
                    LuaTable luaTable = new LuaTable();
                    // getDouble and getString throw JSONException when a field is missing or has
                    // the wrong type. The catch then skips the Lua invoke, but the finish log
                    // still runs.
                    luaTable.setTable(luaTableKey, object.getDouble(luaTableKey));
                    luaTable.setTable(jsonObjectKey, object.getString(jsonObjectKey));
                    // This third field is optional and is copied only when present, so messages
                    // without it still reach the callback.
                    if (object.has(jsontableKey)) {
                        luaTable.setTable(jsontableKey, object.getString(jsontableKey));
                    }
                    short callbackSeed = (short) (SeedProvider.value() ^ 0xd3b);
                    String callbackKey = decodeLiteral("", 8,
                            (index, value) -> value - (callbackSeed + callbackSeed + index));
                    LuaBridge.invoke(object.getString(callbackKey), luaTable);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLogger finishLogger = KonyApplication.yg();
                short finishKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc84f);
                finishLogger.log(0, logTag, decodeLiteral("", 42,
                        (index, value) -> finishKey + finishKey + finishKey + index + value));
                return null;
            }
            case 5: {
                // params[0] must be an Object[] of String script paths. handleCallback wraps its
                // argument so that it arrives here as one element.
                Object[] callbacks = (Object[]) params[0];

                // An empty array breaks out of the switch instead of returning, so control reaches
                // the final return null after the switch.
                if (callbacks.length == 0) break;

                int length = callbacks.length;
                for (int i = 0; i < length; i++) {
                    String object = (String) callbacks[i];
                    short separatorKey = (short) (SeedProvider.value() ^ 0x6b51);
                    // When the separator occurs, only the second piece is kept and any later
                    // pieces are dropped. Without the separator the path is used unchanged.
                    String[] parts = object.split(decodeLiteral("", 3,
                            (index, value) -> value - (separatorKey ^ index)));

                    if (parts.length > 1) {
                        object = parts[1];
                    }

                    short prefixBase = (short) (KeyProvider.value() ^ 0x5420);
                    short prefixOffset = (short) (KeyProvider.value() ^ 0x498f);
                    String prefix = decodeLiteral("", 12,
                            (index, value) -> value - (prefixBase + index) - prefixOffset);
                    if (object.startsWith(prefix)) {
                        // replace removes every occurrence of the prefix, not only the leading
                        // one.
                        object = object.replace(prefix, "");
                    }

                    short secondKey = (short) (KeyVault.value() ^ 0xffffc62c);
                    // A path starting with any of the three decoded prefixes is made
                    // project-relative by prepending the project name and a separator.
                    if (object.startsWith(WideDecoder.decode("", (short) (SeedTable.value() ^ 0x70bb),
                            (short) (SeedTable.value() ^ 0x5272)))
                            || object.startsWith(decodeLiteral("", 11, (index, value) -> value
                            - (StringDecoder.keyStream[index % StringDecoder.keyStream.length] ^ secondKey + index)))
                            || object.startsWith(TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffba39),
                            (short) (OffsetSource.value() ^ 0xffffeea4)))) {
                        object = getProjectName()
                                + UnitDecoder.decode("", (short) (ShiftSource.value() ^ 0x5d70),
                                (short) (ShiftSource.value() ^ 0x4878)) + object;
                    }

                    ((KonyJavaScriptVM) KonyMain.Ov())
                            .ywg(DebugSession.nameOf(debugSession),
                                    object, new ScriptLoadCallback(JsOwner.this));
                }
                return null;
            }
            case 7: {
                HashMap expression = (HashMap) params[0];
                LuaWidget widget = (LuaWidget) params[1];
                LuaTable attachments = (LuaTable) params[2];
                // When settings suppress actions, nothing is forwarded. Otherwise the action goes
                // to handleActionImpl with a null source path.
                if (SettingsProxy.isSuppressed()) {
                    return null;
                }
                handleActionImpl(expression, widget, attachments, null);
                return null;
            }
            case 8: {
                HashMap expression = (HashMap) params[0];
                LuaWidget widget = (LuaWidget) params[1];
                LuaTable attachments = (LuaTable) params[2];
                String sourcePath = (String) params[3];
                // Builds a JSON record of the triggered widget (tag, type, value, event and
                // current form id) and queues it for sending with the source path.
                String eventKey = StringDecoder.decodeSimple("", (short) (SeedTable.value() ^ 0x6450));
                short typeSeed = (short) (CheckValue.value() ^ 0xffff8627);
                String typeKey = decodeLiteral("", 10, (index, value) -> value - (typeSeed + typeSeed + index));
                String widgetTag = buildWidgetTag(widget, attachments);
                JSONObject nativetriggerLog = new JSONObject();
                short widgetSeed = (short) (KeyProvider.value() ^ 0x6f8e);
                String widgetKey = decodeLiteral("", 10,
                        (index, value) -> widgetSeed + widgetSeed + widgetSeed + index + value);
                try {
                    nativetriggerLog.put(widgetKey, widgetTag);
                    nativetriggerLog.put(typeKey, expression.get(typeKey));
                    String valueKey = ValueDecoder.decode("", (short) (CheckValue.value() ^ 0xffffe53e));
                    String sourceKey = GlyphDecoder.decode("", (short) (SeedProvider.value() ^ 0x554a),
                            (short) (SeedProvider.value() ^ 0x172e));
                    // The value is read from the expression under sourceKey but stored under
                    // valueKey, so the two keys map between the expression's naming and the JSON
                    // record's naming.
                    nativetriggerLog.put(valueKey, expression.get(sourceKey));
                    nativetriggerLog.put(eventKey, expression.get(eventKey));
                    String formKey = WideDecoder.decode("", (short) (KeyProvider.value() ^ 0x135b),
                            (short) (KeyProvider.value() ^ 0x42ff));
                    // FormWidget.getCurrent() must return a form here. The form id ties the record
                    // to the screen active when the action ran.
                    nativetriggerLog.put(formKey, FormWidget.getCurrent().getFormId());
                    KonyMain.hv().enqueueTask(new JsonSendTask(this, nativetriggerLog, sourcePath, widget, widgetTag));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 9: {
                HashMap expression = (HashMap) params[0];
                LuaWidget widget = (LuaWidget) params[1];
                LuaTable attachments = (LuaTable) params[2];
                String sourcePath = (String) params[3];
                // The session state is marked ACTIVE before the action is handed on, so code
                // checking the state during handling already sees it as active.
                setCurrentState(SessionState.ACTIVE);
                handleActionImpl(expression, widget, attachments, sourcePath);
                return null;
            }
            case 10: {
                String message = (String) params[0];
                try {
                    // Waits for the permission callback before returning
                    if (PermissionManager.checkGroup(1024) == 50001) {
                        synchronized (lock) {
                            PermissionManager.requestGroup(1024, new ResultNotifier(this, message));
                            // wait() releases lock while blocked, which is why it must run inside
                            // the synchronized block on the same object.
                            lock.wait();
                            return null;
                        }
                    }
                    // Runs when the check returns any other value, and evaluates the message at
                    // once through the application's evaluator.
                    KonyApplication.zg().evaluate(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 11:
                // The cast unboxes params[0], so a null flag throws NullPointerException.
                connecting = (Boolean) params[0];
                return null;
            case 12: {
                String host = (String) params[0];
                int port = (Integer) params[1];
                LuaTable conf = (LuaTable) params[2];
                try {
                    // Configures the debug host, stores the table and selects the protocol named
                    // in it. It then builds a URI from a decoded scheme, the host, a separator and
                    // the port, and opens the WebSocket.
                    DebugHost.configure(host, false);
                    this.config = conf;
                    short protocolSeed = (short) (CheckValue.value() ^ 0xffffdabd);
                    String protocolKey = decodeLiteral("", 10, (index, value) -> value
                            - (StringDecoder.keyStream[index % StringDecoder.keyStream.length] ^ protocolSeed + index));
                    // The protocol name must be a String in conf. The ClassCastException from any
                    // other type is not caught here.
                    DebugProtocol.current = DebugProtocol.fromName((String) conf.getTable(protocolKey));
                    StringBuilder builder = new StringBuilder();
                    String scheme = TextDecoder.decode("", (short) (ShiftSource.value() ^ 0x68d2),
                            (short) (ShiftSource.value() ^ 0x2f4e));
                    builder.append(scheme).append(host);
                    String portSeparator = UnitDecoder.decode("", (short) (ShiftSource.value() ^ 0x2fd4),
                            (short) (ShiftSource.value() ^ 0x520));
                    // Host and port are joined as text. A host that makes the URI invalid throws
                    // URISyntaxException, which is caught below, so no socket is created even
                    // though config and the protocol were already updated.
                    URI uri = new URI(builder.append(portSeparator).append(port).toString());
                    (webSocket = new DebugSocketClient(this, uri)).connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 13: {
                String debuggerLibPath = (String) params[0];
                LuaTable configObject = (LuaTable) params[1];
                // Loads setup from the configuration table, decides local or remote debugging,
                // loads the debugger script, records the project name, resets the mode and starts
                // a new debug session.
                this.config = configObject;
                // The flag is unboxed from the table entry, so a missing entry throws
                // NullPointerException before debugEnabled changes.
                boolean flag = (Boolean) configObject.getTable(StringDecoder.decode("",
                        (short) (KeyProvider.value() ^ 0x6bd9)));
                debugEnabled = flag;
                if (flag) {
                    DebugHost.configure(null, flag);
                } else {
                    short urlSeed = (short) (SeedTable.value() ^ 0x14d4);
                    String urlKey = decodeLiteral("", 10, (index, value) -> (urlSeed ^ index) + value);
                    // The remote host is the second piece of the URL after splitting on a decoded
                    // separator, cut again before the host separator. A URL without the first
                    // separator throws ArrayIndexOutOfBoundsException.
                    String address = ((String) configObject.getTable(urlKey))
                            .split(HashDecoder.decode("", (short) (SeedTable.value() ^ 0x122d),
                                    (short) (SeedTable.value() ^ 0x1f18)))[1];
                    short hostBase = (short) (CheckValue.value() ^ 0xffffd5c4);
                    short hostStep = (short) (CheckValue.value() ^ 0xffffac12);
                    String hostSeparator = decodeLiteral("", 1, (index, value) -> value
                            - (StringDecoder.keyStream[index % StringDecoder.keyStream.length] ^ index * hostStep + hostBase));
                    DebugHost.configure(address.split(hostSeparator)[0], debugEnabled);
                }
                KonyJavaScriptVM vm = (KonyJavaScriptVM) KonyMain.Ov();
                ScriptLoadCallback callback = new ScriptLoadCallback(this);
                short scriptSeed = (short) (KeyVault.value() ^ 0xffffd293);
                vm.ywg(debuggerLibPath, decodeLiteral("", 17,
                        (index, value) -> value - (scriptSeed + scriptSeed + scriptSeed + index)), callback);
                // Resets the protocol to its defaults after the script load, overriding any
                // protocol chosen earlier by the connect case.
                DebugProtocol.current = DebugProtocol.defaults();
                LuaTable table = this.config;
                short nameBase = (short) (SeedTable.value() ^ 0x7e57);
                short nameStep = (short) (SeedTable.value() ^ 0x3122);
                String nameKey = decodeLiteral("", 11, (index, value) -> (index * nameStep ^ nameBase) + value);
                // KonyApplication.projectName is shared, so later project-name lookups return the
                // value stored here.
                KonyApplication.projectName = (String) CommonUtil.Hg(table.getTable(nameKey), 2);
                setCurrentMode(ReconnectMode.DEFAULT);
                // A null argv is passed, and startDebugSession hands it unchanged to the new
                // DebugSession.
                startDebugSession(debuggerLibPath, null);
                return null;
            }
            case 14: {
                // Writes script source into a session-named file in external storage, after
                // deleting the file left by the previous session.
                String source = (String) params[0];
                short extensionSeed = (short) (SeedProvider.value() ^ 0x3137);
                String extension = decodeLiteral("", 5, (index, value) -> (StringDecoder.keyStream[index
                        % StringDecoder.keyStream.length] ^ extensionSeed + extensionSeed + index) + value);
                short separatorSeed = (short) (CheckValue.value() ^ 0xffffe099);
                String separator = decodeLiteral("", 1, (index, value) -> value - (separatorSeed + index));
                String dirName = MaskDecoder.decode("", (short) (SeedTable.value() ^ 0x4838),
                        (short) (SeedTable.value() ^ 0x5d0f));
                try {
                    String remoteDirName = dirName + KonyMain.getN();
                    StringBuilder builder = new StringBuilder();
                    String namePrefix = StringDecoder.decodeSimple("", (short) (OffsetSource.value() ^ 0xffffb539));
                    String fileName = builder.append(namePrefix).append(KonyMain.getN()).toString();
                    // The old suffix is read before updateTimestamp, so the delete below targets
                    // the previous file and not the new one. With debugging enabled both suffixes
                    // are empty, and the same name is deleted and then recreated.
                    String oldSessionPath = sessionPath();
                    if (!debugEnabled) {
                        dirName = remoteDirName;
                    }
                    String storageDir = StoragePaths.externalDir(new Object[0]);
                    short tagSeed = (short) (KeyProvider.value() ^ 0x2672);
                    String logTag = decodeLiteral("", 16, (index, value) -> value - (tagSeed + tagSeed + index));
                    // With no external directory, the first entry of the storage directory list is
                    // used. An empty or missing list throws an Exception that is caught at the end
                    // of this case and printed.
                    if (storageDir == null) {
                        short fallbackSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff97f6);
                        Log.d(logTag, decodeLiteral("", 67,
                                (index, value) -> fallbackSeed + fallbackSeed + fallbackSeed + index + value));
                        LuaTable dirs = StoragePaths.storageDirs(new Object[0]);
                        if (dirs != null && dirs.size() > 0) {
                            storageDir = (String) dirs.list.get(0);
                        } else {
                            short errorSeed = (short) (SeedTable.value() ^ 0x2d8);
                            throw new Exception(decodeLiteral("", 70, (index, value) -> value - (errorSeed ^ index)));
                        }
                    }
                    short dirBase = (short) (SeedProvider.value() ^ 0x4d);
                    short dirOffset = (short) (SeedProvider.value() ^ 0x2740);
                    String dirMessage = decodeLiteral("", 19,
                            (index, value) -> value - (dirBase + index) - dirOffset);
                    Log.d(logTag, new StringBuilder().append(dirMessage).append(storageDir).toString());
                    File dir = new File(storageDir, dirName);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file name is directory, separator, name prefix plus device value,
                    // session suffix and extension, in that order.
                    File oldFile = new File(dir.getPath() + separator + fileName + oldSessionPath + extension);
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                    updateTimestamp();
                    String newSessionPath = sessionPath();
                    File file = new File(dir.getPath() + separator + fileName + newSessionPath + extension);
                    file.createNewFile();
                    // FileWriter truncates the file, so it ends up holding exactly the given
                    // source.
                    Writer writer = new FileWriter(file);
                    writer.write(source);
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 24: {
                if (this.timerIds.size() > 0) {
                    // Walks backwards and stops early once the shared timer map is empty, because
                    // nothing more can be removed.
                    for (int i = this.timerIds.size() - 1; i >= 0 && TimerLibrary.timers.size() != 0; i--) {
                        if (TimerLibrary.timers.containsKey(this.timerIds.get(i))) {
                            TimerLibrary.timers.remove(this.timerIds.get(i));
                        }
                    }
                }
                // The list is cleared even when some ids had no matching timer, so later cleanups
                // start from an empty list.
                this.timerIds.clear();
                return null;
            }
            case 26:
                return KonyApplication.projectName;
            case 27: {
                // With debugging enabled the suffix is empty. Otherwise it is a decoded separator
                // followed by timestamp, and a null timestamp is appended as the text "null" by
                // StringBuilder.
                if (debugEnabled) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                short pathSeed = (short) (KeyProvider.value() ^ 0x2dae);
                return builder.append(decodeLiteral("", 1, (index, value) -> (pathSeed ^ index) + value))
                        .append(timestamp).toString();
            }
            case 28: {
                // Builds a widget reference path by walking from the widget up to its form,
                // collecting ids, and then joining them from the form downwards.
                LuaWidget widget = (LuaWidget) params[0];
                LuaTable table = (LuaTable) params[1];
                ArrayList<String> list = new ArrayList<>();
                if (widget == null) {
                    return null;
                }
                // The global widget has no parent chain, so a fixed decoded reference is returned.
                if (widget instanceof GlobalWidget) {
                    short globalBase = (short) (CheckValue.value() ^ 0xffff8cc0);
                    short globalStep = (short) (CheckValue.value() ^ 0xffffb9b5);
                    return decodeLiteral("", 5, (index, value) -> (StringDecoder.keyStream[index
                            % StringDecoder.keyStream.length] ^ globalBase + globalBase + index * globalStep) + value);
                }
                // The first widget on the way up is always part of the path
                boolean addCurrent = true;
                // The loop ends only at a FormWidget ancestor. A chain that reaches null first
                // throws NullPointerException on getType, because null passes none of the
                // instanceof checks.
                for (; !(widget instanceof FormWidget); widget = widget.getParent()) {
                    if (widget instanceof ContainerWidget) {
                        if (widget instanceof SegmentContainer) {
                            SegmentContainer container = (SegmentContainer) widget;
                            // A segment container adds its id only when it is a template or a
                            // section header. Other containers are skipped unless they are the
                            // starting widget.
                            if (container.isTemplate() || container.isSectionHeader()) {
                                list.add(widget.getID());
                                addCurrent = false;
                            }
                        }
                    } else if (Objects.equals(widget.getType().intern(),
                            TokenDecoder.decode("", (short) (CheckValue.value() ^ 0xffffc400),
                                    (short) (CheckValue.value() ^ 0xffff9206)))
                            && (widget instanceof ListWidget || widget instanceof PagerWidget)) {
                        String id = widget.getID();
                        if (table != null) {
                            Hashtable map = table.map;
                            short sectionSeed = (short) (KeyProvider.value() ^ 0x6c19);
                            String sectionKey = decodeLiteral("", 8,
                                    (index, value) -> value - (sectionSeed + sectionSeed + sectionSeed + index));
                            // A missing section entry becomes -1. The row entry has no default, so
                            // a missing row makes the Double unboxing throw NullPointerException.
                            int sectionIndex = map.get(sectionKey) == null ? -1
                                    : ((Double) map.get(sectionKey)).intValue();
                            StringBuilder builder = new StringBuilder();
                            short openBase = (short) (CheckValue.value() ^ 0xffffb2cb);
                            short openStep = (short) (CheckValue.value() ^ 0xffffccf0);
                            builder.append(decodeLiteral("", 1, (index, value) -> (index * openStep ^ openBase) + value));
                            short rowSeed = (short) (KeyVault.value() ^ 0xffffe620);
                            String rowKey = decodeLiteral("", 12, (index, value) -> (StringDecoder.keyStream[index
                                    % StringDecoder.keyStream.length] ^ rowSeed + rowSeed + index) + value);
                            id = id.concat(builder.append(((Double) map.get(rowKey)).intValue())
                                    .append(StringDecoder.decodeShifted("", (short) (KeyVault.value() ^ 0xffff8fac)))
                                    .append(sectionIndex)
                                    .append(MaskDecoder.decode("", (short) (CheckValue.value() ^ 0xffffddd5),
                                            (short) (CheckValue.value() ^ 0xffff8760)))
                                    .toString());
                        }
                        list.add(id);
                        addCurrent = false;
                    } else if (widget instanceof SectionWidget) {
                        list.add(widget.getID());
                        addCurrent = false;
                    }
                    // Adds the starting widget when no branch above added it, and then turns the
                    // flag off so that only rows, sections and qualifying containers are added
                    // higher up.
                    if (addCurrent) {
                        list.add(widget.getID());
                        addCurrent = false;
                    }
                }
                // The form's id is always added last, so the list runs from the starting widget
                // (index 0) to the form.
                list.add(widget.getID());
                String widgetReference = "";
                // Joins the ids from the form down, each followed by a separator, and then appends
                // the starting widget with no separator. For example, [btn, seg, frm] gives frm,
                // sep, seg, sep, btn.
                for (int i = list.size() - 1; i > 0; i--) {
                    widgetReference = widgetReference.concat(list.get(i)
                            + StringDecoder.decodeSimple("", (short) (KeyVault.value() ^ 0xffffdc84)));
                }
                return widgetReference.concat(list.get(0));
            }
            case 30: {
                File file = (File) params[0];
                // listFiles returns null for a plain file, so only directories recurse. Children
                // are deleted first, because File.delete fails on a non-empty directory.
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        deleteRecursive(child);
                    }
                }
                // The deletion is logged only when it succeeds. Failures are silent.
                if (file.delete()) {
                    String message = StringDecoder.decodeMasked("", (short) (ShiftSource.value() ^ 0x5f06)) + file;
                    Log.d(ValueDecoder.decodeTag("", (short) (ShiftSource.value() ^ 0x64b0)), message);
                }
                return null;
            }
            case 33: {
                Date date = new Date();
                short patternSeed = (short) (SeedProvider.value() ^ 0x75b);
                String pattern = decodeLiteral("", 19, (index, value) -> value - (patternSeed ^ index));
                // SimpleDateFormat uses the default locale and time zone, so the text depends on
                // device settings. A new formatter is built on each call.
                timestamp = new SimpleDateFormat(pattern).format(date);
                return null;
            }
            case 34: {
                // Writes content into a file under the storage base path and returns its path
                // relative to that base, or null when any step fails.
                String content = (String) params[0];
                String dirName = (String) params[1];
                String fileName = (String) params[2];
                boolean clearExisting = (Boolean) params[3];
                String separator = GlyphDecoder.decode("", (short) (SeedTable.value() ^ 0x1804),
                        (short) (SeedTable.value() ^ 0x3e5e));
                try {
                    StringBuilder builder = new StringBuilder().append(StoragePaths.basePath);
                    String cacheDirName = WideDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc255),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc16c));
                    File cacheDir = new File(builder.append(cacheDirName).toString());
                    // With clearExisting, the whole cache directory is removed first, so earlier
                    // cache files do not survive.
                    if (clearExisting && cacheDir.exists()) {
                        deleteRecursive(cacheDir);
                    }
                    File toCreate = new File(StoragePaths.basePath + separator + dirName);
                    // Returns null only when the directory is missing and cannot be created. An
                    // existing directory is reused.
                    if (!toCreate.exists() && !toCreate.mkdirs()) {
                        return null;
                    }
                    StringBuilder nameBuilder = new StringBuilder().append(dirName);
                    short nameSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff0a2);
                    String nameSeparator = decodeLiteral("", 1, (index, value) -> value
                            - (StringDecoder.keyStream[index % StringDecoder.keyStream.length] ^ nameSeed + index));
                    nameBuilder.append(nameSeparator).append(fileName);
                    String extension = TextDecoder.decode("", (short) (SeedTable.value() ^ 0x342b),
                            (short) (SeedTable.value() ^ 0x6a42));
                    String relativePath = nameBuilder.append(extension).toString();
                    File fileToCreate = new File(StoragePaths.basePath + separator + relativePath);
                    // createNewFile returns false when the file already exists. The content is
                    // then not written and null is returned.
                    if (fileToCreate.createNewFile()) {
                        PrintWriter writer = new PrintWriter(fileToCreate);
                        writer.write(content);
                        writer.close();
                        return relativePath;
                    }
                    return null;
                } catch (IOException e) {
                    StringBuilder builder = new StringBuilder();
                    short errorBase = (short) (SeedTable.value() ^ 0x5c28);
                    short errorOffset = (short) (SeedTable.value() ^ 0x21fe);
                    String errorPrefix = decodeLiteral("", 19,
                            (index, value) -> errorBase + index + value - errorOffset);
                    Log.e(StringDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc95c)),
                            builder.append(errorPrefix).append(e.toString()).toString());
                    return null;
                }
            }
            case 1194: {
                // Logs a script error with its message, line number and exception under a fixed
                // title, then reacts to two special line numbers.
                String message = (String) params[0];
                int lineNumber = (Integer) params[1];
                KonyJSException exception = (KonyJSException) params[2];
                AppLogger ctr = KonyApplication.yg();
                StringBuilder popupMessageBuilder = new StringBuilder()
                        .append(StringDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9d7d)))
                        .append(message);
                short lineSeed = (short) (SeedTable.value() ^ 0x1350);
                String popupMessage = popupMessageBuilder
                        .append(decodeLiteral("", 14, (index, value) -> (lineSeed ^ index) + value))
                        .append(lineNumber)
                        .append(HashDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffdd09),
                                (short) (OffsetSource.value() ^ 0xffffbbbc)))
                        .append(exception)
                        .append(TokenDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa653),
                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa1c1)))
                        .toString();
                short titleSeed = (short) (OffsetSource.value() ^ 0xffffcedc);
                String popupTitle = decodeLiteral("", 16,
                        (index, value) -> value - (titleSeed + titleSeed + titleSeed + index));
                ctr.log(0, popupTitle, popupMessage);
                // Line number 1 logs an extra line and throws a LuaError with code 100, so the
                // error travels back to the caller of onError.
                if (lineNumber == 1) {
                    KonyApplication.yg().log(0, popupTitle,
                            UnitDecoder.decodeSingle("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffecef)));
                    String errorName = StringDecoder.decodeShifted("", (short) (SeedProvider.value() ^ 0x5a18));
                    String errorMessage = MaskDecoder.decode("", (short) (KeyProvider.value() ^ 0x161a),
                            (short) (KeyProvider.value() ^ 0x765d));
                    throw new LuaError(100, errorName, errorMessage);
                }
                // Line number 2 only adds an extra log line. Any other line number returns null
                // after the first log.
                if (lineNumber == 2) {
                    KonyApplication.yg().log(0, popupTitle,
                            UnitDecoder.decodePair("", (short) (ShiftSource.value() ^ 0x6b64),
                                    (short) (ShiftSource.value() ^ 0x1f16)));
                }
                return null;
            }
            default:
                return null;
        }
        // Reached only when a case uses break, as the script-loading case does for an empty array.
        return null;
    }

    /** Routes a static call code to its implementation. */
    public static Object dispatchStatic(int apiKey, Object... args) {
        // Uses the same divisor expression as dispatch, so the same modulus rule decides which
        // static case runs.
        switch (apiKey % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            case 15:
                // These cases let other classes read private state through a JsOwner passed as
                // args[0]. A missing or wrongly typed argument throws.
                return ((JsOwner) args[0]).connecting;
            case 16:
                return ((JsOwner) args[0]).lock;
            case 17:
                return ((JsOwner) args[0]).webSocket;
            case 18:
                return ((JsOwner) args[0]).getProjectName();
            case 19:
                ((JsOwner) args[0]).updateTimestamp();
                return null;
            case 20:
                return ((JsOwner) args[0]).writeCacheFile((String) args[1], (String) args[2], (String) args[3],
                        (Boolean) args[4]);
            case 21:
            case 25:
                // Two case labels return the same shared session state.
                return currentState;
            case 29:
                return currentMode;
            case 31:
                currentState = (SessionState) args[0];
                return null;
            case 32:
                currentMode = (ReconnectMode) args[0];
                return null;
            default:
                return null;
        }
    }

    static void accessUpdateTimestamp(JsOwner owner) {
        dispatchStatic(508384, owner);
    }

    private String sessionPath() {
        return (String) dispatch(302992);
    }

    private void reset() {
        dispatch(369744);
    }

    public static SessionState stateOf() {
        return (SessionState) dispatchStatic(451905);
    }

    private String getProjectName() {
        return (String) dispatch(492986);
    }

    static Object accessLock(JsOwner owner) {
        return dispatchStatic(10286, owner);
    }

    public WebSocketClient getWebSocket() {
        return (WebSocketClient) dispatch(328643);
    }

    public void connectTo(String host, int port, LuaTable conf) {
        dispatch(118117, host, port, conf);
    }

    public void logMessage(String message) {
        dispatch(385135, message);
    }

    public DebugSession getDebugSession() {
        return (DebugSession) dispatch(267022);
    }

    /**
     * Forwards any caller-chosen code, with args becoming the params array, so the caller must
     * supply the parameter shape that the selected case expects.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public void handleAction(HashMap expression,
                             LuaWidget widget,
                             LuaTable attachments,
                             String sourcePath) {
        dispatch(190004, expression, widget, attachments, sourcePath);
    }

    public void handleCallback(Object[] params) {
        // Wraps params in a one-element array, so the receiving case sees the whole array as
        // params[0] and not as separate arguments.
        dispatch(87300, new Object[]{params});
    }

    public void startDebugSession(final String projectRoot,
                                  final ArrayList<String> argv) {

        // Runs the reset step before the new session is created, so that state from the previous
        // session does not carry over.
        this.reset();

        final JsOwner self = this;
        // The new session replaces the old reference, then start() runs; getDebugSession returns
        // this newest one.
        this.debugSession = new DebugSession(self, projectRoot, argv);
        this.debugSession.start();

    }

    public void setConfig(String debuggerLibPath, LuaTable configObject) {
        dispatch(97578, debuggerLibPath, configObject);
    }

    public void collectWidgets(HashMap expression, LuaWidget widget, LuaTable attachments) {
        dispatch(174597, expression, widget, attachments);
    }

    @Override
    public void onError(String message, int lineNumber, KonyJSException exception) {
        // The line number is boxed into the parameter array, and the error case unboxes it again.
        dispatch(329834, message, lineNumber, exception);
    }

    public void handleActionImpl(HashMap expression,
                                 LuaWidget widget,
                                 LuaTable attachments,
                                 String sourcePath) {
        dispatch(251623, expression, widget, attachments, sourcePath);
    }

    public void setDebugFlag(boolean flag) {
        // Boxes the flag into the parameter array, and the case that sets connecting unboxes it.
        dispatch(267031, flag);
    }

    public void evaluate(String source) {
        this.dispatch(87309, source);
    }

    public void handleJson(JSONObject messageObject) {
        // The message must be a JSONObject, because the message-handling case casts params[0]
        // without checking.
        dispatch(61624, messageObject);
    }

    public LuaTable getConfig() {
        // Returns whatever table the setup cases stored, which is null before any setup.
        return (LuaTable) dispatch(318371);
    }
}
