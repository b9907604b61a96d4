/*
 * Keeps the hybrid web session in one lazily created instance and in static fields. The instance
 * holds the web view, the pending callback, the session object, the form name with its shown flag,
 * a mode and the last loaded URL. The static setters hold flags and state for the whole process.
 * fetchRoute stores a route's name and arguments under that name, and readRoute looks them up by
 * name only. Both do so under the map's lock. sendResult stores a value in the SessionLock and
 * wakes every thread waiting on it.
 */
package melvoRix.ui;

import android.webkit.WebView;

import com.solvavo.vm.LuaTable;

import java.util.HashMap;

/**
 * Holds the hybrid web session: the web view that shows the hybrid forms, the callback that is
 * waiting on it, its routes and the state the start-up waits for.
 */
public class SessionManager {
    /** The lock the start-up waits on; a finished step leaves its result in it. */
    public static final class SessionLock {
        private Object result;

        public synchronized void setResult(Object result) {
            this.result = result;
        }

        public synchronized Object getResult() {
            return this.result;
        }
    }

    private static final SessionLock LOCK = new SessionLock();
    private static final HashMap<String, Object[]> routes = new HashMap<>();
    private static SessionManager instance;
    private static boolean active;
    private static boolean ready;
    private static boolean renewed;
    private static boolean loggedIn;
    private static Object lastState;
    private static Object state;

    private WebView webView;
    private Object callback;
    private Object session;
    private String formName;
    private boolean formShown;
    private int mode;
    private String url;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static SessionManager getDefault() {
        return getInstance();
    }

    /**
     * Unlike getInstance, this never creates the instance, so it returns null before the first
     * getInstance call.
     */
    public static SessionManager getCurrent() {
        return instance;
    }

    public static SessionLock getLock() {
        return LOCK;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setRenewed(boolean value) {
        renewed = value;
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static Object getState() {
        return state;
    }

    public static void setLastState(Object value) {
        lastState = value;
    }

    public static SessionManager getCallbackHolder(SessionManager owner) {
        return owner;
    }

    public static int getMode(SessionManager owner) {
        return owner.mode;
    }

    public static Object fetchSession(SessionManager owner) {
        return owner.session;
    }

    public static void restoreSession(Object session) {
        state = session;
    }

    public static String getFormName(SessionManager owner) {
        return owner.formName;
    }

    public static void setFormShown(SessionManager owner, boolean shown) {
        owner.formShown = shown;
    }

    /** Keeps the arguments of a route under its name; returns them as stored. */
    public static Object[] fetchRoute(String name, LuaTable args) {
        synchronized (routes) {
            Object[] route = new Object[]{name, args};
            // A later route with the same name replaces the earlier entry.
            routes.put(name, route);
            return route;
        }
    }

    public static Object[] readRoute(String name, LuaTable args) {
        synchronized (routes) {
            return routes.get(name);
        }
    }

    /** Hands a result from the web page to the callback registered under its id. */
    public static void sendResult(String callbackId, Object value) {
        // The value is stored before notifyAll, so a thread woken on LOCK reads it through
        // getResult.
        LOCK.setResult(value);
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    public void setWebView(WebView view) {
        this.webView = view;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFormName(String name) {
        this.formName = name;
        // Naming a form clears formShown, so the next loadForm shows it.
        this.formShown = false;
    }

    public void resetSession(Object session) {
        this.session = session;
        // Each new session drops the pending callback.
        this.callback = null;
    }

    public void loadUrl(String url) {
        // The URL is recorded even when no web view is set, and then nothing loads.
        this.url = url;
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    public void refresh() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    public void loadForm() {
        // Each named form is shown once: the page runs konyhybrid.showdynamicform and formShown is
        // set, so repeat calls do nothing until setFormName names a form again.
        if (this.formName != null && !this.formShown) {
            loadUrl("javascript: try { konyhybrid.showdynamicform('" + this.formName + "') } catch(e){}");
            this.formShown = true;
        }
    }

    public WebView getWidget() {
        return this.webView;
    }
}
