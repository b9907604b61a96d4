/*
 * Maps each script method name to one WebView call. Navigation and scripting calls return null,
 * and the two history queries return a one-element Boolean array. execute validates the arguments
 * first, then either calls invokeOnWebView itself or hands the work to a CordovaBrowserTask. The
 * static execute and deliverResult let that task run the call and store its answer in the shared
 * result field, which the instance execute returns once the wait ends.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.util.Objects;

/**
 * The CordovaBrowser widget's methods: its web view navigated and scripted. The first argument is
 * the widget (or the web view itself). A web view is only touched on the main thread, so a call
 * from another thread is posted there as a CordovaBrowserTask and waited for.
 */
public class CordovaBrowserLibrary extends JSLibrary {
    public static final String EVALUATE_JAVASCRIPT = "evaluateJavaScript";
    public static final String LOAD_URL = "loadURL";
    public static final String RELOAD = "reload";
    public static final String GO_BACK = "goBack";
    public static final String GO_FORWARD = "goForward";
    public static final String CAN_GO_BACK = "canGoBack";
    public static final String CAN_GO_FORWARD = "canGoForward";
    private static final String[] methods = {EVALUATE_JAVASCRIPT, LOAD_URL, RELOAD, GO_BACK, GO_FORWARD, CAN_GO_BACK, CAN_GO_FORWARD};

    /**
     * Written by deliverResult from the posted task and read by execute after the wait. One field
     * serves every call on this library instance.
     */
    private Object[] result;

    /**
     * Hook for the posted task: runs the named action on the library's web view from the main
     * thread.
     */
    static Object[] execute(CordovaBrowserLibrary library, String methodName, Object[] args) {
        return library.invokeOnWebView(methodName, args);
    }

    static void deliverResult(CordovaBrowserLibrary library, Object[] result) {
        library.result = result;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        String name = methodName.intern();
        checkArguments(name, args);
        // On the main thread the web view is called directly, with nothing posted and no waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return invokeOnWebView(name, args);
        }
        SignalingRunnable task = new SignalingRunnable(new CordovaBrowserTask(this, name, args));
        new Handler(Looper.getMainLooper()).post(task);
        task.awaitFinish();
        // Holds what deliverResult stored for this call, which is null for loadURL, reload,
        // goBack, goForward and evaluateJavaScript.
        return result;
    }

    // Checked on the calling thread, so that no error is thrown inside a task posted to the main thread.
    private void checkArguments(String name, Object[] args) {
        webViewOf(args);
        if ((Objects.equals(name, EVALUATE_JAVASCRIPT) || Objects.equals(name, LOAD_URL))
                && (args.length < 2 || !(args[1] instanceof String))) {
            throw new LuaError(100, getNameSpace(), name + " takes the widget and a string");
        }
    }

    /**
     * Only canGoBack and canGoForward produce a value. For example, canGoBack on a view with
     * history gives {true}. Any other name, including one not listed in methods, falls through and
     * returns null.
     */
    private Object[] invokeOnWebView(String name, Object[] args) {
        WebView web = webViewOf(args);
        if (Objects.equals(name, EVALUATE_JAVASCRIPT) || Objects.equals(name, LOAD_URL)) {
            if (Objects.equals(name, LOAD_URL)) {
                web.loadUrl((String) args[1]);
            } else {
                // The null callback means the script's result value is dropped, so
                // evaluateJavaScript always returns null to the caller.
                web.evaluateJavascript((String) args[1], null);
            }
        } else if (Objects.equals(name, RELOAD)) {
            web.reload();
        } else if (Objects.equals(name, GO_BACK)) {
            web.goBack();
        } else if (Objects.equals(name, GO_FORWARD)) {
            web.goForward();
        } else if (Objects.equals(name, CAN_GO_BACK)) {
            return new Object[]{web.canGoBack()};
        } else if (Objects.equals(name, CAN_GO_FORWARD)) {
            return new Object[]{web.canGoForward()};
        }
        return null;
    }

    /**
     * Accepts either a LuaWidget whose getWidget is a WebView or a WebView given directly. Null or
     * empty arguments, or any other first argument, raise LuaError 101.
     */
    private WebView webViewOf(Object[] args) {
        Object target = args != null && args.length > 0 ? args[0] : null;
        if (target instanceof LuaWidget) {
            target = ((LuaWidget) target).getWidget();
        }
        if (!(target instanceof WebView)) {
            throw new LuaError(101, getNameSpace(), "The first argument is not a browser widget");
        }
        return (WebView) target;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.CORDOVA_BROWSER;
    }
}
