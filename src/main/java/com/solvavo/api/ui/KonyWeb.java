/*
 * Wraps an Android WebView as a platform widget placed inside a LinearLayout container. It turns a
 * stored URL, query parameters, extra headers and load mode into either a GET load or a POST, and
 * it adds JavaScript bridges, safe-browsing answers, HTTP auth answers and touch arbitration with
 * scrolling parents. The constructor installs the web clients and default settings. Setters then
 * store url, queryParams, additionalHeaders and loadMode, and attachToLayout or loadIfNeeded calls
 * loadCurrentPage. Static accessors let other classes read and write private fields such as the
 * current, pending and original URLs and the file-chooser callbacks. releaseResources marks the
 * view destroyed and hands a WebDestroyer runnable to a Handler.
 */
package com.solvavo.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SafeBrowsingResponse;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import java.util.Vector;
import java.util.regex.Pattern;

import melvoRix.ui.ActivityLaunchListener;
import melvoRix.ui.TableCallback;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.WebDestroyer;
import melvoRix.ui.TimeRange;
import melvoRix.ui.KonyWebClient;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CanvasComponent;
import melvoRix.ui.StatusCallback;
import melvoRix.ui.BooleanCallback2;
import melvoRix.ui.SafeBrowsingHelper;
import melvoRix.ui.AppResources;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ResourceSettings;
import melvoRix.ui.RandomSource;
import melvoRix.ui.WebSettingsHelper2;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KonyWebChromeClient;
import melvoRix.ui.SafeBrowsingPolicy;
import melvoRix.ui.ReceiveValueCallback;
import melvoRix.ui.StatusListener3;
import melvoRix.ui.StatusListener4;
import melvoRix.ui.WebDataLoader;
import melvoRix.ui.IndexListener2;
import melvoRix.ui.ScriptRunner;
import melvoRix.ui.SafeBrowsingHelper2;
import melvoRix.ui.FixedHeightUpdater;
import melvoRix.ui.WebViewCookies;
import melvoRix.ui.StringCallback2;
import melvoRix.ui.SafeBrowsingCaster;
import melvoRix.ui.StateStore;
import melvoRix.ui.SafeBrowsingCompat;
import melvoRix.ui.WebDataLoader2;
import melvoRix.ui.BooleanValueCallback;
import melvoRix.ui.PlatformBase;
import melvoRix.ui.SafeBrowsingHelper4;
import melvoRix.ui.SafeBrowsingRegistry;
import melvoRix.ui.StringDecoder3;
import melvoRix.ui.WebSettingsHelper4;
import melvoRix.ui.WebViewSettingsHelper;
import melvoRix.ui.XorKeyProviderB;
import melvoRix.ui.ConstantKeys;
import melvoRix.ui.WebSettingsHelper5;
import melvoRix.ui.MarginHelper;
import melvoRix.ui.FileChooserListener;
import melvoRix.ui.KonyCookieManager;
import melvoRix.ui.BrowserCallbacks;

import org.apache.http.util.EncodingUtils;

public class KonyWeb extends WebView implements PlatformBase, TimeRange, CanvasComponent {
  public static final String TAG = "KonyWeb";
  /**
   * Per-side offsets that addMargin adds into the caller's array before applying it, in left, top,
   * right, bottom order.
   */
  private int[] baseMargin = { 0, 0, 0, 0 };
  /**
   * Per-side offsets that addPadding adds into the caller's array, in setPadding's left, top,
   * right, bottom order.
   */
  private int[] basePadding = { 0, 0, 0, 0 };

  /**
   * Load mode for a plain URL load; setLoadMode maps every value other than LOAD_MODE_POST to this
   * one.
   */
  public static int DEFAULT_LOAD_MODE = 1;

  private static final String FAKE_SCHEME = "fake:";
  /**
   * Values accepted by setScrollDirection; onTouchEvent compares scrollDirection against them to
   * decide which blocked moves go back to the parent.
   */
  private static final int LAYOUT_MODE_NONE = 0;
  private static final int LAYOUT_MODE_HORIZONTAL = 1;
  private static final int LAYOUT_MODE_VERTICAL = 2;
  private static final int LAYOUT_MODE_ALL = 3;

  /**
   * Values accepted by setZoomDensity, mapped in order to WebSettings.ZoomDensity FAR, MEDIUM and
   * CLOSE.
   */
  private static final int ZOOM_MODE_FAR = 0;
  private static final int ZOOM_MODE_MEDIUM = 1;
  private static final int ZOOM_MODE_CLOSE = 2;

  /**
   * Values accepted by setMixedContentMode; each one is passed unchanged to a settings helper.
   */
  private static final int MIXED_CONTENT_ALWAYS = 0;
  private static final int MIXED_CONTENT_NEVER = 1;
  private static final int MIXED_CONTENT_COMPATIBILITY = 2;

  public static final int MODE_HORIZONTAL_LOCK = 1;

  private int loadMode = DEFAULT_LOAD_MODE;
  private int hybridMode = 0;
  private boolean scrollEnabled = true;
  private boolean destroyed = false;
  private boolean touchInterceptEnabled = false;
  private float lastTouchX;
  private float lastTouchY;
  private int touchSlop;
  public static int LOAD_MODE_POST = 2;
  private Context hostContext;
  public StateStore navigationState = null;
  /**
   * Last id handed out by evaluateJsWithCallback; ids start at 1 and key pendingJsCallbacks as
   * decimal strings.
   */
  int evalCounter;
  /**
   * Callbacks waiting for a result from the page, keyed by eval id; EvalJsInterfaceCallback calls
   * each one once and then removes it.
   */
  Hashtable<String, StringCallback2> pendingJsCallbacks = new Hashtable<String, StringCallback2>();
  private boolean loadEnabled = true;
  private IndexListener2 webStateListener;
  private StatusCallback navigationListener;
  public String identifier;
  private boolean fullscreenEnabled = false;

  private BrowserCallbacks requestHandler;
  private TableCallback eventListener;
  private StatusListener3 hostCallback;
  private ActivityLaunchListener bridge;

  private WebChromeClient.CustomViewCallback customViewCallback;
  private FrameLayout customViewContainer;
  private View customView;
  private String customViewScreenName = "CustomViewScreen";
  private ValueCallback<Uri> uploadMessage;
  private ValueCallback<Uri[]> filePathCallback;
  /**
   * When true, both loadContent and loadUrlInternal call clearView before starting a load.
   */
  private Boolean clearViewBeforeLoad = true;
  private File tempFile = null;
  private Uri captureUri = null;
  /**
   * Cleared only by applyVisibility(View.GONE); while false, loads leave the visibility as it is
   * instead of forcing VISIBLE.
   */
  private boolean showOnLoad = true;
  /**
   * Safe-browsing responses awaiting an answer, grouped by link; setSafeBrowsingResponse answers a
   * link's whole list while holding this table's lock.
   */
  private Hashtable<String, ArrayList<SafeBrowsingResponse>> pendingSafeBrowsingResponses = new Hashtable<String, ArrayList<SafeBrowsingResponse>>();

  /**
   * Answer codes for setSafeBrowsingResponse; each code selects a different helper call for the
   * stored responses.
   */
  private int RESPONSE_PROCEED = 0;
  private int RESPONSE_BACK_TO_SAFETY = 1;
  private int RESPONSE_REPORT = 2;
  /**
   * Starts at 1, the same value as LAYOUT_MODE_HORIZONTAL, so by default onTouchEvent applies both
   * its vertical and its horizontal hand-back checks.
   */
  private int scrollDirection = MODE_HORIZONTAL_LOCK;
  boolean attachedToLayout = false;
  /**
   * -1 means no fixed height; any value of zero or more makes onInterceptTouchEvent run its own
   * drag handling.
   */
  private int fixedHeight = -1;
  private String url;
  private boolean loaded = false;
  public boolean pendingReload = false;
  private String currentUrl = "NO_URL";
  private String pendingUrl = "NO_URL";
  private String originalUrl = "NO_URL";
  private HttpAuthHandler httpAuthHandler;
  private LinearLayout container;
  private LinearLayout.LayoutParams containerParams;
  private LinearLayout.LayoutParams webParams;
  /**
   * Layer type read at the end of construction so setHardwareLayer(false) can restore it.
   */
  private int defaultLayerType;

  private Hashtable<String, String> additionalHeaders;
  private Hashtable<String, String> queryParams;

  private static Pattern emptyPattern = Pattern.compile("");

  /**
   * Builds the container and layout params, with the web view filling the width and wrapping its
   * height. It then applies defaults: overlay scrollbars, file access on, no caching, DOM storage
   * and database enabled. The androidhybrid bridge is added only when mode is non-zero and
   * KonyMain.getInterpreterType() is not 1. setZoomControls(false) at the end overrides the
   * earlier setBuiltInZoomControls(true), so zoom starts disabled.
   */
  public KonyWeb(Context context, int mode) {
    super(context);
    hostContext = context;
    hybridMode = mode;
    container = new LinearLayout(hostContext);
    containerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    webParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, KonyWeb.LayoutParams.WRAP_CONTENT);
    setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    getSettings().setBuiltInZoomControls(true);
    getSettings().setAllowFileAccess(true);
    getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
    if (KonyMain.getInterpreterType() != 1 && mode != 0) {
        addJavascriptInterface(new KonyHybridJSInterface(mode),"androidhybrid");
   }
    setWebChromeClient(new KonyWebChromeClient(this));
    enableDomStorage();
    enableDatabase();
    setWebViewClient(new KonyWebClient(this));
    CookieSyncManager.createInstance(hostContext);
    setZoomControls(false);
    defaultLayerType = getLayerType();
  }

  public static void registerAll(Vector args, BooleanCallback2 callback) {
    ReceiveValueCallback KonySafeBrowsingHelper3 = new ReceiveValueCallback(callback);
    SafeBrowsingRegistry.register(args,KonySafeBrowsingHelper3);
  }

  /**
   * Each static accessor below reads or writes exactly one private field of the given view and
   * does nothing else.
   */
  public static boolean getScrollEnabled(KonyWeb web) {
    return web.scrollEnabled;
  }

  public static Hashtable getPendingSafeBrowsingResponses(KonyWeb web) {
    return web.pendingSafeBrowsingResponses;
  }

  public static boolean getLoadEnabled(KonyWeb web) {
    return web.loadEnabled;
  }

  public static ValueCallback Ig(KonyWeb web) {
    return web.filePathCallback;
  }

  public static FrameLayout Jg(KonyWeb web) {
    return web.customViewContainer;
  }

  public static void Jv(KonyWeb web, File file) {
    web.tempFile = file;
  }

  public static boolean Kv(KonyWeb web) {
    return web.destroyed;
  }

  public static void setPendingUrl(KonyWeb web, String url) {
    web.pendingUrl = url;
  }

  public static WebChromeClient.CustomViewCallback Qg(KonyWeb web) {
    return web.customViewCallback;
  }

  public static void Qv(KonyWeb web, WebChromeClient.CustomViewCallback callback) {
    web.customViewCallback = callback;
  }

  /**
   * Returns null when SafeBrowsingPolicy supplies no URI, and otherwise the URI's string form.
   */
  public static String getSafeBrowsingPolicyUrl() {
    Uri uri = SafeBrowsingPolicy.getPrivacyPolicyUri();
    if (uri != null) {
      return uri.toString();
    }
    return null;
  }

  public static String getCurrentUrl(KonyWeb web) {
    return web.currentUrl;
  }

  public static ValueCallback Wg(KonyWeb web) {
    return web.uploadMessage;
  }

  public static ActivityLaunchListener Xg(KonyWeb web) {
    return web.bridge;
  }

  public static TableCallback getEventListener(KonyWeb web) {
    return web.eventListener;
  }

  public static BrowserCallbacks getRequestHandler(KonyWeb web) {
    return web.requestHandler;
  }

  public static void bv(KonyWeb web, FrameLayout frame) {
    web.customViewContainer = frame;
  }

  public static void setOriginalUrl(KonyWeb web, String url) {
    web.originalUrl = url;
  }

  public static void gv(KonyWeb web, Uri uri) {
    web.captureUri = uri;
  }

  public static IndexListener2 getWebStateListener(KonyWeb web) {
    return web.webStateListener;
  }

  public static String getOriginalUrl(KonyWeb web) {
    return web.originalUrl;
  }

  public static StatusListener3 getHostCallback(KonyWeb web) {
    return web.hostCallback;
  }

  public static void setHttpAuthHandler(KonyWeb web, HttpAuthHandler handler) {
    web.httpAuthHandler = handler;
  }

  public static void ov(KonyWeb web, ValueCallback callback) {
    web.uploadMessage = callback;
  }

  public static boolean pv(KonyWeb web) {
    return web.fullscreenEnabled;
  }

  public static StatusCallback qg(KonyWeb web) {
    return web.navigationListener;
  }

  public static View tg(KonyWeb web) {
    return web.customView;
  }

  public static void vv(KonyWeb web, View view) {
    web.customView = view;
  }

  public static String getPendingUrl(KonyWeb web) {
    return web.pendingUrl;
  }

  public static File xg(KonyWeb web) {
    return web.tempFile;
  }

  public static void setCurrentUrl(KonyWeb web, String url) {
    web.currentUrl = url;
  }

  public static Uri yg(KonyWeb web) {
    return web.captureUri;
  }

  public static void yv(KonyWeb web, ValueCallback callback) {
    web.filePathCallback = callback;
  }

  public static Context zg(KonyWeb web) {
    return web.hostContext;
  }

  /**
   * Calls setDomStorageEnabled(true) through reflection, so a missing method or a failed call is
   * logged at level 2 with its stack trace instead of being thrown.
   */
  private void enableDomStorage() {
    final Class[] setDomStorageEnabledParamTypes = new Class[1];
    setDomStorageEnabledParamTypes[0] = boolean.class;
    final WebSettings settings = getSettings();
    try {
      Method setDomStorageEnabled;

      setDomStorageEnabled = settings.getClass().getMethod("setDomStorageEnabled", setDomStorageEnabledParamTypes);
      setDomStorageEnabled.invoke(settings, true);
    }
    catch (Exception e) {
      KonyApplication.getLogger().log(2, TAG,
          Log.getStackTraceString(e));
    }
  }

  /**
   * Uses the same reflective pattern as enableDomStorage; any failure is logged and the setting
   * keeps its default.
   */
  private void enableDatabase() {
    final WebSettings settings = getSettings();
    try {
      // Only enabled below API level 35.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM){
        final Class[] setDatabaseEnabledParamTypes = new Class[1];
        setDatabaseEnabledParamTypes[0] = boolean.class;
        Method setDatabaseEnabled;

        setDatabaseEnabled = settings.getClass().getMethod("setDatabaseEnabled", setDatabaseEnabledParamTypes);
        setDatabaseEnabled.invoke(settings, true);
      }
    }
    catch (Exception e) {
      KonyApplication.getLogger().log(2, TAG,
          Log.getStackTraceString(e));
    }
  }

  /**
   * Applies the visibility to both the web view and its container. Only GONE stops later loads
   * from forcing VISIBLE, so after INVISIBLE the next load still shows the view.
   */
  public void applyVisibility(int visibility) {
    showOnLoad = visibility != View.GONE;
    setVisibility(visibility);
    container.setVisibility(visibility);
  }

  /**
   * Reports the BrowserHeight resource value; getEnd reports BrowserWidth in the same way.
   */
  @Override
  public long getStart() {
    return ResourceSettings.lookupLongResource("BrowserHeight");
  }

  /**
   * Adds basePadding into the caller's array in place, so the caller sees the summed values, and
   * then applies them.
   */
  public void addPadding(int[] padding) {
    for (int i = 0; i < 4; i++) {
      padding[i] += basePadding[i];
    }
    setPadding(padding[0], padding[1], padding[2], padding[3]);
  }

  /**
   * Repeated calls return early, so the view is added to the container and the page is loaded only
   * on the first call.
   */
  public void attachToLayout() {
    if (attachedToLayout) {
      return;
    }
    container.setLayoutParams(containerParams);
    container.addView(this,webParams);
    loadCurrentPage();
    attachedToLayout = true;
  }

  /**
   * A negative delta returns false when the view sits at its right edge, where scroll plus width
   * equals the range. A positive delta returns false at scrollX 0, and zero always returns true.
   * Example: with width 400, range 1000 and scrollX 600, a delta of -5 gives 600+400 == 1000, so
   * false.
   */
  public boolean canScrollHorizontallyBy(int deltaX) {
    if(deltaX < 0){
      if((getScrollX()+getMeasuredWidth()) == computeHorizontalScrollRange()) {
        return false;
      }
    }
    if(deltaX > 0){
      if(getScrollX() == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Does nothing when KonyMain.zy is below 7; values other than the three zoom modes leave the
   * setting unchanged.
   */
  public void setZoomDensity(int zoomDensity) {
    if (KonyMain.zy < 7) {
      return;
    }
    final WebSettings settings = getSettings();
    switch (zoomDensity) {
      case ZOOM_MODE_FAR:
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        break;
      case ZOOM_MODE_MEDIUM:
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        break;
      case ZOOM_MODE_CLOSE:
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        break;
    }
  }

  public void setFullscreenEnabled(boolean fullscreenEnabled) {
    this.fullscreenEnabled = fullscreenEnabled;
  }

  @Override
  public String getComponentName() {
    return TAG;
  }

  void setContainerVisible(boolean visible) {
    container.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Clears pending safe-browsing responses and the host callback, sets destroyed, and hands a
   * WebDestroyer for this view to a new Handler. It then drops the navigation listener and the
   * back-press callback and deletes tempFile recursively. It must run on a thread with a Looper,
   * because a Handler built from a null looper throws. Any Throwable is rethrown unchecked through
   * sneakyThrow.
   */
  public void releaseResources() {
    try {
      pendingSafeBrowsingResponses.clear();
      setHostCallback(null);
      destroyed = true;
      Handler handler = new Handler(Looper.myLooper());
      WebDestroyer runnable = new WebDestroyer(this);
      // Decode the target class and method names, then hand the runnable to the handler reflectively.
      short key = (short) (ConstantKeys.value() ^ 0xffffd793);
      int[] codePoints = new int[18];
      CodePointIterator iterator = new CodePointIterator("");
      int count = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
        codePoints[count] = decoder.fromIndex(key + key + count + decoder.toIndex(codePoint));
        count++;
      }
      Class<?> targetClass = Class.forName(new String(codePoints, 0, count));
      Class[] paramTypes = { Class.forName(StringDecoder3.decode("", (short) (XorKeyProviderB.value() ^ 0xffffd218))),
          long.class };
      // The runnable and a long of 0 form the two arguments that match paramTypes.
      Object[] args = { runnable, 0L };
      Method method = targetClass.getMethod(ReflectionHelper.decode("", (short) (ConstantKeys.value() ^ 0xfffffbc0),
          (short) (ConstantKeys.value() ^ 0xffff9b37)), paramTypes);
      try {
        method.setAccessible(true);
        method.invoke(handler, args);
      } catch (InvocationTargetException e) {
        // Rethrows the invoked method's own exception instead of the reflective wrapper, so the
        // outer catch passes the real cause on.
        throw e.getCause();
      }
      // Reached only if the reflective call returned normally; a throw above skips the listener,
      // back-press and temp-file cleanup.
      pendingReload = false;
      navigationListener = null;
      if (KonyMain.getActivityContext() != null) {
        KonyMain.getActivityContext().setBackPressCallback((Function) null);
      }
      File cleanupDir = tempFile;
      if( cleanupDir != null) {
        CommonUtil.deleteRecursive(cleanupDir);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A null html only hides the view (INVISIBLE). Otherwise a WebDataLoader is posted to run 10 ms
   * later, while the view is set VISIBLE right away when showOnLoad allows.
   */
  public void loadContent(String html) {
    if (html == null) {
      this.setVisibility(View.INVISIBLE);
    }
    else {
      if (clearViewBeforeLoad.booleanValue()) {
        this.clearView();
      }
      postDelayed(new WebDataLoader(this, html), 10);
      if (showOnLoad) {
        this.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * True selects the software layer and false restores the layer type read at construction. It
   * does nothing when KonyMain.zy is below 16, and a null state throws when it is unboxed.
   */
  public void setHardwareLayer(Boolean state) {
    if (KonyMain.zy < 16) {
      return;
    }
    setLayerType(state.booleanValue() ? android.view.View.LAYER_TYPE_SOFTWARE : defaultLayerType, null);
  }

  /**
   * Exposes a new KonyJsInterfaceToWebview to page scripts under the name kony;
   * addKonyNativeInterface registers another under konyNative.
   */
  public void addKonyJsInterface() {
    addJavascriptInterface(new KonyJsInterfaceToWebview(), "kony");
  }

  public View getContainer() {
    return container;
  }

  void reloadPage() {
    loadCurrentPage();
  }

  /**
   * Acts only when fullscreen is enabled and a custom view container exists. It sets the
   * container's height to the display height in pixels, read from the Resources object that a
   * reflectively found no-argument method returns on the application context. Throwables are
   * rethrown unchecked.
   */
  public void resizeCustomView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    try {
      if (fullscreenEnabled) {
        View frame = this.customViewContainer;
        if (frame != null) {
          ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
          Context appContext = KonyMain.getAppContext();
          // Decode the target class and method names, then read the resources reflectively.
          short key = (short) (RandomSource.value() ^ 0x72ea);
          short factor = (short) (RandomSource.value() ^ 0x3111);
          int[] codePoints = new int[23];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            codePoints[count] = decoder.fromIndex(decoder.toIndex(codePoint)
                - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * factor + key));
            count++;
          }
          Class<?> targetClass = Class.forName(new String(codePoints, 0, count));
          Class[] paramTypes = new Class[0];
          Object[] args = new Object[0];
          Method method = targetClass.getMethod(KeyTable.decode("", (short) (ConstantKeys.value() ^ 0xffff9d97)), paramTypes);
          Object result;
          try {
            method.setAccessible(true);
            result = method.invoke(appContext, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          // Only the height changes; the width already stored in the container's layout params is
          // kept.
          layoutParams.height = ((Resources) result).getDisplayMetrics().heightPixels;
          customViewContainer.setLayoutParams(layoutParams);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void setLoadEnabled(boolean loadEnabled) {
    this.loadEnabled = loadEnabled;
  }

  /**
   * Does nothing when KonyMain.zy is below 21; otherwise it sets third-party cookie acceptance for
   * this view on the shared CookieManager.
   */
  public void setThirdPartyCookies(Boolean value) {
    if (KonyMain.zy < 21) {
      return;
    }
    WebViewCookies.setThirdPartyCookiesAccepted(CookieManager.getInstance(), this, value);
  }

  public void setNavigationListener(StatusCallback listener) {
    this.navigationListener = listener;
  }

  @Override
  public long getEnd() {
    return ResourceSettings.lookupLongResource("BrowserWidth");
  }

  public void setSettingsFlag(boolean value) {
    WebSettingsHelper2.setSafeBrowsing(getSettings(), value);
  }

  /**
   * LOAD_MODE_POST sends the query parameters as a POST body; every other mode does a URL load.
   */
  public void loadCurrentPage() {
    if (loadMode == LOAD_MODE_POST) {
      loadPost();
    }
    else {
      loadUrlInternal();
    }
  }

  /**
   * Loads about:blank first and posts the real data load 10 ms later, passing historyUrl, html,
   * mimeType and encoding to WebDataLoader2.
   */
  public void loadUrlAfterBlank(String html, String mimeType, String encoding, String historyUrl) {
    this.loadUrl("about:blank");
    postDelayed(new WebDataLoader2(this, historyUrl, html, mimeType, encoding), 10);
  }

  /**
   * Must be called before evaluateJsWithCallback is used, because the script it builds calls
   * window.evalJsInterfaceCallback.setReturnValue.
   */
  public void addEvalJsInterface() {
    addJavascriptInterface(new EvalJsInterfaceCallback(), "evalJsInterfaceCallback");
  }

  /**
   * Vertical mirror of canScrollHorizontallyBy: a negative delta is refused at the bottom edge and
   * a positive delta at scrollY 0.
   */
  public boolean canScrollVerticallyBy(int deltaY) {
    if (deltaY < 0) {
      if ((getScrollY() + getMeasuredHeight()) == computeVerticalScrollRange()) {
        return false;
      }
    }
    if (deltaY > 0) {
      if (getScrollY() == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Only stores the URL for the next loadCurrentPage; nothing is loaded here. It also syncs
   * cookies to the web view through KonyCookieManager.
   */
  public void setUrl(String url) {
    this.url = url;
    KonyCookieManager.syncToWebView();
  }

  public void setWebStateListener(IndexListener2 listener) {
    this.webStateListener = listener;
  }

  /**
   * Does nothing when url is null. An absolute URI with both scheme and host is used as given,
   * plus any query parameters; anything else is treated as a local file path. Additional headers,
   * when present, are sent with the request.
   */
  void loadUrlInternal() {
    if (clearViewBeforeLoad.booleanValue()) {
      clearView();
    }
    if (url != null) {
      StringBuffer buffer = new StringBuffer();
      URI tmpUri = null;
      boolean urlValid = false;
      try {
        tmpUri = new URI(url);
      }
      catch (URISyntaxException e) {
        KonyApplication.getLogger().log(0, TAG, "URISyntaxException: " + e.getMessage());
        urlValid = emptyPattern.matcher(url).matches();
      }

      if ((tmpUri != null && tmpUri.getScheme() != null && tmpUri.getHost() != null) || urlValid) {
        buffer.append(url);
        // Parameters are joined as key=value with & in the table's iteration order. For example, a
        // URL with scheme and host plus params a=1 and b=2 becomes url?a=1&b=2, or url?b=2&a=1,
        // depending on that order.
        if (queryParams != null && queryParams.size() > 0) {
          buffer.append('?');
          Iterator<String> i = queryParams.keySet().iterator();
          while (i.hasNext()) {
            final String key = i.next();
            buffer.append(key + "=");
            buffer.append(queryParams.get(key));
            if (i.hasNext()) {
              buffer.append('&');
            }
          }
        }
      }
      else {
        if (KonyMain.getAppType() == 3) {
          String namespace = AppResources.getConfig().getNamespace();
          buffer.append("file:///" + namespace + "/localfiles/");
        }
        else if (!url.startsWith("file:///")) {
          buffer.append("file:///android_asset/web/localfiles/");
        }
        buffer.append(url);
      }
      if (additionalHeaders != null && additionalHeaders.size() > 0) {
        this.loadUrl(buffer.toString(), additionalHeaders);
      }
      else {
        this.loadUrl(buffer.toString());
      }
      if (showOnLoad) {
        setVisibility(View.VISIBLE);
      }
    }
  }

  void onUrlChanged(String url) {
  }

  public void setRequestHandler(BrowserCallbacks requestHandler) {
    this.requestHandler = requestHandler;
  }

  public void setContainerWidth(int width) {
    this.containerParams.width = width;
  }

  public void setAdditionalHeaders(Hashtable headers) {
    this.additionalHeaders = headers;
  }

  public void setOverviewMode(boolean loadWithOverviewMode) {
    if (KonyMain.zy < 7) {
      return;
    }
    getSettings().setLoadWithOverviewMode(loadWithOverviewMode);
  }

  /**
   * Sets the width to 0 so that, inside a LinearLayout, the weight alone decides the container's
   * width.
   */
  public void setContainerWeight(float weight) {
    containerParams.width = 0;
    containerParams.weight = weight;
  }

  /**
   * Stores the height for touch handling and in the container params, then posts a
   * FixedHeightUpdater to run after the current message.
   */
  public void setFixedHeight(int height) {
    this.fixedHeight  = height;
    containerParams.height = height;
    post(new FixedHeightUpdater(this));
  }

  /**
   * Logs the request at level 0 and lets requestHandler decide; without a handler the result is
   * false.
   */
  boolean handleRequest(String val) {
    KonyApplication.getLogger().log(0, TAG,
        "handleRequest " + val);
    if (this.requestHandler != null) {
      return this.requestHandler.handleRequest(val);
    }
    return false;
  }

  public String getUserAgent() {
    return getSettings().getUserAgentString();
  }

  /**
   * Adds baseMargin into the caller's array in place, then lets MarginHelper apply the sums to the
   * container and its params.
   */
  public void addMargin(int[] margin) {
    for (int i = 0; i < 4; i++) {
      margin[i] += baseMargin[i];
    }
    MarginHelper.applyPaddingOrMargins(margin, container, containerParams);
  }

  /**
   * Every value other than LOAD_MODE_POST is stored as DEFAULT_LOAD_MODE.
   */
  public void setLoadMode(int loadMode) {
    if (loadMode == LOAD_MODE_POST) {
      this.loadMode = LOAD_MODE_POST;
    }
    else {
      this.loadMode = DEFAULT_LOAD_MODE;
    }
  }

  /**
   * Builds key=value pairs joined by & from queryParams as the body, turns it into bytes with
   * EncodingUtils.getBytes, and calls postUrl by reflection with url when KonyMain.zy is above 4.
   * When zy is 4 or less, or the reflective call fails, it falls back to loadUrlInternal.
   */
  void loadPost() {
    StringBuilder postUrl = new StringBuilder();
    if (queryParams != null && queryParams.size() > 0) {
      Enumeration<String> i = queryParams.keys();
      while (i.hasMoreElements()) {
        Object key = i.nextElement();
        String value = queryParams.get(key).toString();
        postUrl.append(key.toString() + "=" + value);
        if (i.hasMoreElements()) {
          postUrl.append("&");
        }
      }
    }
    byte[] postData = EncodingUtils.getBytes(postUrl.toString(), "BASE64");
    if (KonyMain.zy > 4) {
      try {
        Class[] postUrlParamClasses = new Class[] { String.class, byte[].class };
        getClass().getMethod("postUrl", postUrlParamClasses).invoke(this, url, postData);
      }
      catch (Exception e) {
        loadUrlInternal();
      }
    }
    else {
      loadUrlInternal();
    }
  }

  public void setFocusableInTouch(Boolean isFocusInTouchEnabled) {
    this.setFocusableInTouchMode(isFocusInTouchEnabled);
  }

  public void setQueryParams(Hashtable queryParams) {
    this.queryParams = queryParams;
  }

  /**
   * Keeps its own loaded flag, separate from attachToLayout's, so each of the two entry points
   * loads at most once by itself.
   */
  public void loadIfNeeded() {
    if (loaded) {
      return;
    }
    loadCurrentPage();
    loaded = true;
  }

  /**
   * Creates a FileChooserListener for this view and keeps it as bridge, which Xg returns.
   */
  public void nQ(){
    bridge = new FileChooserListener(this);
  }

  /**
   * Stores the state store and, when it is not null, pushes the current canGoForward and canGoBack
   * values into it.
   */
  @Override
  public void setStyle(StateStore state) {
    this.navigationState = state;
    if (navigationState != null) {
      navigationState.updateState(ScriptRunner.CAN_GO_FORWARD, canGoForward());
      navigationState.updateState(ScriptRunner.CAN_GO_BACK, canGoBack());
    }
  }

  /**
   * Uses the default behavior unless a fixed height is set or enableTouchSlop has run. A down
   * event then stops the parent from intercepting. On a move the view claims the gesture when the
   * drag passes touchSlop on an axis it can scroll; otherwise the parent may intercept again.
   * Example: with slop 8, a move of dx 20 and dy 3 takes the horizontal check first.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if ((fixedHeight < 0) && !touchInterceptEnabled) {
      return super.onInterceptTouchEvent(ev);
    }
    final float y = ev.getY();
    final float x = ev.getX();

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = y;
        lastTouchX = x;
        ((ViewGroup)getParent()).requestDisallowInterceptTouchEvent(true);
        break;

      case MotionEvent.ACTION_MOVE:
        final int yDiff = (int) Math.abs(y - lastTouchY);
        final int xDiff = (int) Math.abs(x - lastTouchX);
        lastTouchY = y;
        lastTouchX = x;
        // Horizontal wins only when it is the larger axis. Both deltas are absolute values, so the
        // canScroll checks here always get a positive delta.
        if ((xDiff > yDiff) && (xDiff > touchSlop)) {
          if(canScrollHorizontallyBy(xDiff)) {
            return true;
          }
        }
        if (yDiff > touchSlop) {
          if(canScrollVerticallyBy(yDiff)) {
            return true;
          }
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Tracks signed deltas between move events, and the comments inside cover when a move is handed
   * back. In modes 1 and 2 the vertical check applies, and in modes 1 and 3 the horizontal one.
   * All other events go to WebView, and the view then requests focus.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      lastTouchX = event.getX();
      lastTouchY = event.getY();
    } else if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
      int moveY = (int) (event.getY() - lastTouchY);
      int moveX = (int) (event.getX() - lastTouchX);
      lastTouchX = event.getX();
      lastTouchY = event.getY();
      // A mostly vertical move the web view cannot follow goes back to the parent.
      if ((scrollDirection == LAYOUT_MODE_HORIZONTAL || scrollDirection == LAYOUT_MODE_VERTICAL) && Math.abs(moveY) > Math.abs(moveX)&&!canScrollVerticallyBy(moveY)) {
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
      }
      // A mostly horizontal move the web view cannot follow goes back to the parent.
      if ((scrollDirection == LAYOUT_MODE_HORIZONTAL || scrollDirection == LAYOUT_MODE_ALL) && Math.abs(moveX) > Math.abs(moveY)&&!canScrollHorizontallyBy(moveX)) {
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
      }
    }
    boolean handled = super.onTouchEvent(event);
    requestFocus();
    return handled;
  }

  /**
   * Makes both the container and the web view fill their parent's height and turns on touch-slop
   * interception.
   */
  public void applyFullHeight() {
    containerParams.height = LayoutParams.MATCH_PARENT;
    webParams.height = LayoutParams.MATCH_PARENT;
    enableTouchSlop();
  }

  /**
   * Reads the platform's scaled touch slop for this context; onInterceptTouchEvent compares drag
   * distances against it.
   */
  public void enableTouchSlop() {
    touchInterceptEnabled = true;
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  /**
   * Registers the callback under the next id and runs the script through a javascript: URL whose
   * result returns through EvalJsInterfaceCallback. js is placed inside a double-quoted JavaScript
   * string, so its quotes and backslashes must already be escaped. Example: the first call uses id
   * 1 and loads javascript:window.evalJsInterfaceCallback.setReturnValue(1, eval("...")).
   */
  public void evaluateJsWithCallback(String js, StringCallback2 callback) {
    evalCounter ++;
    pendingJsCallbacks.put(String.valueOf(evalCounter), callback);
    String evalStr = "javascript:window.evalJsInterfaceCallback.setReturnValue(" + String.valueOf(evalCounter) + ", eval(\""+ js + "\"))";
    loadUrl(evalStr);
  }

  @Override
  public void evaluateJavascript(String script, ValueCallback<String> callback) {
    super.evaluateJavascript(script, callback);
  }

  /**
   * true maps to LAYOUT_MODE_HORIZONTAL (1) and false to LAYOUT_MODE_NONE (0).
   */
  public void setScrollable(boolean enable) {
    setScrollDirection(enable ? 1 : 0);
  }

  /**
   * Switches from the constructor's no-cache mode to LOAD_DEFAULT, but only while KonyMain has an
   * activity context.
   */
  public void applyCacheMode(boolean value) {
    if(KonyMain.getActivityContext()!= null) {
      getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
    }
  }

  /**
   * Answers every response stored for link with the helper chosen by the response code, then
   * removes the link's entry. An unknown code answers none but still removes the entry, and a link
   * with no stored or an empty list is left as it is.
   */
  public void setSafeBrowsingResponse(String link,int response,boolean result) {
    synchronized(this.pendingSafeBrowsingResponses) {
      ArrayList<SafeBrowsingResponse> saveResponses = this.pendingSafeBrowsingResponses.get(link);
      if(saveResponses != null && saveResponses.size() > 0) {
        Iterator<SafeBrowsingResponse> it = saveResponses.iterator();
        while(it.hasNext()) {
          SafeBrowsingResponse target = SafeBrowsingCaster.asSafeBrowsingResponse(it.next());
          if(response == RESPONSE_PROCEED) {
            SafeBrowsingHelper.showInterstitial(target, result);
          } else if(response == RESPONSE_BACK_TO_SAFETY) {
            SafeBrowsingHelper4.proceed(target, result);
          } else if (response == RESPONSE_REPORT) {
            SafeBrowsingCompat.backToSafety(target, result);
          }
        }
      this.pendingSafeBrowsingResponses.remove(link);
      }
    }
  }

  /**
   * Values outside 0 to 3 are ignored, and the current direction stays.
   */
  public void setScrollDirection(int direction){
    switch(direction) {
      case LAYOUT_MODE_NONE:
      case LAYOUT_MODE_HORIZONTAL:
      case LAYOUT_MODE_VERTICAL:
      case LAYOUT_MODE_ALL:{
        scrollDirection = direction;
        break;
      }
    }
  }

  /**
   * Answers the stored HTTP auth request only when args[1] is the Integer 1 and args[2] is a
   * LuaTable. A string username and password proceed, and anything else cancels. Other argument
   * shapes leave the request unanswered.
   */
  public void proceedAuth(Object[] args) {
    if (args.length > 1) {
      Object type = args[1];
      if (type instanceof Integer && ((Integer) type).intValue() == 1 && httpAuthHandler != null && args.length > 2) {
        Object authData = args[2];
        if (authData instanceof LuaTable) {
          LuaTable authTable = (LuaTable) authData;
          Object userNameObj = authTable.getTable("username");
          Object passwordObj = authTable.getTable("password");
          if ((userNameObj instanceof String) && (passwordObj instanceof String)) {
            String userNameStr = (((String) userNameObj).toString());
            String passwordStr = (((String) passwordObj).toString());
            httpAuthHandler.proceed(userNameStr, passwordStr);
          } else {
            httpAuthHandler.cancel();
          }
        }
      }
    }
  }

  /**
   * Applies only keys present in the table, meaning not LuaNil.nil, whose value stays non-null
   * after passing through CommonUtil.wg or CommonUtil.Hg. JavaScript and file access are cast to
   * Boolean, the user agent is used in its string form, and the minimum font size is a Double
   * truncated to int, so 12.7 becomes 12.
   */
  public void applySettings(LuaTable sTable) {
    Object isJsEnabled = sTable.getTable(ScriptRunner.ENABLE_JAVASCRIPT);
    if(isJsEnabled != LuaNil.nil) {
      Object jssVal = CommonUtil.wg(isJsEnabled);
      if( jssVal != null) {
        getSettings().setJavaScriptEnabled((Boolean)jssVal);
      }
    }
    Object uaString = sTable.getTable(ScriptRunner.USER_AGENT);
    if( uaString != LuaNil.nil) {
      Object userAgentString = CommonUtil.Hg(uaString , 2);
      if(userAgentString != null){
        getSettings().setUserAgentString(userAgentString.toString());
      }
    }
    Object fileAccess = sTable.getTable(ScriptRunner.ALLOW_FILE_ACCESS);
    if(fileAccess != LuaNil.nil) {
      Object faccessVal = CommonUtil.wg(fileAccess);
      if(faccessVal != null) {
        getSettings().setAllowFileAccess((Boolean)faccessVal);
      }
    }
    Object minFontSize = sTable.getTable(ScriptRunner.MINIMUM_FONT_SIZE);
    if(minFontSize != LuaNil.nil) {
      Object minFontSizeval = CommonUtil.Hg(minFontSize, 1);
      if(minFontSizeval != null) {
        getSettings().setMinimumFontSize(((Double)minFontSizeval).intValue());
      }
    }
  }

  public void addKonyNativeInterface() {
    addJavascriptInterface(new KonyJsInterfaceToWebview(),"konyNative");
  }

  /**
   * Turns the built-in zoom controls and zoom support on or off together.
   */
  public void setZoomControls(boolean enable) {
    this.getSettings().setBuiltInZoomControls(enable);
    getSettings().setSupportZoom(enable);
  }

  public void setClearViewBeforeLoad(Boolean clearViewFlag) {
    this.clearViewBeforeLoad = clearViewFlag;
  }

  /**
   * Synchronized on this view; releaseResources clears the callback through this same method.
   */
  public synchronized void setHostCallback(StatusListener3 listener) {
      this.hostCallback = listener;
  }

  public static void registerAppListener(StatusListener4 callback) {
    BooleanValueCallback KonySafeBrowsingHelper3 = new BooleanValueCallback(callback);
    SafeBrowsingHelper2.startSafeBrowsing(KonyMain.getAppContext(),KonySafeBrowsingHelper3);
  }

  public void setScrollEnabled(boolean enable){
    this.scrollEnabled = enable;
  }

  public void setEventListener(TableCallback listener){
      this.eventListener = listener;
  }

  public void setWideViewPort(boolean val) {
    getSettings().setUseWideViewPort(val);
  }

  /**
   * Does nothing when KonyMain.zy is below 21; values other than the three mixed-content constants
   * are only logged at level 2.
   */
  public void setMixedContentMode(int value) {
    if (KonyMain.zy < 21) {
      return;
    }
    switch (value) {
      case MIXED_CONTENT_ALWAYS:
        WebSettingsHelper5.setMixedContentMode(getSettings(), MIXED_CONTENT_ALWAYS);
        break;
      case MIXED_CONTENT_NEVER:
        WebSettingsHelper4.setMixedContent(getSettings(), MIXED_CONTENT_NEVER);
        break;
      case MIXED_CONTENT_COMPATIBILITY:
        WebViewSettingsHelper.setMixedContentMode(getSettings(), MIXED_CONTENT_COMPATIBILITY);
        break;
      default:
        KonyApplication.getLogger().log(2, TAG, "Invalid constant assigned to mixedContentMode property");
    }
  }

  /**
   * Rethrows any Throwable without declaring it. The cast to T is unchecked and erased, so checked
   * exceptions pass through unchanged, and the RuntimeException return type only lets callers
   * write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Bridge object registered by addEvalJsInterface; page scripts call setReturnValue, and WebView
   * runs such calls on its own background thread, not the UI thread.
   */
  class EvalJsInterfaceCallback {
    EvalJsInterfaceCallback() {
    }

    @JavascriptInterface
    public void setReturnValue(String callbackId, String value) {
      String returnValue = value;
      // JavaScript undefined arrives as the text undefined in any letter case and is passed to the
      // callback as null.
      if(value != null && value.equalsIgnoreCase("undefined")){
        returnValue = null;
      }
      // Each id is answered once: the callback runs first and its entry is removed afterwards.
      pendingJsCallbacks.get(callbackId).onStringResult(returnValue);
      pendingJsCallbacks.remove(callbackId);
    }
  }
}
