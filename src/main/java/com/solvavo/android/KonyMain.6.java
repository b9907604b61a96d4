package com.solvavo.android;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Stack;
import melvoRix.ui.ActivityListenerRegistry;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.DragHandler;
import melvoRix.ui.FormLayout;
import melvoRix.ui.IdleTimeout;
import melvoRix.ui.KonyActivityCallback;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.LogKeys;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.MessageDecoder;
import melvoRix.ui.MessageKeys;
import melvoRix.ui.NameDecoder;
import com.solvavo.android.NetworkCallbackListener;
import melvoRix.ui.ObfuscationKeys;
import melvoRix.ui.RequestCallback;
import melvoRix.ui.RestartTask;
import melvoRix.ui.SuffixKeys;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.UriCallback;
import melvoRix.ui.ViewListener;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener,
        ActivityResultPublisher, KonyActivityCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private static final int PERMISSION_REQUEST_CODE = 0x7d1;
    private static final int REQUEST_PERMISSION_STORAGE = 0x4;
    public static final int REQUEST_CODE_FILE = 0x1bc9;
    private static final int REQUEST_PERMISSION_LOCATION = 0x3;
    public static final int REQUEST_CODE_SETTINGS = 0x3;
    public static final int FLAG_HIDE = 0x1;
    public static final int REQUEST_CODE_ALPHA = 0x6A3;
    private static WeakReference<KonyMain> activityRef;
    public static final int ACTION_SHOW_MENU = 0x1;
    private static Handler mainHandler;
    public static final int REQUEST_CODE_CONTACTS = 444;
    public static final int LOG_LEVEL_WARN = 0x4;
    private static Runnable pendingRunnable;
    public static String currentAppId;
    public static final int DISPLAY_MODE_FULL = 0x1;
    private static String logTag;
    private static final String emptyString = "";
    private static final String DEFAULT_HEADER = "";
    private static final String DEFAULT_TITLE = "";
    public static Stack<String> stringStack;
    private static HashMap<String, Function> callbackMap;
    private static HashMap<String, Function> eventHandlers;
    public static boolean appReady;
    private static boolean initQueued;
    private static int appState;
    private static boolean exitRequested;
    public static boolean pauseOnBackground;
    public static boolean hardwareBackEnabled;
    public static volatile boolean pendingFinish;
    public static boolean orientationLocked;
    public static boolean syncEventHandlers;
    public static boolean syncCallbackMap;
    public static boolean launchComplete;
    public static DragHandler bottomWidget;
    public static DragHandler secondaryLayer;
    static Context appContext;
    static FragmentManager fragmentManager;
    private static String appVersion;
    private static String localeKey;
    private static String firstReceiverKey;
    private static String buttonText;
    private static String cancelText;
    private static String fifthReceiverKey;
    private static long startTimeMillis;
    private static boolean timeoutReached;
    private static long delayMillis;
    private static boolean timeoutHandled;
    private static Runnable pendingTask;
    private static ArrayList<TextBoxLayout> eventQueue;
    private boolean isFeatureApp;
    private Hashtable<Integer, ActivityResultListener> activityResultListeners;
    private String homeFormId;
    private NetworkCallbackListener connectivityCallback;
    private VideoView videoView;
    private Animation enterAnimation;
    private AnimationDrawable frameAnimation;
    private float scaleFactor;
    private Animation exitAnimation;
    private volatile ImageView splashImage;
    private FormLayout currentForm = null;
    private FormLayout previousForm = null;
    public boolean backPressed = false;
    private boolean animatedTransition = false;
    private String currentPath = "";
    private DrawerLayout.DrawerListener drawerListener = null;
    private int animationDuration = 250;
    private ProgressBar progressBar = null;
    ArrayList<LifeCycleObserver> lifecycleObservers = null;
    private View contentView = null;
    private View overlayView = null;
    private ViewGroup rootLayout = null;
    private boolean paused = false;
    DragHandler secondaryFragment = null;
    String[] splashFrames = null;
    int frameIndex = 0;
    boolean isLoading = false;
    public boolean menuEnabled = false;
    boolean hasError = false;
    boolean debugMode = false;
    private InputMethodManager inputMethodManager = null;
    private int lastRequestId = -1;

    public static String getPackageVersion() {
        return (String) invokeStatic(246566);
    }

    private void setUpViews() {
        invokeInstance(261994);
    }

    public static Handler getMainHandler() {
        return (Handler) invokeStatic(215758);
    }

    public static String getCurrentPath(KonyMain main) {
        return (String) invokeStatic(369800, main);
    }

    public static boolean hasPermission(String permission) {
        return (Boolean) invokeStatic(297985, permission);
    }

    // Selector-keyed access to fields and private members of this class.
    public static Object accessMember(int i, Object... os) {
        boolean flag;
        int count;
        long value;
        switch (i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            case 59:
                flag = ((KonyMain) os[0]).animatedTransition;
                break;
            case 60:
                return ((KonyMain) os[0]).currentForm;
            case 61:
                return ((KonyMain) os[0]).frameAnimation;
            case 62:
                return ((KonyMain) os[0]).homeFormId;
            case 63:
                return ((KonyMain) os[0]).inputMethodManager;
            case 64:
                return ((KonyMain) os[0]).enterAnimation;
            case 65:
                flag = ((KonyMain) os[0]).paused;
                break;
            case 67:
                return ((KonyMain) os[0]).scaleFactor;
            case 68:
                return ((KonyMain) os[0]).exitAnimation;
            case 69:
                return ((KonyMain) os[0]).previousForm;
            case 70:
                return ((KonyMain) os[0]).overlayView;
            case 71:
                return ((KonyMain) os[0]).contentView;
            case 72:
                return ((KonyMain) os[0]).rootLayout;
            case 73:
                return ((KonyMain) os[0]).videoView;
            case 74:
                ((KonyMain) os[0]).animatedTransition = (Boolean) os[1];
                return null;
            case 75:
                ((KonyMain) os[0]).currentPath = (String) os[1];
                return null;
            case 76:
                ((KonyMain) os[0]).enterAnimation = (Animation) os[1];
                return null;
            case 77:
                ((KonyMain) os[0]).exitAnimation = (Animation) os[1];
                return null;
            case 78:
                return ((KonyMain) os[0]).createRootLayout();
            case 79:
                ((KonyMain) os[0]).hideSplash();
                return null;
            case 80:
                return ((KonyMain) os[0]).getAppTitle();
            case 81:
                return localeKey;
            case 82:
                return appVersion;
            case 83:
                return fifthReceiverKey;
            case 84:
                return KonyMain.logTag;
            case 85:
                return firstReceiverKey;
            case 86:
                return buttonText;
            case 87:
                return cancelText;
            case 88:
                return mainHandler;
            case 89:
                count = KonyMain.appState;
                return count;
            case 90:
                flag = timeoutReached;
                break;
            case 91:
                flag = initQueued;
                break;
            case 92:
                return pendingTask;
            case 93:
                value = delayMillis;
                return value;
            case 94:
                value = startTimeMillis;
                return value;
            case 95:
                flag = exitRequested;
                break;
            case 96:
                exitRequested = (Boolean) os[0];
                return null;
            case 97:
                resetTimer();
                return null;
            case 98:
                count = resolveStatus((Integer) os[0]);
                return count;
            case 101:
                flag = ((KonyMain) os[0]).superOnKeyDown((Integer) os[1], (KeyEvent) os[2]);
                break;
            case 102:
                ((KonyMain) os[0]).superOnBackPressed();
                return null;
            case 103:
                ActivityListenerRegistry.addListener((KonyActivityLifeCycleListener) os[0]);
                return null;
            case 105:
                {
                    // Registers the functions of a table of tables under their group keys.
                    LuaTable table = (LuaTable) os[0];
                    Object[] keys = table.getKeys();
                    if (keys != null) {
                        int length = keys.length;
                        for (int i1 = 0; i1 < length; i1 = (i1 & 1) + (i1 | 1)) {
                            Object group = keys[i1];
                            Object groupValue = table.getTable(group);
                            if (groupValue instanceof LuaTable) {
                                LuaTable groupTable = (LuaTable) groupValue;
                                Object[] names = groupTable.getKeys();
                                if (names != null) {
                                    int nameCount = names.length;
                                    for (int i2 = 0; i2 < nameCount; i2 = (i2 & 1) + (i2 | 1)) {
                                        Object name = names[i2];
                                        Object entry = groupTable.getTable(name);
                                        if (entry instanceof Function) {
                                            HashMap<String, Function> map = getCallbackMap(group);
                                            if (map != null) {
                                                synchronized (map) {
                                                    int key = ObfuscationKeys.key();
                                                    if (Objects.equals(group,
                                                            NameDecoder.decode("",
                                                            (short) ((key | 0xffffe93d) & (~key | 0x16c2)),
                                                            (short) (ObfuscationKeys.key() ^ 0xffffd095))) && pendingFinish) {
                                                        if (((Function) entry).isEnabled()) {
                                                            if (Thread.currentThread() == getUiHandler().getLooper().getThread()) {
                                                                try {
                                                                    ((Function) entry).execute(new Object[0]);
                                                                } catch (Exception e) {}
                                                            } else {
                                                                Message message = Message.obtain();
                                                                message.what = 7;
                                                                message.obj = entry;
                                                                ((Function) entry).getHandler().sendMessage(message);
                                                            }
                                                        }
                                                    } else {
                                                        if (map.get(name) != null) {
                                                            String errorName = MessageDecoder.decode("", (short) (MessageKeys.key() ^ 0xffffbfeb));
                                                            StringBuilder builder = new StringBuilder().append(group);
                                                            int key1 = MessageKeys.key();
                                                            short s1 = (short) (~key1 & ~0x631d | 0x631d & key1);
                                                            int key2 = MessageKeys.key();
                                                            short s2 = (short) (~key2 & ~0x7527 | 0x7527 & key2);
                                                            int[] is = new int[15];
                                                            CodePointIterator iterator = new CodePointIterator("");
                                                            int i3 = 0;
                                                            while (iterator.hasNext()) {
                                                                int codePoint = iterator.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int decoded = decoder.decode(codePoint);
                                                                int i4 = i3 * s2;
                                                                is[i3] = decoder.encode(decoded - (~i4 & s1 | ~s1 & i4));
                                                                i3++;
                                                            }
                                                            StringBuilder builder1 = builder.append(new String(is, 0,
                                                                    i3)).append(name);
                                                            int key3 = SuffixKeys.key();
                                                            short s3 = (short) ((~key3 | 0x165a) & (key3 | 0xffffe9a5));
                                                            int key4 = SuffixKeys.key();
                                                            short s4 = (short) ((~key4 | 0x3eb2) & (key4 | 0xffffc14d));
                                                            int[] is1 = new int[20];
                                                            CodePointIterator iterator1 = new CodePointIterator("");
                                                            int i4 = 0;
                                                            while (iterator1.hasNext()) {
                                                                int codePoint = iterator1.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int decoded = decoder.decode(codePoint);
                                                                int i5 = i4;
                                                                int i6 = s3;
                                                                while (i5 != 0) {
                                                                    int i7 = i6 ^ i5;
                                                                    i5 = (i5 & i6) << 1;
                                                                    i6 = i7;
                                                                }
                                                                while (decoded != 0) {
                                                                    int i7 = i6 ^ decoded;
                                                                    decoded = (decoded & i6) << 1;
                                                                    i6 = i7;
                                                                }
                                                                is1[i4] = decoder.encode(i6 - s4);
                                                                i4 = (i4 | 1) + (i4 & 1);
                                                            }
                                                            String message = builder1.append(new String(is1, 0, i4))
                                                                    .toString();
                                                            throw new LuaError(101, errorName, message);
                                                        }
                                                        map.put((String) name, (Function) entry);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (syncCallbackMap) {
                        publishCallbacks(callbackMap);
                    }
                    if (syncEventHandlers) {
                        publishCallbacks(eventHandlers);
                    }
                    return null;
                }
            case 107:
                {
                    TextBoxLayout layout = (TextBoxLayout) os[0];
                    if (!eventQueue.contains(layout)) {
                        eventQueue.add(layout);
                    }
                    return null;
                }
            case 110:
                {
                    KonyLogger logger = KonyApplication.getLogger();
                    String tag = KonyMain.logTag;
                    int key = LogKeys.key();
                    logger.log(0, tag,
                            TextDecoder.decode("",
                            (short) (~key & 0x377b | ~0x377b & key)));
                    // Fires the idle timeout once its delay has passed.
                    if (delayMillis > 0L && !timeoutReached && SystemClock.elapsedRealtime() - startTimeMillis >= delayMillis) {
                        timeoutReached = true;
                        Reference reference = activityRef;
                        if (reference == null) {
                            return null;
                        }
                        KonyMain main = (KonyMain) reference.get();
                        if (main == null) {
                            return null;
                        }
                        FormLayout form = main.getCurrentForm();
                        if (!timeoutHandled && form != null && form.isActive()) {
                            IdleTimeout.trigger();
                            Runnable runnable = KonyMain.pendingRunnable;
                            if (runnable != null) {
                                runnable.run();
                            }
                            timeoutHandled = true;
                            return null;
                        }
                    }
                    return null;
                }
            case 114:
                {
                    AbstractCollection stack = KonyMain.stringStack;
                    if (stack == null) {
                        return null;
                    }
                    if (!stack.contains(currentAppId)) {
                        postTask(new RestartTask());
                    }
                    KonyMain.stringStack.clear();
                    return null;
                }
            case 117:
                {
                    KonyMain actContext = getActContext();
                    if (actContext != null) {
                        actContext.stopServices();
                        actContext.releaseResources();
                        actContext.clearCache();
                        actContext.finish();
                    }
                    System.exit(0);
                    return null;
                }
            case 119:
                if (activityRef == null) {
                    return null;
                }
                return (KonyMain) activityRef.get();
            case 120:
                return fragmentManager;
            case 121:
                if (activityRef == null) {
                    return null;
                }
                return (KonyMain) activityRef.get();
            default:
                return null;
        }
        return flag;
    }

    public static int getStatusFor(int code) {
        return (Integer) invokeStatic(169553, code);
    }

    public static boolean isDebugBuild() {
        return (Boolean) invokeStatic(185021);
    }

    public static long getStartTime() {
        return (Long) invokeStatic(498188);
    }

    public static void setMainHandler(Handler handler) {
        invokeStatic(472619, handler);
    }

    private static String getCacheKey() {
        return (String) invokeStatic(462286);
    }

    public static boolean isReady() {
        return (Boolean) invokeStatic(226030);
    }

    public static void clearState() {
        invokeStatic(303062);
    }

    public static void setActivity(KonyMain activity) {
        invokeStatic(133589, activity);
    }

    public static String getLocale() {
        return (String) invokeStatic(313322);
    }

    public static void resetState() {
        invokeStatic(123447);
    }

    public static String getBaseUrl() {
        return (String) invokeStatic(251698);
    }

    public static boolean isLoaded() {
        return (Boolean) invokeStatic(323600);
    }

    public static ViewListener getFontManager() {
        return (ViewListener) invokeStatic(10416);
    }

    public static boolean handleRequest(RequestCallback callback, String s) {
        return (Boolean) invokeStatic(154206, callback, s);
    }

    public static FormLayout getFormOf(KonyMain main) {
        return (FormLayout) invokeStatic(46284, main);
    }

    public static boolean openUri(UriCallback callback, Uri uri, boolean flag, int i, int i1, int i2) {
        return (Boolean) invokeStatic(143931, callback, uri, flag, i, i1, i2);
    }

    public static void refreshState() {
        invokeStatic(369903);
    }

    private void releaseResources() {
        invokeInstance(184973);
    }

    public static int getCodeFor(String str) {
        return (Integer) invokeStatic(292828, str);
    }

    private void handleIntent(Intent intent, boolean flag) {
        invokeInstance(36093, intent, flag);
    }

    public static void setDebugMode(Boolean isDebug) {
        invokeStatic(51547, isDebug);
    }

    public static String getAppId() {
        return (String) invokeStatic(200389);
    }

    public static boolean isOnline() {
        return (Boolean) invokeStatic(323667);
    }
}
