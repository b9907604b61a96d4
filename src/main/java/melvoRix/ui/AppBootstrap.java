/*
 * Keeps process-wide bootstrap state in static fields, which the static getters return directly
 * and setLuaReady writes. Until something assigns them, the fields hold Java's defaults: null,
 * false or 0. The instance methods logError and logMessage and the static postCallback have empty
 * bodies, so calling them has no effect.
 */
package melvoRix.ui;

public class AppBootstrap {
    public static Object instance;
    public static boolean rootDetected;
    public static Object environmentChecker;
    public static int libraryErrorCode;
    public static int minLevel;
    public static boolean started;
    public static int startTimeMillis;
    public static int pendingCount;
    public static int maxLevel;
    public static Properties properties;
    public static Handler mainHandler;
    public static Object providerInstalled;
    public static boolean ready;
    public static boolean luaReady;
    public static String logTag;
    public static Object scriptVm;

    public static AppBootstrap getInstance() {
        // The stored object is cast on every call, so an instance of another type here throws
        // ClassCastException, and a null instance returns null.
        return (AppBootstrap) instance;
    }

    public static Properties getProperties() {
        return properties;
    }

    public void logError(int arg0, String arg1, Object arg2) {
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public void logMessage(int arg0, String arg1, com.solvavo.vm.LuaError arg2, boolean arg3) {
    }

    public static Object isProviderInstalled() {
        return providerInstalled;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Only writes the flag; nothing in this class reads luaReady back.
     */
    public static void setLuaReady(boolean arg0) {
        luaReady = arg0;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Object getScriptVm() {
        return scriptVm;
    }

    public static void postCallback(java.util.Hashtable arg0) {
    }
}
