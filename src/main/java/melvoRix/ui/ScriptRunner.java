package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCordovaWeb;
import com.solvavo.api.ui.KonyWeb;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The browser widget: a LuaWidget whose view is one web view, a KonyWeb, or a KonyCordovaWeb for
 * the Cordova browser. Scripts run in the page through it, and the page's answers go back to the
 * script's callbacks as what=1 messages on KonyMain.wg().
 */
public class ScriptRunner extends LuaWidget {
    /** Navigation state keys (StateStore). */
    public static final String CAN_GO_FORWARD = "canGoForward";
    public static final String CAN_GO_BACK = "canGoBack";
    /** Keys of the settings table the web views apply. */
    public static final String ENABLE_JAVASCRIPT = "enableJavaScript";
    public static final String USER_AGENT = "userAgent";
    public static final String ALLOW_FILE_ACCESS = "allowFileAccess";
    public static final String MINIMUM_FONT_SIZE = "minimumFontSize";
    /** The widget's callbacks. */
    public static final String SUCCESS_KEY = "onSuccess";
    public static final String FAILURE_KEY = "onFailure";
    public static final String AUTH_REQUEST_KEY = "onAuthRequest";
    public static final String SHOW_PROGRESS_KEY = "showProgressIndicator";

    WebView webView;

    public ScriptRunner(LuaTable properties, LuaTable layoutProperties, LuaTable platformProperties) {
        super(0, (properties != null ? properties.map.size() : 0)
                + (layoutProperties != null ? layoutProperties.map.size() : 0)
                + (platformProperties != null ? platformProperties.map.size() : 0), 1.0f, false);
        this.init(properties, layoutProperties, platformProperties);
    }

    /** The widget shown in the given web view. */
    public ScriptRunner(WebView webView) {
        this.webView = webView;
    }

    public static WebView getWebView(ScriptRunner runner) {
        return runner.webView;
    }

    /** The widget itself once it has a web view to run scripts in, else null. */
    public static ScriptRunner getRunner(ScriptRunner runner) {
        return runner.webView != null ? runner : null;
    }

    /** Runs the script in the page; the callback gets the script's value as a string. */
    public void dispatch(String script, StringCallback2 callback) {
        if (this.webView instanceof KonyWeb) {
            ((KonyWeb) this.webView).evaluateJsWithCallback(script, callback);
        } else if (this.webView instanceof KonyCordovaWeb) {
            ((KonyCordovaWeb) this.webView).evaluateJsCallback(script, callback);
        }
    }

    /** Loads a "javascript:" URL in the page. */
    public void evaluateScript(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    public static boolean isProgressShown(ScriptRunner runner) {
        return Boolean.TRUE.equals(runner.getTable(SHOW_PROGRESS_KEY));
    }

    /** The callback that is told of an authentication request of the page. */
    public static String getTableKey() {
        return AUTH_REQUEST_KEY;
    }

    /**
     * Hands a value of the page to a script callback: key0 the widget, key1 the value (nil when
     * none came), key2 the error when there is one.
     */
    public static void deliverResult(ScriptRunner runner, String value, Object error, Object callback) {
        if (callback == null || callback == LuaNil.nil) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = callback;
        Bundle bundle = new Bundle(3);
        bundle.putSerializable("key0", runner);
        bundle.putSerializable("key1", value != null ? value : LuaNil.nil);
        if (error != null) {
            bundle.putSerializable("key2", error.toString());
        }
        message.setData(bundle);
        KonyMain.wg().sendMessage(message);
    }

    @Override
    public LuaWidget getChildWidget(String id) {
        return null;
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public String getID() {
        return String.valueOf(super.getTable(ATTR_WIDGET_ID));
    }

    @Override
    public Hashtable getProperties() {
        return new Hashtable();
    }

    @Override
    public Object getProperty(String name) {
        return super.getTable(name);
    }

    @Override
    public String getType() {
        return VmContextHolder.BROWSER;
    }

    @Override
    public View getWidget() {
        if (this.webView == null) {
            KonyWeb web = new KonyWeb(KonyMain.getActContext(), KonyWeb.DEFAULT_LOAD_MODE);
            web.setEventListener(new MessageSender(this));
            web.setWebStateListener(new VkbStateNotifier(this));
            this.webView = web;
        }
        return this.webView;
    }

    @Override
    public int getWidth() {
        return this.webView != null ? this.webView.getWidth() : 0;
    }

    @Override
    public void handleOrientationChange(int orientation) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setTable(ATTR_WIDGET_ENABLE, enabled);
        if (this.webView != null) {
            this.webView.setEnabled(enabled);
        }
    }

    @Override
    public void setFocus() {
        if (this.webView != null) {
            this.webView.requestFocus();
        }
    }

    @Override
    public void setFontColor(Object[] colors) {
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    public void setVisibility(boolean visible) {
        super.setTable(ATTR_WIDGET_ISVISIBLE, visible);
        if (this.webView != null) {
            this.webView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setWeight() {
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public String toString() {
        return "LuaBrowser: " + this.getTable(ATTR_WIDGET_ID);
    }
}
