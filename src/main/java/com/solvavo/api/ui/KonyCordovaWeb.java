/*
 * Wraps a Cordova system web view inside a LinearLayout container so the view can be sized,
 * padded, shown and loaded as a widget. The constructor configures WebSettings, installs a chrome
 * client and a web view client that share one SystemWebViewEngine, and initialises a Cordova web
 * view from the parsed config with a CordovaInterface shared by all instances. Pages load through
 * loadCurrentPage, which picks a form POST or a GET with a query string from cacheMode, pageUrl
 * and postParams; attachToContainer and loadOnce each trigger that load at most once. Other
 * classes read private state through static accessors, while safe-browsing decisions, JavaScript
 * eval callbacks and teardown come back through this view's public methods.
 */
package com.solvavo.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.SafeBrowsingResponse;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.hybrid.KonyHybridJSInterface;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import melvoRix.ui.WebBridge;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.WebSettingsHelper;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.TimeRange;
import melvoRix.ui.UrlRequestHandler;
import melvoRix.ui.LayoutRefresher;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.CanvasComponent;
import melvoRix.ui.KeyVault;
import melvoRix.ui.GeoPermissionHost;
import melvoRix.ui.WebViewDestroyer;
import melvoRix.ui.AppResources;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ResourceSettings;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.WebViewLoader;
import melvoRix.ui.StatusCallback2;
import melvoRix.ui.WebSafeBrowsing;
import melvoRix.ui.SafeBrowsingInterstitial;
import melvoRix.ui.ScriptRunner;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.SafeBrowsingResponseHelper;
import melvoRix.ui.WebViewLoader2;
import melvoRix.ui.StringIntCallback;
import melvoRix.ui.WebSettingsHelper3;
import melvoRix.ui.AppWebViewClient;
import melvoRix.ui.WebViewHelper;
import melvoRix.ui.SafeBrowsingHelper3;
import melvoRix.ui.StringCallback2;
import melvoRix.ui.StateStore;
import melvoRix.ui.IndexListener3;
import melvoRix.ui.CallbackListener;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.SafeBrowsingCaster;
import melvoRix.ui.MarginHelper;
import melvoRix.ui.KonyCookieManager;
import melvoRix.ui.KeyProviderA;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.http.util.EncodingUtils;

public class KonyCordovaWeb extends SystemWebView implements CallbackListener, TimeRange, CanvasComponent {
    /**
     * Static, so the first constructor call creates one CordovaInterface and every later instance
     * reuses it.
     */
    public static CordovaInterface cordovaInterface;
    /**
     * Mode 1 loads with a GET and a query string, and mode 2 sends a form POST. MODE_GET and
     * MODE_POST hold these values but are public and non-final, so setCacheMode2 and
     * loadCurrentPage compare against whatever those fields currently contain.
     */
    private static final int MODE_LOCAL = 1;
    private static final int MODE_REMOTE = 2;
    public static int MODE_GET = MODE_LOCAL;
    private static final int MODE_DEFAULT = MODE_LOCAL;
    private static final String FAKE_SCHEME_PREFIX = "fake:";
    public static final String LOG_TAG = "KonyCordovaWeb";
    private static final int MODE_ALWAYS = MODE_REMOTE;
    public static int MODE_POST = MODE_ALWAYS;
    // Bounds for 4 sides (left, top, right, bottom)
    private static final int MIN_LEVEL = 0, MIN_INDEX = 0;
    /**
     * Per-side offsets that applyMargins and setPaddings add into caller-supplied arrays. They are
     * all zero here, so those methods pass values through unchanged unless these arrays change.
     */
    private int margins[] = {MIN_LEVEL, MIN_LEVEL, MIN_LEVEL, MIN_LEVEL};
    private int paddings[] = {MIN_LEVEL, MIN_LEVEL, MIN_LEVEL, MIN_LEVEL};
    /**
     * Chooses between loadPost and loadPage in loadCurrentPage; it starts as MODE_GET, which is 1.
     */
    private int cacheMode = MODE_GET;
    /**
     * Message handler id from the constructor; a nonzero id can get the androidhybrid JavaScript
     * interface.
     */
    private int interfaceId = 0;
    private boolean loadingEnabled = true;
    private boolean destroyed = false;
    /**
     * Stays zero until enableTouchHandling fills it from ViewConfiguration. With a fixed height
     * but no touch handling, any vertical movement therefore counts as past the slop.
     */
    private int touchSlop;
    private boolean touchHandlingEnabled = false;
    private float touchStartX;
    private float touchStartY;
    public String baseUrl;
    private UrlRequestHandler requestHandler;
    public StateStore tg = null;
    private IndexListener3 pageListener;
    private StringIntCallback navigationListener;
    /**
     * Request parameters. loadPost sends them as the POST body; loadPage appends them as a query
     * string, but only for absolute URLs.
     */
    private Hashtable<String, String> postParams;
    private String pageUrl;
    private boolean navigationEnabled = true;
    private View customView;
    private FrameLayout contentFrame;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private boolean fullscreenEnabled = false;
    private String screenName = "CustomViewScreen";
    /**
     * When true, loadPage and setHtmlContent clear the view before loading.
     */
    private Boolean clearOnLoad = true;
    int evalCounter;
    /**
     * Callbacks waiting for eval results, keyed by the decimal form of evalCounter. evalCounter is
     * never reset, so the first evaluateJsCallback stores under "1", the second under "2".
     */
    public Hashtable<String, StringCallback2> yg = new Hashtable<String, StringCallback2>();
    private StatusCallback2 interfaceHandler;
    /**
     * Pending SafeBrowsingResponse objects grouped by source string. setSafeBrowsingResponse
     * resolves and removes a whole group under a lock on this table; destroyView clears every
     * group.
     */
    private Hashtable<String, ArrayList<SafeBrowsingResponse>> safeBrowsingResponses = new Hashtable<String, ArrayList<SafeBrowsingResponse>>();
    /**
     * Action codes read by setSafeBrowsingResponse; each value selects a different helper call,
     * and any other value resolves nothing but still discards the group.
     */
    private int ACTION_PROCEED = 0;
    private int ACTION_BACK_TO_SAFETY = 1;
    private int ACTION_REPORT = 2;

    /**
     * Guard that makes attachToContainer add the view and load it only on the first call.
     */
    boolean contentAttached = false;
    private Context context;
    private LinearLayout container;
    /**
     * wrapParams size this view inside container; containerParams size container within its own
     * parent and are edited by setWidth, setWeight, setHeight and fillParent.
     */
    private LinearLayout.LayoutParams wrapParams, containerParams;
    /**
     * -1 means no fixed height. Once setHeight stores a value of zero or more,
     * onInterceptTouchEvent uses its custom path.
     */
    private int heightOverride = -1;
    /**
     * Guard for loadOnce.
     */
    private boolean sizeInitialized = false;
    public boolean Ig = false;

    /**
     * Applies default settings that later setters override: no cache, file access, and inline
     * scrollbars. Built-in zoom is switched on here but then turned off again by
     * setZoomEnabled(false) near the end.
     */
    public KonyCordovaWeb(Context context, int messageHandlerId) {

        super(context);
        this.context = context;
        interfaceId = messageHandlerId;

        container = new LinearLayout(context);
        containerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setScrollBarStyle(LinearLayout.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The empty branch inverts the test, so androidhybrid is added only when the interpreter
        // type is not 1 and messageHandlerId is nonzero. For example, type 2 with id 5 adds it,
        // while type 1 or id 0 does not.
        if (!(KonyMain.getInterpreterType() != 1 && messageHandlerId != 0)) {
        } else {
            addJavascriptInterface(new KonyHybridJSInterface(messageHandlerId), "androidhybrid");
        }
        // One engine instance is shared by the chrome client, the web view client and the
        // CordovaWebViewImpl, so all of them act on this same view.
        SystemWebViewEngine webViewEngine = new SystemWebViewEngine(KonyCordovaWeb.this);
        setWebChromeClient(new GeoPermissionHost(KonyCordovaWeb.this, webViewEngine));
        enableDomStorage();
        configureCacheDirectory();
        setWebViewClient(new AppWebViewClient(this, webViewEngine));
        // Creates the CookieSyncManager singleton for this context before any cookie sync.
        CookieSyncManager.createInstance(this.context);
        setZoomEnabled(false);

        // Plugin entries and preferences come from config.xml, which is parsed against the
        // activity context before init receives them.
        CordovaWebView cordovaWebView = new CordovaWebViewImpl(webViewEngine);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(KonyMain.getActContext());
        // Created lazily on first construction and kept in the static field for every later
        // instance.
        if (cordovaInterface == null) {
            cordovaInterface = new CordovaInterfaceImpl(KonyMain.getActContext());
        }
        if (cordovaInterface != null)
            cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());

    }

    public static void setCustomViewCallback(KonyCordovaWeb web, WebChromeClient.CustomViewCallback customViewCallback) {
        web.customViewCallback = customViewCallback;
    }

    /**
     * Static accessors expose private fields to other classes that hold an instance. Each one
     * reads or writes its field directly, with no checks.
     */
    public static Hashtable Ig(KonyCordovaWeb web) {
        return web.safeBrowsingResponses;
    }

    public static StatusCallback2 Jg(KonyCordovaWeb web) {
        return web.interfaceHandler;
    }

    public static UrlRequestHandler Qg(KonyCordovaWeb web) {
        return web.requestHandler;
    }

    public static IndexListener3 getPageListener(KonyCordovaWeb web) {
        return web.pageListener;
    }

    /**
     * Enables DOM storage through reflection.
     */
    private void enableDomStorage() {
        WebSettings webSettings = getSettings();
        try {
            // The setter is looked up at run time. A NoSuchMethodException or invocation failure
            // is caught, logged at level 2 with its stack trace, and leaves the setting unchanged.
            Method method = webSettings.getClass().getMethod("setDomStorageEnabled", boolean.class);
            method.invoke(webSettings, true);
        } catch (Exception e) {
            KonyApplication.getLogger().log(2, LOG_TAG, Log.getStackTraceString(e));
        }
    }

    public static FrameLayout getContentFrame(KonyCordovaWeb web) {
        return web.contentFrame;
    }

    public static void setContentFrame(KonyCordovaWeb web, FrameLayout frame) {
        web.contentFrame = frame;
    }

    public static boolean hg(KonyCordovaWeb web) {
        return web.loadingEnabled;
    }

    public static boolean Yg(KonyCordovaWeb web) {
        return web.navigationEnabled;
    }

    /**
     * Resolves class and method names at run time from code points, gets a directory from the
     * object returned by the context, and passes its path and a true flag to two WebSettings
     * methods. Any Exception in this chain is logged at level 2 under a decoded tag, and the
     * settings stay as they were. An Error thrown from an invoked method skips the log and is
     * rethrown unchecked through sneakyThrow.
     */
    private void configureCacheDirectory() {
        try {
            WebSettings webSettings = getSettings();
            Exception e;
            try {
                Context iContext = context;
                // Each decode loop maps every code point through CharDecoder and subtracts a key
                // built from a seed value plus the running index, so one encoded char decodes
                // differently at different positions. The fixed array size caps the decoded
                // length; more code points would throw ArrayIndexOutOfBoundsException, which is
                // caught below as an Exception.
                short contextClassKey = (short) (SeedProvider.getSeedValue() ^ 0x4c0e);
                int[] contextClassChars = new int[23];
                CodePointIterator contextClassIterator = new CodePointIterator("");
                int contextClassLength = 0;
                while (contextClassIterator.hasNext()) {
                    int codePoint = contextClassIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    contextClassChars[contextClassLength] = decoder.fromValue(decoder.toValue(codePoint) - (contextClassKey + contextClassKey + contextClassLength));
                    contextClassLength++;
                }
                Class contextClass = Class.forName(new String(contextClassChars, 0, contextClassLength));
                Method method = contextClass.getMethod(ReflectUtil.decodeChecked("", (short) (RandomSource.getSeedValue() ^ 0x6e33)), new Class[0]);
                Object appContext;
                // Unwrapping InvocationTargetException rethrows the invoked method's own
                // exception, so the catch below sees the real cause rather than the reflection
                // wrapper.
                try {
                    method.setAccessible(true);
                    appContext = method.invoke(iContext, new Object[0]);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                // Later reflective calls target the object returned here, not the original
                // context.
                iContext = (Context) appContext;

                short dirNameKey = (short) (KeyVault.getSeedValue() ^ 0x5502);
                int[] dirNameChars = new int[8];
                CodePointIterator dirNameIterator = new CodePointIterator("");
                int dirNameLength = 0;
                while (dirNameIterator.hasNext()) {
                    int codePoint = dirNameIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Here the key is XORed with the index rather than added to it, so each
                    // position shifts differently than in the class-name loop.
                    dirNameChars[dirNameLength] = decoder.fromValue(decoder.toValue(codePoint) - (dirNameKey ^ dirNameLength));
                    dirNameLength++;
                }
                String dirName = new String(dirNameChars, 0, dirNameLength);

                short ownerKeyA = (short) (KeyProviderA.getSeedValue() ^ 0xffffe615);
                short ownerKeyB = (short) (KeyProviderA.getSeedValue() ^ 0xffffa2a3);
                int[] ownerChars = new int[23];
                CodePointIterator ownerIterator = new CodePointIterator("");
                int ownerLength = 0;
                while (ownerIterator.hasNext()) {
                    int codePoint = ownerIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    ownerChars[ownerLength] = decoder.fromValue(decoder.toValue(codePoint) - (ownerKeyA + ownerLength) - ownerKeyB);
                    ownerLength++;
                }
                Class ownerClass = Class.forName(new String(ownerChars, 0, ownerLength));
                Class[] parameterTypes = new Class[2];

                short paramKeyA = (short) (SeedProvider.getSeedValue() ^ 0x661c);
                short paramKeyB = (short) (SeedProvider.getSeedValue() ^ 0x172f);
                int[] paramChars = new int[16];
                CodePointIterator paramIterator = new CodePointIterator("");
                int paramLength = 0;
                while (paramIterator.hasNext()) {
                    int codePoint = paramIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    paramChars[paramLength] = decoder.fromValue(decoder.toValue(codePoint) - (paramKeyA + paramLength) + paramKeyB);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                parameterTypes[1] = int.class;
                Object[] pathArguments = new Object[1];
                // dirArguments pairs the decoded name with 0 for the int parameter; pathArguments
                // later carries the resulting File's path to the String-taking setter.
                Object[] dirArguments = new Object[]{dirName, 0};

                // The method is looked up on ownerClass but invoked on iContext. iContext must
                // therefore be an instance of that class, or invoke throws
                // IllegalArgumentException, which is logged below.
                Method dirMethod = ownerClass.getMethod(ReflectionUtil2.decodeWithKey("", (short) (PcgRandom.getSeedValue() ^ 0xfffffe65)), parameterTypes);
                Object dir;
                try {
                    dirMethod.setAccessible(true);
                    dir = dirMethod.invoke(iContext, dirArguments);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                // The invoked method's result is cast to File; any other type throws
                // ClassCastException, which is logged below.
                pathArguments[0] = ((File) dir).getPath();
                webSettings.getClass().getMethod(ReflectiveLauncher.decode("", (short) (MersenneTwisterRandom.getSeedValue() ^ 0xffffbe2e),
                        (short) (MersenneTwisterRandom.getSeedValue() ^ 0xffffd570)), String.class).invoke(webSettings, pathArguments);
                webSettings.getClass().getMethod(StringDecoder.decodeString("",
                        (short) (RandomSource.getSeedValue() ^ 0x67ec), (short) (RandomSource.getSeedValue() ^ 0x435b)), boolean.class).invoke(webSettings, true);
                // Returning here skips the logging that follows, so reaching the logger means an
                // Exception ended the try.
                return;
            } catch (Exception e2) {
                e = e2;
            }
            KonyLogger logger = KonyApplication.getLogger();
            short tagKey = (short) (KeyProviderA.getSeedValue() ^ 0xffffdb49);
            int[] tagChars = new int[14];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // The tag decoder adds the key and index to each code point instead of subtracting
                // them.
                tagChars[tagLength] = decoder.fromValue(tagKey + tagKey + tagLength + decoder.toValue(codePoint));
                tagLength++;
            }
            logger.log(2, new String(tagChars, 0, tagLength), Log.getStackTraceString(e));
        } catch (Throwable th) {
            // Checked Throwables that escape are rethrown unchanged through sneakyThrow without
            // being declared.
            throw sneakyThrow(th);
        }
    }

    public static boolean isFullscreenEnabled(KonyCordovaWeb web) {
        return web.fullscreenEnabled;
    }

    public static boolean qg(KonyCordovaWeb web) {
        return web.destroyed;
    }

    public static WebChromeClient.CustomViewCallback getCustomViewCallback(KonyCordovaWeb web) {
        return web.customViewCallback;
    }

    public static void setCustomView(KonyCordovaWeb web, View customView) {
        web.customView = customView;
    }

    public static StringIntCallback xg(KonyCordovaWeb web) {
        return web.navigationListener;
    }

    public static View getCustomView(KonyCordovaWeb web) {
        return web.customView;
    }

    public static Context getWebContext(KonyCordovaWeb web) {
        return web.context;
    }

    void setContainerVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden container takes no layout space.
        container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getStart() {
        // Returns the long resource named BrowserHeight; getEnd below returns the one named
        // BrowserWidth.
        return ResourceSettings.lookupLongResource("BrowserHeight");
    }

    public void setPageListener(IndexListener3 callback) {
        pageListener = callback;
    }

    @Override
    public String getTypeName() {
        return LOG_TAG;
    }

    public void setCacheMode2(int cacheMode) {
        // Only the current MODE_POST value is accepted. Any other argument, such as 0 or 5, falls
        // back to MODE_GET, so cacheMode always holds one of the two.
        if (cacheMode == KonyCordovaWeb.MODE_POST)
            this.cacheMode = cacheMode;
        else this.cacheMode = KonyCordovaWeb.MODE_GET;
    }

    public void setNavigationEnabled(boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
    }

    public void setMixedContentMode(int mode) {

        // Returns without change when KonyMain.zy is below LOLLIPOP. Mode 0 always allows mixed
        // content, 1 never allows it, 2 uses compatibility mode, and any other value is only
        // logged.
        if (KonyMain.zy < Build.VERSION_CODES.LOLLIPOP)
            return;

        switch (mode) {
            case 0:
                WebSettingsHelper.setMixedContentMode(getSettings(), WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                break;
            case 1:
                WebSettingsHelper3.setMixedContentMode(getSettings(), WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                break;
            case 2:
                WebViewHelper.setMixedContentMode(getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                break;
            default:
                KonyApplication.getLogger().log(2, LOG_TAG, "Invalid constant assigned to mixedContentMode property");

        }
    }

    void reloadPage() {
        // Reuses loadCurrentPage, so a reload repeats the same POST or GET choice as the first
        // load.
        loadCurrentPage();
    }

    public void setDefaultCache(boolean defaultCache) {
        // Replaces the constructor's LOAD_NO_CACHE with LOAD_DEFAULT, but only when an activity
        // context exists.
        if (KonyMain.getActivityContext() != null)
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    public void loadContent(String content, String mimeType, String encoding, String baseUrl) {
        // Loads a blank page first, then posts WebViewLoader to run 10 ms later with the content,
        // so the blank load is issued before the content arrives.
        loadUrl("about:blank");
        this.postDelayed(new WebViewLoader(this, baseUrl, content, mimeType, encoding), 10);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        getSettings().setBuiltInZoomControls(zoomEnabled);
        getSettings().setSupportZoom(zoomEnabled);
    }

    public void setWeight(float weight) {
        // Width 0 plus a weight lets the LinearLayout parent share out space by weight; a later
        // setWidth overwrites the 0.
        containerParams.width = 0;
        containerParams.weight = weight;
    }

    public void applyMargins(int margins[]) {
        // Adds this view's own margins into the caller's array in place, which changes that array.
        // With the default zeros, {4,8,4,8} stays {4,8,4,8}. The array needs at least four
        // entries.
        for (int i = 0; i < 4; i++) {
            margins[i] += this.margins[i];
        }
        MarginHelper.applyPaddingOrMargins(margins, container, containerParams);
    }

    public void setWidth(int width) {
        containerParams.width = width;
    }

    public void loadOnce() {
        // Loads only on the first call. The flag is set after the load, so an exception from
        // loadCurrentPage leaves it false and the next call tries again.
        if (sizeInitialized)
            return;
        loadCurrentPage();
        sizeInitialized = true;
    }

    public void setNavigationListener(StringIntCallback callback) {
        // Both blocks lock the same monitor. Java locks are reentrant, so the inner block simply
        // re-enters it and the assignment runs under that one lock.
        synchronized (this) {
            synchronized (this) {
                navigationListener = callback;
            }
        }
    }

    public void setViewVisibility(int visibility) {
        // Applies to both the web view and its container, so one is never shown while the other is
        // hidden.
        this.setVisibility(visibility);
        container.setVisibility(visibility);
    }

    public void setZoomDensity(int density) {
        // Density 0 maps to FAR, 1 to MEDIUM and 2 to CLOSE. Any other value, or KonyMain.zy below
        // ECLAIR_MR1, changes nothing.
        if (KonyMain.zy >= Build.VERSION_CODES.ECLAIR_MR1) {
            WebSettings settings = getSettings();
            switch (density) {
                case 0:
                    settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    return;
                case 2:
                    settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                    return;
                case 1:
                    settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                    return;
            }
        }
    }

    public View getContainerView() {
        return container;
    }

    public void setTouchFocusable(Boolean isTouchFocusable) {
        setFocusableInTouchMode(isTouchFocusable);
    }


    public void attachToContainer() {
        // The contentAttached guard means the view is added and loaded once; adding the same child
        // to the container a second time would throw IllegalStateException.
        if (contentAttached) return;
        container.setLayoutParams(containerParams);
        container.addView(KonyCordovaWeb.this, wrapParams);
        loadCurrentPage();
        contentAttached = true;
    }

    public void setWideViewPort(boolean enable) {
        getSettings().setUseWideViewPort(enable);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }

    public void setFullscreenEnabled(boolean fullscreenEnabled) {
        this.fullscreenEnabled = fullscreenEnabled;
    }

    public void setHtmlContent(String baseUrl) {
        // A null URL hides the view with INVISIBLE and loads nothing. Otherwise the view is
        // cleared if clearOnLoad is set, made visible, and WebViewLoader2 is posted to run 10 ms
        // later.
        int viewVisibility = View.VISIBLE;
        if (baseUrl != null) {
            if (clearOnLoad)
                KonyCordovaWeb.this.clearView();
            this.postDelayed(new WebViewLoader2(KonyCordovaWeb.this, baseUrl), 10);
        } else {
            viewVisibility = View.INVISIBLE;
        }
        setVisibility(viewVisibility);

    }

    boolean handleRequest(String url) {
        KonyApplication.getLogger().log(0, LOG_TAG, "handleRequest " + url);
        // Returns the handler's decision, or false when no handler is set.
        if (requestHandler != null) {
            return requestHandler.handleUrlRequest(url);
        } else {
            return false;
        }
    }

    public void setPaddings(int paddings[]) {
        // Same in-place addition as applyMargins, but the sums become this view's own padding
        // instead of the container's margins.
        for (int index = 0; index < 4; index++) {
            paddings[index] += this.paddings[index];
        }
        setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
    }

    public void addKonyJsInterface() {
        // Registers a KonyJsInterfaceToWebview under the JavaScript name kony.
        KonyCordovaWeb.this.addJavascriptInterface(new KonyJsInterfaceToWebview(), "kony");
    }

    public void adjustHeightToDisplay() {
        try {

            // Acts only in fullscreen with a content frame set. It resolves a no-argument method
            // by decoded name on the application context, casts the result to Resources, and sets
            // the frame height to the display height in pixels, for example 1920 on a 1080x1920
            // screen.
            if (fullscreenEnabled && contentFrame != null) {
                ViewGroup.LayoutParams params = contentFrame.getLayoutParams();
                Context appContext = KonyMain.getAppContext();
                short classKey = (short) (RandomSource.getSeedValue() ^ 0x813);
                int[] classChars = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    classChars[classLength] = decoder.fromValue(decoder.toValue(codePoint) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
                short methodKeyA = (short) (KeyProviderA.getSeedValue() ^ 0xffff9236);
                short methodKeyB = (short) (KeyProviderA.getSeedValue() ^ 0xfffffcc1);
                int[] methodChars = new int[12];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    methodChars[methodLength] = decoder.fromValue((methodLength * methodKeyB ^ methodKeyA) + decoder.toValue(codePoint));
                    methodLength++;
                }
                Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(appContext, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                params.height = ((Resources) result).getDisplayMetrics().heightPixels;
                contentFrame.setLayoutParams(params);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void setSafeBrowsingEnabled(boolean safeBrowsingEnabled) {
        WebSafeBrowsing.setSafeBrowsingEnabled(getSettings(), safeBrowsingEnabled);
    }

    public void evaluateJsCallback(String javaScript, StringCallback2 callBack) {
        // The counter is bumped first, so the stored key matches the id embedded in the script.
        // The page reports back through window.evalJsInterfaceCallback, which exists only after
        // addEvalJsInterface. The script text is placed inside a double-quoted JavaScript string
        // passed to eval.
        evalCounter++;
        yg.put(String.valueOf(evalCounter), callBack);
        loadUrl("javascript:window.evalJsInterfaceCallback.setReturnValue(" + evalCounter + ", " +
                "eval(\"" + javaScript + "\"))");
    }

    void loadPost() {
        // Joins params as key=value pairs separated by &, in the Hashtable's enumeration order.
        // For example, {a=1, b=2} may give a=1&b=2 or b=2&a=1; with no params the body is empty.
        StringBuilder postParamsSB = new StringBuilder();
        if (postParams != null && postParams.size() > 0) {
            Enumeration<String> postParamKeys = postParams.keys();
            while (postParamKeys.hasMoreElements()) {
                Object key = postParamKeys.nextElement();
                Object value = postParams.get(key).toString();
                postParamsSB.append(key.toString() + "=" + value);
                if (postParamKeys.hasMoreElements()) {
                    postParamsSB.append("&");
                }
            }
        }

        // Bytes come from EncodingUtils using the charset name BASE64.
        byte[] postData = EncodingUtils.getBytes(postParamsSB.toString(), "BASE64");
        // postUrl is called by reflection when KonyMain.zy exceeds 4. Otherwise, or if the lookup
        // or call throws, it falls back to loadPage, which sends params as a query string for
        // absolute URLs.
        if (KonyMain.zy > 4) {
            try {
                Method postUrlMethod = KonyCordovaWeb.this.getClass().getMethod("postUrl", String.class, byte[].class);
                postUrlMethod.invoke(KonyCordovaWeb.this, pageUrl, postData);
            } catch (Exception e) {
                // supress the error
                loadPage();
            }
        } else
            loadPage();
    }

    public void loadCurrentPage() {
        // cacheMode decides the request type: MODE_POST posts postParams, and any other value
        // loads by GET.
        if (cacheMode == KonyCordovaWeb.MODE_POST)
            loadPost();
        else
            loadPage();
    }

    public void setPostParams(Hashtable postParams) {
        this.postParams = postParams;
    }

    @Override
    public void setStyle(StateStore state) {
        // Stores the state store and, when it is not null, immediately pushes the current back and
        // forward availability into it.
        tg = state;
        if (state != null) {
            tg.updateState(ScriptRunner.CAN_GO_FORWARD, KonyCordovaWeb.this.canGoForward());
            tg.updateState(ScriptRunner.CAN_GO_BACK, KonyCordovaWeb.this.canGoBack());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean returnValue = true;
        // Without a fixed height and without touch handling, interception is left entirely to the
        // superclass.
        if (heightOverride < 0 && !touchHandlingEnabled) {
            // without a fixed height or touch handling, use the default intercept handling
            returnValue = super.onInterceptTouchEvent(ev);
            return returnValue;
        }
        float eventY = ev.getY();
        float eventX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement larger than vertical hands the gesture to the parent,
                // vertical movement past touchSlop keeps it here, and anything smaller defers to
                // the superclass. For example, down at (100,100) then move to (130,110) gives
                // diffX 30 > diffY 10, so the parent may intercept.
                int diffY = (int) Math.abs(eventY - touchStartY);
                int diffX = (int) Math.abs(eventX - touchStartX);
                if (diffX > diffY) {
                    // assume a swipe, let parent intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                    returnValue = false;
                } else if (diffY > touchSlop) {
                    // assume a scroll, keep interception for ourselves
                    returnValue = true;
                } else {
                    returnValue = super.onInterceptTouchEvent(ev);
                }
                break;
            // The start point must be recorded on ACTION_DOWN for the MOVE deltas. There is no
            // break, so this case falls through and also returns the superclass result.
            case MotionEvent.ACTION_DOWN:
                touchStartY = eventY;
                touchStartX = eventX;
                ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true); // disallow
                // scrolling of
                // parent
            default:
                returnValue = super.onInterceptTouchEvent(ev);
        }
        return returnValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requests focus after default handling on every touch event and returns the superclass
        // result unchanged.
        boolean returnValue = super.onTouchEvent(event);
        requestFocus();
        return returnValue;
    }

    public void applySettings(LuaTable data) {

        // Entries equal to LuaNil.nil are skipped. Otherwise the value is converted through
        // CommonUtil.wg and applied only when that conversion is not null.
        Object javaScriptObject = data.getTable(ScriptRunner.ENABLE_JAVASCRIPT);
        if (javaScriptObject != LuaNil.nil) {
            Object newBooleanObject1 = CommonUtil.wg(javaScriptObject);
            if (newBooleanObject1 != null) {
                getSettings().setJavaScriptEnabled((Boolean) newBooleanObject1);
            }
        }

        Object userAgentObject = data.getTable(ScriptRunner.USER_AGENT);
        if (userAgentObject != LuaNil.nil) {
            // Same pattern for the user agent: the value is converted through CommonUtil.Hg with
            // argument 2, and the result's string form is applied.
            Object newUserAgentObject = CommonUtil.Hg(userAgentObject, 2);
            if (newUserAgentObject != null) {
                getSettings().setUserAgentString(newUserAgentObject.toString());
            }
        }
    }

    public String getUserAgent() {
        return getSettings().getUserAgentString();
    }

    public void setOverviewMode(boolean overviewMode) {
        // Returns without change when KonyMain.zy is below ECLAIR_MR1.
        if (KonyMain.zy < Build.VERSION_CODES.ECLAIR_MR1)
            return;
        getSettings().setLoadWithOverviewMode(overviewMode);
    }

    public void setSafeBrowsingResponse(String source, int action, boolean exit) {
        // Locks the table so looking up a source and removing its group happen together. Action 0
        // calls showInterstitial, 1 calls proceed and 2 calls backToSafety on every pending
        // response of that source, passing exit. The group is then removed whatever the action; a
        // missing or empty group leaves the table as it is.
        synchronized (safeBrowsingResponses) {
            ArrayList<SafeBrowsingResponse> responses = safeBrowsingResponses.get(source);
            if (responses != null && responses.size() > 0) {
                Iterator<SafeBrowsingResponse> sbIterator = (responses).iterator();
                SafeBrowsingResponse response;
                while (sbIterator.hasNext()) {
                    response = SafeBrowsingCaster.asSafeBrowsingResponse(sbIterator.next());
                    if (action == ACTION_PROCEED) {
                        SafeBrowsingInterstitial.showInterstitial(response, exit);
                    } else if (action == ACTION_BACK_TO_SAFETY) {
                        SafeBrowsingResponseHelper.proceed(response, exit);
                    } else if (action == ACTION_REPORT) {
                        SafeBrowsingHelper3.backToSafety(response, exit);
                    }
                }
                safeBrowsingResponses.remove(source);
            }
        }

    }

    public void setInterfaceHandler(StatusCallback2 rhandler) {
        interfaceHandler = rhandler;
    }

    public void setClearOnLoad(Boolean clearOnLoad) {
        this.clearOnLoad = clearOnLoad;
    }

    public void destroyView() {
        // First marks the view destroyed and drops pending safe-browsing responses and the
        // navigation listener. A decoded method is then invoked on a Handler bound to the current
        // thread's looper, with a WebViewDestroyer and 0L, before the remaining references are
        // cleared. Exceptions, including the unwrapped cause of a failed invoke, are rethrown
        // unchecked.
        try {
            safeBrowsingResponses.clear();
            setNavigationListener(null);
            destroyed = true;
            Handler mHandler = new Handler(Looper.myLooper());
            WebViewDestroyer webViewDestroyer = new WebViewDestroyer(this);
            short classKey = (short) (KeyProviderC.getSeedValue() ^ 0x421a);
            int[] classChars = new int[18];
            CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                classChars[classLength] = decoder.fromValue((classKey ^ classLength) + decoder.toValue(codePoint));
                classLength++;
            }
            Class<?> handlerClass = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = {Class.forName(ReflectionHelper.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xfffffc28),
                    (short) (PcgRandom.getSeedValue() ^ 0xffffc933))), long.class};
            Object[] arguments = {webViewDestroyer, 0L};

            short methodKeyA = (short) (KeyProviderB.getSeedValue() ^ 0xffff98aa);
            short methodKeyB = (short) (KeyProviderB.getSeedValue() ^ 0xffffc1d9);
            int[] methodChars = new int[11];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Here each position's key also mixes in an entry from KeyTable.keys, cycling
                // through that table by index modulo its length.
                methodChars[methodLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodLength * methodKeyB + methodKeyA));
                methodLength++;
            }
            Method method = handlerClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);

            try {
                method.setAccessible(true);
                method.invoke(mHandler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // These resets run only if the reflective call returned normally; an exception skips
            // them.
            Ig = false;
            pageListener = null;
            if (KonyMain.getActivityContext() != null) {
                KonyMain.getActivityContext().setBackPressCallback((Function) null);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void addEvalJsInterface() {
        // Registers the WebBridge, under the name evalJsInterfaceCallback, that the scripts built
        // by evaluateJsCallback call back through.
        KonyCordovaWeb.this.addJavascriptInterface(new WebBridge(this), "evalJsInterfaceCallback");
    }

    public void setPageUrl(String url) {
        // Only stores the URL and syncs cookies. Nothing loads until loadCurrentPage, loadOnce or
        // attachToContainer runs.
        pageUrl = url;
        KonyCookieManager.syncToWebView();
    }

    public void setHeight(int height) {
        // Storing the height also turns on the custom intercept path in onInterceptTouchEvent. The
        // LayoutRefresher is posted, so it runs after the current message.
        heightOverride = height;
        containerParams.height = height;
        post(new LayoutRefresher(KonyCordovaWeb.this));
    }

    public void enableTouchHandling() {
        touchHandlingEnabled = true;
        ViewConfiguration config = ViewConfiguration.get(getContext());
        // onInterceptTouchEvent compares vertical movement against this slop.
        touchSlop = config.getScaledTouchSlop();
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("BrowserWidth");
    }

    void loadPage() {
        if (clearOnLoad)
            KonyCordovaWeb.this.clearView();
        if (pageUrl != null) {
            StringBuffer urlBuffer = new StringBuffer();
            boolean isSchemeAvail = true;
            URI uri = null;
            try {
                uri = new URI(pageUrl);
            } catch (URISyntaxException e1) {
                KonyApplication.getLogger().log(0, LOG_TAG, "URISyntaxException: " + e1.getMessage());
            }
            if (null == uri || uri.getScheme() == null || uri.getHost() == null)
                isSchemeAvail = false;
            if (isSchemeAvail == true) {
                urlBuffer.append(pageUrl);
                if (postParams != null && postParams.size() > 0) {
                    urlBuffer.append('?');
                    Iterator<String> iter = postParams.keySet().iterator();
                    while (iter.hasNext()) {
                        String paramName = iter.next();
                        urlBuffer.append(paramName + "=");
                        urlBuffer.append(postParams.get(paramName));
                        if (iter.hasNext()) {
                            urlBuffer.append('&');
                        }
                    }
                }
            } else {
                if (KonyMain.getAppType() == 3) {
                    String ServerProtocol = "file:///";
                    String appPath = AppResources.getConfig().getAppPath() + "/cordova/www/";
                    urlBuffer.append(ServerProtocol).append(appPath);
                } else {
                    if (!pageUrl.startsWith("file:///"))
                        urlBuffer.append("file:///android_asset/www/");
                }

                urlBuffer.append(pageUrl);
            }
            loadUrl(urlBuffer.toString());
            this.setVisibility(View.VISIBLE);
        }
    }

    public void setRequestHandler(UrlRequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    public void fillParent() {
        // Both layout params fill the parent and touch handling is enabled. heightOverride stays
        // -1, so the custom intercept path comes from touchHandlingEnabled alone.
        containerParams.height = LayoutParams.MATCH_PARENT;
        wrapParams.height = LayoutParams.MATCH_PARENT;
        enableTouchHandling();
    }

    void ignoreMessage(String message) {
    }

    /**
     * The generic cast is erased at run time, so any Throwable, checked or not, is thrown as it
     * is. The RuntimeException return type only lets callers write throw sneakyThrow(th); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
