package melvoRix.ui;

import android.content.Context;

import com.solvavo.libintf.JSLibrary;

import java.util.Hashtable;

/**
 * The main library LibraryRouter routes application calls to: it keeps the application's context,
 * the behaviours the application set (such as adherePercentageStrictly) and the status of the
 * last activity it started. The first commit names none of its script methods, so it has none.
 */
public class ModuleHost extends JSLibrary {
    private static final Hashtable<String, Object> properties = new Hashtable<>();
    private static int statusCode;
    private final Context context;

    public ModuleHost(Context context) {
        this.context = context;
    }

    static Context getContext(ModuleHost host) {
        return host.context;
    }

    public static Object getProperty(String name) {
        return properties.get(name);
    }

    public static void setProperty(String name, Object value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public static int getStatusCode() {
        return statusCode;
    }

    public static void setStatusCode(int code) {
        statusCode = code;
    }

    @Override
    public String[] getMethods() {
        return new String[0];
    }
}
