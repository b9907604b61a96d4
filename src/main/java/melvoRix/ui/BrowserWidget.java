/*
 * Abstract LuaWidget subclass with static hooks that take a widget: getWebView and
 * handleRequestKey return null, showsProgress returns false, both deliverResult overloads do
 * nothing, and getLogTag returns the logTag field as stored.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class BrowserWidget extends LuaWidget {
    public static Object successHandlerKey;
    public static Object failureHandlerKey;
    public static Object logTag;

    public static Object getWebView(BrowserWidget arg0) {
        return null;
    }

    public static boolean showsProgress(BrowserWidget arg0) {
        return false;
    }

    public static void deliverResult(BrowserWidget arg0, String arg1, Object arg2, Object arg3) {
    }

    public static void deliverResult(BrowserWidget arg0, Object arg1, Object arg2, Object arg3) {
    }

    public static Object getLogTag() {
        return logTag;
    }

    public static Object handleRequestKey() {
        return null;
    }
}
