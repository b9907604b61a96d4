/*
 * Declares the main Android activity of the app, which also handles menu item clicks, publishes
 * activity results, receives sensor events through SensorListener2 and receives runtime permission
 * results. All of the class's state is held in fields. Most of it is static, so it is shared by
 * every instance and outlives any single activity. The rest is per instance: current forms,
 * overlay views, animations, listeners, and the last request and result seen.
 */
package com.solvavo.android;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import melvoRix.ui.UriCallback;
import melvoRix.ui.DragHandler;
import melvoRix.ui.ActivityLaunchListener;
import melvoRix.ui.AssetListLoader;
import melvoRix.ui.NetworkChangeReceiver;
import melvoRix.ui.BumpClient;
import melvoRix.ui.KonyEventReceiver;
import melvoRix.ui.LooperThread;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.ConnectionListener;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.Dispatchable;
import melvoRix.ui.ViewListener;
import melvoRix.ui.DefaultErrorPolicy;
import melvoRix.ui.FormLayout;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.UriCallback2;
import melvoRix.ui.ResultCallback6;
import melvoRix.ui.ConnectivityCallback;

/**
 * Extending AppCompatActivity puts this class in the Android activity lifecycle. Implementing
 * ActivityCompat.OnRequestPermissionsResultCallback lets it receive permission results for its
 * requests without a separate callback object.
 */
public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
		SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * These public static final primitives and strings are constant expressions, so classes that
	 * read them copy the value in. Changing one here means rebuilding every class that refers to
	 * it.
	 */
	public static final int APPLICATION_TYPE_PREVIEW = 1;
	public static boolean appEnabled;
	private static boolean cancelled;
	private static boolean destroyed;
	/**
	 * Request codes passed to ActivityCompat.requestPermissions must be non-negative. Every code
	 * declared here is a small positive int, so each one fits that rule.
	 */
	private static final int PERMISSION_REQUEST_CODE = 2001;
	protected static String appKey;
	private static final int REQUEST_PERMISSION_STORAGE = 4;
	private static Dispatchable callbackHolder;
	public static final int REQUEST_CODE_FILE = 7113;
	private static Uri pendingImageUri;
	private static final int REQUEST_PERMISSION_LOCATION = 3;
	public static final int ERROR_NONE = 0;
	private static Vector<MenuEntry> menuItemHandlers;
	public static final int MSG_ERROR = 3;
	public static final int ACTION_ONE = 1;
	public static final int REQUEST_CODE_ALPHA = 1699;
	/**
	 * These flags are constant false, so any block guarded only by them never runs.
	 */
	public static final boolean TRACE_ENABLED = false;
	/**
	 * Only one callback is held at a time in this single shared slot. Assigning a new one drops
	 * the reference to any earlier callback that was never invoked.
	 */
	public static ValueCallback<Uri> fileChooserCallback;
	/**
	 * A WeakReference does not keep the activity reachable, so get() may return null once it has
	 * been collected. Callers must check for null before using the result.
	 */
	private static WeakReference<KonyMain> activityRef;
	public static final int PERMISSION_REQUEST_CODE5 = 5111;
	static Context appContext;
	public static final int MENU_ITEM_SEARCH = 7;
	private static Properties appProperties;
	public static final int FILE_PICKER_REQUEST_CODE = 8111;
	public static final int REQUEST_CODE_GENERIC = 999;
	public static final int MSG_WARNING = 6;
	public static final int FLAG_SHOW = 1;
	private static ViewListener callbackHolder2;
	private static Handler mainHandler;
	public static boolean appStarted;
	public static final int FLAG_HIDE = 1;
	private static Vector<MenuEntry> drawerMenuItems;
	private static Toolbar toolbar;
	public static final int NO_SELECTION = 0;
	public static final int REQUEST_CODE_CONTACTS = 444;
	public static final int ACTION_TWO = 2;
	private static UriCallback2 eventListener;
	public static int appMode;
	/**
	 * Declaring this volatile makes a write from one thread visible to reads on other threads,
	 * such as the UI thread, without locking. It does not make compound read-then-write steps
	 * atomic.
	 */
	public static volatile ImageView splashImage;
	private static UriCallback callbackHandler;
	public static final boolean DEBUG_ENABLED = false;
	private static AssetListLoader assetListLoader;
	public static final int MODE_NORMAL = 0;
	private static ActivityLaunchListener activityLaunchListener;
	public static boolean backgroundActive;
	public static final int LOG_LEVEL_WARN = 4;
	private static LooperThread looperThread;
	public static final int PERMISSION_REQUEST_CODE3 = 7111;
	private static Uri cameraImageUri;
	public static final boolean ASSERTIONS_ENABLED = false;
	private static final int ANIM_MODE = 2;
	public static String appId;
	private static final int ANIM_NONE = 0;
	private static Runnable pendingRunnable;
	public static String appId2;
	public static final int MODE_OFFLINE = 0;
	private static final int DEFAULT_REQUEST_CODE = 111;
	private static final int ANIM_FADE = 1;
	public static boolean exitRequested;
	private static final int PERMISSION_REQUEST_CODE4 = 888;
	public static final boolean BUILD_TEST = false;
	public static final int MENU_ITEM_SHARE = 2;
	private static final int REQUEST_CODE_LOCATION = 666;
	public static final int PERMISSION_REQUEST_CODE6 = 7112;
	public static DefaultErrorPolicy errorPolicy;
	public static final int REQUEST_CODE_SETTINGS = 3;
	public static final int ACTION_SHOW_MENU = 1;
	public static final int DISPLAY_MODE_FULL = 1;
	private static final int REQUEST_CODE_NOTIFICATION = 777;
	private static int screenHeight;
	public static String currentAppId;
	private static ResultCallback6 permissionListener;
	public static final boolean DEBUG_LOGGING = false;
	public static final int MENU_ITEM_CLOSE = 2;
	private static final int REQUEST_CODE_CALENDAR = 555;
	private static String localeKey;
	private static final String DEFAULT_FORM_ID = "";
	private static final String DEFAULT_HOST = "";
	private static final String DEFAULT_TITLE = "";
	private static final String DEFAULT_ID = "";
	private static final String DEFAULT_HEADER = "";
	public static final String DEFAULT_SCOPE = "";
	public static final String DEFAULT_KEY = "";
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_HOST2 = "";
	/**
	 * Stack is a synchronized, last-in-first-out subclass of Vector, so push and pop act on the
	 * most recently added string.
	 */
	public static Stack<String> stringStack;
	private static Vector<Function> pendingFunctions;
	private static Vector<Function> resumeFunctions;
	private static HashMap<String, Function> functionMap;
	private static HashMap<String, Function> callbackFunctions;
	private static HashMap<String, Function> callbackMap;
	private static HashMap<String, Function> eventHandlers;
	private static HashMap<String, Function> functionsByName;
	private static Function resumeFunction;
	private static Function defaultFunction;
	private static Function menuFunction;
	public static int sdkVersion;
	public static int heightCode;
	public static boolean appInForeground;
	public static boolean debugEnabled;
	private static boolean loadingStarted;
	private static boolean initialized;
	public static boolean isStopping;
	private static int buildMode;
	public static boolean dismissed;
	public static boolean pendingFinish;
	private static int retryCounter;
	private static boolean cleanedUp;
	public static int errorLevel;
	private static TaskDispatcher taskDispatcher;
	public static int activeCount;
	public static boolean startupComplete;
	public static boolean resumePending;
	public static boolean keyboardVisible;
	public static boolean statusBarHidden;
	public static boolean titleBarHidden;
	public static boolean navigationHidden;
	public static boolean fullScreen;
	public static boolean splashShown;
	public static volatile boolean splashVisible;
	public static boolean orientationLocked;
	public static int retryCount;
	/**
	 * This flag is a boxed Boolean rather than a primitive, so besides true and false it can be
	 * null. Unboxing it while it is null throws a NullPointerException.
	 */
	private static Boolean firstLaunch;
	public static volatile boolean appLaunched;
	public static boolean backgroundMode;
	public static boolean exitOnBack;
	public static boolean deepLinkHandled;
	public static boolean pushRegistered;
	private static String pendingPayload;
	public static boolean crashed;
	public static boolean restartRequested;
	public static boolean localeChanged;
	public static boolean themeChanged;
	public static Boolean isFirstLaunch;
	public static int loadingState;
	private static String cancelText;
	public static DragHandler primaryLayer;
	public static DragHandler secondaryLayer;
	static Context launchContext;
	static FragmentManager fragmentManager;
	private static Function postShowListener;
	private static String headerText;
	private static String subHeaderText;
	private static String buttonText;
	private static String footerText;
	private static String messageText;
	private static String titleText;
	private static KonyEventReceiver primaryReceiver;
	private static KonyEventReceiver secondaryReceiver;
	private static KonyEventReceiver dialogReceiver;
	private static KonyEventReceiver bannerReceiver;
	private static KonyEventReceiver overlayReceiver;
	private static long startTimeMillis;
	private static boolean timerRunning;
	private static long delayMillis;
	private static boolean exitPending;
	private static Runnable pendingTask;
	public static int displayWidth;
	public static int displayHeight;
	private static int stateCounter;
	/**
	 * As a static final field, this set reference can be assigned only once, during class
	 * initialisation. The set it points to can still be changed.
	 */
	private static final Set<String> registeredNames;
	private static ArrayList<TextBoxLayout> textBoxLayouts;
	/**
	 * From here on the fields belong to each activity instance, unlike the static fields above,
	 * which one instance can overwrite for all the others.
	 */
	private boolean resumed;
	/**
	 * Hashtable is synchronized and rejects null keys and null values, so a null listener cannot
	 * be stored in it. Integer keys look up the listener to notify.
	 */
	private Hashtable<Integer, ActivityResultListener> activityResultListeners;
	private String currentPath;
	private ConnectivityCallback connectivityCallback;
	private NetworkChangeReceiver networkChangeReceiver;
	private Vector<ConnectionListener> listeners;
	private long startTime;
	private FrameLayout.LayoutParams containerLayoutParams;
	private VideoView videoView;
	private long endTime;
	private Animation enterAnimation;
	private AnimationDrawable frameAnimation;
	private float scaleFactor;
	private Animation exitAnimation;
	/**
	 * This is the per-instance counterpart of the shared static splashImage. It is also volatile,
	 * so a write to it is seen by other threads.
	 */
	private volatile ImageView splashImageInstance;
	private PowerManager.WakeLock wakeLock;
	/**
	 * Both form references start as null, so code reading them before the first form is set must
	 * handle null.
	 */
	private FormLayout currentForm = null;
	private FormLayout previousForm = null;
	/**
	 * The value -1 marks that no orientation has been recorded yet.
	 */
	private int lastOrientation = -1;
	public boolean menuEnabled = false;
	private boolean paused = false;
	private String homeFormId = "";
	private DrawerLayout.DrawerListener drawerListener = null;
	/**
	 * This field gives every transition the same default duration of 250 unless it is reassigned.
	 */
	private int animationDuration = 250;
	/**
	 * The value -1 matches none of the request-code constants declared in this class, so it can
	 * stand for no pending request.
	 */
	private int pendingRequestCode = -1;
	private ProgressBar progressBar = null;
	private String entryPoint = null;
	private Function backPressHandler = null;
	public ActionBarDrawerToggle drawerToggle = null;
	/**
	 * A boxed Long that starts at 0L rather than null, so unboxing it is safe until null is
	 * assigned.
	 */
	private Long cachedId = 0L;
	/**
	 * This list starts as null rather than as an empty list, so code that adds an observer must
	 * create the list first.
	 */
	ArrayList<LifeCycleObserver> lifecycleObservers = null;
	private RelativeLayout overlayLayout = null;
	private View contentView = null;
	private View overlayView = null;
	private ViewGroup rootLayout = null;
	private boolean animatedTransition = false;
	DragHandler primaryFragment = null;
	DragHandler secondaryFragment = null;
	/**
	 * This flag is true by default, so orientation changes are allowed until code turns it off.
	 */
	private boolean allowOrientationChange = true;
	String[] splashFrames = null;
	int frameIndex = 0;
	boolean isLoading = false;
	public boolean backPressed = false;
	boolean hasError = false;
	boolean debugMode = false;
	private InputMethodManager inputMethodManager = null;
	private BumpClient bumpClient = null;
	/**
	 * Both fields start at -1, which none of the request-code constants declared here uses, so -1
	 * can mean that no result has been recorded.
	 */
	private int lastResultCode = -1;
	private int lastRequestId = -1;
}
