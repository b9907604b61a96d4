/*
 * Stand-in for the native script engine (the engine itself is not part of this code). It runs no
 * script language and loads no script: it keeps the engine's objects in plain Java (KonyJSVM),
 * sets up the script libraries when the runtime starts it, hands the runtime's callback messages
 * to the script functions they name, and calls a registered library method by namespace and
 * name with script values, as a script's call reaches it. The script debugger's agent connects
 * to it and gets an answer to each command.
 */
package com.solvavo.vmintf;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.ffi.N_Contacto;
import com.solvavo.ffi.N_isNativeAppInstalled;
import com.solvavo.ffi.N_share;
import com.solvavo.ffi.N_shareNew;
import com.solvavo.ffi.N_statusBar;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import melvoRix.ui.ErrorReporter;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.ViewListener;
import melvoRix.ui.VmContextHolder;
import melvoRix.ui.VmRunnable;

public class KonyJavaScriptVM implements ViewListener {

    /** Number of the runtime's built-in libraries. */
    public static int librariesLength;

    private static final String LOG_TAG = "KonyJavaScriptVM";
    /** Handle of the engine's global object. */
    private static final long GLOBAL = 0L;
    private static final Hashtable<String, Library> libraries = new Hashtable<>();
    private static JSDebugAgent debugSession;

    /** The debug agent the engine was started with, or null. */
    public JSDebugAgent zg;
    private ErrorReporter errorReporter;
    private boolean started;

    public static String yg() {
        return LOG_TAG;
    }

    public static ErrorReporter tg(KonyJavaScriptVM vm) {
        return vm.errorReporter;
    }

    public static Library getLibrary(String namespace) {
        return libraries.get(namespace);
    }

    /** What a script's call namespace.method(args) does: runs the library's method. */
    public static Object[] callLibrary(String namespace, String method, Object[] args) throws Exception {
        Library library = libraries.get(namespace);
        if (library == null) {
            throw new NoSuchMethodException(namespace + "." + method);
        }
        return library.execute(method, args);
    }

    /** Starts the engine on the script thread. */
    public void start() {
        new VmRunnable(this).run();
    }

    /**
     * Sets the engine up: binds the runtime's built-in libraries under their registry names and
     * the app's own libraries under their namespaces.
     */
    public void Iwg(int debugPort, JSDebugAgent agent) {
        this.zg = agent;
        for (Map.Entry<String, Object> entry : VmContextHolder.getRegistry().entrySet()) {
            libraries.put(entry.getKey(), (Library) entry.getValue());
        }
        Library[] appLibraries = {new N_share(), new N_shareNew(), new N_statusBar(), new N_Contacto(), new N_isNativeAppInstalled()};
        try {
            for (Library library : appLibraries) {
                libraries.put(library.getNameSpace(), library);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        this.started = true;
    }

    public void initAutomationVM(Object[] args) {
        Iwg(0, (JSDebugAgent) args[1]);
    }

    /** Loading a script file: the stand-in runs no script. */
    public void ywg(String path, String name, Object callback) {
    }

    /** Loading a script from a URL: the stand-in runs no script. */
    public void twg(String functionName, String url, Object callback) {
    }

    /** Loading a script module: the stand-in runs no script. */
    public static void wg(String moduleName, String[] files, Object owner) {
    }

    /** The script debugger's session: the agent that is connected to the engine, or null. */
    public static synchronized void connectDebugger(JSDebugAgent agent) {
        debugSession = agent;
    }

    public static synchronized void disconnectDebugger(JSDebugAgent agent) {
        if (debugSession == agent) {
            debugSession = null;
        }
    }

    /**
     * A debugger command of the connected agent. The engine's inspector is not rebuilt and the
     * stand-in has nothing to report: a command is answered with an empty result under its id, a
     * command that is no JSON object with a parse error, through the agent's handleMessage.
     */
    public static void sendDebugCommand(JSDebugAgent agent, String command) {
        synchronized (KonyJavaScriptVM.class) {
            if (agent != debugSession) {
                return;
            }
        }
        try {
            JSONObject request = new JSONObject(command);
            if (request.has("id")) {
                agent.handleMessage(new JSONObject().put("id", request.get("id")).put("result", new JSONObject()).toString());
            }
        } catch (JSONException e) {
            agent.handleMessage("{\"error\":{\"code\":-32700,\"message\":\"Parse error\"}}");
        }
    }

    public void v8GC() {
    }

    public void notifyV8GC() {
    }

    @Override
    public boolean isEnabled() {
        return this.started;
    }

    /** The JSON string's engine object is dropped. */
    @Override
    public void onJson(KonyJSONString json) {
        KonyJSVM.disposePersistent(json.getJSObject());
        json.setJSObject(0L);
    }

    /** Parses the JSON string into an engine object whose properties are its members. */
    @Override
    public boolean handleJson(KonyJSONString json) {
        try {
            Object value = new JSONTokener(json.getContent()).nextValue();
            long handle = KonyJSVM.createV8Object(toScriptValue(value));
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    KonyJSVM.setProperty(handle, key, toScriptValue(object.get(key)));
                }
            }
            json.setJSObject(handle);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static Object toScriptValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            LuaTable table = new LuaTable();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                table.setTable(key, toScriptValue(object.get(key)));
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            LuaTable table = new LuaTable();
            for (int i = 0; i < array.length(); i++) {
                table.add(toScriptValue(array.get(i)));
            }
            return table;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /**
     * The runtime's hints to collect garbage (every thousandth database call, when idle, on low
     * memory): the stand-in holds no garbage of its own.
     */
    @Override
    public void onEventA(TaskDispatcher dispatcher) {
    }

    @Override
    public void onEventB(TaskDispatcher dispatcher) {
    }

    /** A callback message: runs its script function with the values key0, key1 … of its data. */
    @Override
    public void onMessage(Message message) {
        if (!(message.obj instanceof Function)) {
            return;
        }
        Bundle data = message.peekData();
        ArrayList<Object> args = new ArrayList<>();
        while (data != null && data.containsKey("key" + args.size())) {
            args.add(data.getSerializable("key" + args.size()));
        }
        try {
            ((Function) message.obj).execute(args.toArray());
        } catch (Exception e) {
            if (this.errorReporter == null) {
                throw new IllegalStateException(e);
            }
            this.errorReporter.logError(0, LOG_TAG, e);
        }
    }

    @Override
    public void onWidgetsAdded(LuaWidget parent, ArrayList<LuaWidget> widgets) {
    }

    @Override
    public void onWidgetsRemoved(LuaWidget parent, ArrayList<LuaWidget> widgets) {
    }

    /** A widget's first reference under a parent (onWidgetMoved) and its last one released (onWidgetReplaced). */
    @Override
    public void onWidgetMoved(LuaWidget parent, LuaWidget widget) {
    }

    @Override
    public void onWidgetReplaced(LuaWidget oldWidget, LuaWidget newWidget) {
    }

    @Override
    public long getWidgetId(LuaWidget widget, String name, boolean flag) {
        return KonyJSVM.createV8Object(widget);
    }

    @Override
    public void onRequest(ErrorReporter reporter) {
        this.errorReporter = reporter;
    }

    @Override
    public void onLibraryState(Library library, int state, boolean enabled) {
    }

    /** A global function of the scripts, or null. */
    @Override
    public Function findFunction(String name) {
        Object value = KonyJSVM.getProperty(GLOBAL, name);
        return value instanceof Function ? (Function) value : null;
    }
}
