/*
 * Stand-in for the native script engine's object interface (the engine itself is not part of
 * this code). It runs no script language: an engine object is a handle under which the stand-in
 * keeps a plain Java object and its properties. A script function is a handle whose object is a
 * java.util.function.Function taking and returning the script values.
 */
package com.solvavo.vmintf;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.HashMap;
import java.util.Map;

public class KonyJSVM {

    private static final Map<Long, Object> objects = new HashMap<>();
    private static final Map<Long, Map<Object, Object>> properties = new HashMap<>();
    private static long lastHandle = 0L;

    private static synchronized long newHandle(Object object) {
        long handle = ++lastHandle;
        objects.put(handle, object);
        return handle;
    }

    /**
     * Builds an instance of the script class: the class is the library registered under the last
     * part of the name ("kony.types.RawBytes" is "RawBytes"), which creates it for a new handle.
     */
    public static KonyJSObject createJSObject(String className, Object[] args) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        Library library = KonyJavaScriptVM.getLibrary(name);
        if (!(library instanceof JSLibrary)) {
            throw new IllegalArgumentException("No script class " + className);
        }
        long handle = newHandle(null);
        try {
            KonyJSObject instance = (KonyJSObject) ((JSLibrary) library).createInstance(args, handle);
            synchronized (KonyJSVM.class) {
                objects.put(handle, instance);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An engine object for a Java object, such as a native widget. */
    public static long createV8Object(Object object) {
        return newHandle(object);
    }

    /** A second handle that keeps the object alive until it is disposed. */
    public static synchronized long createPersistent(long handle) {
        long persistent = newHandle(objects.get(handle));
        Map<Object, Object> values = properties.get(handle);
        if (values != null) {
            properties.put(persistent, values);
        }
        return persistent;
    }

    public static synchronized void disposePersistent(long handle) {
        objects.remove(handle);
        properties.remove(handle);
    }

    public static synchronized void setProperty(long handle, Object key, Object value) {
        Map<Object, Object> values = properties.get(handle);
        if (values == null) {
            values = new HashMap<>();
            properties.put(handle, values);
        }
        values.put(key, value);
    }

    public static synchronized Object getProperty(long handle, Object key) {
        Map<Object, Object> values = properties.get(handle);
        return values == null ? null : values.get(key);
    }

    /** The view model's properties are the object's own here. */
    public static Object getModelProperty(long handle, String key) {
        return getProperty(handle, key);
    }

    /** Drops every engine object and property of the context. */
    public static synchronized void disposeContext(Object context) {
        objects.clear();
        properties.clear();
    }

    /**
     * The engine's data protection is not rebuilt: both directions hand back a copy of the bytes.
     */
    public static byte[] parseData(byte[] data, int direction, int version) {
        return data == null ? null : data.clone();
    }

    /** The engine's crash-signal handler is not rebuilt; nothing is written to the folder. */
    public static void registerSignalHandler(String folder) {
    }

    /** Calls the script function under the handle with the script values. */
    @SuppressWarnings("unchecked")
    public static Object[] executeJS(long function, Object[] args, long thisObject) {
        Object body;
        synchronized (KonyJSVM.class) {
            body = objects.get(function);
        }
        if (!(body instanceof java.util.function.Function)) {
            throw new IllegalStateException("No script function under handle " + function);
        }
        return ((java.util.function.Function<Object[], Object[]>) body).apply(args);
    }
}
