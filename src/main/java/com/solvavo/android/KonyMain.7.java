package com.solvavo.android;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.search.SearchDataAdapter;
import com.solvavo.vm.Function;
import com.thirdparty.bumpapi.BumpInterface;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;
import melvoRix.ui.ActionBarHelper;
import melvoRix.ui.AppEventListener;
import melvoRix.ui.BroadcastSender;
import melvoRix.ui.BumpSession;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ConnectionListener;
import melvoRix.ui.DefaultErrorPolicy;
import melvoRix.ui.DragHandler;
import melvoRix.ui.FormAttachedTask;
import melvoRix.ui.FormLayout;
import melvoRix.ui.FormShownTask;
import melvoRix.ui.FormWidget;
import melvoRix.ui.HandlerHolder;
import melvoRix.ui.HeaderDecoder;
import melvoRix.ui.KeyGenerator;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyStream;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.KonyLifecycleDispatcher;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LaunchIntentHandler;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.MainActivityTask;
import melvoRix.ui.MainShutdownTask;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.MenuItemDescriptions;
import melvoRix.ui.MethodNameDecoder;
import melvoRix.ui.NameDecoder;
import melvoRix.ui.NetworkRequestManager;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.SensorRegistry;
import melvoRix.ui.SkinStyle;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.SymbolDecoder;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.TokenDecoder;
import melvoRix.ui.TransitionFactory;
import melvoRix.ui.ValueDecoder;
import melvoRix.ui.WidgetAnimationListener;
import melvoRix.ui.WordDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    public static boolean appEnabled;
    private static boolean destroyed;
    protected static String appKey;
    private static Vector<MenuEntry> menuItemHandlers;
    public static final int REQUEST_CODE_SETTINGS = 3;
    public static final int ACTION_SHOW_MENU = 1;
    public static final int REQUEST_CODE_ALPHA = 1699;
    public static final int PERMISSION_REQUEST_CODE2 = 5111;
    static Context appContext2;
    private static Handler mainHandler;
    public static boolean appStarted;
    public static final int ACTION_ONE = 1;
    private static Vector<MenuEntry> drawerMenuItems;
    private static Toolbar toolbar;
    public static final int ACTION_TWO = 2;
    public static int appMode;
    public static final int LOG_LEVEL_WARN = 4;
    private static HandlerHolder configHolder;
    public static final int PERMISSION_REQUEST_CODE = 7111;
    private static Runnable pendingRunnable;
    public static String currentAppId;
    private static final int ACTION_FLAG = 1;
    public static final int ACTIVITY_RESULT_CODE = 7112;
    public static DefaultErrorPolicy appSettings;
    private static String TAG;
    private static final String DEFAULT_HEADER = "";
    private static final String emptyString = "";
    private static final String DEFAULT_FORM_ID = "";
    public static final String DEFAULT_NAME = "";
    private static Vector<Function> pendingFunctions;
    private static Vector<Function> resumeFunctions;
    private static HashMap<String, Function> eventHandlers;
    private static HashMap<String, Function> callbackMap;
    public static boolean uiReady;
    private static boolean cleanedUp;
    public static boolean exitRequested2;
    public static int loadingState;
    public static boolean dismissed;
    public static volatile boolean pendingFinish;
    public static int activeCount;
    public static boolean backgroundActive;
    public static boolean stopPending;
    public static boolean backgroundLaunch;
    public static Boolean isFirstLaunch;
    public static int retryCount;
    static Context appContext;
    private static long startTimeMillis;
    private static boolean startupHookEnabled;
    private static boolean cancelled;
    public static int heightCode;
    public static int retryCount2;
    private static ArrayList<TextBoxLayout> eventQueue;
    private boolean resumed;
    private Hashtable<Integer, ActivityResultListener> activityResultListeners;
    private String currentPath;
    private Vector<ConnectionListener> listeners;
    private FrameLayout.LayoutParams containerLayoutParams;
    private long startTime2;
    private Animation enterAnimation;
    private AnimationDrawable frameAnimation;
    private float scaleFactor;
    private Animation exitAnimation;
    private PowerManager.WakeLock wakeLock;
    private FormLayout currentForm = null;
    private FormLayout previousForm = null;
    private int pendingRequestCode = -1;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private String homeFormId = "";
    private int lastOrientation = -1;
    private String entryPoint = null;
    private Function backPressHandler = null;
    public ActionBarDrawerToggle drawerToggle = null;
    private Long cachedId = 0L;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private View contentView = null;
    private View overlayView = null;
    private ViewGroup rootLayout = null;
    private boolean animatedTransition = false;
    DragHandler primaryFragment = null;
    DragHandler secondaryFragment = null;
    String[] splashFrames = null;
    int frameIndex = 0;
    boolean isLoading = false;
    public boolean backPressed = false;
    boolean hasError = false;
    boolean debugMode = false;
    private BumpSession bumpClient = null;
    private int lastResultCode = -1;
    private int lastRequestId = -1;

    // Dispatches menu, focus, sensor, search and lifecycle calls and form switches by call id.
    private Object dispatch6(int mid, Object... mcp) {
        try {
            int id = mid % (KeyGenerator.key() ^ 0xda93f36f);
            Boolean b = null;
            switch (id) {
                case 104: {
                    Menu menu = (Menu) mcp[0];
                    if (currentForm.sticky && drawerMenuItems != null) {
                        for (int n = 0; n < drawerMenuItems.size(); n++) {
                            MenuEntry entry = drawerMenuItems.elementAt(n);
                            if (entry.isVisible()) {
                                MenuItem item = menu.add(0, entry.getId().hashCode(), 0, entry.getTitle());
                                if (ActionBarHelper.actionBarEnabled) {
                                    item.setShowAsAction(entry.getShowAsAction());
                                    Object description = entry.getDescription();
                                    if (description instanceof String) {
                                        MenuItemDescriptions.setDescription(item, (String) description);
                                    }
                                }
                                Drawable icon = entry.getIcon();
                                if (icon != null) {
                                    item.setIcon(icon);
                                }
                                item.setOnMenuItemClickListener(this);
                            }
                        }
                    }
                    return b;
                }
                case 106: {
                    Menu menu = (Menu) mcp[0];
                    if (menuItemHandlers != null) {
                        for (int n = 0; n < menuItemHandlers.size(); n++) {
                            MenuEntry entry = menuItemHandlers.elementAt(n);
                            if (entry.isVisible()) {
                                MenuItem item = menu.add(entry.getTitle());
                                if (ActionBarHelper.actionBarEnabled) {
                                    item.setShowAsAction(entry.getShowAsAction());
                                }
                                Drawable icon = entry.getIcon();
                                if (icon != null) {
                                    item.setIcon(icon);
                                }
                                item.setOnMenuItemClickListener(currentForm);
                            }
                        }
                    }
                    return b;
                }
                case 394: {
                    ((Integer) mcp[0]).intValue();
                    String text = (String) mcp[1];
                    return b;
                }
                case 3650: {
                    int handled;
                    String formId = KonyMain.currentAppId;
                    if (formId != null && FormWidget.get(formId).isSearchable()) {
                        SearchDataAdapter.getInstance().raiseOnSelectCallback();
                        handled = super.onSearchRequested() ? 1 : 0;
                    } else {
                        handled = 0;
                    }
                    b = handled != 0;
                    return b;
                }
                case 3797: {
                    boolean hasFocus = (Boolean) mcp[0];
                    AnimationDrawable animation = this.frameAnimation;
                    if (animation != null) {
                        animation.start();
                    }
                    if (Build.VERSION.SDK_INT < 33 && retryCount != -1) {
                        if (hasFocus && !resumed) {
                            getWindow().clearFlags(8192);
                        } else {
                            getWindow().setFlags(8192, 8192);
                        }
                        if (hasFocus && resumed && retryCount == 0 || hasFocus && retryCount == 0) {
                            getWindow().clearFlags(8192);
                        }
                    }
                    super.onWindowFocusChanged(hasFocus);
                    return b;
                }
                case 4047: {
                    int requestCode = (Integer) mcp[0];
                    ActivityResultListener listener = (ActivityResultListener) mcp[1];
                    if (activityResultListeners == null) {
                        activityResultListeners = new Hashtable<>();
                    }
                    if (listener != null) {
                        KonyLogger logger = KonyApplication.getLogger();
                        String tag = KonyMain.TAG;
                        StringBuilder builder = new StringBuilder();
                        int key = KeyStream.key();
                        short mask = (short) (~key & ~0x6b90 | 0x6b90 & key);
                        int[] codes = new int[52];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int value = decoder.toValue(codePoint);
                            int sum = mask + count;
                            while (value != 0) {
                                int next = sum ^ value;
                                value = (value & sum) << 1;
                                sum = next;
                            }
                            codes[count] = decoder.toCodePoint(sum);
                            count = (count | 1) + (count & 1);
                        }
                        logger.log(0, tag, builder.append(new String(codes, 0, count)).append(requestCode).toString());
                        activityResultListeners.put(requestCode, listener);
                        return b;
                    }
                    activityResultListeners.remove(Integer.valueOf(requestCode));
                    return b;
                }
                case 5134: {
                    int sensorType = (Integer) mcp[0];
                    SensorEvent event = (SensorEvent) mcp[1];
                    FormLayout form = currentForm;
                    if (form != null && form.isOrientationTracked() && sensorType == 3 && event.values.length >= 3) {
                        float pitch = event.values[1];
                        float roll = event.values[2];
                        int orientation;
                        if (pitch < -45.0F && pitch > -135.0F || pitch > 45.0F && pitch < 135.0F) {
                            orientation = 1;
                            lastResultCode = orientation;
                        } else if (roll > 45.0F || roll < -45.0F) {
                            orientation = 2;
                            lastResultCode = orientation;
                        }
                        int current = lastResultCode;
                        if (current != -1 && current != this.lastRequestId) {
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.TAG;
                            StringBuilder builder = new StringBuilder();
                            int prefixKey = KeyGenerator.key();
                            short prefixMask = (short) ((~prefixKey | 0xd3f) & (prefixKey | 0xfffff2c0));
                            int[] prefixCodes = new int[66];
                            CodePointIterator prefixIterator = new CodePointIterator("");
                            int prefixCount = 0;
                            while (prefixIterator.hasNext()) {
                                int codePoint = prefixIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int carry = prefixMask;
                                int sum = carry;
                                while (carry != 0) {
                                    int next = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = next;
                                }
                                int addend = prefixCount;
                                while (addend != 0) {
                                    int next = sum ^ addend;
                                    addend = (addend & sum) << 1;
                                    sum = next;
                                }
                                prefixCodes[prefixCount] = decoder.toCodePoint(value - sum);
                                prefixCount++;
                            }
                            StringBuilder message = builder.append(new String(prefixCodes, 0, prefixCount))
                                    .append(lastResultCode);
                            short separatorMask = (short) (SeedProvider.key() ^ 0x6b1f);
                            int[] separatorCodes = new int[17];
                            CodePointIterator separatorIterator = new CodePointIterator("");
                            int separatorCount = 0;
                            while (separatorIterator.hasNext()) {
                                int codePoint = separatorIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int doubled = separatorMask + separatorMask;
                                int total = (doubled & separatorMask) + (doubled | separatorMask);
                                int sum = (total & separatorCount) + (total | separatorCount);
                                while (value != 0) {
                                    int next = sum ^ value;
                                    value = (value & sum) << 1;
                                    sum = next;
                                }
                                int step = 1;
                                separatorCodes[separatorCount] = decoder.toCodePoint(sum);
                                while (step != 0) {
                                    int next = separatorCount ^ step;
                                    step = (separatorCount & step) << 1;
                                    separatorCount = next;
                                }
                            }
                            logger.log(4, tag, message.append(new String(separatorCodes, 0, separatorCount))
                                    .append(KonyMain.currentAppId).toString());
                            currentForm.onOrientationChanged(lastResultCode);
                            this.lastRequestId = lastResultCode;
                            return b;
                        }
                    }
                    return b;
                }
                case 108: {
                    if (!isRunning() || (KonyMain.currentAppId != null || isLoading)) {
                        return b;
                    }
                    if (entryPoint != null && getRootLayout() != null) {
                        ImageView view = (ImageView) getRootLayout().findViewById(1);
                        if (view != null) {
                            view.setImageDrawable(SkinStyle.getDrawable(entryPoint));
                        }
                    }
                    if (splashFrames != null && getRootLayout() != null) {
                        View view = getRootLayout().findViewById(2);
                        if (view != null) {
                            ((ImageView) view).setBackgroundDrawable(loadFrames(splashFrames, this.frameIndex));
                            this.frameAnimation.start();
                            return b;
                        }
                    }
                    return b;
                }
                case 109:
                    return b;
                case 39: {
                    if (KonyApplication.isShuttingDown()) {
                        b = null;
                        return b;
                    }
                    cachedId = System.currentTimeMillis();
                    appEnabled = false;
                    if (appContext2 == null) {
                        b = null;
                        return b;
                    }
                    FormWidget current = FormWidget.getCurrent();
                    if (current != null && current.shownAt == 0L) {
                        current.shownAt = System.currentTimeMillis();
                        String widgetId = (String) current.getTable(LuaWidget.ATTR_WIDGET_ID);
                        int eventKey = KeyGenerator.key();
                        current.reportUIEvent(StringDecoder.decode("",
                                (short) (KeyTable.key() ^ 0xfffff24b),
                                (short) ((~eventKey & 0x256c7395 | 0xda938c6a & eventKey) ^ KeyTable.key())), widgetId);
                    }
                    if (NetworkRequestManager.getInstance().hasPending()) {
                        processPendingRequests();
                    }
                    if (isSensorAvailable()) {
                        FormLayout form = currentForm;
                        if (form != null && form.isOrientationTracked() && currentForm.getOrientationMode() != 2) {
                            SensorRegistry.getInstance().register(this);
                        }
                    }
                    resumeWidgets();
                    BroadcastSender.send(1);
                    KonyLogger logger = KonyApplication.getLogger();
                    String tag = KonyMain.TAG;
                    int logKey = KeyProvider.key();
                    logger.log(0, tag, TextDecoder.decodeAdd("", (short) ((~logKey | 0xffffbc56) & (logKey | 0x43a9))));
                    JSONObject payload = new JSONObject();
                    short base = (short) (KeyProvider.key() ^ 0x163f);
                    short step = (short) (KeyProvider.key() ^ 0x63bd);
                    int[] codes = new int[7];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int value = decoder.toValue(codePoint);
                        int offset = count * step ^ base;
                        codes[count] = decoder.toCodePoint((offset & value) + (value | offset));
                        int carry = 1;
                        while (carry != 0) {
                            int next = count ^ carry;
                            carry = (count & carry) << 1;
                            count = next;
                        }
                    }
                    String field = new String(codes, 0, count);
                    try {
                        payload.put(field, 0);
                    } catch (JSONException e) {
                        KonyLogger errorLogger = KonyApplication.getLogger();
                        String errorTag = KonyMain.TAG;
                        int errorKey = KeyProvider.key();
                        errorLogger.log(0, errorTag,
                                NameDecoder.decode("",
                                (short) ((~errorKey | 0xffffb60e) & (errorKey | 0x49f1))) + e.toString());
                    }
                    if (AppEventListener.isEnabled()) {
                        int categoryKey = KeyGenerator.key();
                        String category = TextDecoder.decodeSub("",
                                (short) (~categoryKey & ~0x1a7a | 0x1a7a & categoryKey));
                        int startKey = KeyStream.key();
                        short start = (short) (~startKey & ~0x45e1 | 0x45e1 & startKey);
                        int shiftKey = KeyStream.key();
                        short shift = (short) ((~shiftKey | 0x3fae) & (shiftKey | 0xffffc051));
                        int[] nameCodes = new int[10];
                        CodePointIterator nameIterator = new CodePointIterator("");
                        int nameCount = 0;
                        while (nameIterator.hasNext()) {
                            int codePoint = nameIterator.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int sum = (start & nameCount) + (start | nameCount) + decoder.toValue(codePoint);
                            int carry = shift;
                            while (carry != 0) {
                                int next = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = next;
                            }
                            nameCodes[nameCount] = decoder.toCodePoint(sum);
                            nameCount = (nameCount | 1) + (nameCount & 1);
                        }
                        String name = new String(nameCodes, 0, nameCount);
                        b = null;
                        AppEventListener.sendEvent(null, category, name, payload);
                    } else {
                        b = null;
                    }
                    dismissed = false;
                    KonyLifecycleDispatcher.dispatchResume();
                    activeCount = 1;
                    return b;
                }
                case 40: {
                    if (KonyApplication.isShuttingDown()) {
                        b = null;
                        return b;
                    }
                    if (!backgroundLaunch && stopPending) {
                        stopPending = false;
                    }
                    Vector<Function> resumeList = KonyMain.resumeFunctions;
                    if (resumeList != null && resumeList.size() > 0) {
                        runCallbacks(KonyMain.resumeFunctions);
                    }
                    runCallbacks(callbackMap);
                    if (dismissed) {
                        backgroundActive = true;
                        pendingFinish = true;
                    }
                    releaseResources();
                    KonyLifecycleDispatcher.dispatchPause();
                    b = null;
                    return b;
                }
                case 41: {
                    Menu menu = (Menu) mcp[0];
                    b = null;
                    return b;
                }
                case 42: {
                    Handler handler = mainHandler;
                    Object[] arguments = {new MainShutdownTask(this)};
                    int classKey = RandomSource.key();
                    Class<?> target = Class.forName(NameDecoder.decode("",
                            (short) (~classKey & ~0x1007 | 0x1007 & classKey)));
                    int parameterKey = KeyStream.key();
                    Class[] parameterTypes = {Class.forName(TextDecoder.decodeSub("",
                            (short) ((~parameterKey | 0x4ed4) & (parameterKey | 0xffffb12b))))};
                    int firstKey = KeyGenerator.key();
                    int secondKey = KeyGenerator.key();
                    Method method = target.getMethod(MethodNameDecoder.decode("",
                            (short) ((~firstKey | 0x3a54) & (firstKey | 0xffffc5ab)),
                            (short) (~secondKey & ~0xffa | 0xffa & secondKey)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(handler, arguments);
                        b = null;
                        return b;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                case 43: {
                    byte[] data = (byte[]) mcp[0];
                    BumpSession session = bumpClient;
                    if (session != null) {
                        session.send(data);
                    }
                    b = null;
                    return b;
                }
                case 44:
                    bumpClient = BumpSession.create((BumpInterface) mcp[0]);
                    b = null;
                    return b;
                case 45: {
                    LifeCycleObserver observer = (LifeCycleObserver) mcp[0];
                    if (observer != null) {
                        if (this.listeners2 == null) {
                            this.listeners2 = new ArrayList<>();
                        }
                        this.listeners2.add(observer);
                    }
                    b = null;
                    return b;
                }
                case 46: {
                    configHolder.handler.sendEmptyMessage(0);
                    FormLayout form = currentForm;
                    if (form != null) {
                        KonyMain.currentAppId = form.getTabText();
                    }
                    String formId = KonyMain.currentAppId;
                    if (formId != null) {
                        FormWidget.release(formId);
                    }
                    SkinStyle.reset();
                    b = null;
                }
                // falls through: the current form is dropped as well
                case 49:
                    currentForm = null;
                    return b;
                case 47: {
                    ConnectionListener connectionListener = (ConnectionListener) mcp[0];
                    Vector<ConnectionListener> vector = listeners;
                    if (vector != null) {
                        synchronized (vector) {
                            listeners.remove(connectionListener);
                        }
                    }
                    b = null;
                    return b;
                }
                case 48: {
                    int status = (Integer) mcp[0];
                    String message = (String) mcp[1];
                    BumpSession session = bumpClient;
                    if (session != null) {
                        session.onStatus(status, message);
                    }
                    b = null;
                    return b;
                }
                case 50: {
                    FormWidget widget = (FormWidget) mcp[0];
                    boolean suppressed = (Boolean) mcp[1];
                    String formId = widget.getFormId();
                    boolean notModal = !widget.isModal();
                    if (!Objects.equals(formId, KonyMain.currentAppId) && !backPressed && KonyMain.currentAppId != null) {
                        FormLayout form = currentForm;
                        if (form != null && form.formState != 4 && !suppressed) {
                            showAlert(KonyMain.currentAppId, formId, notModal);
                        }
                    }
                    widget.setSuppressed(suppressed);
                    b = null;
                    return b;
                }
                case 51: {
                    FormLayout form = (FormLayout) mcp[0];
                    onStateChanged();
                    if (startupHookEnabled && !cancelled && form.isStartupForm()) {
                        Runnable hook = KonyMain.pendingRunnable;
                        if (hook != null) {
                            hook.run();
                        }
                        cancelled = true;
                    } else {
                        String formId = form.getTabText();
                        if (!Objects.equals(formId, KonyMain.currentAppId) || currentForm != form) {
                            destroyed = true;
                            View content = this.contentView;
                            if (content != null) {
                                content.setAnimation(null);
                            }
                            View overlay = this.overlayView;
                            if (overlay != null) {
                                overlay.setAnimation(null);
                            }
                            ArrayList<TextBoxLayout> queue = KonyMain.eventQueue;
                            if (queue != null && queue.size() > 0) {
                                KonyMain.eventQueue.clear();
                            }
                            this.enterAnimation = null;
                            exitAnimation = null;
                            ViewGroup group = (ViewGroup) form.asView();
                            if (group.getParent() != null) {
                                KonyLogger logger = KonyApplication.getLogger();
                                String tag = KonyMain.TAG;
                                int logKey = KeyVault.key();
                                logger.log(0, tag,
                                        TextDecoder.decodeXor("",
                                        (short) (~logKey & 0x3fbf | ~0x3fbf & logKey)));
                                ((ViewGroup) group.getParent()).removeView(group);
                            }
                            FormWidget incoming;
                            FormWidget outgoing;
                            int enterType;
                            int exitType;
                            if (!Objects.equals(formId, KonyMain.currentAppId)) {
                                if (KonyMain.currentAppId != null) {
                                    FormLayout previous = currentForm;
                                    if (previous != null) {
                                        previous.onHide();
                                    }
                                }
                                currentPath = KonyMain.currentAppId;
                                previousForm = currentForm;
                                this.overlayView = this.contentView;
                                incoming = FormWidget.get(formId);
                                outgoing = FormWidget.get(currentPath);
                                boolean reversible = incoming != null ? incoming.supportsReverseAnimation() : false;
                                boolean goingBack = backPressed;
                                int settingKey = KeyVault.key();
                                String scaleSetting = ValueDecoder.decode("",
                                        (short) (~settingKey & 0x7510 | ~0x7510 & settingKey));
                                Object resolver;
                                float scale;
                                if (!goingBack) {
                                    animatedTransition = false;
                                    if (incoming != null) {
                                        enterType = incoming.getEnterAnimation();
                                        this.enterAnimation = TransitionFactory.createAnimation(enterType, false);
                                        if ((enterType == 16 || enterType == 17)
                                                && TransitionFactory.findTransition(enterType, false) != null) {
                                            // scale the animation by the system's animator duration setting
                                            short mask = (short) (KeyStream.key() ^ 0xffff9cf7);
                                            int[] codes = new int[23];
                                            CodePointIterator iterator = new CodePointIterator("");
                                            int count = 0;
                                            while (iterator.hasNext()) {
                                                int codePoint = iterator.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                codes[count] = decoder.toCodePoint(decoder.toValue(codePoint)
                                                        - (~mask & count | ~count & mask));
                                                count = (count & 1) + (count | 1);
                                            }
                                            Class<?> target = Class.forName(new String(codes, 0, count));
                                            Class[] parameterTypes = new Class[0];
                                            Object[] arguments = new Object[0];
                                            int startKey = SeedProvider.key();
                                            short start = (short) (~startKey & 0x6de4 | ~0x6de4 & startKey);
                                            int shiftKey = SeedProvider.key();
                                            short shift = (short) ((~shiftKey | 0xffffbf45) & (shiftKey | 0x40ba));
                                            int[] nameCodes = new int[18];
                                            CodePointIterator nameIterator = new CodePointIterator("");
                                            int nameCount = 0;
                                            while (nameIterator.hasNext()) {
                                                int codePoint = nameIterator.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                nameCodes[nameCount] = decoder.toCodePoint(decoder.toValue(codePoint)
                                                        - ((start & nameCount) + (start | nameCount)) - shift);
                                                nameCount = (nameCount & 1) + (nameCount | 1);
                                            }
                                            Method method = target.getMethod(new String(nameCodes, 0, nameCount),
                                                    parameterTypes);
                                            Object contentResolver;
                                            try {
                                                method.setAccessible(true);
                                                contentResolver = method.invoke(this, arguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            float durationScale = Settings.Global.getFloat(
                                                    (ContentResolver) contentResolver, scaleSetting, 1.0F);
                                            this.enterAnimation.scaleCurrentDuration(durationScale);
                                        }
                                    } else {
                                        enterType = 0;
                                    }
                                    if (outgoing == null) {
                                        exitType = 0;
                                    } else {
                                        exitType = outgoing.getExitAnimation();
                                        exitAnimation = TransitionFactory.createAnimation(exitType, false);
                                        if ((exitType == 17 || exitType == 16)
                                                && TransitionFactory.findTransition(exitType, false) != null) {
                                            int firstKey = SeedProvider.key();
                                            int secondKey = SeedProvider.key();
                                            Class<?> target = Class.forName(WordDecoder.decode("",
                                                    (short) (~firstKey & 0x7c1 | ~0x7c1 & firstKey),
                                                    (short) (~secondKey & 0x180d | ~0x180d & secondKey)));
                                            Class[] parameterTypes = new Class[0];
                                            Object[] arguments = new Object[0];
                                            int nameKey = SeedProvider.key();
                                            Method method = target.getMethod(SymbolDecoder.decode("",
                                                    (short) (~nameKey & 0x339b | ~0x339b & nameKey)), parameterTypes);
                                            try {
                                                method.setAccessible(true);
                                                resolver = method.invoke(this, arguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            scale = Settings.Global.getFloat((ContentResolver) resolver, scaleSetting,
                                                    1.0F);
                                            exitAnimation.scaleCurrentDuration(scale);
                                        }
                                    }
                                } else if (!reversible) {
                                    enterType = 0;
                                    exitType = 0;
                                } else {
                                    if (incoming != null) {
                                        enterType = incoming.getExitAnimation();
                                        this.enterAnimation = TransitionFactory.createAnimation(enterType, true);
                                        if ((enterType == 17 || enterType == 16)
                                                && TransitionFactory.findTransition(enterType, true) != null) {
                                            short classMask = (short) (KeyProvider.key() ^ 0x2fea);
                                            int classKey = KeyProvider.key();
                                            Class<?> target = Class.forName(TokenDecoder.decode("",
                                                    classMask,
                                                    (short) ((~classKey | 0xffffbc3b) & (classKey | 0x43c4))));
                                            Class[] parameterTypes = new Class[0];
                                            Object[] arguments = new Object[0];
                                            int firstKey = KeyStream.key();
                                            int secondKey = KeyStream.key();
                                            Method method = target.getMethod(NameDecoder.decodeWithPair("",
                                                    (short) (~firstKey & ~0x2eec | 0x2eec & firstKey),
                                                    (short) (~secondKey & ~0x6e19 | 0x6e19 & secondKey)), parameterTypes);
                                            Object contentResolver;
                                            try {
                                                method.setAccessible(true);
                                                contentResolver = method.invoke(this, arguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            float durationScale = Settings.Global.getFloat(
                                                    (ContentResolver) contentResolver, scaleSetting, 1.0F);
                                            this.enterAnimation.scaleCurrentDuration(durationScale);
                                        }
                                    } else {
                                        enterType = 0;
                                    }
                                    if (outgoing == null) {
                                        exitType = 0;
                                    } else {
                                        exitType = outgoing.getEnterAnimation();
                                        exitAnimation = TransitionFactory.createAnimation(exitType, true);
                                        if ((exitType == 16 || exitType == 17)
                                                && TransitionFactory.findTransition(exitType, true) != null) {
                                            animatedTransition = true;
                                            short mask = (short) (SeedProvider.key() ^ 0x4e19);
                                            int[] codes = new int[23];
                                            CodePointIterator iterator = new CodePointIterator("");
                                            int count = 0;
                                            while (iterator.hasNext()) {
                                                int codePoint = iterator.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                int value = decoder.toValue(codePoint);
                                                int carry = mask;
                                                int sum = carry;
                                                while (carry != 0) {
                                                    int next = sum ^ carry;
                                                    carry = (sum & carry) << 1;
                                                    sum = next;
                                                }
                                                int addend = count;
                                                while (addend != 0) {
                                                    int next = sum ^ addend;
                                                    addend = (sum & addend) << 1;
                                                    sum = next;
                                                }
                                                codes[count] = decoder.toCodePoint((sum & value) + (sum | value));
                                                count = (count | 1) + (count & 1);
                                            }
                                            Class<?> target = Class.forName(new String(codes, 0, count));
                                            Class[] parameterTypes = new Class[0];
                                            Object[] arguments = new Object[0];
                                            int shiftKey = KeyProvider.key();
                                            short shift = (short) (~shiftKey & 0x1133 | ~0x1133 & shiftKey);
                                            int[] nameCodes = new int[18];
                                            CodePointIterator nameIterator = new CodePointIterator("");
                                            int nameCount = 0;
                                            while (nameIterator.hasNext()) {
                                                int codePoint = nameIterator.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                nameCodes[nameCount] = decoder.toCodePoint(
                                                        (~nameCount & shift | ~shift & nameCount)
                                                        + decoder.toValue(codePoint));
                                                nameCount++;
                                            }
                                            Method method = target.getMethod(new String(nameCodes, 0, nameCount),
                                                    parameterTypes);
                                            try {
                                                method.setAccessible(true);
                                                resolver = method.invoke(this, arguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            scale = Settings.Global.getFloat((ContentResolver) resolver, scaleSetting,
                                                    1.0F);
                                            exitAnimation.scaleCurrentDuration(scale);
                                        }
                                    }
                                }
                            } else {
                                incoming = null;
                                outgoing = null;
                                enterType = 0;
                                exitType = 0;
                            }
                            if (appKey == null) {
                                appKey = formId;
                            }
                            prepareFormSwitch();
                            resetOverlays();
                            currentForm = form;
                            KonyMain.currentAppId = formId;
                            if (Objects.equals(formId, homeFormId)) {
                                paused = false;
                            }
                            group.clearFocus();
                            View view;
                            if (form.hasDrawer()) {
                                DrawerLayout drawer = form.getDrawerLayout();
                                view = drawer;
                                if (ActionBarHelper.isToolbarEnabled() && form.hasToolbar()) {
                                    drawer.addView(form.asView(), 0);
                                    LinearLayout column = new LinearLayout(getActContext());
                                    column.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                                    column.setOrientation(1);
                                    if (toolbar.getParent() != null) {
                                        ((ViewGroup) toolbar.getParent()).removeView(toolbar);
                                    }
                                    column.addView(toolbar, 0);
                                    column.addView(view, 1, new DrawerLayout.LayoutParams(-1, -1));
                                    this.contentView = column;
                                } else {
                                    drawer.addView(form.asView(), 0);
                                    this.contentView = view;
                                }
                            } else {
                                view = form.asView();
                                this.contentView = view;
                            }
                            if (uiReady) {
                                if (isSensorAvailable()) {
                                    if (form.isOrientationTracked() && form.getOrientationMode() != 2) {
                                        SensorRegistry.getInstance().register(this);
                                    } else {
                                        SensorRegistry.getInstance().unregister(this);
                                    }
                                }
                                setRequestedOrientation(form.getOrientation());
                                FrameLayout.LayoutParams headerParams;
                                View header;
                                View footer;
                                int footerHeight;
                                int headerHeight;
                                FrameLayout.LayoutParams footerParams;
                                if (currentForm.hasHeaderFooter()) {
                                    headerParams = new FrameLayout.LayoutParams(-1, -2, 48);
                                    header = currentForm.getHeaderView();
                                    if (header != null) {
                                        header.measure(View.MeasureSpec.makeMeasureSpec(getActContext()
                                                .getScreenWidth(), Integer.MIN_VALUE), 0);
                                        headerHeight = header.getMeasuredHeight();
                                    } else {
                                        headerHeight = 0;
                                    }
                                    footerParams = new FrameLayout.LayoutParams(-1, -2, 80);
                                    footer = currentForm.getFooterView();
                                    if (footer != null) {
                                        footer.measure(View.MeasureSpec.makeMeasureSpec(getActContext()
                                                .getScreenWidth(), Integer.MIN_VALUE), 0);
                                        footerHeight = footer.getMeasuredHeight();
                                    } else {
                                        footerHeight = 0;
                                    }
                                } else {
                                    headerParams = null;
                                    header = null;
                                    footer = null;
                                    footerHeight = 0;
                                    headerHeight = 0;
                                    footerParams = null;
                                }
                                if (header != null && headerParams != null) {
                                    addContentView(header, headerParams);
                                }
                                if (footer != null && footerParams != null) {
                                    addContentView(footer, footerParams);
                                }
                                Integer[] margins = resolveColors(incoming == null ? FormWidget.get(formId) : incoming);
                                if (headerHeight != 0 || footerHeight != 0) {
                                    ViewGroup.MarginLayoutParams params = this.containerLayoutParams;
                                    int top = margins[0];
                                    while (top != 0) {
                                        int next = headerHeight ^ top;
                                        top = (top & headerHeight) << 1;
                                        headerHeight = next;
                                    }
                                    params.setMargins(0, headerHeight, 0,
                                            footerHeight + margins[1].intValue());
                                }
                                View animated;
                                Animation animation;
                                if (TransitionFactory.isAnimated(enterType) && (animated = this.contentView) != null) {
                                    animation = this.enterAnimation;
                                    animated.setAnimation(animation);
                                } else if (TransitionFactory.isAnimated(exitType)) {
                                    animated = this.overlayView;
                                    if (animated != null) {
                                        animation = exitAnimation;
                                        animated.setAnimation(animation);
                                    }
                                }
                                rootLayout.addView(this.contentView, this.containerLayoutParams);
                                refreshView();
                                if (!cleanedUp) {
                                    this.contentView.post(new FormShownTask(this));
                                }
                            }
                            if (!isOverlayShown() && !isRunning()) {
                                hideSplash();
                            }
                            getWindow().setSoftInputMode(form.getSoftInputMode());
                            if (currentPath != null && destroyed) {
                                if (!TransitionFactory.isAnimated(enterType)) {
                                    rootLayout.removeView(this.overlayView);
                                }
                                if (!TransitionFactory.isAnimated(enterType) && !TransitionFactory.isAnimated(exitType)
                                        || outgoing != null && outgoing.shouldReleaseImmediately()) {
                                    FormWidget.release(currentPath);
                                    appSettings.notifyFormChanged();
                                    rootLayout.removeView(this.overlayView);
                                } else if (exitAnimation != null) {
                                    WidgetAnimationListener enterListener = new WidgetAnimationListener(this);
                                    enterListener.setRole(1);
                                    enterListener.direction = enterType;
                                    enterListener.formType = exitType;
                                    enterListener.removeOnEnd = backPressed;
                                    enterListener.attach(this.enterAnimation);
                                    this.enterAnimation.setAnimationListener(enterListener);
                                    WidgetAnimationListener exitListener = new WidgetAnimationListener(this);
                                    exitListener.setRole(0);
                                    exitListener.direction = enterType;
                                    exitListener.formType = exitType;
                                    exitListener.removeOnEnd = backPressed;
                                    exitListener.attach(exitAnimation);
                                    exitAnimation.setAnimationListener(exitListener);
                                    if (outgoing != null) {
                                        outgoing.setScale(scaleFactor);
                                    }
                                } else {
                                    rootLayout.removeView(this.overlayView);
                                    FormWidget.release(currentPath);
                                }
                            } else {
                                appSettings.notifyFormChanged();
                            }
                            form.onShown();
                            if (ActionBarHelper.actionBarEnabled && destroyed) {
                                invalidateOptionsMenu();
                            }
                            backPressed = false;
                            b = null;
                            return b;
                        }
                    }
                    appSettings.notifyFormChanged();
                    return b;
                }
                case 52:
                    drawerToggle = (ActionBarDrawerToggle) mcp[0];
                    return b;
                case 53:
                    backPressHandler = (Function) mcp[0];
                    return b;
                case 54:
                    b = false;
                    return b;
                case 55:
                    if (exitRequested2) {
                        return b;
                    }
                    postToMain(new MainActivityTask(this));
                    return b;
                case 56:
                    onSearchRequested();
                    return b;
                case 57:
                    uiReady = true;
                    if (KonyMain.currentAppId == null && LaunchIntentHandler.pendingForm == null) {
                        return b;
                    }
                    appMode = 1;
                    if (LaunchIntentHandler.pendingForm != null) {
                        dismissDialogs();
                        LaunchIntentHandler.pendingForm.show();
                        LaunchIntentHandler.pendingForm = null;
                        return b;
                    }
                    if (currentForm != null) {
                        rootLayout.addView(this.contentView);
                        refreshView();
                        this.contentView.post(new FormAttachedTask(this));
                        setRequestedOrientation(currentForm.getOrientation());
                        return b;
                    }
                    dismissDialogs();
                    FormWidget.get(KonyMain.currentAppId).show();
                    return b;
                case 58: {
                    LifeCycleObserver observer = (LifeCycleObserver) mcp[0];
                    if (observer != null) {
                        ArrayList<LifeCycleObserver> observers = this.listeners2;
                        if (observers != null) {
                            observers.remove(observer);
                            return b;
                        }
                    }
                    return b;
                }
                case 222: {
                    Bundle bundle = (Bundle) mcp[0];
                    KonyLogger logger = KonyApplication.getLogger();
                    String tag = KonyMain.TAG;
                    int logKey = KeyStream.key();
                    logger.log(0, tag,
                            TextDecoder.decodeMix("",
                            (short) (~logKey & ~0x19ce | 0x19ce & logKey)));
                    super.onSaveInstanceState(bundle);
                    return b;
                }
                case 223: {
                    int classMask = KeyGenerator.key() ^ 0x256c42c1;
                    int classKey = KeyStream.key();
                    Class<?> target = Class.forName(ValueDecoder.decodeReversed("",
                            (short) (classMask & ~classKey | ~classMask & classKey)));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    int startMask = KeyGenerator.key() ^ 0x256c6d06;
                    int shiftMask = SaltProvider.key() ^ 0xb84bf3c7;
                    short start = (short) (startMask ^ KeyGenerator.key());
                    short shift = (short) (shiftMask ^ KeyGenerator.key());
                    int[] codes = new int[2];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        codes[count] = decoder.toCodePoint(decoder.toValue(codePoint)
                                - ((start & count) + (start | count)) - shift);
                        int carry = 1;
                        while (carry != 0) {
                            int next = count ^ carry;
                            carry = (count & carry) << 1;
                            count = next;
                        }
                    }
                    Method declaredMethod = target.getDeclaredMethod(new String(codes, 0, count), parameterTypes);
                    try {
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    appStarted = true;
                    super.onStart();
                    if (!KonyApplication.isRootDetectionPending) {
                        stopPreview();
                    }
                    return b;
                }
                case 224: {
                    int classMask = SeedProvider.key() ^ 0xc5e8c22;
                    int startKey = RandomSource.key();
                    short start = (short) (~startKey & ~0x51e7 | 0x51e7 & startKey);
                    int shiftKey = RandomSource.key();
                    short shift = (short) (classMask & ~shiftKey | ~classMask & shiftKey);
                    int[] codes = new int[20];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int value = decoder.toValue(codePoint);
                        int offset = start;
                        int addend = count;
                        while (addend != 0) {
                            int next = offset ^ addend;
                            addend = (offset & addend) << 1;
                            offset = next;
                        }
                        int sum = value - offset;
                        int carry = shift;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        codes[count] = decoder.toCodePoint(sum);
                        count++;
                    }
                    Class<?> target = Class.forName(new String(codes, 0, count));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    int nameMask = KeyProvider.key() ^ 0xc9afff23;
                    int nameKey = KeyStream.key();
                    short nameStart = (short) ((~nameMask | ~nameKey) & (nameKey | nameMask));
                    int[] nameCodes = new int[2];
                    CodePointIterator nameIterator = new CodePointIterator("");
                    int nameCount = 0;
                    while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int value = decoder.toValue(codePoint);
                        short tableKey = TextDecoder.keys[nameCount % TextDecoder.keys.length];
                        int offset = nameStart;
                        int addend = nameCount;
                        while (addend != 0) {
                            int next = offset ^ addend;
                            addend = (offset & addend) << 1;
                            offset = next;
                        }
                        nameCodes[nameCount] = decoder.toCodePoint(value - (offset & ~tableKey | ~offset & tableKey));
                        nameCount++;
                    }
                    Method declaredMethod = target.getDeclaredMethod(new String(nameCodes, 0, nameCount), parameterTypes);
                    try {
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    appEnabled = true;
                    appStarted = false;
                    if (appContext2 != null && !KonyApplication.isShuttingDown()) {
                        Long elapsed = System.currentTimeMillis() - cachedId;
                        KonyLogger logger = KonyApplication.getLogger();
                        String tag = KonyMain.TAG;
                        int firstLogKey = KeyVault.key();
                        int secondLogKey = KeyVault.key();
                        logger.log(0, tag,
                                TokenDecoder.decode("",
                                (short) ((~firstLogKey | 0xffffcdc1) & (firstLogKey | 0x323e)),
                                (short) (~secondLogKey & 0x69ed | ~0x69ed & secondLogKey)));
                        JSONObject payload = new JSONObject();
                        int baseKey = SeedProvider.key();
                        short base = (short) ((~baseKey | 0xffffafce) & (baseKey | 0x5031));
                        int offsetKey = SeedProvider.key();
                        short offsetMask = (short) ((~offsetKey | 0xffffd98b) & (offsetKey | 0x2674));
                        int[] fieldCodes = new int[7];
                        CodePointIterator fieldIterator = new CodePointIterator("");
                        int fieldCount = 0;
                        while (fieldIterator.hasNext()) {
                            int codePoint = fieldIterator.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int value = decoder.toValue(codePoint);
                            int sum = (base & fieldCount) + (base | fieldCount);
                            while (value != 0) {
                                int next = sum ^ value;
                                value = (value & sum) << 1;
                                sum = next;
                            }
                            fieldCodes[fieldCount] = decoder.toCodePoint(sum - offsetMask);
                            fieldCount++;
                        }
                        String field = new String(fieldCodes, 0, fieldCount);
                        try {
                            payload.put(field, elapsed.intValue());
                        } catch (JSONException e) {
                            KonyLogger errorLogger = KonyApplication.getLogger();
                            String errorTag = KonyMain.TAG;
                            int errorKey = RandomSource.key();
                            errorLogger.log(0, errorTag,
                                    TextDecoder.decodeShift("",
                                    (short) ((~errorKey | 0x297c) & (errorKey | 0xffffd683)))
                                    + e.toString());
                        }
                        if (AppEventListener.isEnabled()) {
                            int categoryKey = KeyStream.key();
                            short categoryMask = (short) ((~categoryKey | 0x8c4) & (categoryKey | 0xfffff73b));
                            int[] categoryCodes = new int[13];
                            CodePointIterator categoryIterator = new CodePointIterator("");
                            int categoryCount = 0;
                            while (categoryIterator.hasNext()) {
                                int codePoint = categoryIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int offset = (categoryMask | categoryCount) & (~categoryMask | ~categoryCount);
                                categoryCodes[categoryCount] = decoder.toCodePoint((offset & value) + (value | offset));
                                categoryCount = (categoryCount | 1) + (categoryCount & 1);
                            }
                            String category = new String(categoryCodes, 0, categoryCount);
                            int firstEventKey = KeyTable.key();
                            int secondEventKey = KeyTable.key();
                            AppEventListener.sendEvent(null, category,
                                    HeaderDecoder.decode("",
                                    (short) ((~firstEventKey | 0x4cde) & (firstEventKey | 0xffffb321)),
                                    (short) (~secondEventKey & ~0x1197 | 0x1197 & secondEventKey)), payload);
                        }
                        FormWidget current = FormWidget.getCurrent();
                        if (current != null) {
                            Long visibleTime = current.getVisibleTime();
                            JSONObject eventPayload = new JSONObject();
                            int visibleKey = KeyProvider.key();
                            String visibleField = StringDecoder.decode("",
                                    (short) (~visibleKey & 0x6856 | ~0x6856 & visibleKey),
                                    (short) (KeyProvider.key() ^ 0x5f83));
                            try {
                                eventPayload.put(visibleField, visibleTime.intValue());
                            } catch (JSONException e) {
                                KonyLogger errorLogger = KonyApplication.getLogger();
                                String errorTag = KonyMain.TAG;
                                StringBuilder builder = new StringBuilder();
                                short errorMask = (short) (KeyTable.key() ^ 0xffffc1e6);
                                int[] errorCodes = new int[27];
                                CodePointIterator errorIterator = new CodePointIterator("");
                                int errorCount = 0;
                                while (errorIterator.hasNext()) {
                                    int codePoint = errorIterator.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    int carry = errorMask;
                                    int sum = carry;
                                    while (carry != 0) {
                                        int next = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = next;
                                    }
                                    errorCodes[errorCount] = decoder.toCodePoint(value
                                            - ((sum & errorMask) + (sum | errorMask) + errorCount));
                                    int step = 1;
                                    while (step != 0) {
                                        int next = errorCount ^ step;
                                        step = (errorCount & step) << 1;
                                        errorCount = next;
                                    }
                                }
                                errorLogger.log(0, errorTag,
                                        builder.append(new String(errorCodes, 0, errorCount))
                                        .append(e.toString()).toString());
                            }
                            String widgetId = (String) current.getTable(LuaWidget.ATTR_WIDGET_ID);
                            int firstUiKey = SeedProvider.key();
                            int secondUiKey = SeedProvider.key();
                            current.reportUIEvent(NameDecoder.decodeWithOffset("",
                                    (short) (~firstUiKey & 0x2f5b | ~0x2f5b & firstUiKey),
                                    (short) ((~secondUiKey | 0xffffb338) & (secondUiKey | 0x4cc7))), widgetId,
                                    eventPayload);
                            current.shownAt = 0L;
                        }
                        suspendWidgets();
                        if (pendingFunctions == null && eventHandlers.size() <= 0) {
                            if (backgroundLaunch && appMode != 1) {
                                stopPending = true;
                            }
                        } else {
                            stopPending = false;
                            runCallbacks(pendingFunctions);
                            runCallbacks(eventHandlers);
                        }
                        backgroundLaunch = false;
                        Function handler = backPressHandler;
                        if (handler != null) {
                            try {
                                handler.execute(null);
                            } catch (Exception e) {
                                KonyApplication.getLogger().log(0, KonyMain.TAG, e.toString());
                            }
                        }
                        super.onStop();
                        KonyLifecycleDispatcher.dispatchStop();
                        activeCount = 2;
                        if (FormWidget.getCurrent() != null) {
                            FormWidget.getCurrent().onStopped();
                        }
                        return b;
                    }
                    super.onStop();
                    return b;
                }
                case 225:
                    super.onUserInteraction();
                    startTimeMillis = SystemClock.elapsedRealtime();
                    return b;
                default:
                    return dispatch7(id, mcp);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void setRunningState(boolean running) {
        dispatch4(56581, running);
    }
}
