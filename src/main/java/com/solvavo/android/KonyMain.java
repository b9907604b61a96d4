/*
 * Declares the main Android activity of the app, which also handles menu item clicks, publishes
 * activity results, receives sensor events through SensorListener2 and receives runtime permission
 * results. All of the class's state is held in fields. Most of it is static, so it is shared by
 * every instance and outlives any single activity. The rest is per instance: current forms,
 * overlay views, animations, listeners, and the last request and result seen.
 */
/*
 * Routes every Android activity callback and every public helper of this activity into two shared
 * dispatchers, passing a fixed integer operation code and then the call's arguments. Instance
 * methods use dispatch and static ones use dispatchStatic. Whatever a dispatcher returns is cast
 * back to the declared return type, so for each code the dispatcher must return the matching boxed
 * type. State lives in the fields below: some are statics shared by the whole process and others
 * belong to one activity, and only getDrawerMenuItems reads a field directly. The private
 * super-call helpers at the end let dispatched code reach the base-class behaviour that the
 * overrides here replace.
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
import melvoRix.ui.SensorHost;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.UriCallback2;
import melvoRix.ui.ResultCallback6;
import melvoRix.ui.ConnectivityCallback;
import android.os.SystemClock;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeySource;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.DelayedPostRunner;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderA;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.SignalingRunnable;
import melvoRix.ui.WindowCompatHelper;
import android.content.res.AssetManager;
import android.text.TextUtils;
import com.solvavo.api.util.CommonUtil;
import java.io.IOException;
import java.util.Locale;
import melvoRix.ui.BufferText;
import melvoRix.ui.CounterSource;
import melvoRix.ui.DigitText;
import melvoRix.ui.DisplayDefaults;
import melvoRix.ui.Flags;
import melvoRix.ui.FloatWrap;
import melvoRix.ui.GlobalFlags;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.LabelState;
import melvoRix.ui.MarkerText;
import melvoRix.ui.MaskProvider;
import melvoRix.ui.NameText;
import melvoRix.ui.NonceProvider;
import melvoRix.ui.PathText;
import melvoRix.ui.PhaseCounter;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.Reflector;
import melvoRix.ui.RetryCounter;
import melvoRix.ui.SettingsHolder;
import melvoRix.ui.SharedCounter;
import melvoRix.ui.SharedCounters;
import melvoRix.ui.SharedState;
import melvoRix.ui.SharedValueHolder;
import melvoRix.ui.ShiftProvider;
import melvoRix.ui.StatusText;
import melvoRix.ui.StringCipher;
import melvoRix.ui.SuffixText;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.ValueSink;
import melvoRix.ui.VersionText;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import com.solvavo.vm.LuaTable;
import melvoRix.ui.ActionBarHelper;
import melvoRix.ui.ActionTarget;
import melvoRix.ui.AlertWidget;
import melvoRix.internal.BlendSeed;
import melvoRix.ui.DebugRegistry;
import melvoRix.ui.DialogHolder;
import melvoRix.internal.DispatchSeed;
import melvoRix.ui.FormWidget;
import melvoRix.internal.KeyedDecoder;
import melvoRix.ui.LocalNotificationManager;
import melvoRix.internal.MaskSeed;
import melvoRix.ui.NetworkCallbackUnregistrar;
import melvoRix.internal.OffsetSeed;
import melvoRix.internal.PairedDecoder;
import melvoRix.internal.PivotSeed;
import melvoRix.internal.PushMessageHandler;
import melvoRix.internal.SaltSeed;
import melvoRix.internal.ShiftSeed;
import melvoRix.ui.SkinStyle;
import melvoRix.ui.TouchController;
import melvoRix.internal.TransitionHandler;
import melvoRix.internal.TwistSeed;
import melvoRix.ui.VideoCaptureView;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.LuaError;
import java.lang.ref.Reference;
import java.util.AbstractCollection;
import java.util.Objects;
import melvoRix.ui.IdleTimeout;
import melvoRix.ui.LogKeys;
import melvoRix.ui.MessageDecoder;
import melvoRix.ui.MessageKeys;
import melvoRix.ui.NameDecoder;
import melvoRix.ui.ObfuscationKeys;
import melvoRix.ui.RequestCallback;
import melvoRix.ui.RestartTask;
import melvoRix.ui.SuffixKeys;
import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.provider.Settings;
import android.widget.LinearLayout;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.search.SearchDataAdapter;
import com.thirdparty.bumpapi.BumpInterface;
import melvoRix.ui.AppEventListener;
import melvoRix.ui.BroadcastSender;
import melvoRix.ui.BumpSession;
import melvoRix.ui.FormAttachedTask;
import melvoRix.ui.FormShownTask;
import melvoRix.ui.HeaderDecoder;
import melvoRix.ui.KeyGenerator;
import melvoRix.ui.KeyStream;
import melvoRix.ui.KonyLifecycleDispatcher;
import melvoRix.ui.LaunchIntentHandler;
import melvoRix.ui.MainActivityTask;
import melvoRix.ui.MainShutdownTask;
import melvoRix.ui.MenuItemDescriptions;
import melvoRix.ui.MethodNameDecoder;
import melvoRix.ui.NetworkRequestManager;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.SymbolDecoder;
import melvoRix.ui.TokenDecoder;
import melvoRix.ui.TransitionFactory;
import melvoRix.ui.ValueDecoder;
import melvoRix.ui.WidgetAnimationListener;
import melvoRix.ui.WordDecoder;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import java.io.File;
import java.util.Collection;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.ConfigSource;
import melvoRix.ui.FeatureRegistry;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.BitmapDecoder;
import android.widget.Toast;
import melvoRix.ui.KeyedCipher;
import melvoRix.ui.MaskSource;
import melvoRix.ui.ModuleBootstrap;
import melvoRix.ui.PairCipher;
import melvoRix.ui.PermissionManager;
import melvoRix.ui.SaltSource;
import melvoRix.ui.ScreenHolder;
import melvoRix.ui.SeedSource;
import melvoRix.ui.ShiftCipher;
import melvoRix.ui.StreamCipher;
import melvoRix.ui.TaskRunner;
import melvoRix.ui.TextCipher;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import androidx.appcompat.app.AppCompatDelegate;
import com.solvavo.api.service.KonyLocalService;
import com.solvavo.api.ui.KonyCordovaWeb;
import java.lang.reflect.Field;
import melvoRix.ui.ActivityConfigurator;
import melvoRix.ui.ClassNameDecoder;
import melvoRix.ui.DebuggerGuard;
import melvoRix.ui.DrawableChecker;
import melvoRix.ui.DrawerToggleListener;
import melvoRix.ui.FeatureFlags;
import melvoRix.ui.KeyMask;
import melvoRix.ui.KeyRegistry;
import melvoRix.ui.NavigationAppearance;
import melvoRix.ui.NetworkCallbackRegistrar;
import melvoRix.ui.OptionalModule;
import melvoRix.ui.SeedTable;
import melvoRix.ui.SessionMonitor;
import melvoRix.ui.SplashExitAnimator;
import melvoRix.ui.SplashExitAnimator2;
import melvoRix.ui.SplashScreenHelper;
import melvoRix.ui.StartupController;
import melvoRix.ui.StateHandler;
import melvoRix.ui.StatusAppearance;
import melvoRix.ui.UnicodeDecoder;
import melvoRix.ui.WindowInsetsManager;
import org.apache.cordova.CordovaInterfaceImpl;
import android.os.Parcelable;
import melvoRix.ui.HtmlParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import java.io.InputStream;
import melvoRix.ui.MainDismisser;
import melvoRix.ui.AppExitHandler;
import melvoRix.ui.AppResources;
import melvoRix.ui.CounterHolder;
import melvoRix.ui.AlertDialogBuilder;
import melvoRix.ui.MessageHolder;
import melvoRix.ui.Defaults;
import melvoRix.ui.SharedValues;
import melvoRix.ui.StringHolder;
import melvoRix.ui.DefaultValues;
import melvoRix.ui.SharedValues2;
import melvoRix.ui.Defaults2;
import melvoRix.ui.SharedValues3;
import melvoRix.ui.ViewRouter;
import melvoRix.ui.NativeThreatScanner;
import melvoRix.ui.GlobalState;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import com.solvavo.api.ui.KonyWeb;
import melvoRix.ui.ClippedImageView;
import melvoRix.ui.DrawableLoader;
import melvoRix.ui.IdentifiableView;
import melvoRix.ui.MainThreadTask;
import melvoRix.ui.OffsetProvider;
import melvoRix.ui.ScanAnimation;
import melvoRix.ui.SoftKeyboardHider;
import melvoRix.ui.StartupHandler;
import melvoRix.ui.StringUnscrambler;
import android.view.WindowManager;
import melvoRix.ui.ActivityHook;
import melvoRix.ui.ActivityTracker;
import melvoRix.ui.BuildInfo;
import melvoRix.ui.FlexLayoutView;
import melvoRix.ui.PreferenceAccessor;
import melvoRix.ui.ActiveScreenManager;
import melvoRix.ui.ScriptRuntime;
import melvoRix.ui.ViewElevationUtils;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import com.solvavo.api.service.KonyForegroundService;
import melvoRix.ui.ColorParser;
import melvoRix.ui.MediaCompletionListener;
import melvoRix.ui.KeyProviderKQ;
import melvoRix.ui.VideoErrorListener;
import melvoRix.ui.ForegroundServiceManager;
import melvoRix.ui.ThreadStarter;
import android.app.Application;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vmintf.KonyJSVM;
import java.io.ByteArrayOutputStream;
import java.util.TimeZone;
import melvoRix.ui.DebugSession;
import melvoRix.ui.NetworkStateCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import android.webkit.MimeTypeMap;
import android.hardware.Sensor;
import android.hardware.SensorManager;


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
    public static final int PERMISSION_REQUEST_CODE = 7111;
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
	/**
	 * Static fields such as this context outlive any single activity instance and are shared by
	 * every instance in the process.
	 */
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
	/**
	 * Vector synchronizes each single method call, but iterating while another thread modifies the
	 * Vector still needs outside locking to avoid ConcurrentModificationException.
	 */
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
	public static int screenHeight;
	public static String currentAppId;
	private static ResultCallback6 permissionListener;
	public static final boolean DEBUG_LOGGING = false;
	public static final int MENU_ITEM_CLOSE = 2;
	private static final int REQUEST_CODE_CALENDAR = 555;
	private static String localeKey;
    private static final String DEFAULT_FORM_ID;
    public static final String DEFAULT_HOST;
    private static final String DEFAULT_TITLE;
    private static final String DEFAULT_ID;
    private static final String DEFAULT_HEADER;
    public static final String DEFAULT_SCOPE;
    public static final String DEFAULT_KEY;
    public static final String DEFAULT_NAME;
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
	public static int zy;
	public static int uo;
	public static boolean appInForeground;
	public static boolean debugEnabled;
	private static boolean loadingStarted;
   public static boolean initialized;
    public static volatile boolean isStopping;
	private static int buildMode;
	public static boolean dismissed;
    public static volatile boolean pendingFinish;
	private static int retryCounter;
	private static boolean cleanedUp;
	public static int vy;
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
	private static final Set<String> permissionNames;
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
	private NetworkStateCallback connectivityCallback;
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
	/**
	 * A PowerManager wake lock is reference-counted by default, so every acquire needs a matching
	 * release before the device may sleep again.
	 */
	private PowerManager.WakeLock wakeLock;

	/** The wake lock acquireWakeLock holds; MainThreadTask releases it. */
	public static PowerManager.WakeLock getWakeLock(KonyMain main) {
		return main.wakeLock;
	}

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
    private static String logTag;
    private static final String emptyString;
    private static Function backFunction;
    public static boolean showSplash;
    public static boolean exitRequested2;
    private static boolean launchHandled;
    public static int launchCount;
    private static TaskDispatcher dispatcher;
    public static boolean animationsEnabled;
    public static boolean restarting;
    public static boolean activityPaused;
    public static boolean dialogShowing;
    public static boolean backEnabled;
    public static int retryCount2;
    private static Boolean cachedFlag;
    public static boolean menuEnabled2;
    public static boolean appMenuVisible;
    public static boolean statusBarVisible;
    public static boolean titleBarVisible;
    public static boolean hardwareAccelerated;
    public static boolean deepLinkPending;
    private static String appVersion2;
    public static DragHandler bottomWidget;
    private static String firstReceiverKey;
    private static String fifthReceiverKey;
	public static String appVersion;
    private static KonyEventReceiver firstReceiver;
    private static KonyEventReceiver secondReceiver;
    private static KonyEventReceiver thirdReceiver;
    private static KonyEventReceiver dialogView;
    private static KonyEventReceiver bannerView;
    private static boolean timerStarted;
    private static int activeTab;
    private static ArrayList<TextBoxLayout> eventQueue;
   private static LooperThread configHolder;
   public static DefaultErrorPolicy appSettings;
   private static ActivityLaunchListener activityResultCallback;
   public static boolean foregroundActive;
   ArrayList<LifeCycleObserver> listeners2 = null;
    static Context appContext2;
    private long startTime2;
    public static final int REQUEST_CODE_1699 = 1699;
    public static final int REQUEST_CODE_5111 = 5111;
    private static final int REQUEST_CODE_888 = 888;
    public static final int REQUEST_CODE_7112 = 7112;
    public static boolean videoFinished;
    private static boolean cleanupDeferred;
    public static boolean resumeVideo;
    public static int currentState;
    private static int lastState;
    private float displayScale;
    private FormLayout lastWidget = null;
    TransitionHandler primaryHandler = null;
    TransitionHandler secondaryHandler = null;
    int handlerCount = 0;
    boolean handlerActive = false;
    boolean handlerPending = false;
    private int lastRequestCode = -1;
    public static boolean appReady;
    private static boolean initQueued;
    public static int appState;
    public static boolean pauseOnBackground;
    public static boolean hardwareBackEnabled;
    public static boolean syncEventHandlers;
    public static boolean syncCallbackMap;
    public static boolean launchComplete;
    private static boolean timeoutReached;
    private static boolean timeoutHandled;
    private boolean isFeatureApp;
    public static final int PERMISSION_REQUEST_CODE2 = 5111;
    private static final int ACTION_FLAG = 1;
    public static final int ACTIVITY_RESULT_CODE = 7112;
    public static boolean uiReady;
    public static boolean stopPending;
    public static boolean backgroundLaunch;
    private static boolean startupHookEnabled;
	public static ValueCallback<Uri> uploadCallback;
	public static final int FILE_CHOOSER_REQUEST_CODE = 5111;
	public static final int MSG_CALLBACK = 7;
	public static final int INPUT_FILE_REQUEST_CODE = 8111;
	private static ResultCallback6 imageCallback;
	public static boolean activityResumed;
	public static boolean featureFlag;
	private static boolean timerExpired;
	boolean configChanged = false;
	private int selectedIndex = -1;
	private int previousIndex = -1;
   private static int currentMenuId;
   private static UriCallback cameraCallback;
   ArrayList<MenuEntry> menuEntries = null;
   ScreenHolder primaryScreen = null;
   ScreenHolder secondaryScreen = null;
   int permissionCount = 0;
	public static final int DISPLAY_MODE_NORMAL = 2;
	private static HashMap<String, Function> windowModeFunctions;
	private static Function windowModeFunction;
	public static boolean launchFlag;
	public static boolean secureScreenEnabled;
	private static boolean featureEnabled;
	public static int dimensionSize;
	private static StartupController startupController;
	public static int viewMode;
	public static boolean localServiceStarted;
	public static boolean layoutReady;
	public static boolean restartPending;
	public static Boolean debugRequested;
	private NetworkChangeReceiver connectivityReceiver;
	private AnimationDrawable splashAnimation;
	private volatile ImageView splashImageView;
	private int videoPosition = -1;
	ArrayList<LifeCycleObserver> lifeCycleObservers = null;
	String[] pendingPermissions = null;
	private StateHandler stateHandler = null;
	private int lastWidth = -1;
	private int lastHeight = -1;
        private static UriCallback2 uriCallback;
        public static boolean started;
        private long timestamp;
        private int selectedPosition = -1;
        private int scrollOffset = -1;
    private static boolean alertShown;
    private static AssetListLoader assetLoader;
    public static int sharedCounter;
    public static boolean logFocusDetails = false;
    private volatile ImageView splashImage2 = null;
    private RelativeLayout rootLayout2 = null;
    private int pendingResultCode = -1;
    private static ActivityHook activityHook;
    private static final int FLAG_ON = 1;
    public static boolean statusFlag = false;
    public static boolean debugEnabled3;
    public static boolean ignoreVideoCompletion;
	public static final int REQUEST_CODE_SEVEN = 7;
	public static final int REQUEST_CODE_SIX = 6;
	public static final int REQUEST_CODE_ONE = 1;
	private static String previewUrl;
	private static final String DEFAULT_LOCALE = "";
	private static final String DEFAULT_ENTRY_POINT = "";
	private static final String DEFAULT_APP_ID = "";
	private static final String DEFAULT_THEME = "";
	public static final String INTENT_EXTRA_FORM = "";
	public static final String INTENT_EXTRA_DATA = "";
	public static final String INTENT_EXTRA_MODE = "";
	public static final String INTENT_EXTRA_SOURCE = "";
	public static int screenWidth;
	public static int gy;
	private long resumeTime;
    // Decodes the protected string constants and sets up the initial static state.
    static {
        logTag = "";
        int logTagSeed = RandomSource.key();
        logTag = KeyTable.decode("", (short) (~logTagSeed & 0x55fa | ~0x55fa & logTagSeed));
        int formIdSeed = KeyProviderB.key();
        short formIdMask = (short) (~formIdSeed & ~0x6b51 | 0x6b51 & formIdSeed);
        int formIdBiasSeed = KeyProviderB.key();
        short formIdBias = (short) ((~formIdBiasSeed | 0x286b) & (formIdBiasSeed | 0xffffd794));
        int[] formIdCodes = new int[8];
        CodePointIterator formIdChars = new CodePointIterator("");
        int formIdLength = 0;
        while (formIdChars.hasNext()) {
            int codePoint = formIdChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // Bitwise addition: XOR yields the sum bits, AND shifted left yields the carry.
            int sum = formIdMask;
            int carry = formIdLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            while (value != 0) {
                int next = sum ^ value;
                value = (value & sum) << 1;
                sum = next;
            }
            formIdCodes[formIdLength] = decoder.fromValue(sum + formIdBias);
            formIdLength = (formIdLength | 1) + (formIdLength & 1);
        }
        DEFAULT_FORM_ID = new String(formIdCodes, 0, formIdLength);
        int headerSeed = KeyProviderB.key();
        DEFAULT_HEADER = KeyTable.decode("",
                (short) (~headerSeed & ~0x357f | 0x357f & headerSeed));
        int emptyStringSeed = KeyProviderB.key();
        emptyString = KeyTable.unmask("",
                (short) ((~emptyStringSeed | 0x4871) & (emptyStringSeed | 0xffffb78e)));
        short titleMask = (short) (MersenneTwisterRandom.key() ^ 0xfffffb0d);
        int[] titleCodes = new int[16];
        CodePointIterator titleChars = new CodePointIterator("");
        int titleLength = 0;
        while (titleChars.hasNext()) {
            int codePoint = titleChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int sum = titleMask + titleMask;
            int carry = titleMask;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            titleCodes[titleLength] = decoder.fromValue((sum & titleLength) + (sum | titleLength) + value);
            titleLength = (titleLength | 1) + (titleLength & 1);
        }
        DEFAULT_TITLE = new String(titleCodes, 0, titleLength);
        int idSeed = RandomSource.key();
        short idMask = (short) ((~idSeed | 0xffff9e60) & (idSeed | 0x619f));
        int[] idCodes = new int[12];
        CodePointIterator idChars = new CodePointIterator("");
        int idLength = 0;
        while (idChars.hasNext()) {
            int codePoint = idChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            idCodes[idLength] = decoder.fromValue(decoder.toValue(codePoint) - (idMask ^ idLength));
            idLength = (idLength | 1) + (idLength & 1);
        }
        DEFAULT_ID = new String(idCodes, 0, idLength);
        int scopeSeed = RandomSource.key();
        short scopeMask = (short) ((~scopeSeed | 0xffffe29b) & (scopeSeed | 0x1d64));
        int scopeBiasSeed = RandomSource.key();
        short scopeBias = (short) (~scopeBiasSeed & 0x62b4 | ~0x62b4 & scopeBiasSeed);
        int[] scopeCodes = new int[11];
        CodePointIterator scopeChars = new CodePointIterator("");
        int scopeLength = 0;
        while (scopeChars.hasNext()) {
            int codePoint = scopeChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            scopeCodes[scopeLength] = decoder.fromValue(decoder.toValue(codePoint) - ((scopeMask & scopeLength) + (scopeMask | scopeLength)) - scopeBias);
            scopeLength++;
        }
        DEFAULT_SCOPE = new String(scopeCodes, 0, scopeLength);
        short defaultKeyMask = (short) (KeyVault.key() ^ 0x706f);
        int defaultKeyBiasSeed = KeyVault.key();
        short defaultKeyBias = (short) (~defaultKeyBiasSeed & 0x5296 | ~0x5296 & defaultKeyBiasSeed);
        int[] defaultKeyCodes = new int[19];
        CodePointIterator defaultKeyChars = new CodePointIterator("");
        int defaultKeyLength = 0;
        while (defaultKeyChars.hasNext()) {
            int codePoint = defaultKeyChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int sum = decoder.toValue(codePoint) - (defaultKeyMask + defaultKeyLength);
            int carry = defaultKeyBias;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            defaultKeyCodes[defaultKeyLength] = decoder.fromValue(sum);
            int increment = 1;
            while (increment != 0) {
                int next = defaultKeyLength ^ increment;
                increment = (defaultKeyLength & increment) << 1;
                defaultKeyLength = next;
            }
        }
        DEFAULT_KEY = new String(defaultKeyCodes, 0, defaultKeyLength);
        int nameSeed = KeyVault.key();
        DEFAULT_NAME = ReflectionUtil2.decode("", (short) ((~nameSeed | 0xffffb1c7) & (nameSeed | 0x4e38)));
        int hostSeed = RandomSource.key();
        short hostMask = (short) ((~hostSeed | 0xfffff628) & (hostSeed | 0x9d7));
        short hostStep = (short) (RandomSource.key() ^ 0x33d3);
        int[] hostCodes = new int[16];
        CodePointIterator hostChars = new CodePointIterator("");
        int hostLength = 0;
        while (hostChars.hasNext()) {
            int codePoint = hostChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int step = hostLength * hostStep;
            hostCodes[hostLength] = decoder.fromValue(value - ((~step | ~hostMask) & (step | hostMask)));
            hostLength++;
        }
        DEFAULT_HOST = new String(hostCodes, 0, hostLength);
        stringStack = new Stack<>();
        pendingFunctions = null;
        resumeFunctions = null;
        functionsByName = new HashMap<>();
        eventHandlers = new HashMap<>();
        callbackMap = new HashMap<>();
        callbackFunctions = new HashMap<>();
        functionMap = new HashMap<>();
        defaultFunction = null;
        backFunction = null;
        resumeFunction = null;
        zy = 7;
        vy = 7;
        appStarted = false;
        showSplash = true;
        cleanedUp = false;
        exitRequested = false;
        appLaunched = false;
        screenHeight = 1;
        debugEnabled = false;
        exitRequested2 = false;
        buildMode = 0;
        launchHandled = false;
        launchCount = 0;
        dispatcher = new TaskDispatcher(null);
        activeCount = -1;
        animationsEnabled = true;
        restarting = false;
        activityPaused = false;
        orientationLocked = false;
        fullScreen = false;
        keyboardVisible = false;
        dialogShowing = false;
        dismissed = true;
        pendingFinish = false;
        backEnabled = true;
        retryCount2 = 0;
        cachedFlag = null;
        isStopping = false;
        menuEnabled2 = true;
        backgroundActive = false;
        appMenuVisible = false;
        statusBarVisible = true;
        pendingPayload = null;
        titleBarVisible = false;
        hardwareAccelerated = true;
        appInForeground = false;
        deepLinkPending = false;
        isFirstLaunch = Boolean.FALSE;
        retryCount = -1;
        appVersion2 = null;
        bottomWidget = null;
        secondaryLayer = null;
        appContext = null;
        fragmentManager = null;
        menuFunction = null;
        int receiverSeed = KeyProviderA.key();
        int receiverBiasSeed = KeyProviderA.key();
        firstReceiverKey = StringDecoder.decode("", (short) ((~receiverSeed | 0x580b) & (receiverSeed | 0xffffa7f4)),
                (short) ((~receiverBiasSeed | 0x2982) & (receiverBiasSeed | 0xffffd67d)));
        short localeMask = (short) (KeyProviderA.key() ^ 0xffffd92e);
        int[] localeCodes = new int[13];
        CodePointIterator localeChars = new CodePointIterator("");
        int localeLength = 0;
        while (localeChars.hasNext()) {
            int codePoint = localeChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int sum = localeMask + localeMask;
            int carry = localeLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            localeCodes[localeLength] = decoder.fromValue(sum + value);
            localeLength++;
        }
        localeKey = new String(localeCodes, 0, localeLength);
        int buttonSeed = KeyProviderA.key();
        short buttonMask = (short) (~buttonSeed & ~0x6ec5 | 0x6ec5 & buttonSeed);
        int[] buttonCodes = new int[9];
        CodePointIterator buttonChars = new CodePointIterator("");
        int buttonLength = 0;
        while (buttonChars.hasNext()) {
            int codePoint = buttonChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            buttonCodes[buttonLength] = decoder.fromValue((~buttonLength & buttonMask | ~buttonMask & buttonLength) + decoder.toValue(codePoint));
            buttonLength++;
        }
        buttonText = new String(buttonCodes, 0, buttonLength);
        short cancelMask = (short) (KeyProviderA.key() ^ 0xffffdb69);
        int cancelStepSeed = KeyProviderA.key();
        short cancelStep = (short) ((~cancelStepSeed | 0x452a) & (cancelStepSeed | 0xffffbad5));
        int[] cancelCodes = new int[4];
        CodePointIterator cancelChars = new CodePointIterator("");
        int cancelLength = 0;
        while (cancelChars.hasNext()) {
            int codePoint = cancelChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            short tableKey = KeyTable.keys[cancelLength % KeyTable.keys.length];
            int doubled = cancelMask + cancelMask;
            int step = cancelLength * cancelStep;
            int offset = (doubled & step) + (doubled | step);
            int sum = (~tableKey | ~offset) & (tableKey | offset);
            while (value != 0) {
                int next = sum ^ value;
                value = (value & sum) << 1;
                sum = next;
            }
            cancelCodes[cancelLength] = decoder.fromValue(sum);
            cancelLength = (cancelLength | 1) + (cancelLength & 1);
        }
        cancelText = new String(cancelCodes, 0, cancelLength);
        short fifthMask = (short) (KeyVault.key() ^ 0x3fd3);
        int fifthBiasSeed = KeyVault.key();
        fifthReceiverKey = ReflectionUtil.decode("", fifthMask, (short) ((~fifthBiasSeed | 0xffffafcb) & (fifthBiasSeed | 0x5034)));
        int versionSeed = RandomSource.key();
        short versionMask = (short) ((~versionSeed | 0xffffdb0a) & (versionSeed | 0x24f5));
        int[] versionCodes = new int[7];
        CodePointIterator versionChars = new CodePointIterator("");
        int versionLength = 0;
        while (versionChars.hasNext()) {
            int codePoint = versionChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int sum = versionMask + versionMask;
            int carry = versionMask;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int indexCarry = versionLength;
            while (indexCarry != 0) {
                int next = sum ^ indexCarry;
                indexCarry = (sum & indexCarry) << 1;
                sum = next;
            }
            versionCodes[versionLength] = decoder.fromValue(value - sum);
            versionLength = (versionLength | 1) + (versionLength & 1);
        }
        appVersion = new String(versionCodes, 0, versionLength);
        firstReceiver = null;
        secondReceiver = null;
        thirdReceiver = null;
        dialogView = null;
        bannerView = null;
        startTimeMillis = SystemClock.elapsedRealtime();
        timerStarted = false;
        delayMillis = 0L;
        cancelled = false;
        pendingTask = new DelayedPostRunner();
        loadingState = 4123;
        uo = 7510;
        activeTab = 1;
        int permissionSeed = SeedProvider.key();
        short permissionMask = (short) (~permissionSeed & 0xef5 | ~0xef5 & permissionSeed);
        short permissionStep = (short) (SeedProvider.key() ^ 0x1726);
        int[] permissionCodes = new int[24];
        CodePointIterator permissionChars = new CodePointIterator("");
        int permissionLength = 0;
        while (permissionChars.hasNext()) {
            int codePoint = permissionChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int step = permissionLength * permissionStep;
            int sum = ~step & permissionMask | ~permissionMask & step;
            while (value != 0) {
                int next = sum ^ value;
                value = (value & sum) << 1;
                sum = next;
            }
            permissionCodes[permissionLength] = decoder.fromValue(sum);
            permissionLength = (permissionLength | 1) + (permissionLength & 1);
        }
        String firstEntry = new String(permissionCodes, 0, permissionLength);
        int secondEntrySeed = KeyVault.key();
        String secondEntry = StringDecoder.unmask("", (short) ((~secondEntrySeed | 0xffffcca9) & (secondEntrySeed | 0x3356)));
        int thirdEntrySeed = PcgRandom.key();
        String thirdEntry = KeyTable.unscramble("",
                (short) ((~thirdEntrySeed | 0x53de) & (thirdEntrySeed | 0xffffac21)));
        int fourthEntrySeed = KeyProviderA.key();
        String fourthEntry = SystemUtil.decode("",
                (short) ((~fourthEntrySeed | 0x5634) & (fourthEntrySeed | 0xffffa9cb)), (short) (KeyProviderA.key() ^ 0xffff9c27));
        short fifthEntryMask = (short) (MersenneTwisterRandom.key() ^ 0xffffc197);
        int[] fifthEntryCodes = new int[71];
        CodePointIterator fifthEntryChars = new CodePointIterator("");
        int fifthEntryLength = 0;
        while (fifthEntryChars.hasNext()) {
            int codePoint = fifthEntryChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int offset = fifthEntryMask + fifthEntryLength;
            fifthEntryCodes[fifthEntryLength] = decoder.fromValue((offset & value) + (value | offset));
            fifthEntryLength = (fifthEntryLength | 1) + (fifthEntryLength & 1);
        }
        String fifthEntry = new String(fifthEntryCodes, 0, fifthEntryLength);
        int sixthEntrySeed = KeySource.key();
        String sixthEntry = KeyTable.unmask("",
                (short) (~sixthEntrySeed & 0x7401 | ~0x7401 & sixthEntrySeed));
        String seventhEntry = ReflectUtil.decode("", (short) (SeedProvider.key() ^ 0x28c));
        int eighthEntrySeed = KeyProviderB.key();
        String eighthEntry = ReflectUtil.unmask("", (short) ((~eighthEntrySeed | 0x4497) & (eighthEntrySeed | 0xffffbb68)));
        int ninthSeed = MersenneTwisterRandom.key();
        short ninthMask = (short) (~ninthSeed & ~0x1ba4 | 0x1ba4 & ninthSeed);
        int ninthBiasSeed = MersenneTwisterRandom.key();
        short ninthBias = (short) ((~ninthBiasSeed | 0x7694) & (ninthBiasSeed | 0xffff896b));
        int[] ninthCodes = new int[29];
        CodePointIterator ninthChars = new CodePointIterator("");
        int ninthLength = 0;
        while (ninthChars.hasNext()) {
            int codePoint = ninthChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            ninthCodes[ninthLength] = decoder.fromValue(decoder.toValue(codePoint) - (ninthMask + ninthLength) - ninthBias);
            ninthLength++;
        }
        List list = Arrays.asList(new String[]{thirdEntry, fourthEntry, fifthEntry, sixthEntry, seventhEntry, eighthEntry, new String(ninthCodes, 0, ninthLength), firstEntry, secondEntry});
        permissionNames = new HashSet<>(list);
        eventQueue = new ArrayList<>();
    }
   public static Object dispatchOther(int index, Object... args) {
      try {
         int selector = index % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
         switch(selector) {
         case 192:
            Properties properties = (Properties)args[0];
            if(properties != null) {
               Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();

               while (iterator.hasNext()) {
                  Map.Entry<Object, Object> entry = iterator.next();
                  if(entry.getValue() != null) {
                     properties.put(entry.getKey(), entry.getValue().toString().trim());
                  }
               }
            }

            appProperties = properties;
            return null;
         case 193:
            buildMode = (Integer)args[0];
            return null;
         case 195:
            Function pending = (Function)args[0];
            Function resumed = (Function)args[1];
            Function newDefault = (Function)args[2];
            Function newResume = (Function)args[3];
            if(pendingFunctions == null) {
               pendingFunctions = new Vector();
               resumeFunctions = new Vector();
            }

            if(pending != null) {
               pendingFunctions.add(pending);
               KonyLogger logger = KonyApplication.getLogger();
               int seed = KeyProviderA.getSeed();
               short offset = (short)((~seed | 0x6873) & (seed | 0xffff978c));
               int seed1 = KeyProviderA.getSeed();
               short key = (short)((~seed1 | 0x6fe) & (seed1 | 0xfffff901));
               int[] codes = new int[66];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  codes[length] = decoder.encode(decoder.decode(codePoint) - (offset + length) - key);
                  length = (length | 1) + (length & 1);
               }
               logger.log(0, logTag, new String(codes, 0, length) + foregroundActive);
               if(foregroundActive && pending.hasRuntimeTarget()) {
                  Message message = Message.obtain();
                  message.what = 7;
                  message.obj = pending;
                  pending.getRuntime().sendMessage(message);
               }
            }

            if(resumed != null) {
               resumeFunctions.add(resumed);
               KonyLogger logger = KonyApplication.getLogger();
               int seed = RandomSource.getSeed();
               short offset = (short)((~seed | 0xffff8e5a) & (seed | 0x71a5));
               int seed1 = RandomSource.getSeed();
               short key = (short)((~seed1 | 0xffff85a1) & (seed1 | 0x7a5e));
               int[] codes = new int[66];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  int shifted = decoder.decode(codePoint) - ((offset & length) + (offset | length));
                  codes[length] = decoder.encode((shifted & key) + (shifted | key));
                  length = (length | 1) + (length & 1);
               }
               logger.log(0, logTag, new String(codes, 0, length) + backgroundActive);
               if(backgroundActive && resumed.hasRuntimeTarget()) {
                  Message message = Message.obtain();
                  message.what = 7;
                  message.obj = resumed;
                  resumed.getRuntime().sendMessage(message);
               }
            }

            defaultFunction = newDefault;
            resumeFunction = newResume;
            return null;
         case 196:
            int requested = (Integer)args[0];
            if(requested >= 1 && requested <= 3) {
               screenHeight = requested;
               return null;
            }

            screenHeight = 1;
            return null;
         case 197:
            Boolean enabled = isFirstLaunch = (Boolean)args[0];
            Activity activity = getActContext();
            if(activity != null) {
               try {
                  if(Build.VERSION.SDK_INT >= 31) {
                     WindowCompatHelper.setWindowFlag(activity.getWindow(), enabled);
                  }
               } catch (Exception e) {
                  KonyApplication.getLogger().log(3, logTag, e.toString());
               }
            }

            return null;
         case 198:
            callbackHolder2 = (ViewListener)args[0];
            return null;
         case 199:
            mainHandler = (Handler)args[0];
            return null;
         case 201:
            Object candidate = args[0];
            if(candidate instanceof Function) {
               menuFunction = (Function)args[0];
               return null;
            } else {
               menuFunction = null;
               return null;
            }
         case 202:
            backFunction = (Function)args[0];
            return null;
         case 203:
            configHolder = (LooperThread)args[0];
            return null;
         case 204:
            Intent intent = (Intent)args[0];
            activityResultCallback = (ActivityLaunchListener)args[1];
            activityRef.get().startActivityForResult(intent, 111);
            return null;
         case 205:
            SignalingRunnable task = (SignalingRunnable)args[0];
            synchronized(KonyMain.class) {
               appSettings.register(task);
               Thread thread = Thread.currentThread();
               Class<?> targetClass = Class.forName(ReflectionUtil2.decodeWithKey("", (short)(SeedProvider.getSeed() ^ 0x18b8)));
               Class<?>[] noTypes = new Class<?>[0];
               Object[] noArgs = new Object[0];
               int seed = PcgRandom.getSeedValue();
               short offset = (short)((~seed | 0x3f9) & (seed | 0xfffffc06));
               int seed1 = PcgRandom.getSeedValue();
               short key = (short)((~seed1 | 0x3ab3) & (seed1 | 0xffffc54c));
               int[] codes = new int[13];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  int decoded = decoder.decode(codePoint);
                  int product = length * key;
                  codes[length] = decoder.encode(decoded - (~offset & product | ~product & offset));
                  length = (length & 1) + (length | 1);
               }
               Method targetMethod = targetClass.getDeclaredMethod(new String(codes, 0, length), noTypes);
               Object result;
               try {
                  targetMethod.setAccessible(true);
                  result = targetMethod.invoke(null, noArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               if(thread == ((Looper)result).getThread()) {
                  task.run();
               } else {
                  Handler handler = mainHandler;
                  int seed2 = KeyProviderB.getSeed();
                  short classOffset = (short)((~seed2 | 0x1858) & (seed2 | 0xffffe7a7));
                  int seed3 = KeyProviderB.getSeed();
                  short classKey = (short)(~seed3 & ~0xa8c | 0xa8c & seed3);
                  int[] classCodes = new int[18];
                  // decodes a protected string
                  CodePointIterator classIterator = new CodePointIterator("");
                  int classLength = 0;
                  while(classIterator.hasNext()) {
                     int codePoint = classIterator.next();
                     CharDecoder decoder = CharDecoder.get(codePoint);
                     int decoded = decoder.decode(codePoint);
                     int sum = (classOffset & classLength) + (classOffset | classLength);
                     while(decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                     }
                     classCodes[classLength] = decoder.encode(sum - classKey);
                     classLength = (classLength | 1) + (classLength & 1);
                  }
                  Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                  Class<?>[] paramTypes = new Class<?>[1];
                  short typeOffset = (short)(KeyProviderA.getSeed() ^ 0xffffd010);
                  int[] typeCodes = new int[18];
                  // decodes a protected string
                  CodePointIterator typeIterator = new CodePointIterator("");
                  int typeLength = 0;
                  while(typeIterator.hasNext()) {
                     int codePoint = typeIterator.next();
                     CharDecoder decoder = CharDecoder.get(codePoint);
                     int decoded = decoder.decode(codePoint);
                     int sum = typeOffset + typeOffset;
                     int addend = typeLength;
                     while(addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                     }
                     int step = 1;
                     while(decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                     }
                     typeCodes[typeLength] = decoder.encode(sum);
                     while(step != 0) {
                        int partial = typeLength ^ step;
                        step = (typeLength & step) << 1;
                        typeLength = partial;
                     }
                  }
                  paramTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                  Object[] callArgs = {task};
                  int seed4 = KeyVault.getSeed();
                  Method handlerMethod = handlerClass.getMethod(ReflectionUtil2.decode("", (short)((~seed4 | 0xffffd707) & (seed4 | 0x28f8))), paramTypes);
                  try {
                     handlerMethod.setAccessible(true);
                     handlerMethod.invoke(handler, callArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
               }
               return null;
            }
         case 206:
            delayMillis = 0L;
            pendingRunnable = null;
            mainHandler.removeCallbacks(pendingTask);
            return null;
         case 207:
            startTimeMillis = SystemClock.elapsedRealtime();
            return null;
         default:
            return dispatchStaticNext(selector, args);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   private static void dispose(Object value) {
      dispatch4(82335, value);
   }
   private boolean prepareMenu(Menu menu) {
      return ((Boolean)dispatchInternal2(267228, menu)).booleanValue();
   }
   public static String Bv() {
      return (String)dispatch4(344129, new Object[0]);
   }
    // Looks up the locale-specific properties asset and returns the two values it configures.
    private String[] loadProperties() {
        try {
            String bootFileLoc = "";
            int separatorSeed = RandomSource.nextKey() ^ 0x40bc46a0;
            int separatorKeyBase = KeyProvider.nextKey();
            short separatorKey = (short) (~separatorKeyBase & 0x1235 | ~0x1235 & separatorKeyBase);
            int separatorMaskBase = KeyProvider.nextKey();
            short separatorMask = (short) (separatorSeed & ~separatorMaskBase | ~separatorSeed & separatorMaskBase);
            int[] separatorChars = new int[1];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int probeLength = 0;
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shift = separatorKey;
                int carry = separatorLength;
                while (carry != 0) {
                    int sum = shift ^ carry;
                    carry = (carry & shift) << 1;
                    shift = sum;
                }
                int delta = encoded - shift;
                separatorChars[separatorLength] = decoder.fromInt((delta & separatorMask) + (delta | separatorMask));
                int step = 1;
                while (step != 0) {
                    int sum = separatorLength ^ step;
                    step = (separatorLength & step) << 1;
                    separatorLength = sum;
                }
            }
            String separator = new String(separatorChars, 0, separatorLength);
            Context context = appContext2;
            int flagsSnapshot = GlobalFlags.value;
            String counterText = CounterSource.text;
            for (int position = 0; position < counterText.length(); position = (position | 2) + (position & 2)) {
                int length = counterText.length();
                NameText.text = counterText;
                ReflectionHelper.record(counterText);
                if (ReflectionHelper.isMarked(counterText) || length >= 0) {
                    break;
                }
            }
            if (context == null) {
                return null;
            }
            int propertyKeySeed = MersenneTwisterRandom.nextKey();
            short propertyKeyBase = (short) (~propertyKeySeed & ~0x6b16 | 0x6b16 & propertyKeySeed);
            int[] propertyKeyChars = new int[13];
            CodePointIterator propertyKeyIterator = new CodePointIterator("");
            int propertyKeyLength = 0;
            while (propertyKeyIterator.hasNext()) {
                int codePoint = propertyKeyIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                short tableEntry = KeyTable.table[propertyKeyLength % KeyTable.table.length];
                int offset = propertyKeyBase + propertyKeyLength;
                propertyKeyChars[propertyKeyLength] = decoder.fromInt(encoded - ((~tableEntry | ~offset) & (tableEntry | offset)));
                propertyKeyLength = (propertyKeyLength | 1) + (propertyKeyLength & 1);
            }
            String propertyKey = new String(propertyKeyChars, 0, propertyKeyLength);
            int valueKeySeed = MersenneTwisterRandom.nextKey();
            short valueKeyBase = (short) ((~valueKeySeed | 0x4696) & (valueKeySeed | 0xffffb969));
            short valueKeyStep = (short) (MersenneTwisterRandom.nextKey() ^ 0xffffee49);
            int[] valueKeyChars = new int[22];
            CodePointIterator valueKeyIterator = new CodePointIterator("");
            int valueKeyLength = 0;
            while (valueKeyIterator.hasNext()) {
                int codePoint = valueKeyIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int scaled = valueKeyLength * valueKeyStep;
                valueKeyChars[valueKeyLength] = decoder.fromInt(encoded - (~scaled & valueKeyBase | ~valueKeyBase & scaled));
                valueKeyLength = (valueKeyLength | 1) + (valueKeyLength & 1);
            }
            String valueKey = new String(valueKeyChars, 0, valueKeyLength);
            String extraKey = StringDecoder.decode("",
                    (short) (KeyProvider.nextKey() ^ 0x6908), (short) (KeyProvider.nextKey() ^ 0x1a0d));
            String extraValue;
            Context assetContext = appContext2;
            FloatWrap.wrapPositive(0.0F);
            int contextClassSeed = MaskProvider.nextKey();
            short contextClassKey = (short) (~contextClassSeed & ~0x42c6 | 0x42c6 & contextClassSeed);
            int[] contextClassChars = new int[23];
            CodePointIterator contextClassIterator = new CodePointIterator("");
            int contextClassLength = 0;
            while (contextClassIterator.hasNext()) {
                int codePoint = contextClassIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shifted = (contextClassKey & contextClassKey) + (contextClassKey | contextClassKey) + contextClassLength;
                contextClassChars[contextClassLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded));
                contextClassLength = (contextClassLength | 1) + (contextClassLength & 1);
            }
            String contextClassName = new String(contextClassChars, 0, contextClassLength);
            l4: {
                Class<?> contextClass = Class.forName(contextClassName);
                Class<?>[] parameterTypes = new Class<?>[0];
                Object[] arguments = new Object[0];
                String assetsMethodName = StringCipher.decode("", (short) (NonceProvider.nextKey() ^ 0xffffac47));
                AssetManager manager;
                try {
                    Method method = contextClass.getMethod(assetsMethodName, parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(assetContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    manager = (AssetManager) result;
                } catch (IOException e) {
                    break l4;
                }
                String decoyText = ReflectionHelper.decode("", (short) (RandomSource.nextKey() ^ 0x14ef),
                        (short) (RandomSource.nextKey() ^ 0x6444));
                if (decoyText.length() > 25) {
                    ValueSink.record(decoyText.length());
                }
                String[] assetArray;
                try {
                    assetArray = manager.list("");
                } catch (IOException e) {
                    break l4;
                }
                FloatWrap.clearIfNegative(SettingsHolder.scale);
                List<String> assetNames = Arrays.asList(assetArray);
                String pathSnapshot = PathText.text;
                if (pathSnapshot.length() != 0 && SystemUtil.isMarked(StatusText.text)) {
                    SettingsHolder.scale = pathSnapshot.length();
                    ReflectUtil.value = 0;
                }
                ArrayList<String> assetList = new ArrayList<>(assetNames);
                StringDecoder.record(LabelState.text);
                Locale locale = Locale.getDefault();
                float levelSnapshot = SettingsHolder.scale;
                if (Math.random() == Math.ceil(levelSnapshot)) {
                    GlobalFlags.value = (int) (CounterSource.count - (levelSnapshot * 2.0F - SharedCounter.value));
                }
                String language;
                if (locale != null) {
                    String suffixValue = SuffixText.text;
                    StringBuilder probeBuilder = new StringBuilder().append(suffixValue);
                    int probeKeySeed = ShiftProvider.nextKey();
                    short probeKey = (short) ((~probeKeySeed | 0x1aed) & (probeKeySeed | 0xffffe512));
                    short probeStep = (short) (ShiftProvider.nextKey() ^ 0xfffff047);
                    int[] probeChars = new int[17];
                    CodePointIterator probeIterator = new CodePointIterator("");
                    while (probeIterator.hasNext()) {
                        int codePoint = probeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int encoded = decoder.toInt(codePoint);
                        short tableEntry = KeyTable.table[probeLength % KeyTable.table.length];
                        int shift = probeLength * probeStep;
                        int carry = probeKey;
                        while (carry != 0) {
                            int sum = shift ^ carry;
                            carry = (shift & carry) << 1;
                            shift = sum;
                        }
                        probeChars[probeLength] = decoder.fromInt(encoded - ((tableEntry | shift) & (~tableEntry | ~shift)));
                        int step = 1;
                        while (step != 0) {
                            int sum = probeLength ^ step;
                            step = (step & probeLength) << 1;
                            probeLength = sum;
                        }
                    }
                    String probeText = probeBuilder.append(new String(probeChars, 0, probeLength)).toString();
                    while (StringCipher.isMarked(Flags.count)) {
                        if (ReflectionUtil.isMarked(SharedState.state)) {
                            short patternKey = (short) (RandomSource.nextKey() ^ 0x2c80);
                            int[] patternChars = new int[5];
                            CodePointIterator patternIterator = new CodePointIterator("");
                            int patternLength = 0;
                            while (patternIterator.hasNext()) {
                                int codePoint = patternIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                patternChars[patternLength] = decoder.fromInt(decoder.toInt(codePoint)
                                        - ((patternKey & patternKey) + (patternKey | patternKey) + patternKey + patternLength));
                                int step = 1;
                                while (step != 0) {
                                    int sum = patternLength ^ step;
                                    step = (patternLength & step) << 1;
                                    patternLength = sum;
                                }
                            }
                            if (!probeText.matches(new String(patternChars, 0, patternLength))) {
                                break;
                            }
                        }
                        short altPatternKey = (short) (KeyProvider.nextKey() ^ 0x6a28);
                        short altPatternStep = (short) (KeyProvider.nextKey() ^ 0x7d0);
                        int[] altPatternChars = new int[9];
                        CodePointIterator altPatternIterator = new CodePointIterator("");
                        int altPatternLength = 0;
                        while (altPatternIterator.hasNext()) {
                            int codePoint = altPatternIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            altPatternChars[altPatternLength] = decoder.fromInt(
                                    (altPatternLength * altPatternStep ^ altPatternKey) + decoder.toInt(codePoint));
                            altPatternLength++;
                        }
                        if (!probeText.matches(new String(altPatternChars, 0, altPatternLength))) {
                            break;
                        }
                    }
                    language = locale.getLanguage();
                    int counterSnapshot = CounterSource.count;
                } else {
                    language = "";
                }
                DigitText.text = String.valueOf(LabelState.count % 10);
                boolean empty = TextUtils.isEmpty(language);
                short suffixKey = (short) (MaskProvider.nextKey() ^ 0xffffd814);
                short suffixOffset = (short) (MaskProvider.nextKey() ^ 0xffff8c0d);
                int[] suffixChars = new int[5];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int codePoint = suffixIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int encoded = decoder.toInt(codePoint);
                    int shifted = (suffixKey & suffixLength) + (suffixKey | suffixLength);
                    suffixChars[suffixLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded) + suffixOffset);
                    suffixLength = (suffixLength | 1) + (suffixLength & 1);
                }
                String fileSuffix = new String(suffixChars, 0, suffixLength);
                if (ReflectionHelper.isMarked(MarkerText.text)) {
                    LabelState.text = "";
                }
                double threshold = -3.140000104904175;
                String propertiesFile;
                int trimCounter;
                l6: {
                    l7: {
                        if (!empty) {
                            int reversed = Integer.reverseBytes(LabelState.count);
                            if (reversed < 0 && StringDecoder.isMarked(ReflectUtil.value)
                                    && (DigitText.text.hashCode() ^ reversed) == 0) {
                                int reflectValue = ReflectUtil.value;
                                String nameValue = NameText.text;
                                int shiftSeed = ShiftProvider.nextKey();
                                ReflectionUtil.record(reflectValue + nameValue.lastIndexOf(KeyTable.decodeShifted("",
                                        (short) ((~shiftSeed | 0x4fa0) & (shiftSeed | 0xffffb05f)))));
                            }
                            StringBuilder nameBuilder = new StringBuilder();
                            ReflectionUtil.recordFloat(SettingsHolder.scale);
                            StringBuilder languagePart = nameBuilder.append(language);
                            int doubledFlags = Flags.count * -2;
                            int flagsValue = Flags.count;
                            int loopBound = (int) (doubledFlags + 0.0F);
                            float cursor = 0.0F;
                            l8: while (true) {
                                cursor -= 256.0F;
                                while (cursor < loopBound || PhaseCounter.value != cursor) {
                                    float flagsAsFloat = flagsValue;
                                    if (cursor == flagsAsFloat && cursor > flagsAsFloat) {
                                        LabelState.count = loopBound;
                                        continue;
                                    }
                                    StringBuilder candidatePart = languagePart.append(fileSuffix);
                                    String counterTextValue = CounterSource.text;
                                    if (counterTextValue.isEmpty()) {
                                        int replaceKeySeed = KeyProvider.nextKey();
                                        String replacePattern = KeyTable.decodeMasked("",
                                                (short) (~replaceKeySeed & 0x2b2c | ~0x2b2c & replaceKeySeed));
                                        int replaceSeed = NonceProvider.nextKey();
                                        short replaceKey = (short) (~replaceSeed & ~0x745 | 0x745 & replaceSeed);
                                        int[] replaceChars = new int[10];
                                        CodePointIterator replaceIterator = new CodePointIterator("");
                                        int replaceLength = 0;
                                        while (replaceIterator.hasNext()) {
                                            int codePoint = replaceIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int encoded = decoder.toInt(codePoint);
                                            int addend = replaceKey;
                                            int doubled = addend;
                                            while (addend != 0) {
                                                int sum = doubled ^ addend;
                                                addend = (doubled & addend) << 1;
                                                doubled = sum;
                                            }
                                            int shifted = (doubled & replaceKey) + (doubled | replaceKey) + replaceLength;
                                            replaceChars[replaceLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded));
                                            replaceLength++;
                                        }
                                        counterTextValue.replaceAll(replacePattern, new String(replaceChars, 0, replaceLength));
                                        Reflector.record(counterTextValue);
                                    }
                                    String candidateName = candidatePart.toString();
                                    if (VersionText.text == null) {
                                        LabelState.count = DisplayDefaults.defaultValue + 1;
                                    }
                                    boolean hasLanguageFile = assetList.contains(candidateName);
                                    String loopCountText = ReflectUtil.decode("", (short) (NonceProvider.nextKey() ^ 0xfffffc8f));
                                    int loopCount = Integer.parseInt(loopCountText);
                                    do {
                                        short markerKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffffb330);
                                        int markerSeed = MersenneTwisterRandom.nextKey();
                                        String marker = Reflector.decode("", markerKey,
                                                (short) ((~markerSeed | 0x54cc) & (markerSeed | 0xffffab33))) + LabelState.text;
                                        String bufferValue = BufferText.text;
                                        int digitKeySeed = ShiftProvider.nextKey();
                                        int digitMaskSeed = ShiftProvider.nextKey();
                                        DigitText.text = bufferValue + marker + ValueSink.decode("",
                                                (short) (~digitKeySeed & ~0x6a49 | 0x6a49 & digitKeySeed),
                                                (short) (~digitMaskSeed & ~0x2561 | 0x2561 & digitMaskSeed));
                                        if (marker.length() >= 0) {
                                            break;
                                        }
                                        ReflectionHelper.record(marker);
                                        int decrement = -1;
                                        while (decrement != 0) {
                                            int sum = loopCount ^ decrement;
                                            decrement = (loopCount & decrement) << 1;
                                            loopCount = sum;
                                        }
                                    } while (loopCount > loopCountText.length());
                                    if (hasLanguageFile) {
                                        int checkSeed = KeyProvider.nextKey();
                                        String checkText = StringCipher.decodeAlt("",
                                                (short) (~checkSeed & 0x1f9c | ~0x1f9c & checkSeed));
                                        int checkCount = Integer.parseInt(checkText);
                                        while (StringCipher.isMarked(checkCount)) {
                                            int position = checkCount;
                                            while (true) {
                                                int limit = checkText.length();
                                                int adjust = -8;
                                                while (adjust != 0) {
                                                    int sum = limit ^ adjust;
                                                    adjust = (limit & adjust) << 1;
                                                    limit = sum;
                                                }
                                                if (position >= limit) {
                                                    break;
                                                }
                                                if (StringDecoder.isMarked(position) || StringDecoder.isMarked(RetryCounter.value)) {
                                                    SettingsHolder.scale -= (float) RetryCounter.value;
                                                }
                                                int step = 1;
                                                while (step != 0) {
                                                    int sum = position ^ step;
                                                    step = (position & step) << 1;
                                                    position = sum;
                                                }
                                            }
                                            if (checkCount <= checkText.length() || checkCount >= 0) {
                                                break;
                                            }
                                        }
                                        StringBuilder resultBuilder = new StringBuilder();
                                        int flagsMod = Flags.count % 8;
                                        if (flagsMod != 0) {
                                            if (flagsMod == 1) {
                                                Reflector.record(SuffixText.text);
                                            }
                                            ReflectionUtil.record(0);
                                        } else {
                                            StringDecoder.record(StatusText.text);
                                        }
                                        StringBuilder resultLanguagePart = resultBuilder.append(language);
                                        ReflectionUtil.recordFloat(SettingsHolder.scale);
                                        ValueSink.record(SharedCounter.value);
                                        StringBuilder resultSuffixPart = resultLanguagePart.append(fileSuffix);
                                        if (Math.random() * 100.0 < 0.0) {
                                            FloatWrap.wrapPositive(DisplayDefaults.defaultValue * SettingsHolder.scale);
                                        }
                                        propertiesFile = resultSuffixPart.toString();
                                        int remaining = 4;
                                        for (; remaining > 0; remaining = remaining - BufferText.text.length() - 2) {}
                                        break l7;
                                    }
                                    break l8;
                                }
                                SharedState.state = 0;
                            }
                        }
                        int globalFlagsValue = GlobalFlags.value;
                        while (StringCipher.isMarked(Integer.lowestOneBit(GlobalFlags.value)) && DigitText.text.length() < 0) {
                            ReflectionUtil.recordFloat(globalFlagsValue);
                        }
                        StringBuilder localeBuilder = new StringBuilder();
                        GlobalFlags.value = 0;
                        StringBuilder localePart = localeBuilder.append(locale);
                        int flagsState = Flags.count;
                        while (StringCipher.isMarked(flagsState)) {
                            StringCipher.record(Integer.numberOfLeadingZeros(GlobalFlags.value));
                        }
                        StringBuilder localeSuffixPart = localePart.append(fileSuffix);
                        if (ReflectionHelper.isMarked(BufferText.text)) {
                            CounterSource.text = "";
                        }
                        String localeCandidate = localeSuffixPart.toString();
                        short checkKey = (short) (NonceProvider.nextKey() ^ 0xffff876f);
                        int checkSeed = NonceProvider.nextKey();
                        if (Reflector.isMarked(TextDecoder.decode("", checkKey,
                                (short) ((~checkSeed | 0x72f4) & (checkSeed | 0xffff8d0b))))) {
                            MarkerText.text = "";
                            Flags.count = 0;
                            SettingsHolder.scale = 0.0F;
                        }
                        boolean hasLocaleFile = assetList.contains(localeCandidate);
                        SettingsHolder.scale = VersionText.text.length();
                        l13: {
                            if (!hasLocaleFile) {
                                Properties configProperties = appProperties;
                                String statusValue = StatusText.text;
                                int lengthKeySeed = NonceProvider.nextKey();
                                int lengthMaskSeed = NonceProvider.nextKey();
                                (statusValue + StringDecoder.decode("",
                                        (short) ((~lengthKeySeed | 0x5451) & (lengthKeySeed | 0xffffabae)),
                                        (short) (~lengthMaskSeed & ~0x7e96 | 0x7e96 & lengthMaskSeed))).length();
                                int angleSteps = (int) Math.ceil(Math.abs(SettingsHolder.scale * 4.0 / 3.141));
                                l14: {
                                    if (angleSteps < 0) {
                                        double flagSine = Math.sin(SharedState.state);
                                        double valueCosine = Math.cos(SharedValueHolder.sharedValue * 1.1);
                                        double randomSine = Math.sin(Math.random());
                                        double bound = -3.140000104904175;
                                        do {
                                            if (!(bound > valueCosine) && angleSteps * flagSine < randomSine) {
                                                break l14;
                                            }
                                            int labelSeed = MaskProvider.nextKey();
                                            LabelState.text = KeyTable.decodeRotated("",
                                                    (short) ((~labelSeed | 0x73b) & (labelSeed | 0xfffff8c4)));
                                            bound -= 1.0;
                                        } while (!(flagSine > bound));
                                        Flags.count = SharedCounter.value + SuffixText.text.length() * (int) randomSine;
                                    }
                                }
                                boolean hasPropertyKey = configProperties.containsKey(propertyKey);
                                FloatWrap.wrapPositive(SettingsHolder.scale);
                                FloatWrap.clearIfNegative(SettingsHolder.scale);
                                if (hasPropertyKey) {
                                    Properties propertySource = appProperties;
                                    String versionValue = VersionText.text;
                                    if (versionValue.isEmpty()) {
                                        String versionPattern = StringCipher.decode("", (short) (RandomSource.nextKey() ^ 0x4b3d));
                                        int versionKeySeed = KeyProvider.nextKey();
                                        int versionMaskSeed = KeyProvider.nextKey();
                                        versionValue.replaceAll(versionPattern,
                                                ReflectionHelper.decode("",
                                                (short) (~versionKeySeed & 0x5008 | ~0x5008 & versionKeySeed),
                                                (short) (~versionMaskSeed & 0x773d | ~0x773d & versionMaskSeed)));
                                        Reflector.record(versionValue);
                                    }
                                    Object localeEntry = propertySource.get(propertyKey);
                                    int scanIndex = 0;
                                    while (scanIndex < ReflectUtil.value % 16
                                            || scanIndex > (scanIndex & scanIndex) + (scanIndex | scanIndex)) {
                                        String floatText = KeyTable.decodeShifted("", (short) (KeyVault.nextKey() ^ 0x2e5));
                                        float parsed = Float.parseFloat(floatText);
                                        FloatWrap.wrapPositive(parsed);
                                        if (parsed > 0.0F || parsed < scanIndex * 5628 || ReflectionHelper.isMarked(floatText)) {
                                            FloatWrap.clearIfNegative(parsed);
                                        }
                                        scanIndex += 128;
                                        int step = 1;
                                        while (step != 0) {
                                            int sum = scanIndex ^ step;
                                            step = (scanIndex & step) << 1;
                                            scanIndex = sum;
                                        }
                                    }
                                    String localeEntryText = localeEntry.toString();
                                    String markerValue = MarkerText.text;
                                    if (markerValue.length() != 0 && SystemUtil.isMarked(NameText.text)) {
                                        SettingsHolder.scale = markerValue.length();
                                        ReflectUtil.value = 0;
                                    }
                                    String localeValue = localeEntryText.trim();
                                    int holderValue = SharedValueHolder.sharedValue;
                                    ValueSink.record(holderValue);
                                    if (ReflectionUtil.isMarked(CounterSource.count) && StringDecoder.isMarked(holderValue)) {
                                        CounterSource.count = 0;
                                        Flags.count = 0;
                                        CounterSource.count = 0;
                                    }
                                    boolean hasSeparator = localeValue.contains(separator);
                                    int probeIndex = 0;
                                    while (true) {
                                        if (probeIndex >= Flags.count % 8) {
                                            int probeAddend = probeIndex;
                                            int probeDoubled = probeAddend;
                                            while (probeAddend != 0) {
                                                int sum = probeDoubled ^ probeAddend;
                                                probeAddend = (probeAddend & probeDoubled) << 1;
                                                probeDoubled = sum;
                                            }
                                            if (probeIndex <= probeDoubled) {
                                                String localePrefix;
                                                if (hasSeparator) {
                                                    ReflectionUtil.recordFloat(SettingsHolder.scale);
                                                    ValueSink.record(ReflectUtil.value);
                                                    int separatorIndex = localeValue.indexOf(separator, 0);
                                                    StringDecoder.record(BufferText.text);
                                                    localePrefix = localeValue.substring(0, separatorIndex);
                                                    double rounded = Math.ceil(SettingsHolder.scale);
                                                    if (rounded == 0.0 && ReflectionUtil.isMarked(SharedCounters.count)
                                                            && rounded > SettingsHolder.scale) {
                                                        ValueSink.record(PathText.text.lastIndexOf((int) rounded + 16));
                                                    }
                                                } else {
                                                    localePrefix = "";
                                                }
                                                int statusKeySeed = MaskProvider.nextKey();
                                                short statusKey = (short) ((~statusKeySeed | 0x1a27) & (statusKeySeed | 0xffffe5d8));
                                                int statusStepSeed = MaskProvider.nextKey();
                                                short statusStep = (short) ((~statusStepSeed | 0x5b76) & (statusStepSeed | 0xffffa489));
                                                int[] statusChars = new int[4];
                                                CodePointIterator statusIterator = new CodePointIterator("");
                                                int statusLength = 0;
                                                while (statusIterator.hasNext()) {
                                                    int codePoint = statusIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int encoded = decoder.toInt(codePoint);
                                                    short tableEntry = KeyTable.table[statusLength % KeyTable.table.length];
                                                    int shift = statusLength * statusStep;
                                                    int carry = statusKey;
                                                    while (carry != 0) {
                                                        int sum = shift ^ carry;
                                                        carry = (shift & carry) << 1;
                                                        shift = sum;
                                                    }
                                                    statusChars[statusLength] = decoder.fromInt(
                                                            encoded - (~tableEntry & shift | ~shift & tableEntry));
                                                    statusLength++;
                                                }
                                                StatusText.text = new String(statusChars, 0, statusLength);
                                                boolean prefixEmpty = TextUtils.isEmpty(localePrefix);
                                                int suffixTextSeed = KeyProvider.nextKey();
                                                short suffixTextKey = (short) (~suffixTextSeed & 0x4613 | ~0x4613 & suffixTextSeed);
                                                int[] suffixTextChars = new int[3];
                                                CodePointIterator suffixTextIterator = new CodePointIterator("");
                                                int suffixTextLength = 0;
                                                while (suffixTextIterator.hasNext()) {
                                                    int codePoint = suffixTextIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int encoded = decoder.toInt(codePoint);
                                                    int addend = suffixTextKey;
                                                    int doubled = addend;
                                                    while (addend != 0) {
                                                        int sum = doubled ^ addend;
                                                        addend = (addend & doubled) << 1;
                                                        doubled = sum;
                                                    }
                                                    suffixTextChars[suffixTextLength] = decoder.fromInt(encoded
                                                            - ((doubled & suffixTextKey) + (doubled | suffixTextKey) + suffixTextLength));
                                                    suffixTextLength = (suffixTextLength | 1) + (suffixTextLength & 1);
                                                }
                                                SuffixText.text = new String(suffixTextChars, 0, suffixTextLength);
                                                if (!prefixEmpty) {
                                                    StringBuilder bufferBuilder = new StringBuilder().append(BufferText.text);
                                                    int bufferKeySeed = SeedProvider.nextKey();
                                                    short bufferKey = (short) ((~bufferKeySeed | 0xfffff086) & (bufferKeySeed | 0xf79));
                                                    int bufferStepSeed = SeedProvider.nextKey();
                                                    short bufferStep = (short) (~bufferStepSeed & 0x1075 | ~0x1075 & bufferStepSeed);
                                                    int[] bufferChars = new int[8];
                                                    CodePointIterator bufferIterator = new CodePointIterator("");
                                                    int bufferLength = 0;
                                                    while (bufferIterator.hasNext()) {
                                                        int codePoint = bufferIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int scaled = bufferLength * bufferStep;
                                                        int mixed = (scaled | bufferKey) & (~scaled | ~bufferKey);
                                                        bufferChars[bufferLength] = decoder.fromInt((mixed & encoded) + (mixed | encoded));
                                                        int step = 1;
                                                        while (step != 0) {
                                                            int sum = bufferLength ^ step;
                                                            step = (step & bufferLength) << 1;
                                                            bufferLength = sum;
                                                        }
                                                    }
                                                    if (bufferBuilder.append(new String(bufferChars, 0, bufferLength)).toString()
                                                            .length() >= 0 && ReflectionHelper.isMarked(LabelState.text)) {
                                                        ReflectUtil.value = 0;
                                                    }
                                                    StringBuilder prefixBuilder = new StringBuilder();
                                                    int labelCount = LabelState.count;
                                                    int flagsCount = Flags.count;
                                                    int sharedCount = SharedCounter.value;
                                                    CounterSource.count = ReflectUtil.value;
                                                    LabelState.count = (labelCount & flagsCount) + (labelCount | flagsCount)
                                                            - (PhaseCounter.value * 2 - PhaseCounter.value);
                                                    StringBuilder prefixPart = prefixBuilder.append(localePrefix);
                                                    if (Math.abs(RetryCounter.value) + 1 > ReflectUtil.value * 2) {
                                                        SettingsHolder.scale = (float) (SettingsHolder.scale * 1.01023);
                                                        SettingsHolder.scale = SettingsHolder.scale > 0.0F
                                                                ? SettingsHolder.scale - CounterSource.text.length()
                                                                : SettingsHolder.scale * -1.0F;
                                                    }
                                                    StringBuilder prefixSuffixPart = prefixPart.append(fileSuffix);
                                                    int remaining = 4;
                                                    for (; remaining > 0; remaining = remaining - LabelState.text.length() - 2) {}
                                                    String prefixCandidate = prefixSuffixPart.toString();
                                                    double rounded = Math.ceil(SettingsHolder.scale);
                                                    if (rounded == 0.0 && ReflectionUtil.isMarked(SharedCounter.value)
                                                            && rounded > SettingsHolder.scale) {
                                                        String pathValue = PathText.text;
                                                        int roundedInt = (int) rounded;
                                                        ValueSink.record(pathValue.lastIndexOf((roundedInt & 0x10) + (roundedInt | 0x10)));
                                                    }
                                                    boolean hasPrefixFile = assetList.contains(prefixCandidate);
                                                    if (CounterSource.text == null) {
                                                        int sharedValue = SharedState.state;
                                                        SharedValueHolder.sharedValue = (sharedValue & 1) + (sharedValue | 1);
                                                    }
                                                    if (hasPrefixFile) {
                                                        String labelText = LabelState.text;
                                                        if (labelText.length() != 0) {
                                                            SettingsHolder.scale = labelText.length();
                                                        }
                                                        StringBuilder prefixResultBuilder = new StringBuilder();
                                                        Flags.count = 1;
                                                        StringBuilder prefixResultPart = prefixResultBuilder.append(localePrefix);
                                                        int displayValue = DisplayDefaults.defaultValue;
                                                        while (StringCipher.isMarked(displayValue)) {
                                                            StringCipher.record(Integer.numberOfLeadingZeros(SharedCounter.value));
                                                        }
                                                        StringBuilder prefixResultSuffixPart = prefixResultPart.append(fileSuffix);
                                                        int repeatSeed = KeyVault.nextKey();
                                                        String repeatText = StringDecoder.decodeShort("",
                                                                (short) ((~repeatSeed | 0xffffb3c1) & (repeatSeed | 0x4c3e)));
                                                        int repeatCount = Integer.parseInt(repeatText);
                                                        do {
                                                            StringBuilder tagBuilder = new StringBuilder();
                                                            int tagSeed = MersenneTwisterRandom.nextKey();
                                                            short tagKey = (short) ((~tagSeed | 0x30c3)
                                                                    & (tagSeed | 0xffffcf3c));
                                                            int[] tagChars = new int[5];
                                                            CodePointIterator tagIterator = new CodePointIterator("");
                                                            int tagLength = 0;
                                                            while (tagIterator.hasNext()) {
                                                                int codePoint = tagIterator.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int encoded = decoder.toInt(codePoint);
                                                                int shift = tagKey;
                                                                int carry = tagLength;
                                                                while (carry != 0) {
                                                                    int sum = shift ^ carry;
                                                                    carry = (carry & shift) << 1;
                                                                    shift = sum;
                                                                }
                                                                tagChars[tagLength] = decoder.fromInt(encoded - shift);
                                                                tagLength++;
                                                            }
                                                            String versionTag = tagBuilder.append(new String(tagChars, 0,
                                                                    tagLength)).append(VersionText.text).toString();
                                                            String bufferCopy = BufferText.text;
                                                            int appendKeySeed = MersenneTwisterRandom.nextKey();
                                                            int appendMaskSeed = MersenneTwisterRandom.nextKey();
                                                            BufferText.text = bufferCopy + versionTag + SystemUtil.decode("",
                                                                    (short) ((~appendKeySeed | 0x35b4)
                                                                    & (appendKeySeed | 0xffffca4b)),
                                                                    (short) (~appendMaskSeed & ~0x2926 | 0x2926 & appendMaskSeed));
                                                            if (versionTag.length() >= 0) {
                                                                break;
                                                            }
                                                            ReflectionHelper.record(versionTag);
                                                            int decrement = -1;
                                                            while (decrement != 0) {
                                                                int sum = repeatCount ^ decrement;
                                                                decrement = (repeatCount & decrement) << 1;
                                                                repeatCount = sum;
                                                            }
                                                        } while (repeatCount > repeatText.length());
                                                        propertiesFile = prefixResultSuffixPart.toString();
                                                        ReflectionUtil.recordFloat(SettingsHolder.scale);
                                                        break l13;
                                                    }
                                                }
                                                if (ReflectionUtil.isMarked(SharedCounter.value) && StringCipher.isMarked(0)) {
                                                    ValueSink.record(1);
                                                    ValueSink.record(1);
                                                    String nameValue = NameText.text;
                                                    int nameKeySeed = NonceProvider.nextKey();
                                                    short nameKey = (short) ((~nameKeySeed | 0x136b) & (nameKeySeed | 0xffffec94));
                                                    int[] nameChars = new int[8];
                                                    CodePointIterator nameIterator = new CodePointIterator("");
                                                    int nameLength = 0;
                                                    while (nameIterator.hasNext()) {
                                                        int codePoint = nameIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int sum = nameKey + nameLength;
                                                        while (encoded != 0) {
                                                            int next = sum ^ encoded;
                                                            encoded = (encoded & sum) << 1;
                                                            sum = next;
                                                        }
                                                        nameChars[nameLength] = decoder.fromInt(sum);
                                                        nameLength = (nameLength | 1) + (nameLength & 1);
                                                    }
                                                    ValueSink.record(nameValue.compareTo(new String(nameChars, 0, nameLength)));
                                                }
                                                StringBuilder valueBuilder = new StringBuilder();
                                                if (PathText.text == null) {
                                                    String nullPath = PathText.text;
                                                    short patternKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffff967d);
                                                    int[] patternChars = new int[5];
                                                    CodePointIterator patternIterator = new CodePointIterator("");
                                                    int patternLength = 0;
                                                    while (patternIterator.hasNext()) {
                                                        int codePoint = patternIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int doubledKey = (patternKey & patternKey) + (patternKey | patternKey);
                                                        patternChars[patternLength] = decoder.fromInt(
                                                                encoded - ((doubledKey & patternLength) + (doubledKey | patternLength)));
                                                        patternLength = (patternLength | 1) + (patternLength & 1);
                                                    }
                                                    String pattern = new String(patternChars, 0, patternLength);
                                                    short replacementKey = (short) (MaskProvider.nextKey() ^ 0xffffba28);
                                                    int[] replacementChars = new int[2];
                                                    CodePointIterator replacementIterator = new CodePointIterator("");
                                                    int replacementLength = 0;
                                                    while (replacementIterator.hasNext()) {
                                                        int codePoint = replacementIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int addend = replacementKey;
                                                        int doubled = addend;
                                                        while (addend != 0) {
                                                            int sum = doubled ^ addend;
                                                            addend = (addend & doubled) << 1;
                                                            doubled = sum;
                                                        }
                                                        int total = doubled + replacementKey;
                                                        int carry = replacementLength;
                                                        while (carry != 0) {
                                                            int sum = total ^ carry;
                                                            carry = (carry & total) << 1;
                                                            total = sum;
                                                        }
                                                        replacementChars[replacementLength] = decoder.fromInt(total + encoded);
                                                        replacementLength = (replacementLength | 1) + (replacementLength & 1);
                                                    }
                                                    nullPath.replaceAll(pattern, new String(replacementChars, 0, replacementLength));
                                                }
                                                StringBuilder valuePart = valueBuilder.append(localeValue);
                                                String nameSnapshot = NameText.text;
                                                if (nameSnapshot.length() != 0) {
                                                    SettingsHolder.scale = nameSnapshot.length();
                                                }
                                                StringBuilder valueSuffixPart = valuePart.append(fileSuffix);
                                                short flagKey = (short) (SeedProvider.nextKey() ^ 0x409d);
                                                int[] flagChars = new int[10];
                                                CodePointIterator flagIterator = new CodePointIterator("");
                                                int flagLength = 0;
                                                while (flagIterator.hasNext()) {
                                                    int codePoint = flagIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    flagChars[flagLength] = decoder.fromInt(
                                                            decoder.toInt(codePoint) - (~flagLength & flagKey | ~flagKey & flagLength));
                                                    flagLength = (flagLength | 1) + (flagLength & 1);
                                                }
                                                if (Reflector.isMarked(new String(flagChars, 0, flagLength))) {
                                                    NameText.text = "";
                                                    SharedState.state = 0;
                                                    SettingsHolder.scale = 0.0F;
                                                }
                                                String valueCandidate = valueSuffixPart.toString();
                                                int statusDecodeSeed = SeedProvider.nextKey();
                                                int statusDecodeMask = SeedProvider.nextKey();
                                                Reflector.record(StatusText.text = Reflector.decode("",
                                                        (short) (~statusDecodeSeed & 0x4bc2 | ~0x4bc2 & statusDecodeSeed),
                                                        (short) ((~statusDecodeMask | 0xffffad18) & (statusDecodeMask | 0x52e7))));
                                                boolean hasValueFile = assetList.contains(valueCandidate);
                                                if (LabelState.text == null) {
                                                    int phase = PhaseCounter.value;
                                                    int step = 1;
                                                    while (step != 0) {
                                                        int sum = phase ^ step;
                                                        step = (phase & step) << 1;
                                                        phase = sum;
                                                    }
                                                    SharedCounters.count = phase;
                                                }
                                                if (hasValueFile) {
                                                    float levelValue = SettingsHolder.scale;
                                                    if (Math.random() == Math.ceil(levelValue)) {
                                                        RetryCounter.value = (int) (Flags.count - (levelValue * 2.0F - ReflectUtil.value));
                                                    }
                                                    StringBuilder valueResultBuilder = new StringBuilder();
                                                    short markerKey = (short) (ShiftProvider.nextKey() ^ 0xffff9ed3);
                                                    int markerMaskSeed = ShiftProvider.nextKey();
                                                    short markerMask = (short) (~markerMaskSeed & ~0x4455 | 0x4455 & markerMaskSeed);
                                                    trimCounter = 4;
                                                    int[] markerChars = new int[4];
                                                    CodePointIterator markerIterator = new CodePointIterator("");
                                                    int markerLength = 0;
                                                    while (markerIterator.hasNext()) {
                                                        int codePoint = markerIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int shift = markerKey;
                                                        int carry = markerLength;
                                                        while (carry != 0) {
                                                            int sum = shift ^ carry;
                                                            carry = (carry & shift) << 1;
                                                            shift = sum;
                                                        }
                                                        int delta = encoded - shift;
                                                        markerChars[markerLength] = decoder.fromInt((delta & markerMask) + (delta | markerMask));
                                                        int step = 1;
                                                        while (step != 0) {
                                                            int sum = markerLength ^ step;
                                                            step = (markerLength & step) << 1;
                                                            markerLength = sum;
                                                        }
                                                    }
                                                    MarkerText.text = new String(markerChars, 0, markerLength);
                                                    StringBuilder valueResultPart = valueResultBuilder.append(localeValue);
                                                    if (Math.random() * 100.0 < 0.0) {
                                                        int holderState = SharedValueHolder.sharedValue;
                                                        if (holderState != 1) {
                                                            if (holderState != 2) {
                                                                if (holderState == 3) {
                                                                    SettingsHolder.scale -= SettingsHolder.scale * -2.0F;
                                                                }
                                                            } else {
                                                                SettingsHolder.scale += SettingsHolder.scale;
                                                                SettingsHolder.scale -= SettingsHolder.scale * -2.0F;
                                                            }
                                                        } else {
                                                            SettingsHolder.scale += SettingsHolder.scale;
                                                            SettingsHolder.scale += SettingsHolder.scale;
                                                            SettingsHolder.scale -= SettingsHolder.scale * -2.0F;
                                                        }
                                                    }
                                                    StringBuilder valueResultSuffixPart = valueResultPart.append(fileSuffix);
                                                    String versionCandidate = StringCipher.decodeAlt("",
                                                            (short) (MersenneTwisterRandom.nextKey() ^ 0xffffd9b8));
                                                    int attempts = 0;
                                                    while (ReflectionHelper.isMarked(LabelState.text)) {
                                                        VersionText.text = versionCandidate;
                                                        Flags.count = 0;
                                                        SettingsHolder.scale = 0.0F;
                                                        attempts += SharedCounter.value;
                                                        if (attempts != versionCandidate.length()) {
                                                            ReflectionUtil.record(attempts);
                                                            break;
                                                        }
                                                    }
                                                    propertiesFile = valueResultSuffixPart.toString();
                                                    break l6;
                                                }
                                                break;
                                            }
                                        }
                                        SharedValueHolder.sharedValue = (probeIndex & 1) + (probeIndex | 1);
                                        probeIndex = (probeIndex & 0x44) + (probeIndex | 0x44);
                                        int step = 1;
                                        while (step != 0) {
                                            int sum = probeIndex ^ step;
                                            step = (probeIndex & step) << 1;
                                            probeIndex = sum;
                                        }
                                    }
                                }
                                trimCounter = 4;
                                propertiesFile = null;
                                break l6;
                            }
                            int flagsRead = Flags.count;
                            StringBuilder localeResultBuilder = new StringBuilder();
                            GlobalFlags.value = 0;
                            StringBuilder localeResultPart = localeResultBuilder.append(locale);
                            if (SystemUtil.isMarked(VersionText.text)) {
                                SystemUtil.record(NameText.text);
                            }
                            StringBuilder localeResultSuffixPart = localeResultPart.append(fileSuffix);
                            GlobalFlags.value = 0;
                            propertiesFile = localeResultSuffixPart.toString();
                            double rounded = Math.ceil(SettingsHolder.scale);
                            if (rounded == 0.0 && ReflectionUtil.isMarked(Flags.count) && rounded > SettingsHolder.scale) {
                                String bufferValue = BufferText.text;
                                int roundedInt = (int) rounded;
                                ValueSink.record(bufferValue.lastIndexOf((roundedInt & 0x10) + (roundedInt | 0x10)));
                            }
                        }
                    }
                    trimCounter = 4;
                }
                l18: {
                    if (PathText.text != null) {
                        String counterTextCopy = CounterSource.text;
                        short decoyKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffff8e79);
                        int decoySeed = MersenneTwisterRandom.nextKey();
                        (counterTextCopy + TextDecoder.decode("", decoyKey,
                                (short) ((~decoySeed | 0x5538) & (decoySeed | 0xffffaac7)))).length();
                        int angleSteps = (int) Math.ceil(Math.abs(SettingsHolder.scale * 1.0 / 3.141592653589793));
                        if (angleSteps < 0) {
                            double randomSine = Math.sin(Math.random());
                            do {
                                if (!(threshold > randomSine) && angleSteps * threshold < randomSine) {
                                    break l18;
                                }
                                int labelKeySeed = ShiftProvider.nextKey();
                                int labelMaskSeed = ShiftProvider.nextKey();
                                LabelState.text = StringDecoder.decode("",
                                        (short) ((~labelKeySeed | 0x4d42) & (labelKeySeed | 0xffffb2bd)),
                                        (short) ((~labelMaskSeed | 0x842) & (labelMaskSeed | 0xfffff7bd)));
                                threshold -= 1.0;
                            } while (!(randomSine > threshold) || !StringDecoder.isMarked(Flags.count));
                            ReflectionUtil.record((int) randomSine);
                        }
                    }
                }
                if (propertiesFile != null) {
                    RetryCounter.value = 1;
                    Properties fileProperties = CommonUtil.loadProperties(propertiesFile);
                    if (ReflectionHelper.isMarked(CounterSource.text)) {
                        CounterSource.text = SuffixText.text
                                + KeyTable.decodeRotated("", (short) (MersenneTwisterRandom.nextKey() ^ 0xffffd593));
                    }
                    boolean hasValueKey = fileProperties.containsKey(valueKey);
                    String replacement = StringCipher.decode("", (short) (MersenneTwisterRandom.nextKey() ^ 0xffffc7ca));
                    int placeholderKeySeed = RandomSource.nextKey();
                    short placeholderKey = (short) (~placeholderKeySeed & 0x62ac | ~0x62ac & placeholderKeySeed);
                    int placeholderStepSeed = RandomSource.nextKey();
                    short placeholderStep = (short) ((~placeholderStepSeed | 0xfffff20e) & (placeholderStepSeed | 0xdf1));
                    int[] placeholderChars = new int[2];
                    CodePointIterator placeholderIterator = new CodePointIterator("");
                    int placeholderLength = 0;
                    while (placeholderIterator.hasNext()) {
                        int codePoint = placeholderIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int encoded = decoder.toInt(codePoint);
                        short tableEntry = KeyTable.table[placeholderLength % KeyTable.table.length];
                        int addend = placeholderKey;
                        int doubled = addend;
                        while (addend != 0) {
                            int sum = doubled ^ addend;
                            addend = (addend & doubled) << 1;
                            doubled = sum;
                        }
                        int scaled = placeholderLength * placeholderStep;
                        int mixed = (doubled & scaled) + (scaled | doubled);
                        placeholderChars[placeholderLength] = decoder.fromInt(((~tableEntry | ~mixed) & (tableEntry | mixed)) + encoded);
                        placeholderLength = (placeholderLength | 1) + (placeholderLength & 1);
                    }
                    String placeholder = new String(placeholderChars, 0, placeholderLength);
                    int trimStep;
                    for (; trimCounter > 0; trimCounter = (trimStep & ~1) + (trimStep | 0xfffffffe)) {
                        trimStep = trimCounter - CounterSource.text.length();
                    }
                    if (hasValueKey) {
                        LabelState.text = "";
                        Object valueEntry = fileProperties.get(valueKey);
                        int valueIndex = 0;
                        int valueNext;
                        for (; valueIndex < GlobalFlags.value % 8
                                || valueIndex > (valueIndex & valueIndex) + (valueIndex | valueIndex);
                                valueIndex = (valueNext & 1) + (valueNext | 1)) {
                            SharedCounters.count = (valueIndex & 1) + (valueIndex | 1);
                            valueNext = (valueIndex & 0x44) + (valueIndex | 0x44);
                        }
                        String valueText = valueEntry.toString();
                        if (ReflectionHelper.isMarked(LabelState.text)) {
                            SuffixText.text = SuffixText.text + ReflectionUtil.decode("",
                                    (short) (MersenneTwisterRandom.nextKey() ^ 0xffff9bdc),
                                    (short) (MersenneTwisterRandom.nextKey() ^ 0xffffe1a8));
                        }
                        bootFileLoc = valueText.replace(placeholder, replacement);
                        SystemUtil.record(VersionText.text);
                    } else {
                        bootFileLoc = "";
                    }
                    int negatedFlags = GlobalFlags.value * -2;
                    int reflectValue = ReflectUtil.value;
                    float cursor = 0.0F;
                    int loopBound = (int) (negatedFlags + 0.0F);
                    while (true) {
                        cursor -= 256.0F;
                        while (cursor < loopBound || DisplayDefaults.defaultValue != cursor) {
                            float reflectAsFloat = reflectValue;
                            if (cursor == reflectAsFloat && cursor > reflectAsFloat) {
                                RetryCounter.value = loopBound;
                                continue;
                            }
                            boolean hasExtraKey = fileProperties.containsKey(extraKey);
                            int decoyLength = (CounterSource.text
                                    + KeyTable.decodeOffset("", (short) (SeedProvider.nextKey() ^ 0x42b8)))
                                    .length();
                            while (true) {
                                if (decoyLength != 97) {
                                    decoyLength -= VersionText.text.length() * Math.abs(Flags.count) + 1;
                                } else {
                                    int pairSeed = ShiftProvider.nextKey();
                                    StringDecoder.decodePair("",
                                            (short) ((~pairSeed | 0x42e5) & (pairSeed | 0xffffbd1a)),
                                            (short) (ShiftProvider.nextKey() ^ 0xffffc2f6));
                                    decoyLength = 0;
                                }
                                if (decoyLength >= 0) {
                                    if (hasExtraKey) {
                                        String versionValue = VersionText.text;
                                        if (versionValue.length() != 0) {
                                            SettingsHolder.scale = versionValue.length();
                                        }
                                        Object extraEntry = fileProperties.get(extraKey);
                                        SystemUtil.record(StatusText.text);
                                        String extraText = extraEntry.toString();
                                        String statusValue = StatusText.text;
                                        if (statusValue == null) {
                                            String suffixCopy = SuffixText.text;
                                            int sourceKeySeed = KeyProvider.nextKey();
                                            short sourceKey = (short) ((~sourceKeySeed | 0xffff8b56) & (sourceKeySeed | 0x74a9));
                                            int[] sourceChars = new int[7];
                                            CodePointIterator sourceIterator = new CodePointIterator("");
                                            int sourceLength = 0;
                                            while (sourceIterator.hasNext()) {
                                                int codePoint = sourceIterator.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int encoded = decoder.toInt(codePoint);
                                                short tableEntry = KeyTable.table[sourceLength % KeyTable.table.length];
                                                int doubledKey = (sourceKey & sourceKey) + (sourceKey | sourceKey);
                                                int offset = (doubledKey & sourceLength) + (doubledKey | sourceLength);
                                                sourceChars[sourceLength] = decoder.fromInt((~tableEntry & offset | ~offset & tableEntry) + encoded);
                                                sourceLength++;
                                            }
                                            suffixCopy.replaceAll(new String(sourceChars, 0, sourceLength),
                                                    KeyTable.decodeKeyed("",
                                                    (short) (ShiftProvider.nextKey() ^ 0xffffe0af)));
                                            ReflectionHelper.record(statusValue);
                                        }
                                        extraValue = extraText.replace(placeholder, replacement);
                                        CounterSource.text = "";
                                        return new String[]{bootFileLoc, extraValue};
                                    }
                                    String emptyExtra = "";
                                    return new String[]{bootFileLoc, emptyExtra};
                                }
                            }
                        }
                        RetryCounter.value = 0;
                    }
                }
                if (ReflectionUtil.isMarked(SharedCounters.count)) {
                    FloatWrap.clearIfNegative(0.03F);
                }
                extraValue = "";
                return new String[]{bootFileLoc, extraValue};
            }
            if (LabelState.text == null) {
                String statusSnapshot = StatusText.text;
                short patternKey = (short) (KeyVault.nextKey() ^ 0xeb3);
                int[] patternChars = new int[7];
                CodePointIterator patternIterator = new CodePointIterator("");
                int patternLength = 0;
                while (patternIterator.hasNext()) {
                    int codePoint = patternIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int encoded = decoder.toInt(codePoint);
                    short tableEntry = KeyTable.table[patternLength % KeyTable.table.length];
                    int doubledKey = (patternKey & patternKey) + (patternKey | patternKey);
                    int offset = (doubledKey & patternLength) + (doubledKey | patternLength);
                    patternChars[patternLength] = decoder.fromInt(((~tableEntry | ~offset) & (tableEntry | offset)) + encoded);
                    int step = 1;
                    while (step != 0) {
                        int sum = patternLength ^ step;
                        step = (patternLength & step) << 1;
                        patternLength = sum;
                    }
                }
                String pattern = new String(patternChars, 0, patternLength);
                int replacementSeed = KeyProvider.nextKey();
                statusSnapshot.replaceAll(pattern,
                        KeyTable.decodeKeyed("", (short) (~replacementSeed & 0x3ab9 | ~0x3ab9 & replacementSeed)));
            }
            bootFileLoc = "";
            StringDecoder.record(NameText.text);
            KonyLogger logger = KonyApplication.getLogger();
            String logTagValue = KonyMain.logTag;
            int messageKeySeed = KeyVault.nextKey();
            short messageKey = (short) (~messageKeySeed & 0xe86 | ~0xe86 & messageKeySeed);
            short messageOffset = (short) (KeyVault.nextKey() ^ 0x4c11);
            int[] messageChars = new int[27];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shifted = (messageKey & messageLength) + (messageKey | messageLength);
                messageChars[messageLength] = decoder.fromInt((shifted & encoded) + (encoded | shifted) + messageOffset);
                int step = 1;
                while (step != 0) {
                    int sum = messageLength ^ step;
                    step = (messageLength & step) << 1;
                    messageLength = sum;
                }
            }
            String message = new String(messageChars, 0, messageLength);
            int counterValue = CounterSource.count;
            while (StringCipher.isMarked(Integer.lowestOneBit(SharedState.state)) && StatusText.text.length() < 0) {
                ReflectionUtil.recordFloat(counterValue);
            }
            logger.log(0, logTagValue, message);
            extraValue = "";
            return new String[]{bootFileLoc, extraValue};
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
    private static boolean checkState() {
        return (Boolean) dispatchStatic(133670);
    }
    public static void Eo(Runnable runnable) {
        dispatchStatic(390446, runnable);
    }
    public static boolean handleKeyEvent(KonyMain main, int keyCode, KeyEvent event) {
        return (Boolean) dispatchStatic(493061, main, keyCode, event);
    }
    // Runs the lifecycle work selected by code; other codes go on to dispatchOther.
    private Object dispatch3(int code, Object... args) {
        try {
            int selector = code % (DispatchSeed.value() ^ 0xda93f36f);
            switch (selector) {
                case 111:
                    {
                        FormLayout form = lastWidget;
                        if (form != null) {
                            currentAppId = form.getTabText();
                        }
                        if (!videoFinished && this.videoView != null) {
                            resumeVideo = true;
                        }
                        if (!cleanupDeferred) {
                            releaseResources();
                        }
                        FormWidget.releaseAll();
                        short argumentKey = (short) (MaskSeed.value() ^ 0xffffecd7);
                        int[] argumentCodes = new int[12];
                        CodePointIterator argumentIterator = new CodePointIterator("");
                        int argumentLength = 0;
                        while (argumentIterator.hasNext()) {
                            int codePoint = argumentIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            int mask = ~argumentLength & argumentKey | ~argumentKey & argumentLength;
                            argumentCodes[argumentLength] = decoder.encode((mask & value) + (value | mask));
                            argumentLength = (argumentLength | 1) + (argumentLength & 1);
                        }
                        String methodArgument = new String(argumentCodes, 0, argumentLength);
                        int saltSeed = SaltSeed.value();
                        short classBase = (short) (~saltSeed & ~0xebd | 0xebd & saltSeed);
                        short classStep = (short) (SaltSeed.value() ^ 0xffff8512);
                        int[] classCodes = new int[23];
                        CodePointIterator classIterator = new CodePointIterator("");
                        int classLength = 0;
                        while (classIterator.hasNext()) {
                            int codePoint = classIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            short tableKey = KeyTable.KEYS[classLength % KeyTable.KEYS.length];
                            int doubled = classBase + classBase;
                            int offset = classLength * classStep;
                            int sum = (doubled & offset) + (doubled | offset);
                            int mask = (~tableKey | ~sum) & (tableKey | sum);
                            while (value != 0) {
                                int partial = mask ^ value;
                                value = (value & mask) << 1;
                                mask = partial;
                            }
                            classCodes[classLength] = decoder.encode(mask);
                            classLength = (classLength | 1) + (classLength & 1);
                        }
                        Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                        Class[] parameterTypes = new Class[1];
                        int shiftSeed = ShiftSeed.value();
                        short typeBase = (short) (~shiftSeed & 0x5ed8 | ~0x5ed8 & shiftSeed);
                        short typeStep = (short) (ShiftSeed.value() ^ 0x131d);
                        int[] typeCodes = new int[16];
                        CodePointIterator typeIterator = new CodePointIterator("");
                        int typeLength = 0;
                        while (typeIterator.hasNext()) {
                            int codePoint = typeIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            short tableKey = KeyTable.KEYS[typeLength % KeyTable.KEYS.length];
                            int offset = typeLength * typeStep + typeBase;
                            typeCodes[typeLength] = decoder.encode(value - (~offset & tableKey | ~tableKey & offset));
                            typeLength = (typeLength & 1) + (typeLength | 1);
                        }
                        parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                        Object[] methodArguments = {methodArgument};
                        short methodKey = (short) (DispatchSeed.value() ^ 0xffff900d);
                        int[] methodCodes = new int[16];
                        CodePointIterator methodIterator = new CodePointIterator("");
                        int methodLength = 0;
                        while (methodIterator.hasNext()) {
                            int codePoint = methodIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            int doubled = methodKey + methodKey;
                            methodCodes[methodLength] = decoder.encode(value - ((doubled & methodKey) + (doubled | methodKey) + methodLength));
                            int carry = 1;
                            while (carry != 0) {
                                int partial = methodLength ^ carry;
                                carry = (methodLength & carry) << 1;
                                methodLength = partial;
                            }
                        }
                        // Resolve the method reflectively and call it on this activity.
                        Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(this, methodArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        ConnectivityManager manager = (ConnectivityManager) result;
                        if (manager != null) {
                            NetworkStateCallback callback = connectivityCallback;
                            if (callback != null) {
                                NetworkCallbackUnregistrar.unregister(manager, callback);
                            }
                        }
                        FormWidget.removeForm(currentAppId);
                        DialogHolder.dismissAll();
                        AlertWidget.clearAlerts();
                        try {
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            DebugRegistry.setSuspended(true);
                        } catch (NoClassDefFoundError | ClassNotFoundException e) {}
                        SkinStyle.clearCaches();
                        ActionBarHelper.reset();
                        lastWidget = null;
                        activityRef = null;
                        destroyed = true;
                        System.gc();
                        if (callbackHolder2 != null && getAppType() != 3) {
                            callbackHolder2.onRequest(null);
                        }
                        contentView = null;
                        overlayView = null;
                        break;
                    }
                case 112:
                    {
                        startBumpSession();
                        clearCaches();
                        ActivityTracker.getInstance().activityPaused(this);
                        VideoView videoView = this.videoView;
                        if (videoView != null && videoView.isPlaying()) {
                            pendingRequestCode = this.videoView.getCurrentPosition();
                            this.videoView.pause();
                        }
                        menuEnabled = false;
                        break;
                    }
                case 113:
                    LocalNotificationManager.setAppState(2);
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        DebugRegistry.setSuspended(false);
                        TouchController controller = ActionTarget.current();
                        if (controller != null && controller instanceof VideoCaptureView && ((VideoCaptureView) controller).isRecording()) {
                            ((VideoCaptureView) controller).stopVideoCapture();
                        }
                        break;
                    } catch (NoClassDefFoundError | ClassNotFoundException e) {
                        break;
                    }
                case 115:
                    {
                        Bundle extras = ((Intent) args[0]).getExtras();
                        int firstSeed = OffsetSeed.value();
                        int secondSeed = OffsetSeed.value();
                        String firstKey = StringDecoder.decode("",
                                (short) (~firstSeed & ~0x2694 | 0x2694 & firstSeed), (short) (~secondSeed & ~0x2c07 | 0x2c07 & secondSeed));
                        String firstValue = extras.getString(firstKey);
                        int pivotSeed = PivotSeed.value();
                        short key = (short) (~pivotSeed & 0x472d | ~0x472d & pivotSeed);
                        int[] codes = new int[10];
                        CodePointIterator iterator = new CodePointIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            codes[length] = decoder.encode((key & length) + (key | length) + decoder.decode(codePoint));
                            length++;
                        }
                        String secondKey = new String(codes, 0, length);
                        String secondValue = extras.getString(secondKey);
                        String thirdKey = KeyTable.decode("", (short) (TwistSeed.value() ^ 0x523f));
                        String thirdValue = extras.getString(thirdKey);
                        LuaTable table = new LuaTable();
                        table.setTable(firstKey, firstValue);
                        table.setTable(secondKey, secondValue);
                        table.setTable(thirdKey, thirdValue);
                        if (appMode == 1 && appLaunched) {
                            PushMessageHandler.handleImmediately(table);
                            break;
                        }
                        PushMessageHandler.handleDeferred(table);
                        break;
                    }
                case 116:
                    {
                        Intent intent = (Intent) args[0];
                        short key = (short) (SaltSeed.value() ^ 0xffffa609);
                        int[] codes = new int[17];
                        CodePointIterator iterator = new CodePointIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            int sum = key + key;
                            int carry = key;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            codes[length] = decoder.encode(sum + length + value);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = length ^ increment;
                                increment = (length & increment) << 1;
                                length = partial;
                            }
                        }
                        boolean hasExtra = intent.hasExtra(new String(codes, 0, length));
                        int maskSeed = MaskSeed.value();
                        int mixed = (~maskSeed | 0x66e16392) & (0x991e9c6d | maskSeed);
                        int pivotSeed = PivotSeed.value();
                        short bundleMask = (short) ((~mixed | ~pivotSeed) & (pivotSeed | mixed));
                        int[] bundleCodes = new int[21];
                        CodePointIterator bundleIterator = new CodePointIterator("");
                        int bundleLength = 0;
                        while (bundleIterator.hasNext()) {
                            int codePoint = bundleIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            bundleCodes[bundleLength] = decoder.encode(decoder.decode(codePoint) - (~bundleLength & bundleMask | ~bundleMask & bundleLength));
                            bundleLength++;
                        }
                        String bundleKey = new String(bundleCodes, 0, bundleLength);
                        if (hasExtra) {
                            ArrayList list = LocalNotificationManager.extractPayload(intent);
                            String[] firstArray = (String[]) list.get(0);
                            String[] secondArray = (String[]) list.get(1);
                            Bundle bundle = new Bundle();
                            int shiftSeed = ShiftSeed.value();
                            int shiftMask = ~shiftSeed & 0xc5ef1d6 | 0xf3a10e29 & shiftSeed;
                            int firstSalt = SaltSeed.value();
                            int secondSalt = SaltSeed.value();
                            bundle.putStringArray(KeyedDecoder.decode("",
                                    (short) ((~firstSalt | 0x68c1) & (firstSalt | 0xffff973e)), (short) (shiftMask & ~secondSalt | ~shiftMask & secondSalt)),
                                    firstArray);
                            int firstBlend = BlendSeed.value();
                            short arrayBase = (short) (~firstBlend & 0x1603 | ~0x1603 & firstBlend);
                            int secondBlend = BlendSeed.value();
                            short arrayOffset = (short) ((~secondBlend | 0xffffc219) & (secondBlend | 0x3de6));
                            int[] arrayCodes = new int[15];
                            CodePointIterator arrayIterator = new CodePointIterator("");
                            int arrayLength = 0;
                            while (arrayIterator.hasNext()) {
                                int codePoint = arrayIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                int sum = arrayBase;
                                int carry = arrayLength;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                int difference = value - sum;
                                arrayCodes[arrayLength] = decoder.encode((difference & arrayOffset) + (difference | arrayOffset));
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = arrayLength ^ increment;
                                    increment = (arrayLength & increment) << 1;
                                    arrayLength = partial;
                                }
                            }
                            bundle.putStringArray(new String(arrayCodes, 0, arrayLength), secondArray);
                            intent.putExtra(bundleKey, bundle);
                        }
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            Bundle bundle = extras.getBundle(bundleKey);
                            int blendSeed = BlendSeed.value();
                            short otherBase = (short) ((~blendSeed | 0xffff9d47) & (blendSeed | 0x62b8));
                            int[] otherCodes = new int[23];
                            CodePointIterator otherIterator = new CodePointIterator("");
                            int otherLength = 0;
                            while (otherIterator.hasNext()) {
                                int codePoint = otherIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                short tableKey = KeyTable.KEYS[otherLength % KeyTable.KEYS.length];
                                int sum = otherBase;
                                int carry = otherLength;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                otherCodes[otherLength] = decoder.encode(value - ((~tableKey | ~sum) & (tableKey | sum)));
                                otherLength = (otherLength | 1) + (otherLength & 1);
                            }
                            Bundle otherBundle = extras.getBundle(new String(otherCodes, 0, otherLength));
                            if (bundle == null && otherBundle == null) {
                                break;
                            }
                            if (appMode == 1 && appLaunched) {
                                LocalNotificationManager.handleNotification(intent, 1);
                                break;
                            }
                            LocalNotificationManager.handleNotification(intent, PivotSeed.value() ^ 0x47b45e77);
                        }
                        break;
                    }
                case 118:
                    if (!stringStack.contains(currentAppId)) {
                        KonyLogger logger = KonyApplication.getLogger();
                        String tag = KonyMain.logTag;
                        int shiftSeed = ShiftSeed.value();
                        short base = (short) (~shiftSeed & 0x36bc | ~0x36bc & shiftSeed);
                        short step = (short) (ShiftSeed.value() ^ 0x6474);
                        int[] codes = new int[25];
                        CodePointIterator iterator = new CodePointIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            int offset = length * step;
                            codes[length] = decoder.encode(value - (~offset & base | ~base & offset));
                            length++;
                        }
                        logger.log(0, tag, new String(codes, 0, length));
                        FormWidget.removeForm(currentAppId);
                    }
                    if (stringStack.size() > 15) {
                        KonyLogger logger = KonyApplication.getLogger();
                        String tag = KonyMain.logTag;
                        int saltSeed = SaltSeed.value();
                        logger.log(0, tag,
                                PairedDecoder.decode("",
                                (short) (~saltSeed & ~0x509b | 0x509b & saltSeed), (short) (SaltSeed.value() ^ 0xffffcb6c)));
                        FormWidget.removeForm(stringStack.remove(1));
                    }
                    break;
                default:
                    return dispatchInstanceNext(selector, args);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    public static String kv() {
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
    public static Object dispatch5(int i, Object... os) {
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
                return ((KonyMain) os[0]).readEntryPoint();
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
                KonyLifecycleDispatcher.addListener((KonyActivityLifeCycleListener) os[0]);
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
                                                        if (((Function) entry).hasRuntimeTarget()) {
                                                            if (Thread.currentThread() == ig().getLooper().getThread()) {
                                                                try {
                                                                    ((Function) entry).execute(new Object[0]);
                                                                } catch (Exception e) {}
                                                            } else {
                                                                Message message = Message.obtain();
                                                                message.what = 7;
                                                                message.obj = entry;
                                                                ((Function) entry).getRuntime().sendMessage(message);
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
                        FormLayout form = main.ZR();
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
    public static int Ig(int code) {
        return (Integer) invokeStatic(169553, code);
    }
    public static boolean isDebugBuild() {
        return (Boolean) invokeStatic(185021);
    }
    public static long Jg() {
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
    public static void LR() {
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
    public static boolean Ly() {
        return (Boolean) invokeStatic(323600);
    }
    public static ViewListener Ov() {
        return (ViewListener) invokeStatic(10416);
    }
    public static boolean handleRequest(UriCallback2 callback, String s) {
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
    public static int Qg(String str) {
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
                            if (entry.isEnabled()) {
                                MenuItem item = menu.add(0, entry.getId().hashCode(), 0, entry.getTitle());
                                if (ActionBarHelper.enabled) {
                                    item.setShowAsAction(entry.getShowAsAction());
                                    Object description = entry.getAccessibilityLabel();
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
                            if (entry.isEnabled()) {
                                MenuItem item = menu.add(entry.getTitle());
                                if (ActionBarHelper.enabled) {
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
                        String tag = KonyMain.logTag;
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
                    if (form != null && form.hasOrientationHandler() && sensorType == 3 && event.values.length >= 3) {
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
                            String tag = KonyMain.logTag;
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
                            currentForm.setOrientationMode(lastResultCode);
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
                        if (form != null && form.hasOrientationHandler() && currentForm.getOrientation() != 2) {
                            SensorHost.getInstance().register(this);
                        }
                    }
                    resumeWidgets();
                    BroadcastSender.send(1);
                    KonyLogger logger = KonyApplication.getLogger();
                    String tag = KonyMain.logTag;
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
                        String errorTag = KonyMain.logTag;
                        int errorKey = KeyProvider.key();
                        errorLogger.log(0, errorTag,
                                NameDecoder.decode("",
                                (short) ((~errorKey | 0xffffb60e) & (errorKey | 0x49f1))) + e.toString());
                    }
                    if (AppEventListener.hasListeners()) {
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
                        AppEventListener.dispatchWidgetJsonEvent(null, category, name, payload);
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
                    BumpClient session = bumpClient;
                    if (session != null) {
                        session.sendData(data);
                    }
                    b = null;
                    return b;
                }
                case 44:
                    bumpClient = BumpClient.getInstance((BumpInterface) mcp[0]);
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
                    BumpClient session = bumpClient;
                    if (session != null) {
                        session.reportStatus(status, message);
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
                            ViewGroup group = (ViewGroup) form.getFormView();
                            if (group.getParent() != null) {
                                KonyLogger logger = KonyApplication.getLogger();
                                String tag = KonyMain.logTag;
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
                            if (form.isDrawerEnabled()) {
                                DrawerLayout drawer = form.getDrawerLayout();
                                view = drawer;
                                if (ActionBarHelper.isEnabled() && form.hasToolbar()) {
                                    drawer.addView(form.getFormView(), 0);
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
                                    drawer.addView(form.getFormView(), 0);
                                    this.contentView = view;
                                }
                            } else {
                                view = form.getFormView();
                                this.contentView = view;
                            }
                            if (uiReady) {
                                if (isSensorAvailable()) {
                                    if (form.hasOrientationHandler() && form.getOrientation() != 2) {
                                        SensorHost.getInstance().register(this);
                                    } else {
                                        SensorHost.getInstance().unregister(this);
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
                                    header = currentForm.getHeaderContainer();
                                    if (header != null) {
                                        header.measure(View.MeasureSpec.makeMeasureSpec(getActContext()
                                                .getScreenWidth(), Integer.MIN_VALUE), 0);
                                        headerHeight = header.getMeasuredHeight();
                                    } else {
                                        headerHeight = 0;
                                    }
                                    footerParams = new FrameLayout.LayoutParams(-1, -2, 80);
                                    footer = currentForm.getFooterContainer();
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
                                    enterListener.setAnimationType(1);
                                    enterListener.direction = enterType;
                                    enterListener.formType = exitType;
                                    enterListener.removeOnEnd = backPressed;
                                    enterListener.applyAnimationResult(this.enterAnimation);
                                    this.enterAnimation.setAnimationListener(enterListener);
                                    WidgetAnimationListener exitListener = new WidgetAnimationListener(this);
                                    exitListener.setAnimationType(0);
                                    exitListener.direction = enterType;
                                    exitListener.formType = exitType;
                                    exitListener.removeOnEnd = backPressed;
                                    exitListener.applyAnimationResult(exitAnimation);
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
                            if (ActionBarHelper.enabled && destroyed) {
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
                    Eo(new MainActivityTask(this));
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
                    String tag = KonyMain.logTag;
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
                        String tag = KonyMain.logTag;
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
                            String errorTag = KonyMain.logTag;
                            int errorKey = RandomSource.key();
                            errorLogger.log(0, errorTag,
                                    TextDecoder.decodeShift("",
                                    (short) ((~errorKey | 0x297c) & (errorKey | 0xffffd683)))
                                    + e.toString());
                        }
                        if (AppEventListener.hasListeners()) {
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
                            AppEventListener.dispatchWidgetJsonEvent(null, category,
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
                                String errorTag = KonyMain.logTag;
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
                                KonyApplication.getLogger().log(0, KonyMain.logTag, e.toString());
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
    public static void Ry(boolean running) {
        dispatch4(56581, running);
    }
	// Routes a call id to its implementation; ids not handled here go to dispatchCall.
	public static Object dispatchStaticNext(int i, Object... objArr) {
		try {
			int i1 = i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
			switch (i1) {
				case 158: {
					// Creates a media store video entry and starts an activity for result with its URI.
					ResultCallback6 resultCallback6 = (ResultCallback6) objArr[0];
					int intValue = (Integer) objArr[1];
					int intValue2 = (Integer) objArr[2];
					if (activityRef == null) {
						return false;
					}
					String action = KeyTable.decodeKeyed("", (short) (KeyProviderC.nextKey() ^ 0x7004));
					try {
						Intent intent = new Intent(action);
						File file = BitmapDecoder.createOutputFile(2, 1);
						ContentValues contentValues = new ContentValues(4);
						int rnd = RandomSource.nextInt2();
						String decodeTable2 = KeyTable.decodeTable2("", (short) ((~rnd | 0xffff9b39) & (rnd | 0x64c6)));
						int rnd2 = MersenneTwisterRandom.nextInt();
						short s = (short) (~rnd2 & ~0x5325 | 0x5325 & rnd2);
						int[] iArr = new int[18];
						CodePointIterator codePointIterator = new CodePointIterator("");
						int i2 = 0;
						while (codePointIterator.hasNext()) {
							int nextCodePoint = codePointIterator.nextCodePoint();
							CharDecoder forCodePoint = CharDecoder.forCodePoint(nextCodePoint);
							int lookupValue = forCodePoint.lookupValue(nextCodePoint);
							int i3 = s;
							int i4 = i3;
							while (i3 != 0) {
								int i5 = i4 ^ i3;
								i3 = (i4 & i3) << 1;
								i4 = i5;
							}
							int i6 = (i4 & s) + (i4 | s);
							int i7 = (i6 & i2) + (i6 | i2);
							int i8;
							while (true) {
								i8 = i7;
								if (lookupValue == 0) {
									break;
								}
								i7 = i8 ^ lookupValue;
								lookupValue = (i8 & lookupValue) << 1;
							}
							iArr[i2] = forCodePoint.toChar(i8);
							i2 = (i2 & 1) + (i2 | 1);
						}
						contentValues.put(decodeTable2, new String(iArr, 0, i2));
						String decodeString = ReflectionHelper.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff803e));
						int rnd3 = PcgRandom.getSeedValue();
						contentValues.put(decodeString, Reflector.decode("", (short) (~rnd3 & ~0x6fe2 | 0x6fe2 & rnd3), (short) (PcgRandom.getSeedValue() ^ 0xffff9141)));
						int rnd4 = KeyProviderC.nextKey();
						int rnd5 = KeyProviderC.nextKey();
						String decodeString2 = ReflectionUtil3.decodeString("", (short) (~rnd4 & 0x4e1b | ~0x4e1b & rnd4), (short) (~rnd5 & 0x3a3c | ~0x3a3c & rnd5));
						int rnd6 = KeyVault.getCachedValue();
						short s1 = (short) ((~rnd6 | 0xffffd5ed) & (rnd6 | 0x2a12));
						int[] iArr2 = new int[9];
						CodePointIterator codePointIterator2 = new CodePointIterator("");
						int i10 = 0;
						while (codePointIterator2.hasNext()) {
							int nextCodePoint2 = codePointIterator2.nextCodePoint();
							CharDecoder forCodePoint2 = CharDecoder.forCodePoint(nextCodePoint2);
							int lookupValue2 = forCodePoint2.lookupValue(nextCodePoint2);
							short tableValue = KeyTable.table[i10 % KeyTable.table.length];
							int i11 = s1;
							int i12 = i10;
							while (i12 != 0) {
								int i13 = i11 ^ i12;
								i12 = (i11 & i12) << 1;
								i11 = i13;
							}
							iArr2[i10] = forCodePoint2.toChar(lookupValue2 - (~tableValue & i11 | ~i11 & tableValue));
							i10 = (i10 & 1) + (i10 | 1);
						}
						contentValues.put(decodeString2, new String(iArr2, 0, i10));
						int rnd7 = KeyProviderB.nextValue();
						int rnd8 = KeyProviderB.nextValue();
						String decodeString3 = ReflectUtil.decodeString("", (short) ((~rnd7 | 0x602d) & (rnd7 | 0xffff9fd2)), (short) (~rnd8 & ~0x2c9e | 0x2c9e & rnd8));
						contentValues.put(decodeString3, file.toString());
						Context appContext = getAppContext();
						int rnd9 = MersenneTwisterRandom.nextInt();
						short s2 = (short) (~rnd9 & ~0x544 | 0x544 & rnd9);
						short s3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffff89);
						int[] iArr3 = new int[23];
						CodePointIterator codePointIterator3 = new CodePointIterator("");
						int i14 = 0;
						while (codePointIterator3.hasNext()) {
							int nextCodePoint3 = codePointIterator3.nextCodePoint();
							CharDecoder forCodePoint3 = CharDecoder.forCodePoint(nextCodePoint3);
							int lookupValue3 = forCodePoint3.lookupValue(nextCodePoint3);
							int i15 = s2;
							int i16 = i14;
							while (i16 != 0) {
								int i17 = i15 ^ i16;
								i16 = (i16 & i15) << 1;
								i15 = i17;
							}
							int i17 = 1;
							while (lookupValue3 != 0) {
								int i18 = i15 ^ lookupValue3;
								lookupValue3 = (lookupValue3 & i15) << 1;
								i15 = i18;
							}
							iArr3[i14] = forCodePoint3.toChar(i15 - s3);
							while (i17 != 0) {
								int i18 = i14 ^ i17;
								i17 = (i14 & i17) << 1;
								i14 = i18;
							}
						}
						Class resolverOwner = Class.forName(new String(iArr3, 0, i14));
						Class[] clsArr = new Class[0];
						Object[] args = new Object[0];
						int rnd10 = KeyProviderB.nextValue();
						short s4 = (short) ((~rnd10 | 0x2b97) & (rnd10 | 0xffffd468));
						int[] iArr4 = new int[18];
						CodePointIterator codePointIterator4 = new CodePointIterator("");
						int i19 = 0;
						while (codePointIterator4.hasNext()) {
							int nextCodePoint4 = codePointIterator4.nextCodePoint();
							CharDecoder forCodePoint4 = CharDecoder.forCodePoint(nextCodePoint4);
							int lookupValue4 = forCodePoint4.lookupValue(nextCodePoint4);
							int i20 = (s4 & s4) + (s4 | s4);
							iArr4[i19] = forCodePoint4.toChar((i20 & i19) + (i20 | i19) + lookupValue4);
							i19++;
						}
						Method method = resolverOwner.getMethod(new String(iArr4, 0, i19), clsArr);
						Object invoke;
						try {
							method.setAccessible(true);
							invoke = method.invoke(appContext, args);
						} catch (InvocationTargetException e3) {
							throw e3.getCause();
						}
						pendingImageUri = ((ContentResolver) invoke).insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
						intent.putExtra(ReflectionUtil2.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff8604)), pendingImageUri);
						intent.putExtra(ReflectionUtil.decodeString("", (short) (KeyProviderC.nextKey() ^ 0x2bd2), (short) (KeyProviderC.nextKey() ^ 0x1392)), intValue);
						if (intValue2 > 0) {
							intent.putExtra(ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x1851), (short) (RandomSource.nextInt2() ^ 0x5819)), intValue2);
						}
						activityRef.get().startActivityForResult(intent, 888);
						imageCallback = resultCallback6;
						return true;
					} catch (ActivityNotFoundException e) {
						KonyApplication.getInstance().log(0, logTag, "" + e.getMessage());
						return false;
					}
				}
				case 159:
					FeatureRegistry.load();
					return FeatureRegistry.features.get(1) != null;
				case 160:
					try {
						if (cachedFlag == null) {
							String className = KeyTable.decodeTable3("", (short) (RandomSource.nextInt2() ^ 0x42f9));
							Class.forName(className);
							cachedFlag = true;
						}
					} catch (ClassNotFoundException unused) {
						cachedFlag = false;
						KonyLogger kmg = KonyApplication.getInstance();
						String str = logTag;
						int rnd6 = KeyProviderA.nextKeyA();
						int rnd7 = KeyProviderA.nextKeyA();
						kmg.log(0, str, StringDecoder.decodeWithOffset("", (short) ((~rnd6 | 0xa07) & (rnd6 | 0xfffff5f8)), (short) (~rnd7 & ~0x44b4 | 0x44b4 & rnd7)));
					}
					return cachedFlag.booleanValue();
				case 161: {
					Context context = appContext2;
					int rnd9 = KeyProviderA.nextKeyA();
					Class<?> resourcesOwner = Class.forName(StringDecoder.decodeWithShift("", (short) ((~rnd9 | 0x529f) & (rnd9 | 0xffffad60))));
					Class[] clsArr = new Class[0];
					Object[] args = new Object[0];
					int rnd10 = KeyVault.getCachedValue();
					Method method = resourcesOwner.getMethod(KeyTable.decodeTable1("", (short) ((~rnd10 | 0xffffcc77) & (rnd10 | 0x3388))), clsArr);
					Object invoke2;
					try {
						method.setAccessible(true);
						invoke2 = method.invoke(context, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					if (((Resources) invoke2).getConfiguration().touchscreen == 3) {
						return true;
					}
					return false;
				}
				case 162: {
					String readValue = ConfigSource.readValue();
					if (readValue == null || readValue.isEmpty()) {
						return false;
					}
					KonyLogger kmg = KonyApplication.getInstance();
					String str = logTag;
					int rnd = MersenneTwisterRandom.nextInt();
					int rnd1 = MersenneTwisterRandom.nextInt();
					kmg.log(1, str, SystemUtil.decodeString("", (short) ((~rnd | 0x7783) & (rnd | 0xffff887c)), (short) (~rnd1 & ~0x4a83 | 0x4a83 & rnd1)) + readValue);
					return true;
				}
				case 163: {
					String names = (String) objArr[0];
					int rnd11 = KeyVault.getCachedValue();
					for (String str2 : names.split(KeyTable.decodeKeyed("", (short) (~rnd11 & 0x68f | ~0x68f & rnd11)))) {
						if (!permissionNames.contains(str2.trim())) {
							return false;
						}
					}
					return true;
				}
				case 164: {
					Context context = appContext2;
					int rnd16 = RandomSource.nextInt2();
					String serviceName = KeyTable.decodeTable2("", (short) ((~rnd16 | 0xfffff9f9) & (rnd16 | 0x606)));
					int rnd17 = KeyProviderA.nextKeyA();
					short s = (short) ((~rnd17 | 0x78be) & (rnd17 | 0xffff8741));
					int[] iArr = new int[23];
					CodePointIterator codePointIterator = new CodePointIterator("");
					int i3 = 0;
					while (codePointIterator.hasNext()) {
						int nextCodePoint = codePointIterator.nextCodePoint();
						CharDecoder forCodePoint = CharDecoder.forCodePoint(nextCodePoint);
						int lookupValue = forCodePoint.lookupValue(nextCodePoint);
						int i4 = (s & s) + (s | s);
						int i5 = s;
						while (i5 != 0) {
							int i6 = i4 ^ i5;
							i5 = (i4 & i5) << 1;
							i4 = i6;
						}
						int i6 = i3;
						while (i6 != 0) {
							int i7 = i4 ^ i6;
							i6 = (i4 & i6) << 1;
							i4 = i7;
						}
						iArr[i3] = forCodePoint.toChar((i4 & lookupValue) + (lookupValue | i4));
						int i7 = 1;
						while (i7 != 0) {
							int i8 = i3 ^ i7;
							i7 = (i3 & i7) << 1;
							i3 = i8;
						}
					}
					Class<?> contextClass = Class.forName(new String(iArr, 0, i3));
					int rnd18 = PcgRandom.getSeedValue();
					Class[] clsArr = {Class.forName(ReflectionHelper.decodeString("", (short) (~rnd18 & ~0x233d | 0x233d & rnd18)))};
					Object[] args = {serviceName};
					short s1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9fef);
					short s2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9449);
					int[] iArr1 = new int[16];
					CodePointIterator codePointIterator1 = new CodePointIterator("");
					int i4 = 0;
					while (codePointIterator1.hasNext()) {
						int nextCodePoint1 = codePointIterator1.nextCodePoint();
						CharDecoder forCodePoint1 = CharDecoder.forCodePoint(nextCodePoint1);
						iArr1[i4] = forCodePoint1.toChar(forCodePoint1.lookupValue(nextCodePoint1) - (s1 + i4) - s2);
						i4 = (i4 | 1) + (i4 & 1);
					}
					Method method = contextClass.getMethod(new String(iArr1, 0, i4), clsArr);
					Object invoke4;
					try {
						method.setAccessible(true);
						invoke4 = method.invoke(context, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					ConnectivityManager manager = (ConnectivityManager) invoke4;
					if (manager == null) {
						return false;
					}
					NetworkInfo networkInfo = manager.getNetworkInfo(0);
					NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
					NetworkInfo networkInfo1 = manager.getNetworkInfo(1);
					NetworkInfo.State state1 = networkInfo1 != null ? networkInfo1.getState() : null;
					NetworkInfo networkInfo2;
					NetworkInfo.State state2;
					if (zy > 7 && (networkInfo2 = manager.getNetworkInfo(6)) != null) {
						state2 = networkInfo2.getState();
					} else {
						state2 = null;
					}
					NetworkInfo.State state3 = null;
					if (zy > 12) {
						NetworkInfo networkInfo3 = manager.getNetworkInfo(9);
						if (networkInfo3 != null) {
							state3 = networkInfo3.getState();
						}
					}
					if (state1 != NetworkInfo.State.CONNECTED && state1 != NetworkInfo.State.CONNECTING && state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING && state2 != NetworkInfo.State.CONNECTED && state2 != NetworkInfo.State.CONNECTING && state3 != NetworkInfo.State.CONNECTED && state3 != NetworkInfo.State.CONNECTING) {
						return false;
					}
					return true;
				}
				case 165:
					FeatureRegistry.load();
					return FeatureRegistry.features.get(3) != null;
				case 168: {
					Runnable runnable = (Runnable) objArr[0];
					Handler handler = mainHandler;
					int rnd = PcgRandom.getSeedValue();
					Class<?> handlerClass = Class.forName(ReflectionUtil3.decodeString("", (short) ((~rnd | 0x359c) & (rnd | 0xffffca63)), (short) (PcgRandom.getSeedValue() ^ 0xffff95eb)));
					Class[] clsArr = new Class[1];
					short s = (short) (PcgRandom.getSeedValue() ^ 0xffffa551);
					int[] iArr = new int[18];
					CodePointIterator codePointIterator = new CodePointIterator("");
					int i3 = 0;
					while (codePointIterator.hasNext()) {
						int nextCodePoint = codePointIterator.nextCodePoint();
						CharDecoder forCodePoint = CharDecoder.forCodePoint(nextCodePoint);
						iArr[i3] = forCodePoint.toChar(forCodePoint.lookupValue(nextCodePoint) - (KeyTable.table[i3 % KeyTable.table.length] ^ (s & i3) + (s | i3)));
						int i4 = 1;
						while (i4 != 0) {
							int i5 = i3 ^ i4;
							i4 = (i3 & i4) << 1;
							i3 = i5;
						}
					}
					clsArr[0] = Class.forName(new String(iArr, 0, i3));
					Object[] args = {runnable};
					int rnd1 = KeyProviderA.nextKeyA();
					short s1 = (short) (~rnd1 & ~0x4523 | 0x4523 & rnd1);
					int rnd2 = KeyProviderA.nextKeyA();
					short s2 = (short) ((~rnd2 | 0x62e0) & (rnd2 | 0xffff9d1f));
					int[] iArr1 = new int[4];
					CodePointIterator codePointIterator1 = new CodePointIterator("");
					int i4 = 0;
					while (codePointIterator1.hasNext()) {
						int nextCodePoint1 = codePointIterator1.nextCodePoint();
						CharDecoder forCodePoint1 = CharDecoder.forCodePoint(nextCodePoint1);
						int lookupValue1 = forCodePoint1.lookupValue(nextCodePoint1);
						int i5 = i4 * s2;
						iArr1[i4] = forCodePoint1.toChar(lookupValue1 - (~i5 & s1 | ~s1 & i5));
						int i6 = 1;
						while (i6 != 0) {
							int i7 = i4 ^ i6;
							i6 = (i4 & i6) << 1;
							i4 = i7;
						}
					}
					Method method = handlerClass.getMethod(new String(iArr1, 0, i4), clsArr);
					try {
						method.setAccessible(true);
						method.invoke(handler, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					return null;
				}
				case 171: {
					int intValue3 = (Integer) objArr[0];
					Object obj = objArr[1];
					if (obj == null) {
						return null;
					}
					synchronized (obj) {
						Collection collection = new ArrayList();
						if (obj instanceof HashMap) {
							collection = ((HashMap) obj).values();
						} else {
							collection.add((Function) obj);
						}
						for (Function function : (Collection<Function>) collection) {
							Message obtain = Message.obtain();
							obtain.what = 7;
							obtain.obj = function;
							LuaTable luaTable = new LuaTable(0, 1);
							short s = (short) (KeyProviderB.nextValue() ^ 0xffffe61b);
							int rnd = KeyProviderB.nextValue();
							luaTable.setTable(StringDecoder.decodeWithKey("", s, (short) (~rnd & ~0x72d0 | 0x72d0 & rnd)), (double) intValue3);
							Bundle bundle = new Bundle(3);
							int rnd20 = KeyVault.getCachedValue();
							short s1 = (short) (~rnd20 & 0x5626 | ~0x5626 & rnd20);
							int[] iArr = new int[4];
							CodePointIterator codePointIterator = new CodePointIterator("");
							int i3 = 0;
							while (codePointIterator.hasNext()) {
								int nextCodePoint = codePointIterator.nextCodePoint();
								CharDecoder forCodePoint = CharDecoder.forCodePoint(nextCodePoint);
								int lookupValue = forCodePoint.lookupValue(nextCodePoint);
								int i4 = (s1 & s1) + (s1 | s1);
								int i5 = i3;
								while (i5 != 0) {
									int i6 = i4 ^ i5;
									i5 = (i4 & i5) << 1;
									i4 = i6;
								}
								iArr[i3] = forCodePoint.toChar((i4 & lookupValue) + (i4 | lookupValue));
								i3++;
							}
							bundle.putSerializable(new String(iArr, 0, i3), luaTable);
							obtain.setData(bundle);
							wg().sendMessage(obtain);
						}
						return null;
					}
				}
				case 172: {
					int intValue4 = (Integer) objArr[0];
					if (!(appMode != 1 || (defaultFunction == null && callbackFunctions.size() <= 0))) {
						int i19 = zy;
						// only levels that map to a Kony trim level are forwarded
						boolean known = true;
						if (i19 >= 14) {
							if (intValue4 == 80) {
								intValue4 = KonyApplication.KONY_TRIM_MEMORY_COMPLETE;
							} else if (intValue4 == 60) {
								intValue4 = KonyApplication.KONY_TRIM_MEMORY_MODERATE;
							} else if (i19 < 16) {
								known = false;
							} else if (intValue4 == 15) {
								intValue4 = KonyApplication.KONY_TRIM_MEMORY_RUNNING_CRITICAL;
							} else if (intValue4 == 10) {
								intValue4 = KonyApplication.KONY_TRIM_MEMORY_RUNNING_LOW;
							} else if (intValue4 == 5) {
								intValue4 = KonyApplication.KONY_TRIM_MEMORY_RUNNING_MODERATE;
							} else {
								known = false;
							}
						}
						if (known) {
							handleEvent(intValue4, defaultFunction);
							handleEvent(intValue4, callbackFunctions);
						}
					}
					return null;
				}
				case 175: {
					Object obj3 = objArr[0];
					if (obj3 == null) {
						return null;
					}
					synchronized (obj3) {
						Vector vector = new Vector();
						if (obj3 instanceof HashMap) {
							vector = new Vector(((HashMap) obj3).values());
						} else {
							vector = (Vector) obj3;
						}
						int size = vector.size();
						Vector vector2 = null;
						for (int i20 = 0; i20 < size; i20++) {
							Function function = (Function) vector.get(i20);
							if (!function.hasRuntimeTarget()) {
								if (vector2 == null) {
									vector2 = new Vector();
								}
								vector2.add(Integer.valueOf(i20));
							} else {
								Message obtain2 = Message.obtain();
								obtain2.what = 7;
								obtain2.obj = function;
								function.getRuntime().sendMessage(obtain2);
							}
						}
						if (vector2 != null) {
							for (int i21 = 0; i21 < vector2.size(); i21 = (i21 & 1) + (i21 | 1)) {
								vector.remove(vector2.get(i21));
							}
						}
						return null;
					}
				}
				case 176: {
					long longValue = (Long) objArr[0];
					Runnable runnable2 = (Runnable) objArr[1];
					delayMillis = longValue;
					pendingRunnable = runnable2;
					timerExpired = false;
					cancelled = false;
					startTimeMillis = SystemClock.elapsedRealtime();
					Handler handler = mainHandler;
					int rnd21 = MersenneTwisterRandom.nextInt();
					short s = (short) ((~rnd21 | 0x3dcf) & (rnd21 | 0xffffc230));
					int[] iArr = new int[18];
					CodePointIterator codePointIterator = new CodePointIterator("");
					int i3 = 0;
					while (codePointIterator.hasNext()) {
						int nextCodePoint = codePointIterator.nextCodePoint();
						CharDecoder forCodePoint = CharDecoder.forCodePoint(nextCodePoint);
						int lookupValue = forCodePoint.lookupValue(nextCodePoint);
						int i4 = s;
						int i5 = i3;
						while (i5 != 0) {
							int i6 = i4 ^ i5;
							i5 = (i5 & i4) << 1;
							i4 = i6;
						}
						int i6 = 1;
						while (lookupValue != 0) {
							int i7 = i4 ^ lookupValue;
							lookupValue = (lookupValue & i4) << 1;
							i4 = i7;
						}
						iArr[i3] = forCodePoint.toChar(i4);
						while (i6 != 0) {
							int i7 = i3 ^ i6;
							i6 = (i3 & i6) << 1;
							i3 = i7;
						}
					}
					Class<?> handlerClass = Class.forName(new String(iArr, 0, i3));
					Class[] clsArr = new Class[2];
					int rnd22 = RandomSource.nextInt2();
					short s1 = (short) (~rnd22 & 0x89 | ~0x89 & rnd22);
					int[] iArr1 = new int[18];
					CodePointIterator codePointIterator1 = new CodePointIterator("");
					int i4 = 0;
					while (codePointIterator1.hasNext()) {
						int nextCodePoint1 = codePointIterator1.nextCodePoint();
						CharDecoder forCodePoint1 = CharDecoder.forCodePoint(nextCodePoint1);
						int lookupValue1 = forCodePoint1.lookupValue(nextCodePoint1);
						int i5 = s1;
						int i6 = i5;
						while (i5 != 0) {
							int i7 = i6 ^ i5;
							i5 = (i5 & i6) << 1;
							i6 = i7;
						}
						iArr1[i4] = forCodePoint1.toChar(lookupValue1 - ((i6 & i4) + (i6 | i4)));
						int i7 = 1;
						while (i7 != 0) {
							int i8 = i4 ^ i7;
							i7 = (i4 & i7) << 1;
							i4 = i8;
						}
					}
					clsArr[0] = Class.forName(new String(iArr1, 0, i4));
					clsArr[1] = long.class;
					Object[] args = new Object[2];
					Long delay = longValue;
					args[0] = pendingTask;
					args[1] = delay;
					Method method = handlerClass.getMethod(ReflectionHelper.decodeName("", (short) (PcgRandom.getSeedValue() ^ 0xffffbdc9)), clsArr);
					try {
						method.setAccessible(true);
						method.invoke(handler, args);
					} catch (InvocationTargetException e2) {
						throw e2.getCause();
					}
					return null;
				}
				default:
					return dispatchCall(i1, objArr);
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	public static void Sy(TextBoxLayout textBoxLayout) {
		dispatch4(210717, textBoxLayout);
	}
	public static AnimationDrawable Tg(KonyMain activity) {
		return (AnimationDrawable) dispatch4(287621, activity);
	}
	private void prepareMenu2(Menu menu) {
		dispatchInternal2(20644, menu);
	}
	private AnimationDrawable buildAnimationDrawable(String[] names, int frameCount) {
		return (AnimationDrawable) dispatchInternal2(82292, names, frameCount);
	}
	public static void enqueueRunnable(Runnable runnable) {
		dispatch4(436643, runnable);
	}
	public static boolean isActivityActive(KonyMain activity) {
		return (Boolean) dispatch4(446804, activity);
	}
	public static void handleTrimMemory(int i) {
		dispatch4(426377, i);
	}
	public static void Vl(KonyMain  activity, Animation animation) {
		dispatch4(467361, activity, animation);
	}
	public static void applyProperties(Properties properties) {
		dispatch4(339102, properties);
	}
	private static HashMap<String, Function> toFunctionMap(Object obj) {
		return (HashMap) dispatch4(97707, obj);
	}
	public static boolean compareValues(String s, String s1) {
		return (Boolean) dispatch4(87452, s, s1);
	}
   // Handles the intent-launching actions; any other selector goes on to the next dispatcher.
   public static Object dispatchAction(int action, Object... params) {
      try {
         int selector = action % (KeyVault.key() ^ 0xda93f36f);
         boolean launched = false;
         switch (selector) {
            case 150: {
               String url = (String) params[0];
               // A static hook, resolved by reflection, runs before the view intent is sent.
               Class<?> hookClass = Class.forName(TextCipher.decipher("", (short) (KeyTable.key() ^ 0xffffa7de)));
               int hookSeed = SeedProvider.key() ^ 0xc9d22365;
               short hookOffset = (short) (KeyTable.key() ^ 0xffff8f9a);
               short hookStep = (short) (hookSeed ^ KeyTable.key());
               int[] hookChars = new int[2];
               CodePointIterator hookIterator = new CodePointIterator("");
               int hookLength = 0;
               while (hookIterator.hasNext()) {
                  int codePoint = hookIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  hookChars[hookLength] = decoder.fromValue(value - ((hookLength * hookStep) ^ hookOffset));
                  hookLength++;
               }
               Method hookMethod = hookClass.getDeclaredMethod(new String(hookChars, 0, hookLength));
               try {
                  hookMethod.setAccessible(true);
                  hookMethod.invoke(null, new Object[0]);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }

               short actionBase = (short) (SeedSource.key() ^ 0xfffff297);
               short actionShift = (short) (SeedSource.key() ^ 0xffff93bc);
               int[] actionChars = new int[26];
               CodePointIterator actionIterator = new CodePointIterator("");
               int actionLength = 0;
               while (actionIterator.hasNext()) {
                  int codePoint = actionIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  actionChars[actionLength] = decoder.fromValue(actionBase + actionLength + value - actionShift);
                  actionLength++;
               }
               String viewAction = new String(actionChars, 0, actionLength);
               try {
                  Intent intent = new Intent(viewAction);
                  intent.setData(Uri.parse(url));
                  if (activityRef != null) {
                     KonyMain main = activityRef.get();
                     Class<?> ownerClass = Class.forName(StringDecoder.decodeText("", (short) (KeyVault.key() ^ 0xffffd051)));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     parameterTypes[0] = Class.forName(TextCipher.decipherName("", (short) (SeedSource.key() ^ 0xffffa182)));
                     short nameBase = (short) (SaltProvider.key() ^ 0x5fc6);
                     short nameStep = (short) (SaltProvider.key() ^ 0x5910);
                     int[] nameChars = new int[13];
                     CodePointIterator nameIterator = new CodePointIterator("");
                     int nameLength = 0;
                     while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[nameLength % StringDecoder.mask.length];
                        nameChars[nameLength] = decoder.fromValue((mask ^ (nameBase + nameBase + nameLength * nameStep)) + value);
                        nameLength++;
                     }
                     Method method = ownerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(main, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
                  else {
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     Context context = appContext2;
                     short classBase = (short) (MaskProvider.key() ^ 0x63e2);
                     short classStep = (short) (MaskProvider.key() ^ 0x65f);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[classLength % StringDecoder.mask.length];
                        classChars[classLength] = decoder.fromValue(value - (mask ^ (classLength * classStep + classBase)));
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeKey = (short) (MaskSource.key() ^ 0x51cd);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        typeChars[typeLength] = decoder.fromValue(value - (3 * typeKey + typeLength));
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     String methodName = StreamCipher.decipher("", (short) (MaskSource.key() ^ 0x6df8), (short) (MaskSource.key() ^ 0x29d6));
                     Method method = ownerClass.getMethod(methodName, parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(context, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
               } catch (ActivityNotFoundException e) {
                  KonyApplication.getLogger().log(0, logTag, "" + e.getMessage());
                  launched = false;
               }
               break;
            }
            case 151: {
               UriCallback callback = (UriCallback) params[0];
               Uri imageUri = (Uri) params[1];
               boolean addExtra = (Boolean) params[2];
               int mode = (Integer) params[3];
               int firstValue = (Integer) params[4];
               int secondValue = (Integer) params[5];
               TaskRunner.runPending();
               ModuleBootstrap.invokeStaticHook();
               if (activityRef == null) {
                  break;
               }
               short actionKey = (short) (SeedSource.key() ^ 0xffffd828);
               int[] actionChars = new int[34];
               CodePointIterator actionIterator = new CodePointIterator("");
               int actionLength = 0;
               while (actionIterator.hasNext()) {
                  int codePoint = actionIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  short mask = StringDecoder.mask[actionLength % StringDecoder.mask.length];
                  actionChars[actionLength] = decoder.fromValue((mask ^ (actionKey + actionKey + actionLength)) + value);
                  actionLength++;
               }
               String captureAction = new String(actionChars, 0, actionLength);
               try {
                  Intent imageIntent = new Intent(captureAction);
                  if (addExtra) {
                     short extraKeyBase = (short) (SaltProvider.key() ^ 0x2af8);
                     int[] extraKeyChars = new int[4];
                     CodePointIterator extraKeyIterator = new CodePointIterator("");
                     int extraKeyLength = 0;
                     while (extraKeyIterator.hasNext()) {
                        int codePoint = extraKeyIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        extraKeyChars[extraKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraKeyBase + extraKeyLength));
                        extraKeyLength++;
                     }
                     String extraKey = new String(extraKeyChars, 0, extraKeyLength);
                     short extraValueBase = (short) (MaskSource.key() ^ 0x7edf);
                     short extraValueShift = (short) (MaskSource.key() ^ 0x3e4e);
                     int[] extraValueChars = new int[4];
                     CodePointIterator extraValueIterator = new CodePointIterator("");
                     int extraValueLength = 0;
                     while (extraValueIterator.hasNext()) {
                        int codePoint = extraValueIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        extraValueChars[extraValueLength] = decoder.fromValue(extraValueBase + extraValueLength + value + extraValueShift);
                        extraValueLength++;
                     }
                     imageIntent.putExtra(extraKey, new String(extraValueChars, 0, extraValueLength));
                  }

                  if (zy <= 3) {
                     cameraImageUri = null;
                  }
                  else {
                     String outputKey = StringDecoder.decodeKey("", (short) (MaskSource.key() ^ 0x77b8));
                     if (imageUri != null) {
                        cameraImageUri = imageUri;
                        imageIntent.putExtra(outputKey, imageUri);
                     }
                     else if (mode != 1) {
                        cameraImageUri = null;
                        activeTab = firstValue;
                        currentMenuId = secondValue;
                     }
                     else {
                        ContentValues values = new ContentValues(4);
                        String firstColumn = StringDecoder.decodeName("", (short) (SaltProvider.key() ^ 0x464c));
                        short firstKey = (short) (KeyTable.key() ^ 0xffffd0bf);
                        int[] firstChars = new int[12];
                        CodePointIterator firstIterator = new CodePointIterator("");
                        int firstLength = 0;
                        while (firstIterator.hasNext()) {
                           int codePoint = firstIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           firstChars[firstLength] = decoder.fromValue(3 * firstKey + firstLength + value);
                           firstLength++;
                        }
                        values.put(firstColumn, new String(firstChars, 0, firstLength));

                        short secondColumnKey = (short) (SaltSource.key() ^ 0x29db);
                        int[] secondColumnChars = new int[11];
                        CodePointIterator secondColumnIterator = new CodePointIterator("");
                        int secondColumnLength = 0;
                        while (secondColumnIterator.hasNext()) {
                           int codePoint = secondColumnIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           secondColumnChars[secondColumnLength] = decoder.fromValue(decoder.toValue(codePoint) - (secondColumnLength ^ secondColumnKey));
                           secondColumnLength++;
                        }
                        String secondColumn = new String(secondColumnChars, 0, secondColumnLength);
                        short secondBase = (short) (SaltSource.key() ^ 0x3c10);
                        short secondShift = (short) (SaltSource.key() ^ 0x549d);
                        int[] secondChars = new int[24];
                        CodePointIterator secondIterator = new CodePointIterator("");
                        int secondLength = 0;
                        while (secondIterator.hasNext()) {
                           int codePoint = secondIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           secondChars[secondLength] = decoder.fromValue(value - (secondBase + secondLength) - secondShift);
                           secondLength++;
                        }
                        values.put(secondColumn, new String(secondChars, 0, secondLength));

                        short thirdBase = (short) (SaltSource.key() ^ 0xc89);
                        short thirdShift = (short) (SaltSource.key() ^ 0x3ce7);
                        int[] thirdColumnChars = new int[9];
                        CodePointIterator thirdColumnIterator = new CodePointIterator("");
                        int thirdColumnLength = 0;
                        while (thirdColumnIterator.hasNext()) {
                           int codePoint = thirdColumnIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           thirdColumnChars[thirdColumnLength] = decoder.fromValue(value - (thirdBase + thirdColumnLength) + thirdShift);
                           thirdColumnLength++;
                        }
                        String thirdColumn = new String(thirdColumnChars, 0, thirdColumnLength);
                        String thirdValue = TextCipher.decipher("", (short) (SeedSource.key() ^ 0xfffff903));
                        values.put(thirdColumn, thirdValue);
                        KonyMain main = activityRef.get();

                        // The content resolver is fetched from the activity by reflection.
                        String resolverOwnerName = PairCipher.decipher("", (short) (KeyVault.key() ^ 0xffffbfbf), (short) (KeyVault.key() ^ 0xffff8694));
                        Class<?> resolverOwner = Class.forName(resolverOwnerName);
                        short getterBase = (short) (MaskSource.key() ^ 0x2669);
                        short getterShift = (short) (MaskSource.key() ^ 0x56c);
                        int[] getterChars = new int[18];
                        CodePointIterator getterIterator = new CodePointIterator("");
                        int getterLength = 0;
                        while (getterIterator.hasNext()) {
                           int codePoint = getterIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           getterChars[getterLength] = decoder.fromValue(getterBase + getterLength + value - getterShift);
                           getterLength++;
                        }
                        Method getter = resolverOwner.getMethod(new String(getterChars, 0, getterLength));
                        Object resolver;
                        try {
                           getter.setAccessible(true);
                           resolver = getter.invoke(main, new Object[0]);
                        } catch (InvocationTargetException e) {
                           throw e.getCause();
                        }
                        cameraImageUri = ((ContentResolver) resolver).insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        imageIntent.putExtra(outputKey, cameraImageUri);
                     }
                  }
                  KonyMain.activityRef.get().startActivityForResult(imageIntent, 555);
                  cameraCallback = callback;
                  launched = true;
               } catch (ActivityNotFoundException exx) {
                  KonyApplication.getLogger().log(0, logTag, "" + exx.getMessage());
                  launched = false;
               }
               break;
            }
            case 152: {
               String content = (String) params[0];
               String dialAction = StringDecoder.decodeText("", (short) (SaltSource.key() ^ 0xe83));
               try {
                  Intent intent = new Intent(dialAction);
                  StringBuilder strb = new StringBuilder();
                  short schemeKey = (short) (SaltProvider.key() ^ 0x58ba);
                  int[] schemeChars = new int[4];
                  CodePointIterator schemeIterator = new CodePointIterator("");
                  int schemeLength = 0;
                  while (schemeIterator.hasNext()) {
                     int codePoint = schemeIterator.next();
                     CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                     schemeChars[schemeLength] = decoder.fromValue((schemeKey ^ schemeLength) + decoder.toValue(codePoint));
                     schemeLength++;
                  }
                  String scheme = new String(schemeChars, 0, schemeLength);
                  intent.setData(Uri.parse(strb.append(scheme).append(content == null ? "" : content).toString()));
                  if (KonyMain.activityRef != null) {
                     KonyMain main = activityRef.get();
                     short classBase = (short) (KeyTable.key() ^ 0xffff81b9);
                     short classStep = (short) (KeyTable.key() ^ 0xffff98ce);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[classLength % StringDecoder.mask.length];
                        classChars[classLength] = decoder.fromValue((mask ^ (classBase + classBase + classLength * classStep)) + value);
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeBase = (short) (SeedProvider.key() ^ 0xffffa19c);
                     short typeStep = (short) (SeedProvider.key() ^ 0xffffa3ca);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[typeLength % StringDecoder.mask.length];
                        typeChars[typeLength] = decoder.fromValue(value - ((typeLength * typeStep + typeBase) ^ mask));
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     String methodName = StringDecoder.decodeLabel("", (short) (MaskProvider.key() ^ 0x3d9d));
                     Method method = ownerClass.getMethod(methodName, parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(main, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
                  else {
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     Context context = appContext2;
                     short classBase = (short) (MaskSource.key() ^ 0x7f9c);
                     short classStep = (short) (MaskSource.key() ^ 0x1fc4);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        classChars[classLength] = decoder.fromValue(((classLength * classStep) ^ classBase) + value);
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeKey = (short) (SaltSource.key() ^ 0x75ed);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[typeLength % StringDecoder.mask.length];
                        typeChars[typeLength] = decoder.fromValue((mask ^ (typeKey + typeKey + typeLength)) + value);
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     short nameKey = (short) (KeyVault.key() ^ 0xffffbc45);
                     int[] nameChars = new int[13];
                     CodePointIterator nameIterator = new CodePointIterator("");
                     int nameLength = 0;
                     while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        nameChars[nameLength] = decoder.fromValue(value - (nameKey + nameLength));
                        nameLength++;
                     }
                     Method method = ownerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(context, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
               } catch (ActivityNotFoundException exc) {
                  KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(exc.getMessage()).toString());
                  launched = false;
               }
               break;
            }
            case 153: {
               UriCallback uriCallback = (UriCallback) params[0];
               String mimeType = (String) params[1];
               String separator = KeyedCipher.decipher("", (short) (SeedProvider.key() ^ 0xffff890f), (short) (SeedProvider.key() ^ 0xffffbfa4));
               short prefixKey = (short) (KeyTable.key() ^ 0xffffaba5);
               int[] prefixChars = new int[38];
               CodePointIterator prefixIterator = new CodePointIterator("");
               int prefixLength = 0;
               while (prefixIterator.hasNext()) {
                  int codePoint = prefixIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  prefixChars[prefixLength] = decoder.fromValue(prefixKey + prefixLength + value);
                  prefixLength++;
               }
               StringBuilder sb = new StringBuilder();
               KonyApplication.getLogger().log(0, logTag, sb.append(new String(prefixChars, 0, prefixLength)).append(Build.VERSION.SDK_INT).toString());
               if (KonyMain.activityRef != null && KonyMain.activityRef.get() != null) {
                  String pickAction = StringDecoder.decodeName("", (short) (SaltProvider.key() ^ 0x6569));
                  try {
                     Intent defaultDirectionIntent = new Intent(pickAction);
                     short categoryKey = (short) (SaltSource.key() ^ 0x477);
                     int[] categoryChars = new int[32];
                     CodePointIterator categoryIterator = new CodePointIterator("");
                     int categoryLength = 0;
                     while (categoryIterator.hasNext()) {
                        int codePoint = categoryIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        categoryChars[categoryLength] = decoder.fromValue(3 * categoryKey + categoryLength + value);
                        categoryLength++;
                     }
                     defaultDirectionIntent.addCategory(new String(categoryChars, 0, categoryLength));
                     if (mimeType == null) {
                        defaultDirectionIntent.setType(ShiftCipher.decipher("", (short) (SaltProvider.key() ^ 0x61ac), (short) (SaltProvider.key() ^ 0x1240)));
                     }
                     else if (!hasFeature(mimeType)) {
                        Context context = getAppContext();
                        short messageKey = (short) (SeedSource.key() ^ 0xffffecdc);
                        int[] messageChars = new int[22];
                        CodePointIterator messageIterator = new CodePointIterator("");
                        int messageLength = 0;
                        while (messageIterator.hasNext()) {
                           int codePoint = messageIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           messageChars[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageKey ^ messageLength));
                           messageLength++;
                        }
                        Toast.makeText(context, new String(messageChars, 0, messageLength), 0).show();
                        break;
                     }
                     else {
                        defaultDirectionIntent.setType(mimeType);
                        if (mimeType.contains(separator)) {
                           String[] mimeTypes = mimeType.split(separator);
                           for (int i = 0; i < mimeTypes.length; i++) {
                              mimeTypes[i] = mimeTypes[i].trim();
                           }
                           short extraBase = (short) (KeyTable.key() ^ 0xffff9d04);
                           short extraShift = (short) (KeyTable.key() ^ 0xffffb215);
                           int[] extraChars = new int[31];
                           CodePointIterator extraIterator = new CodePointIterator("");
                           int extraLength = 0;
                           while (extraIterator.hasNext()) {
                              int codePoint = extraIterator.next();
                              CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                              extraChars[extraLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraBase + extraLength) - extraShift);
                              extraLength++;
                           }
                           defaultDirectionIntent.putExtra(new String(extraChars, 0, extraLength), mimeTypes);
                        }
                     }
                     callbackHandler = uriCallback;

                     if (Build.VERSION.SDK_INT > 31) {
                        activityRef.get().startActivityForResult(defaultDirectionIntent, 2001);
                     }
                     else {
                        // Up to API 31 the picker starts only once the storage permission is granted.
                        short permissionKey = (short) (SeedProvider.key() ^ 0xffffb120);
                        int[] permissionChars = new int[17];
                        CodePointIterator permissionIterator = new CodePointIterator("");
                        int permissionLength = 0;
                        while (permissionIterator.hasNext()) {
                           int codePoint = permissionIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           short mask = StringDecoder.mask[permissionLength % StringDecoder.mask.length];
                           permissionChars[permissionLength] = decoder.fromValue(value - (mask ^ (permissionKey + permissionLength)));
                           permissionLength++;
                        }
                        String permission = new String(permissionChars, 0, permissionLength);
                        boolean granted;
                        try {
                           granted = PermissionManager.checkGroupOrRequest(512, permission) == 50002;
                        } catch (LuaError e) {
                           callbackHandler.onUriResult(false, null, null, 50001);
                           granted = false;
                        }
                        if (granted) {
                           activityRef.get().startActivityForResult(defaultDirectionIntent, 2001);
                        }
                     }
                     launched = true;
                  } catch (ActivityNotFoundException e) {
                     StringBuilder builder = new StringBuilder();
                     builder.append(PairCipher.decipher("", (short) (KeyTable.key() ^ 0xffffd4ff), (short) (KeyTable.key() ^ 0xffffb6c3)));
                     KonyApplication.getLogger().log(0, logTag, builder.append(e.getMessage()).toString());
                  }
               }
               break;
            }
            default:
               return dispatchAccess(selector, params);
         }

         return launched;
      } catch (final Throwable t) {
         throw rethrowUnchecked(t);
      }
   }
   private static int getStatus(int s) {
      return (Integer) dispatchCommand(400665, s);
   }
   public static void Wl(Intent i, ActivityLaunchListener l) {
      dispatchCommand(498299, i, l);
   }
   public static void processTable(LuaTable t) {
      dispatchCommand(267200, t);
   }
   public static void applyScale(float s) {
      dispatchCommand(292883, s);
   }
	/**
	 * Handles the activity callbacks routed here by event id.
	 *
	 * @param id   event id
	 * @param args arguments of the event
	 * @return result of the event
	 */
	private Object dispatch7(int id, Object... args) {
		try {
			int caseId = id % (KeyVault.key() ^ 0xda93f36f);
			boolean result = true;
			if (caseId != 38) {
				handled: {
					if (caseId != 3511) {
						if (caseId == 3626) {
							int requestCode = (Integer) args[0];
							String[] permissions = (String[]) args[1];
							int[] grantResults = (int[]) args[2];
							PermissionManager.onRequestResult(requestCode, permissions, grantResults);
							if (isCordovaEnabled() && KonyCordovaWeb.cordovaInterface != null) {
								try {
									((CordovaInterfaceImpl) KonyCordovaWeb.cordovaInterface)
											.onRequestPermissionResult(requestCode, permissions, grantResults);
								} catch (JSONException e) {
									KonyLogger errorLogger = KonyApplication.getLogger();
									String errorTag = KonyMain.logTag;
									int errorKey = KeyRegistry.key();
									short errorMask = (short) (~errorKey & ~0xa96 | 0xa96 & errorKey);
									int[] errorCodes = new int[59];
									CodePointIterator errorIterator = new CodePointIterator("");
									int errorLength = 0;
									while (errorIterator.hasNext()) {
										int codePoint = errorIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										int doubled = (errorMask & errorMask) + (errorMask | errorMask);
										errorCodes[errorLength] = decoder
												.encode((doubled & errorLength) + (doubled | errorLength) + value);
										errorLength++;
									}
									errorLogger.log(0, errorTag, new String(errorCodes, 0, errorLength));
									KonyApplication.getLogger().log(2, KonyMain.logTag, Log.getStackTraceString(e));
								}
							}
							return null;
						}
						switch (caseId) {
							case 211: {
								Bundle savedInstanceState = (Bundle) args[0];
								TaskRunner.runPending();
								DebuggerGuard.invokeHiddenEntry();
								super.onCreate(savedInstanceState);
								activityRef = new WeakReference<>(this);
								appContext = this;
								fragmentManager = getSupportFragmentManager();
								int sdkInt = Build.VERSION.SDK_INT;
								int sdkLimit = SeedTable.key() ^ 0x362dcdd4;
								if (sdkInt < sdkLimit) {
									AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
								}
								if (debugRequested) {
									setDebugMode(Boolean.TRUE);
								}
								if (KonyApplication.getAppContext() == null) {
									int contextKey = KeyRegistry.key();
									int logLevel = ~contextKey & 0xcd69a256 | 0x32965da9 & contextKey;
									short contextShift = (short) (KeyTable.key() ^ 0xa9e);
									short contextOffset = (short) (KeyTable.key() ^ 0x2781);
									int[] contextCodes = new int[23];
									CodePointIterator contextIterator = new CodePointIterator("");
									int contextLength = 0;
									while (contextIterator.hasNext()) {
										int codePoint = contextIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint)
												- ((contextShift & contextLength) + (contextShift | contextLength));
										int carry = contextOffset;
										while (carry != 0) {
											int partial = value ^ carry;
											carry = (value & carry) << 1;
											value = partial;
										}
										contextCodes[contextLength] = decoder.encode(value);
										contextLength = (contextLength | 1) + (contextLength & 1);
									}
									String contextClassName = new String(contextCodes, 0, contextLength);
									PackageInfo packageInfo;
									try {
										Class<?> contextClass = Class.forName(contextClassName);
										Class[] managerTypes = new Class[0];
										Object[] managerArguments = new Object[0];
										int managerKey = KeyTable.key();
										String managerGetterName = NameDecoder.decode("",
												(short) (~managerKey & 0x1128 | ~0x1128 & managerKey));
										Method managerGetter = contextClass.getMethod(managerGetterName, managerTypes);
										Object managerObject;
										try {
											managerGetter.setAccessible(true);
											managerObject = managerGetter.invoke(this, managerArguments);
										} catch (InvocationTargetException e) {
											throw e.getCause();
										}
										PackageManager packageManager = (PackageManager) managerObject;
										int ownerKey1 = SeedTable.key();
										int ownerKey2 = SeedTable.key();
										String ownerClassName = ReflectiveLauncher.decode("",
												(short) ((~ownerKey1 | 0x636a) & (ownerKey1 | 0xffff9c95)),
												(short) (~ownerKey2 & ~0x475e | 0x475e & ownerKey2));
										Class<?> ownerClass = Class.forName(ownerClassName);
										Class[] nameTypes = new Class[0];
										Object[] nameArguments = new Object[0];
										int nameShiftKey = KeyRegistry.key();
										short nameShift = (short) (~nameShiftKey & ~0x28ac | 0x28ac & nameShiftKey);
										short nameOffset = (short) (KeyRegistry.key() ^ 0xffff8f4f);
										int[] nameCodes = new int[14];
										CodePointIterator nameIterator = new CodePointIterator("");
										int nameLength = 0;
										while (nameIterator.hasNext()) {
											int codePoint = nameIterator.next();
											CharDecoder decoder = CharDecoder.of(codePoint);
											int value = decoder.decode(codePoint);
											int sum = nameShift;
											int carry = nameLength;
											while (carry != 0) {
												int partial = sum ^ carry;
												carry = (sum & carry) << 1;
												sum = partial;
											}
											nameCodes[nameLength] = decoder.encode((sum & value) + (sum | value) - nameOffset);
											int increment = 1;
											while (increment != 0) {
												int partial = nameLength ^ increment;
												increment = (increment & nameLength) << 1;
												nameLength = partial;
											}
										}
										String packageNameGetterName = new String(nameCodes, 0, nameLength);
										Method packageNameGetter = ownerClass.getMethod(packageNameGetterName, nameTypes);
										Object packageNameObject;
										try {
											packageNameGetter.setAccessible(true);
											packageNameObject = packageNameGetter.invoke(this, nameArguments);
										} catch (InvocationTargetException e) {
											throw e.getCause();
										}
										String packageName = (String) packageNameObject;
										String managerClassName = StringDecoder.decodeName("",
												(short) (KeyMask.key() ^ 0xffffc8dd));
										Class<?> managerClass = Class.forName(managerClassName);
										Class[] infoTypes = new Class[2];
										int stringKey = SeedTable.key();
										String stringClassName = NameDecoder.decodeShifted("",
												(short) ((~stringKey | 0x2d58) & (stringKey | 0xffffd2a7)));
										infoTypes[0] = Class.forName(stringClassName);
										infoTypes[1] = int.class;
										Object[] infoArguments = new Object[]{packageName, 0};
										int infoKey = KeyMask.key();
										String infoGetterName = ReflectionHelper.decode("",
												(short) (~infoKey & ~0x29c6 | 0x29c6 & infoKey),
												(short) (KeyMask.key() ^ 0xffffbed2));
										Method infoGetter = managerClass.getMethod(infoGetterName, infoTypes);
										Object infoObject;
										try {
											infoGetter.setAccessible(true);
											infoObject = infoGetter.invoke(packageManager, infoArguments);
										} catch (InvocationTargetException e) {
											throw e.getCause();
										}
										packageInfo = (PackageInfo) infoObject;
									} catch (PackageManager.NameNotFoundException e) {
										KonyApplication.getLogger().log(logLevel, KonyMain.logTag, Log.getStackTraceString(e));
										packageInfo = null;
									}
									ApplicationInfo applicationInfo = packageInfo.applicationInfo;
									String infoClassName = TextDecoder.decode("",
											(short) (RandomSource.key() ^ 0x65be), (short) (RandomSource.key() ^ 0x59d2));
									int fieldKey = KeyVault.key();
									String fieldName = StringDecoder.decodeMember("",
											(short) (~fieldKey & ~0x7394 | 0x7394 & fieldKey));
									Object fieldValue;
									try {
										Field field = Class.forName(infoClassName).getField(fieldName);
										field.setAccessible(true);
										fieldValue = field.get(applicationInfo);
									} catch (Throwable e) {
										fieldValue = null;
									}
									String fieldText = (String) fieldValue;
									KonyLogger nullLogger = KonyApplication.getLogger();
									String nullTag = KonyMain.logTag;
									StringBuilder builder = new StringBuilder("").append(fieldText);
									int suffixKey1 = KeyTable.key();
									short suffixBase = (short) (~suffixKey1 & 0x5f4a | ~0x5f4a & suffixKey1);
									int suffixKey2 = KeyTable.key();
									short suffixStep = (short) ((~suffixKey2 | 0xffffe5f7) & (suffixKey2 | 0x1a08));
									int[] suffixCodes = new int[36];
									CodePointIterator suffixIterator = new CodePointIterator("");
									int suffixLength = 0;
									while (suffixIterator.hasNext()) {
										int codePoint = suffixIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										int product = suffixLength * suffixStep;
										int sum = (~product | ~suffixBase) & (product | suffixBase);
										while (value != 0) {
											int partial = sum ^ value;
											value = (value & sum) << 1;
											sum = partial;
										}
										suffixCodes[suffixLength] = decoder.encode(sum);
										int increment = 1;
										while (increment != 0) {
											int partial = suffixLength ^ increment;
											increment = (suffixLength & increment) << 1;
											suffixLength = partial;
										}
									}
									nullLogger.log(logLevel, nullTag,
											builder.append(new String(suffixCodes, 0, suffixLength)).toString());
									return null;
								}
								menuEnabled = true;
								Properties properties = appProperties;
								int propertySeed = SaltProvider.key() ^ 0xc5e8f6d;
								int vaultKey = KeyVault.key();
								short propertyMask = (short) (propertySeed & ~vaultKey | ~propertySeed & vaultKey);
								int[] keyCodes = new int[28];
								CodePointIterator keyIterator = new CodePointIterator("");
								int keyLength = 0;
								while (keyIterator.hasNext()) {
									int codePoint = keyIterator.next();
									CharDecoder decoder = CharDecoder.of(codePoint);
									int value = decoder.decode(codePoint);
									short tableValue = StringDecoder.KEY_TABLE[keyLength % StringDecoder.KEY_TABLE.length];
									int doubled = propertyMask + propertyMask;
									int combined = tableValue ^ (doubled & keyLength) + (doubled | keyLength);
									keyCodes[keyLength] = decoder.encode((combined & value) + (value | combined));
									int increment = 1;
									while (increment != 0) {
										int partial = keyLength ^ increment;
										increment = (keyLength & increment) << 1;
										keyLength = partial;
									}
								}
								String property = properties.getProperty(new String(keyCodes, 0, keyLength));
								if (property != null) {
									String trimmed = property.trim();
									int maskKey = KeyMask.key();
									int valueSeed = ~maskKey & 0x991eded4 | 0x66e1212b & maskKey;
									int valueTableKey = KeyTable.key();
									short valueShift = (short) (valueSeed & ~valueTableKey | ~valueSeed & valueTableKey);
									int[] valueCodes = new int[4];
									CodePointIterator valueIterator = new CodePointIterator("");
									int valueLength = 0;
									while (valueIterator.hasNext()) {
										int codePoint = valueIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										int sum = valueShift;
										int carry = valueLength;
										while (carry != 0) {
											int partial = sum ^ carry;
											carry = (carry & sum) << 1;
											sum = partial;
										}
										valueCodes[valueLength] = decoder.encode(value - sum);
										int increment = 1;
										while (increment != 0) {
											int partial = valueLength ^ increment;
											increment = (valueLength & increment) << 1;
											valueLength = partial;
										}
									}
									if (Objects.equals(trimmed, new String(valueCodes, 0, valueLength))) {
										secureScreenEnabled = true;
									}
								}
								if (secureScreenEnabled) {
									getWindow().addFlags(8192);
								}
								if (!ActionBarHelper.enabled) {
									requestWindowFeature(1);
								}
								KonyLogger createLogger = KonyApplication.getLogger();
								String createTag = KonyMain.logTag;
								int saltSeed = SaltProvider.key() ^ 0xf3a15e53;
								int providerSeed = SeedProvider.key() ^ 0x36506d66;
								int tableKey = KeyTable.key();
								createLogger.log(0, createTag,
										MessageDecoder.decode("", (short) ((~saltSeed | ~tableKey) & (tableKey | saltSeed)),
												(short) (providerSeed ^ KeyTable.key())));
								featureEnabled = FeatureFlags.isEnabled(1);
								this.listeners = new Vector<>();
								int networkSdk = Build.VERSION.SDK_INT;
								int networkKey = SeedProvider.key();
								if (networkSdk > ((~networkKey | 0xc9af9d1e) & (0x365062e1 | networkKey))) {
									int serviceKey = SeedTable.key();
									short serviceShift = (short) ((~serviceKey | 0x39ab) & (serviceKey | 0xffffc654));
									int[] serviceCodes = new int[12];
									CodePointIterator serviceIterator = new CodePointIterator("");
									int serviceLength = 0;
									while (serviceIterator.hasNext()) {
										int codePoint = serviceIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										serviceCodes[serviceLength] = decoder.encode((serviceShift & serviceLength)
												+ (serviceShift | serviceLength) + decoder.decode(codePoint));
										int increment = 1;
										while (increment != 0) {
											int partial = serviceLength ^ increment;
											increment = (serviceLength & increment) << 1;
											serviceLength = partial;
										}
									}
									String serviceName = new String(serviceCodes, 0, serviceLength);
									short ownerShift = (short) (KeyVault.key() ^ 0xffff8937);
									int[] ownerCodes = new int[23];
									CodePointIterator ownerIterator = new CodePointIterator("");
									int ownerLength = 0;
									while (ownerIterator.hasNext()) {
										int codePoint = ownerIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										ownerCodes[ownerLength] = decoder.encode(decoder.decode(codePoint)
												- ((ownerShift & ownerShift) + (ownerShift | ownerShift) + ownerLength));
										ownerLength = (ownerLength | 1) + (ownerLength & 1);
									}
									Class<?> serviceOwner = Class.forName(new String(ownerCodes, 0, ownerLength));
									int typeKey = KeyRegistry.key();
									Class[] serviceTypes = {Class.forName(ValueDecoder.decode("",
											(short) ((~typeKey | 0x7641) & (typeKey | 0xffff89be))))};
									Object[] serviceArguments = {serviceName};
									int getterKey = KeyRegistry.key();
									Method serviceGetter = serviceOwner.getMethod(ValueDecoder.decodeShifted("",
											(short) ((~getterKey | 0x3642) & (getterKey | 0xffffc9bd))), serviceTypes);
									Object serviceObject;
									try {
										serviceGetter.setAccessible(true);
										serviceObject = serviceGetter.invoke(this, serviceArguments);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
									ConnectivityManager connectivityManager = (ConnectivityManager) serviceObject;
									if (connectivityManager != null) {
										NetworkCallbackRegistrar.register(connectivityManager,
												connectivityCallback = new NetworkStateCallback(this));
									}
								} else {
									NetworkChangeReceiver receiver = connectivityReceiver = new NetworkChangeReceiver(this, null);
									int actionMaskKey = KeyMask.key();
									int actionRegistryKey = KeyRegistry.key();
									int actionSeed = (~actionRegistryKey | 0xcd69aefa) & (0x32965105 | actionRegistryKey);
									short actionShift = (short) ((~actionMaskKey | 0x991ef1ea) & (0x66e10e15 | actionMaskKey)
											^ KeyRegistry.key());
									int actionOffsetKey = KeyRegistry.key();
									String action = Reflector.decode("", actionShift,
											(short) (actionSeed & ~actionOffsetKey | ~actionSeed & actionOffsetKey));
									IntentFilter filter = new IntentFilter(action);
									short registerOwnerShift = (short) (KeyTable.key() ^ 0x7a2c);
									int registerOwnerKey = KeyTable.key();
									Class<?> registerOwner = Class.forName(ClassNameDecoder.decode("", registerOwnerShift,
											(short) ((~registerOwnerKey | 0xffffc7f6) & (registerOwnerKey | 0x3809))));
									Class[] registerTypes = new Class[SaltProvider.key() ^ 0xf3a11666];
									short receiverShift = (short) (KeyMask.key() ^ 0xfffff7db);
									int[] receiverCodes = new int[33];
									CodePointIterator receiverIterator = new CodePointIterator("");
									int receiverLength = 0;
									while (receiverIterator.hasNext()) {
										int codePoint = receiverIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										short tableValue = StringDecoder.KEY_TABLE[receiverLength
												% StringDecoder.KEY_TABLE.length];
										int offset = receiverShift + receiverLength;
										receiverCodes[receiverLength] = decoder
												.encode(value - (~tableValue & offset | ~offset & tableValue));
										int increment = 1;
										while (increment != 0) {
											int partial = receiverLength ^ increment;
											increment = (increment & receiverLength) << 1;
											receiverLength = partial;
										}
									}
									registerTypes[0] = Class.forName(new String(receiverCodes, 0, receiverLength));
									int filterSeed1 = KeyTable.key() ^ 0xb84bb451;
									int filterSeed2 = KeyRegistry.key() ^ 0x32962c21;
									int filterKey1 = KeyRegistry.key();
									int filterKey2 = KeyRegistry.key();
									registerTypes[1] = Class.forName(ReflectiveLauncher.decode("",
											(short) ((~filterSeed1 | ~filterKey1) & (filterKey1 | filterSeed1)),
											(short) (filterSeed2 & ~filterKey2 | ~filterSeed2 & filterKey2)));
									int argumentsKey = KeyMask.key();
									Object[] registerArguments = new Object[~argumentsKey & 0x991ef948
											| 0x66e106b7 & argumentsKey];
									registerArguments[0] = receiver;
									registerArguments[1] = filter;
									int methodSeed = SaltProvider.key() ^ 0xf3a14abc;
									short methodShift = (short) (SeedProvider.key() ^ 0x6be5);
									int methodKey = SeedProvider.key();
									short methodOffset = (short) (methodSeed & ~methodKey | ~methodSeed & methodKey);
									int[] methodCodes = new int[16];
									CodePointIterator methodIterator = new CodePointIterator("");
									int methodLength = 0;
									while (methodIterator.hasNext()) {
										int codePoint = methodIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										int sum = methodShift;
										int carry = methodLength;
										while (carry != 0) {
											int partial = sum ^ carry;
											carry = (carry & sum) << 1;
											sum = partial;
										}
										methodCodes[methodLength] = decoder.encode(sum + value - methodOffset);
										methodLength = (methodLength | 1) + (methodLength & 1);
									}
									Method registerMethod = registerOwner.getMethod(new String(methodCodes, 0, methodLength),
											registerTypes);
									try {
										registerMethod.setAccessible(true);
										registerMethod.invoke(this, registerArguments);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
								}
								this.containerLayoutParams = new FrameLayout.LayoutParams(-1, -1);
								this.containerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
								if (appLaunched || restartPending) {
									KonyLogger stateLogger = KonyApplication.getLogger();
									String stateTag = KonyMain.logTag;
									StringBuilder stateBuilder = new StringBuilder()
											.append(StringDecoder.decodeName("", (short) (SeedTable.key() ^ 0xffffdb9c)))
											.append(appLaunched);
									int stateKey = KeyTable.key();
									short stateShift = (short) ((~stateKey | 0xffff8044) & (stateKey | 0x7fbb));
									int[] stateCodes = new int[23];
									CodePointIterator stateIterator = new CodePointIterator("");
									int stateLength = 0;
									while (stateIterator.hasNext()) {
										int codePoint = stateIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										stateCodes[stateLength] = decoder.encode(
												(~stateLength & stateShift | ~stateShift & stateLength) + decoder.decode(codePoint));
										int increment = 1;
										while (increment != 0) {
											int partial = stateLength ^ increment;
											increment = (stateLength & increment) << 1;
											stateLength = partial;
										}
									}
									stateLogger.log(0, stateTag, stateBuilder.append(new String(stateCodes, 0, stateLength))
											.append(restartPending).toString());
									restartPending = false;
									if (isRunning()) {
										setContentView(getRootLayout(), new ViewGroup.LayoutParams(-1, -1));
									}
								}
								if (!KonyApplication.isRootDetectionPending) {
									flushLogs();
								}
								if (KonyApplication.isExiting()) {
									KonyLogger exitLogger = KonyApplication.getLogger();
									String exitTag = KonyMain.logTag;
									int exitKey1 = RandomSource.key();
									short exitShift = (short) (~exitKey1 & 0x2df0 | ~0x2df0 & exitKey1);
									int exitKey2 = RandomSource.key();
									short exitStep = (short) ((~exitKey2 | 0xffffd2ff) & (exitKey2 | 0x2d00));
									int[] exitCodes = new int[23];
									CodePointIterator exitIterator = new CodePointIterator("");
									int exitLength = 0;
									while (exitIterator.hasNext()) {
										int codePoint = exitIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										short tableValue = StringDecoder.KEY_TABLE[exitLength % StringDecoder.KEY_TABLE.length];
										int carry = exitShift;
										int sum = carry;
										while (carry != 0) {
											int partial = sum ^ carry;
											carry = (carry & sum) << 1;
											sum = partial;
										}
										int product = exitLength * exitStep;
										int combined = (sum & product) + (product | sum);
										exitCodes[exitLength] = decoder
												.encode((~tableValue & combined | ~combined & tableValue) + value);
										int increment = 1;
										while (increment != 0) {
											int partial = exitLength ^ increment;
											increment = (exitLength & increment) << 1;
											exitLength = partial;
										}
									}
									exitLogger.log(0, exitTag, new String(exitCodes, 0, exitLength));
									bindContext(this);
									return null;
								}

								if (ActionBarHelper.enabled) {
									KonyMain.toolbar = new Toolbar(this);
									final int toolbarHeight = ActionBarHelper.getToolbarHeight();
									KonyMain.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
									KonyMain.toolbar.setVisibility(View.VISIBLE);
									setSupportActionBar(KonyMain.toolbar);
									ActionBarHelper.setActionBar(getSupportActionBar());
									KonyMain.toolbar
											.setNavigationOnClickListener(new DrawerToggleListener((KonyMain) KonyMain.this));
									ActionBarHelper.setVisible(false);
								}
								int resourceShiftKey = SeedTable.key();
								short resourceShift = (short) (~resourceShiftKey & ~0x316f | 0x316f & resourceShiftKey);
								int resourceStepKey = SeedTable.key();
								short resourceStep = (short) (~resourceStepKey & ~0x5ec5 | 0x5ec5 & resourceStepKey);
								int[] resourceCodes = new int[23];
								CodePointIterator resourceIterator = new CodePointIterator("");
								int resourceLength = 0;
								while (resourceIterator.hasNext()) {
									int codePoint = resourceIterator.next();
									CharDecoder decoder = CharDecoder.of(codePoint);
									int value = decoder.decode(codePoint);
									short tableValue = StringDecoder.KEY_TABLE[resourceLength % StringDecoder.KEY_TABLE.length];
									int offset = resourceLength * resourceStep + resourceShift;
									resourceCodes[resourceLength] = decoder
											.encode(value - (~tableValue & offset | ~offset & tableValue));
									resourceLength++;
								}
								Class<?> resourcesOwner = Class.forName(new String(resourceCodes, 0, resourceLength));
								Class[] noTypes = new Class[0];
								Object[] noArguments = new Object[0];
								int resourcesGetterKey = RandomSource.key();
								Method resourcesGetter = resourcesOwner.getMethod(StringDecoder.decodeMember("",
										(short) ((~resourcesGetterKey | 0xffffde22) & (resourcesGetterKey | 0x21dd))), noTypes);
								Object resourcesObject;
								try {
									resourcesGetter.setAccessible(true);
									resourcesObject = resourcesGetter.invoke(this, noArguments);
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}
								Resources resources = (Resources) resourcesObject;
								int typeShiftKey = SeedProvider.key();
								short typeShift = (short) ((~typeShiftKey | 0xffffacf9) & (typeShiftKey | 0x5306));
								int typeStepKey = SeedProvider.key();
								short typeStep = (short) ((~typeStepKey | 0xffffa02e) & (typeStepKey | 0x5fd1));
								int[] typeCodes = new int[5];
								CodePointIterator typeIterator = new CodePointIterator("");
								int typeLength = 0;
								while (typeIterator.hasNext()) {
									int codePoint = typeIterator.next();
									CharDecoder decoder = CharDecoder.of(codePoint);
									typeCodes[typeLength] = decoder
											.encode((typeLength * typeStep ^ typeShift) + decoder.decode(codePoint));
									typeLength++;
								}
								String resourceType = new String(typeCodes, 0, typeLength);
								int packageKey = SeedTable.key();
								String resourcePackage = UnicodeDecoder.decode("",
										(short) ((~packageKey | 0x45f9) & (packageKey | 0xffffba06)));
								int resourceNameKey = SeedTable.key();
								int identifier = resources.getIdentifier(StringDecoder.decodeType("",
										(short) ((~resourceNameKey | 0x28f6) & (resourceNameKey | 0xffffd709))),
										resourceType, resourcePackage);
								if (identifier > 0) {
									short dimensionOwnerShift = (short) (KeyRegistry.key() ^ 0xffffa290);
									int dimensionOwnerKey = KeyRegistry.key();
									Class<?> dimensionOwner = Class.forName(MessageDecoder.decode("", dimensionOwnerShift,
											(short) (~dimensionOwnerKey & ~0x4b57 | 0x4b57 & dimensionOwnerKey)));
									Class[] dimensionTypes = new Class[0];
									Object[] dimensionArguments = new Object[0];
									int dimensionGetterKey = SeedProvider.key();
									Method dimensionGetter = dimensionOwner.getMethod(StringDecoder.decodeMethod("",
											(short) (~dimensionGetterKey & 0x2a65 | ~0x2a65 & dimensionGetterKey)),
											dimensionTypes);
									Object dimensionResources;
									try {
										dimensionGetter.setAccessible(true);
										dimensionResources = dimensionGetter.invoke(this, dimensionArguments);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
									dimensionSize = ((Resources) dimensionResources).getDimensionPixelSize(identifier);
								}
								Window window = getWindow();
								if (Build.VERSION.SDK_INT >= sdkLimit && window != null) {
									int statusAppearance = StatusAppearance.read(window);
									int navigationAppearance = NavigationAppearance.read(window);
									WindowInsetsManager.setStatusBarColorValue(statusAppearance);
									WindowInsetsManager.setNavAppearanceValue(navigationAppearance);
								}
								KonyLifecycleDispatcher.dispatchCreate(savedInstanceState);
								rootLayout = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
								if (appLaunched && Build.VERSION.SDK_INT >= 31) {
									if (!this.isRunning()) {
										this.attachContext(getAppContext());
									}
									Properties splashProperties = appProperties;
									int splashKey = SeedTable.key();
									String splashImage = splashProperties.getProperty(StringDecoder.decodeProperty("",
											(short) ((~splashKey | 0x2bd6) & (splashKey | 0xffffd429))));
									if (splashImage != null && !splashImage.isEmpty()) {
										final Drawable splashDrawable = getActivityContext().lv(splashImage);
										if (DrawableChecker.check(splashDrawable)) {
											SplashExitAnimator2
													.setExitAnimationListener(SplashScreenHelper.getSplashScreen(this),
															new SplashExitAnimator(this, splashDrawable));
										}
									}
								}
								if (Build.VERSION.SDK_INT >= 33) {
									ActivityConfigurator.configure(this, false);
								}
								return null;
							}
							case 212: {
								Menu menu = (Menu) args[0];
								preparePreviewOptionsMenu(menu);
								boolean created = super.onCreateOptionsMenu(menu);
								if (ActionBarHelper.enabled) {
									if (currentForm == null) {
										break;
									}
									result = prepareMenu(menu);
									break;
								}
								result = created;
								break;
							}
							case 213: {
								cleanupViews();
								DragHandler secondary = secondaryFragment;
								if (secondary != null) {
									secondary.cleanup();
								}
								DragHandler primary = this.primaryFragment;
								if (primary != null) {
									primary.cleanup();
								}
								KonyLogger destroyLogger = KonyApplication.getLogger();
								String destroyTag = KonyMain.logTag;
								int destroyKey = KeyRegistry.key();
								short destroyShift = (short) ((~destroyKey | 0x3ac4) & (destroyKey | 0xffffc53b));
								int[] destroyCodes = new int[9];
								CodePointIterator destroyIterator = new CodePointIterator("");
								int destroyLength = 0;
								while (destroyIterator.hasNext()) {
									int codePoint = destroyIterator.next();
									CharDecoder decoder = CharDecoder.of(codePoint);
									int value = decoder.decode(codePoint);
									int sum = (destroyShift & destroyShift) + (destroyShift | destroyShift) + destroyShift
											+ destroyLength;
									while (value != 0) {
										int partial = sum ^ value;
										value = (value & sum) << 1;
										sum = partial;
									}
									destroyCodes[destroyLength] = decoder.encode(sum);
									int increment = 1;
									while (increment != 0) {
										int partial = destroyLength ^ increment;
										increment = (destroyLength & increment) << 1;
										destroyLength = partial;
									}
								}
								destroyLogger.log(0, destroyTag, new String(destroyCodes, 0, destroyLength));
								super.onDestroy();
								if (KonyApplication.isExiting()) {
									return null;
								}
								if (localServiceStarted) {
									Intent serviceIntent = new Intent(this, KonyLocalService.class);
									int serviceVaultKey = KeyVault.key();
									int serviceSeed = (~serviceVaultKey | 0x256c52ac) & (0xda93ad53 | serviceVaultKey);
									int serviceTableKey = KeyTable.key();
									short serviceShift = (short) ((~serviceSeed | ~serviceTableKey)
											& (serviceTableKey | serviceSeed));
									int[] serviceCodes = new int[23];
									CodePointIterator serviceIterator = new CodePointIterator("");
									int serviceLength = 0;
									while (serviceIterator.hasNext()) {
										int codePoint = serviceIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										serviceCodes[serviceLength] = decoder
												.encode(decoder.decode(codePoint) - (serviceShift ^ serviceLength));
										serviceLength = (serviceLength | 1) + (serviceLength & 1);
									}
									Class<?> serviceOwner = Class.forName(new String(serviceCodes, 0, serviceLength));
									short intentShift = (short) (KeyVault.key() ^ 0x256c5f9a ^ KeyVault.key());
									int intentKey = KeyVault.key();
									Class[] serviceTypes = {Class.forName(Reflector.decode("", intentShift,
											(short) ((~intentKey | 0x34ec) & (intentKey | 0xffffcb13))))};
									Object[] serviceArguments = {serviceIntent};
									short serviceMethodShift = (short) (SaltProvider.key() ^ 0xf3a1708f ^ SeedProvider.key());
									int serviceMethodKey = SeedProvider.key();
									Method serviceMethod = serviceOwner.getMethod(ClassNameDecoder.decode("", serviceMethodShift,
											(short) (~serviceMethodKey & 0x7834 | ~0x7834 & serviceMethodKey)), serviceTypes);
									try {
										serviceMethod.setAccessible(true);
										serviceMethod.invoke(this, serviceArguments);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
									localServiceStarted = false;
								}
								KonyLifecycleDispatcher.dispatchDestroy();
								activeCount = 0;
								return null;
							}
							case 214: {
								boolean inMultiWindowMode = (Boolean) args[0];
								super.onMultiWindowModeChanged(inMultiWindowMode);
								notifyMultiWindowFunction(inMultiWindowMode, null, windowModeFunction);
								notifyMultiWindowFunctions(inMultiWindowMode, null, windowModeFunctions);
								return null;
							}
							case 215: {
								boolean inMultiWindowMode = (Boolean) args[0];
								Configuration configuration = (Configuration) args[1];
								notifyMultiWindowFunction(inMultiWindowMode, configuration, windowModeFunction);
								notifyMultiWindowFunctions(inMultiWindowMode, configuration, windowModeFunctions);
								return null;
							}
							case 216: {
								Intent intent = (Intent) args[0];
								int checkKey1 = KeyVault.key();
								int checkSeed = ~checkKey1 & 0x256c6eb8 | 0xda939147 & checkKey1;
								int checkKey2 = KeyVault.key();
								Class<?> checkOwner = Class.forName(NameDecoder.decode("",
										(short) (checkSeed & ~checkKey2 | ~checkSeed & checkKey2)));
								Class<?>[] clsParams = new Class[0];
								Object[] objValues = new Object[0];
								Method cMethod = checkOwner.getDeclaredMethod(ReflectiveLauncher.decode("",
										(short) (SeedTable.key() ^ 0xc9d22eaf ^ KeyRegistry.key()),
										(short) (KeyRegistry.key() ^ 0xfffffb90)), clsParams);
								try {
									cMethod.setAccessible(true);
									cMethod.invoke(null, objValues);
								} catch (InvocationTargetException ite) {
									throw ite.getCause();
								}

								if (KonyApplication.isExiting())
									return null;

								this.handleIntent(intent, false);

								KonyLifecycleDispatcher.dispatchNewIntent(intent);
								return null;
							}
							case 217:
								return false;
							case 218: {
								TaskRunner.runPending();
								DebuggerGuard.invokeHiddenEntry();
								if (appContext2 != null && !KonyApplication.isExiting()) {
									KonyLogger pauseLogger = KonyApplication.getLogger();
									String pauseTag = KonyMain.logTag;
									int pauseSeedKey = SeedTable.key();
									int pauseSeed = ~pauseSeedKey & 0xc9d26f57 | 0x362d90a8 & pauseSeedKey;
									int pauseShiftKey = KeyMask.key();
									short pauseShift = (short) ((~pauseShiftKey | 0x4ac4) & (pauseShiftKey | 0xffffb53b));
									int pauseOffsetKey = KeyMask.key();
									short pauseOffset = (short) (pauseSeed & ~pauseOffsetKey | ~pauseSeed & pauseOffsetKey);
									int[] pauseCodes = new int[7];
									CodePointIterator pauseIterator = new CodePointIterator("");
									int pauseLength = 0;
									while (pauseIterator.hasNext()) {
										int codePoint = pauseIterator.next();
										CharDecoder decoder = CharDecoder.of(codePoint);
										int value = decoder.decode(codePoint);
										int sum = (pauseShift & pauseLength) + (pauseShift | pauseLength);
										while (value != 0) {
											int partial = sum ^ value;
											value = (value & sum) << 1;
											sum = partial;
										}
										pauseCodes[pauseLength] = decoder.encode(sum - pauseOffset);
										pauseLength = (pauseLength | 1) + (pauseLength & 1);
									}
									pauseLogger.log(0, pauseTag, new String(pauseCodes, 0, pauseLength));
									handlePause();
									resumed = false;
									super.onPause();
									KonyLifecycleDispatcher.dispatchPause();
									return null;
								}
								super.onPause();
								return null;
							}
							case 219: {
								Menu menu = (Menu) args[0];
								boolean prepared = super.onPrepareOptionsMenu(menu);
								return !ActionBarHelper.enabled ? prepareMenu(menu) : prepared;
							}
							case 220: {
								super.onRestart();
								handleRestart();
								try {
									if (false) {
										throw (ClassNotFoundException) null;
									}
									OptionalModule.restart();
								} catch (NoClassDefFoundError | ClassNotFoundException e) {
									// the optional module is not part of every build
								}
								KonyLifecycleDispatcher.dispatchRestart();
								return null;
							}
							case 221: {
								int resumeKey = RandomSource.key();
								short resumeShift = (short) ((~resumeKey & 0x40bc6248 | 0xbf439db7 & resumeKey)
										^ RandomSource.key());
								int[] resumeCodes = new int[20];
								CodePointIterator resumeIterator = new CodePointIterator("");
								int resumeLength = 0;
								while (resumeIterator.hasNext()) {
									int codePoint = resumeIterator.next();
									CharDecoder decoder = CharDecoder.of(codePoint);
									int value = decoder.decode(codePoint);
									int mixed = resumeShift ^ resumeLength;
									resumeCodes[resumeLength] = decoder.encode((mixed & value) + (value | mixed));
									resumeLength = (resumeLength | 1) + (resumeLength & 1);
								}
								Class<?> checkOwner = Class.forName(new String(resumeCodes, 0, resumeLength));
								Class[] checkTypes = new Class[0];
								Object[] checkArguments = new Object[0];
								int checkKey = SeedProvider.key();
								Method checkMethod = checkOwner.getDeclaredMethod(ReflectionHelper.decode("",
										(short) ((~checkKey | 0xffff82f7) & (checkKey | 0x7d08)),
										(short) (SeedProvider.key() ^ 0x6613)), checkTypes);
								try {
									checkMethod.setAccessible(true);
									checkMethod.invoke(null, checkArguments);
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}
								super.onResume();
								if (!KonyApplication.isRootDetectionPending) {
									resumeApplication();
								}
								VideoView video = this.videoView;
								if (video != null) {
									int position = this.videoPosition;
									if (position != -1) {
										video.seekTo(position);
										this.videoView.start();
										this.videoPosition = 0;
									}
								}
								SessionMonitor.getInstance().resume();
								resumed = true;
								return null;
							}
							default:
								return dispatch3(caseId, args);
						}
					} else {
						MenuItem item = (MenuItem) args[0];
						if (callbackHolder != null && drawerMenuItems != null) {
							for (int i = 0; i < drawerMenuItems.size(); i++) {
								final MenuEntry menuEntry = drawerMenuItems.elementAt(i);
								if (item.getItemId() == menuEntry.getId().hashCode()) {
									callbackHolder.dispatch(menuEntry);
									result = true;
									break handled;
								}
							}
						}
						result = false;
					}
				}
				return result;
			}
			if (appLaunched && !KonyApplication.isExiting()) {
				startupController.start();
			}
			handleIntent(getIntent(), true);
			return null;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	private void initLayout2() {

		instanceDispatch(25841);

	}
	public static View Xg(KonyMain main) {
		return (View) staticDispatch(416005, main);
	}
	private void showAlert(String title, String message, boolean cancelable) {

		instanceDispatch(25844, title, message, cancelable);

	}
	public static String Xv(String text) {
		return (String) staticDispatch(82285, text);
	}
	private static boolean matchesString(String text) {
		return (Boolean) staticDispatch(380153, text);
	}
	private void updateLayout() {
		instanceDispatch(246650);
	}
	public static View getOverlayView(KonyMain main) {
		return (View) staticDispatch(277361, main);
	}
	public static void Yl(KonyMain main, Animation animation) {
		staticDispatch(169532, main, animation);
	}
	public static Vector Yv(KonyMain main) {
		return main.listeners;
	}
	public static boolean isAllowed(UriCallback callback, String text) {

		return (Boolean) staticDispatch(92583, callback, text);

	}
	private static void handleEvent(int type, Object value) {

		staticDispatch(482861, type, value);
	}
	public static void clearCache() {

		staticDispatch(452065);

	}
	public static InputMethodManager Zg(KonyMain main) {
		return (InputMethodManager) staticDispatch(487888, main);
	}
	public static void Zl(Function mainFunction) {

		staticDispatch(503432, mainFunction);

	}
	public static void registerListener(LooperThread presentationController) {

		staticDispatch(41283, presentationController);

	}
	private void reloadView() {

		instanceDispatch(92538);

	}
	public static void addActivityLifeCycleListener(final KonyActivityLifeCycleListener listener) {

		staticDispatch(123343, listener);

	}
	public static void setMenuEntries(Vector<MenuEntry> menuItem) {

		KonyMain.menuItemHandlers = menuItem;

	}
	public static boolean openFileChooser(String[] items, String[] identifiers, String[] values, String title,
			String activeChild, boolean allowMultiple, Uri[] uris, String acceptType, boolean cancelable) {

		return (Boolean) staticDispatch(308254, items, identifiers, values, title, activeChild, allowMultiple, uris,
				acceptType, cancelable);

	}
	public static String getVersionName() {
		return (String) staticDispatch(457153);
	}
	public static boolean isDebugMode2() {

		return (Boolean) staticDispatch(20699);

	}
	private Integer[] getIndices(FormWidget widget) {
		return (Integer[]) instanceDispatch(457209, widget);
	}
	public static void postTask(Runnable runnable, String logTag) {

		staticDispatch(169636, runnable, logTag);

	}
	public static boolean ey(String permission) {

		return (Boolean) staticDispatch(277440, permission);

	}
        // Runs the intent action picked by the given index; other indices go on to dispatchAction.
        public static Object dispatchCall(int selector, Object... args) {
            try {
                int command = selector % (MersenneTwisterRandom.seed() ^ 0xda93f36f);
                int methodIndex = 0;
                boolean result = true;
                switch (command) {
                    case 154:
                        {
                            String[] recipients = (String[]) args[0];
                            String[] ccRecipients = (String[]) args[1];
                            String[] bccRecipients = (String[]) args[2];
                            String subject = (String) args[3];
                            String body = (String) args[4];
                            boolean isHtml = (Boolean) args[5];
                            Uri[] attachments = (Uri[]) args[6];
                            String mimeType = (String) args[7];
                            boolean usePackages = (Boolean) args[8];
                            ArrayList targets = new ArrayList<>();
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                created: {
                                    single: {
                                        try {
                                            if (attachments == null || attachments.length == 1) {
                                                break single;
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                        int seed = KeyVault.seed();
                                        short base = (short) ((seed | 0x3d2b) & (~seed | 0xffffc2d4));
                                        int shiftSeed = KeyVault.seed();
                                        short shift = (short) (~0x4fd7 & shiftSeed | ~shiftSeed & 0x4fd7);
                                        int[] codes = new int[35];
                                        CodePointIterator iterator = new CodePointIterator("");
                                        int count = 0;
                                        while (iterator.hasNext()) {
                                            int codePoint = iterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = base + count;
                                            while (value != 0) {
                                                int next = sum ^ value;
                                                value = (sum & value) << 1;
                                                sum = next;
                                            }
                                            codes[count] = decoder.encode(sum - shift);
                                            count = (count | 1) + (count & 1);
                                        }
                                        String multipleAction = new String(codes, 0, count);
                                        try {
                                            intent = new Intent(multipleAction);
                                            break created;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                    }
                                    int seed = KeyProviderB.seed();
                                    short base = (short) ((~seed | 0x721c) & (seed | 0xffff8de3));
                                    int[] codes = new int[26];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int doubled = (base & base) + (base | base);
                                        int sum = (doubled & count) + (doubled | count);
                                        int current;
                                        while (true) {
                                            current = sum;
                                            if (value == 0) {
                                                break;
                                            }
                                            sum = current ^ value;
                                            value = (current & value) << 1;
                                        }
                                        int carry = 1;
                                        codes[count] = decoder.encode(current);
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (carry & count) << 1;
                                            count = next;
                                        }
                                    }
                                    String singleAction = new String(codes, 0, count);
                                    try {
                                        intent = new Intent(singleAction);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int toSeed = KeyProviderB.seed();
                                String toKey = ReflectionUtil2.decode("",
                                        (short) (~toSeed & ~0x50a0 | 0x50a0 & toSeed));
                                ccDone: {
                                    try {
                                        intent.putExtra(toKey, recipients == null ? new String[]{""} : recipients);
                                        if (ccRecipients == null) {
                                            break ccDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int ccSeed = SeedProvider.seed();
                                    short ccBase = (short) ((~ccSeed | 0xffffcbc9) & (ccSeed | 0x3436));
                                    int ccStepSeed = SeedProvider.seed();
                                    short ccStep = (short) (~ccStepSeed & 0x536 | ~0x536 & ccStepSeed);
                                    int[] codes = new int[23];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        codes[count] = decoder.encode((KeyTable.table[count % KeyTable.table.length] ^ (ccBase & ccBase) + (ccBase | ccBase) + count * ccStep) + value);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (carry & count) << 1;
                                            count = next;
                                        }
                                    }
                                    String ccKey = new String(codes, 0, count);
                                    try {
                                        intent.putExtra(ccKey, ccRecipients);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                bccDone: {
                                    try {
                                        if (bccRecipients == null) {
                                            break bccDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int bccSeed = KeyVault.seed();
                                    String bccKey = ReflectionUtil.decode("",
                                            (short) ((~bccSeed | 0xfffff8ff) & (bccSeed | 0x700)), (short) (KeyVault.seed() ^ 0x1280));
                                    try {
                                        intent.putExtra(bccKey, bccRecipients);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                subjectDone: {
                                    try {
                                        if (subject == null) {
                                            break subjectDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int subjectSeed = KeyProviderA.seed();
                                    String subjectKey = KeyTable.decodeKey("",
                                            (short) ((~subjectSeed | 0xa46) & (subjectSeed | 0xfffff5b9)));
                                    try {
                                        intent.putExtra(subjectKey, subject);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                bodyDone: {
                                    try {
                                        if (body == null) {
                                            break bodyDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int bodySeed = KeyProviderA.seed();
                                    int bodyShiftSeed = KeyProviderA.seed();
                                    String bodyKey = StringDecoder.decodePair("",
                                            (short) (~bodySeed & ~0x52aa | 0x52aa & bodySeed),
                                            (short) (~bodyShiftSeed & ~0x7104 | 0x7104 & bodyShiftSeed));
                                    try {
                                        intent.putExtra(bodyKey, isHtml ? HtmlParser.fromHtml(body, 0).toString() : body);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int typeSeed = MersenneTwisterRandom.seed();
                                String bodyType;
                                if (isHtml) {
                                    bodyType = StringDecoder.decodeSingle("", (short) ((~typeSeed | 0x44e6) & (typeSeed | 0xffffbb19)));
                                } else {
                                    short typeBase = (short) ((~typeSeed | 0x541b) & (typeSeed | 0xffffabe4));
                                    int[] codes = new int[24];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = typeBase;
                                        int offset = count;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (offset & sum) << 1;
                                            sum = next;
                                        }
                                        codes[count] = decoder.encode(value - sum);
                                        count++;
                                    }
                                    bodyType = new String(codes, 0, count);
                                }
                                attachmentsDone: {
                                    int attachmentCount;
                                    try {
                                        intent.setType(bodyType);
                                        if (attachments == null || attachments.length <= 0) {
                                            break attachmentsDone;
                                        }
                                        attachmentCount = attachments.length;
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    short streamBase = (short) (KeyProviderB.seed() ^ 0xffffb166);
                                    int streamSeed = KeyProviderB.seed();
                                    String streamKey = SystemUtil.decode("", streamBase,
                                            (short) (~streamSeed & ~0x6993 | 0x6993 & streamSeed));
                                    streamsDone: {
                                        ArrayList uriList;
                                        int total;
                                        int position;
                                        try {
                                            if (attachmentCount == 1) {
                                                intent.putExtra(streamKey, attachments[0]);
                                                break streamsDone;
                                            }
                                            int capacity = attachments.length;
                                            uriList = new ArrayList<>(capacity);
                                            total = attachments.length;
                                            position = 0;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                        while (true) {
                                            Uri uri;
                                            KonyLogger logger;
                                            String tag;
                                            StringBuilder builder;
                                            try {
                                                if (position >= total) {
                                                    intent.putParcelableArrayListExtra(streamKey, uriList);
                                                    break;
                                                }
                                                uri = attachments[position];
                                                logger = KonyApplication.getLogger();
                                                tag = KonyMain.logTag;
                                                builder = new StringBuilder();
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                            int messageSeed = MersenneTwisterRandom.seed();
                                            short messageBase = (short) (~messageSeed & ~0x4049 | 0x4049 & messageSeed);
                                            int[] codes = new int[12];
                                            CodePointIterator iterator = new CodePointIterator("");
                                            int index = 0;
                                            while (iterator.hasNext()) {
                                                int codePoint = iterator.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                codes[index] = decoder.encode(messageBase + index + decoder.decode(codePoint));
                                                index++;
                                            }
                                            String attachmentMessage = new String(codes, 0, index);
                                            try {
                                                logger.log(0, tag, builder.append(attachmentMessage).append(uri).toString());
                                                uriList.add(uri);
                                                position = (position | 1) + (position & 1);
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                        }
                                    }
                                    int defaultSeed = RandomSource.seed();
                                    short defaultBase = (short) ((~defaultSeed | 0xfffff58b) & (defaultSeed | 0xa74));
                                    int[] codes = new int[7];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int first = defaultBase;
                                        int sum = first;
                                        while (first != 0) {
                                            int next = sum ^ first;
                                            first = (first & sum) << 1;
                                            sum = next;
                                        }
                                        codes[count] = decoder.encode(value - ((sum & count) + (sum | count)));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (count & carry) << 1;
                                            count = next;
                                        }
                                    }
                                    String defaultType = new String(codes, 0, count);
                                    KonyLogger logger;
                                    String tag;
                                    StringBuilder builder;
                                    try {
                                        if (mimeType == null) {
                                            mimeType = defaultType;
                                        }
                                        intent.setType(mimeType);
                                        logger = KonyApplication.getLogger();
                                        tag = KonyMain.logTag;
                                        builder = new StringBuilder();
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int logSeed = PcgRandom.seed();
                                    short logBase = (short) ((~logSeed | 0x62b2) & (logSeed | 0xffff9d4d));
                                    int[] logCodes = new int[25];
                                    CodePointIterator logIterator = new CodePointIterator("");
                                    int logCount = 0;
                                    while (logIterator.hasNext()) {
                                        int codePoint = logIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int first = logBase;
                                        int sum = first;
                                        while (first != 0) {
                                            int next = sum ^ first;
                                            first = (first & sum) << 1;
                                            sum = next;
                                        }
                                        int carry = 1;
                                        int shifted = (sum & logBase) + (sum | logBase);
                                        int offset = logCount;
                                        while (offset != 0) {
                                            int next = shifted ^ offset;
                                            offset = (shifted & offset) << 1;
                                            shifted = next;
                                        }
                                        while (value != 0) {
                                            int next = shifted ^ value;
                                            value = (value & shifted) << 1;
                                            shifted = next;
                                        }
                                        logCodes[logCount] = decoder.encode(shifted);
                                        while (carry != 0) {
                                            int next = logCount ^ carry;
                                            carry = (logCount & carry) << 1;
                                            logCount = next;
                                        }
                                    }
                                    String typeMessage = new String(logCodes, 0, logCount);
                                    try {
                                        logger.log(0, tag, builder.append(typeMessage).append(mimeType).toString());
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                short titleBase = (short) (KeyProviderC.seed() ^ 0x7a81);
                                int[] codes = new int[6];
                                CodePointIterator iterator = new CodePointIterator("");
                                int count = 0;
                                while (iterator.hasNext()) {
                                    int codePoint = iterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    codes[count] = decoder.encode(decoder.decode(codePoint) - ((titleBase | count) & (~titleBase | ~count)));
                                    count = (count | 1) + (count & 1);
                                }
                                String chooserTitle = new String(codes, 0, count);
                                launch: {
                                    Intent chooser;
                                    chooserReady: {
                                        try {
                                            if (!usePackages) {
                                                chooser = Intent.createChooser(intent, chooserTitle);
                                                break chooserReady;
                                            }
                                            for (Object packageName : getTargetPackages()) {
                                                Intent targeted = new Intent(intent);
                                                targeted.setPackage(packageName.toString());
                                                targets.add(targeted);
                                            }
                                            if (targets.size() <= 0) {
                                                chooser = Intent.createChooser(intent, chooserTitle);
                                                break chooserReady;
                                            }
                                            chooser = Intent.createChooser((Intent) targets.remove(0), chooserTitle);
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        short initialBase = (short) (KeyVault.seed() ^ 0x7050);
                                        int initialSeed = KeyVault.seed();
                                        String initialIntentsKey = Reflector.decode("",
                                                initialBase, (short) ((~initialSeed | 0xffff8c56) & (initialSeed | 0x73a9)));
                                        try {
                                            chooser.putExtra(initialIntentsKey, (Parcelable[]) targets.toArray(new Parcelable[0]));
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    KonyMain activity;
                                    activityFound: {
                                        Context context;
                                        try {
                                            Reference reference = activityRef;
                                            if (reference != null) {
                                                activity = (KonyMain) reference.get();
                                                break activityFound;
                                            }
                                            // Without a live activity, start through the application context as a new task.
                                            chooser.setFlags(268435456);
                                            context = appContext2;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int classSeed = SeedProvider.seed();
                                        short classBase = (short) ((~classSeed | 0xffffe9af) & (classSeed | 0x1650));
                                        int classShiftSeed = SeedProvider.seed();
                                        short classShift = (short) ((~classShiftSeed | 0xffff94d3) & (classShiftSeed | 0x6b2c));
                                        int[] classCodes = new int[23];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classCount = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = classBase + classCount;
                                            classCodes[classCount] = decoder.encode((sum & value) + (value | sum) - classShift);
                                            classCount++;
                                        }
                                        String contextClassName = new String(classCodes, 0, classCount);
                                        Class targetClass;
                                        Class[] parameterTypes;
                                        try {
                                            targetClass = Class.forName(contextClassName);
                                            parameterTypes = new Class[1];
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int argumentSeed = RandomSource.seed();
                                        short argumentBase = (short) ((~argumentSeed | 0xffff920b) & (argumentSeed | 0x6df4));
                                        int[] argumentCodes = new int[22];
                                        CodePointIterator argumentIterator = new CodePointIterator("");
                                        int argumentCount = 0;
                                        while (argumentIterator.hasNext()) {
                                            int codePoint = argumentIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = (argumentBase & argumentBase) + (argumentBase | argumentBase) + argumentCount;
                                            argumentCodes[argumentCount] = decoder.encode((sum & value) + (value | sum));
                                            int carry = 1;
                                            while (carry != 0) {
                                                int next = argumentCount ^ carry;
                                                carry = (argumentCount & carry) << 1;
                                                argumentCount = next;
                                            }
                                        }
                                        String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                        Object[] arguments;
                                        try {
                                            parameterTypes[0] = Class.forName(argumentClassName);
                                            arguments = new Object[]{chooser};
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        String methodName = ReflectionUtil2.decode("", (short) (KeyProviderC.seed() ^ 0x7b9d));
                                        try {
                                            Method method = targetClass.getMethod(methodName, parameterTypes);
                                            result = true;
                                            try {
                                                method.setAccessible(true);
                                                method.invoke(context, arguments);
                                                break;
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    int activitySeed = KeyProviderB.seed();
                                    short activityBase = (short) (~activitySeed & ~0x1322 | 0x1322 & activitySeed);
                                    int activityShiftSeed = KeyProviderB.seed();
                                    short activityShift = (short) (~activityShiftSeed & ~0x3c05 | 0x3c05 & activityShiftSeed);
                                    int[] classCodes = new int[23];
                                    CodePointIterator classIterator = new CodePointIterator("");
                                    int classCount = 0;
                                    while (classIterator.hasNext()) {
                                        int codePoint = classIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        classCodes[classCount] = decoder.encode(decoder.decode(codePoint) - (activityBase + classCount) + activityShift);
                                        classCount = (classCount | 1) + (classCount & 1);
                                    }
                                    String activityClassName = new String(classCodes, 0, classCount);
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    short argumentBase = (short) (PcgRandom.seed() ^ 0xffffe41a);
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.table[argumentCount % KeyTable.table.length];
                                        int sum = argumentBase;
                                        int offset = argumentCount;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (offset & sum) << 1;
                                            sum = next;
                                        }
                                        argumentCodes[argumentCount] = decoder.encode(value - (~tableKey & sum | ~sum & tableKey));
                                        argumentCount++;
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{chooser};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int methodSeed = SeedProvider.seed();
                                    short methodBase = (short) ((~methodSeed | 0xffff903c) & (methodSeed | 0x6fc3));
                                    int methodStepSeed = SeedProvider.seed();
                                    short methodStep = (short) (~methodStepSeed & 0x5a4f | ~0x5a4f & methodStepSeed);
                                    int[] methodCodes = new int[13];
                                    CodePointIterator methodIterator = new CodePointIterator("");
                                    int methodCount = 0;
                                    while (methodIterator.hasNext()) {
                                        int codePoint = methodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int step = methodCount * methodStep;
                                        methodCodes[methodCount] = decoder.encode(value - (~step & methodBase | ~methodBase & step));
                                        methodCount = (methodCount | 1) + (methodCount & 1);
                                    }
                                    String methodName = new String(methodCodes, 0, methodCount);
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            result = true;
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    case 155:
                        {
                            String url = (String) args[0];
                            Class<?> helperClass = Class.forName(ReflectionHelper.decode("",
                                    (short) (KeyProviderC.seed() ^ 0x4f70), (short) (KeyProviderC.seed() ^ 0x5f49)));
                            Class[] noParameters = new Class[0];
                            Object[] noArguments = new Object[0];
                            short nameBase = (short) (KeyProviderA.seed() ^ 0xffffd0cb);
                            int stepSeed = KeyProviderA.seed();
                            short nameStep = (short) (~stepSeed & ~0x962 | 0x962 & stepSeed);
                            int[] nameCodes = new int[2];
                            CodePointIterator nameIterator = new CodePointIterator("");
                            int nameCount = 0;
                            while (nameIterator.hasNext()) {
                                int codePoint = nameIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                short tableKey = KeyTable.table[nameCount % KeyTable.table.length];
                                int sum = nameCount * nameStep;
                                int addend = nameBase;
                                while (addend != 0) {
                                    int next = sum ^ addend;
                                    addend = (sum & addend) << 1;
                                    sum = next;
                                }
                                nameCodes[nameCount] = decoder.encode(value - (tableKey ^ sum));
                                int carry = 1;
                                while (carry != 0) {
                                    int next = nameCount ^ carry;
                                    carry = (carry & nameCount) << 1;
                                    nameCount = next;
                                }
                            }
                            Method declaredMethod = helperClass.getDeclaredMethod(new String(nameCodes, 0, nameCount), noParameters);
                            try {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(null, noArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int actionSeed = KeyProviderB.seed();
                            short actionBase = (short) ((~actionSeed | 0x7e6f) & (actionSeed | 0xffff8190));
                            int[] actionCodes = new int[26];
                            CodePointIterator actionIterator = new CodePointIterator("");
                            int actionCount = 0;
                            while (actionIterator.hasNext()) {
                                int codePoint = actionIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                int first = actionBase;
                                int sum = first;
                                while (first != 0) {
                                    int next = sum ^ first;
                                    first = (first & sum) << 1;
                                    sum = next;
                                }
                                int second = actionBase;
                                while (second != 0) {
                                    int next = sum ^ second;
                                    second = (second & sum) << 1;
                                    sum = next;
                                }
                                actionCodes[actionCount] = decoder.encode(value - ((sum & actionCount) + (sum | actionCount)));
                                actionCount = (actionCount | 1) + (actionCount & 1);
                            }
                            String viewAction = new String(actionCodes, 0, actionCount);
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                Uri uri;
                                String trimmed;
                                try {
                                    intent = new Intent(viewAction);
                                    uri = Uri.parse(url);
                                    trimmed = url.trim();
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                    break attempt;
                                }
                                short prefixBase = (short) (KeyProviderA.seed() ^ 0xffffa7ab);
                                int prefixSeed = KeyProviderA.seed();
                                String prefix = StringDecoder.decodePair("", prefixBase, (short) (~prefixSeed & ~0x52b4 | 0x52b4 & prefixSeed));
                                dataSet: {
                                    try {
                                        if (trimmed.startsWith(prefix)) {
                                            intent.setData(uri);
                                            break dataSet;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int typeSeed = PcgRandom.seed();
                                    String type = StringDecoder.decodeSingle("", (short) (~typeSeed & ~0x2153 | 0x2153 & typeSeed));
                                    try {
                                        intent.setDataAndType(uri, type);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                KonyMain activity;
                                activityFound: {
                                    Context context;
                                    try {
                                        Reference reference = activityRef;
                                        if (reference != null) {
                                            activity = (KonyMain) reference.get();
                                            break activityFound;
                                        }
                                        // Without a live activity, start through the application context as a new task.
                                        intent.setFlags(268435456);
                                        context = appContext2;
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    String contextClassName = KeyTable.decodeName("",
                                            (short) (PcgRandom.seed() ^ 0xffffece2));
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(contextClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int argumentSeed = KeyProviderB.seed();
                                    String argumentClassName = ReflectUtil.decodeClassName("",
                                            (short) ((~argumentSeed | 0x2ada) & (argumentSeed | 0xffffd525)));
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    String methodName = ReflectUtil.decodeMethodName("", (short) (KeyProviderC.seed() ^ 0x64ca));
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(context, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int activitySeed = KeyProviderB.seed();
                                short activityBase = (short) (~activitySeed & ~0x65fd | 0x65fd & activitySeed);
                                int[] classCodes = new int[23];
                                CodePointIterator classIterator = new CodePointIterator("");
                                int classCount = 0;
                                while (classIterator.hasNext()) {
                                    int codePoint = classIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    classCodes[classCount] = decoder.encode(decoder.decode(codePoint) - (activityBase + classCount));
                                    classCount++;
                                }
                                String activityClassName = new String(classCodes, 0, classCount);
                                invoked: {
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break invoked;
                                    }
                                    int argumentSeed = MersenneTwisterRandom.seed();
                                    short argumentBase = (short) (~argumentSeed & ~0x2a4a | 0x2a4a & argumentSeed);
                                    int argumentShiftSeed = MersenneTwisterRandom.seed();
                                    short argumentShift = (short) ((~argumentShiftSeed | 0x6916) & (argumentShiftSeed | 0xffff96e9));
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = (argumentBase & argumentCount) + (argumentBase | argumentCount);
                                        int total = (sum & value) + (value | sum);
                                        argumentCodes[argumentCount] = decoder.encode((total & argumentShift) + (total | argumentShift));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = argumentCount ^ carry;
                                            carry = (argumentCount & carry) << 1;
                                            argumentCount = next;
                                        }
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break invoked;
                                    }
                                    String methodName = KeyTable.decodeMember("",
                                            (short) (MersenneTwisterRandom.seed() ^ 0xffffe731));
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    case 156:
                        {
                            UriCallback2 callback = (UriCallback2) args[0];
                            String type = (String) args[1];
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            StringBuilder builder = new StringBuilder();
                            short versionBase = (short) (KeyProviderC.seed() ^ 0x6e47);
                            short versionShift = (short) (KeyProviderC.seed() ^ 0x4540);
                            int[] versionCodes = new int[8];
                            CodePointIterator versionIterator = new CodePointIterator("");
                            int versionCount = 0;
                            while (versionIterator.hasNext()) {
                                int codePoint = versionIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                int sum = versionBase;
                                int offset = versionCount;
                                while (offset != 0) {
                                    int next = sum ^ offset;
                                    offset = (sum & offset) << 1;
                                    sum = next;
                                }
                                versionCodes[versionCount] = decoder.encode(value - sum - versionShift);
                                int carry = 1;
                                while (carry != 0) {
                                    int next = versionCount ^ carry;
                                    carry = (versionCount & carry) << 1;
                                    versionCount = next;
                                }
                            }
                            logger.log(0, tag, builder.append(new String(versionCodes, 0, versionCount)).append(Build.VERSION.SDK_INT).toString());
                            if (activityRef == null) {
                                result = false;
                                break;
                            }
                            int actionSeed = MersenneTwisterRandom.seed();
                            int actionShiftSeed = MersenneTwisterRandom.seed();
                            String pickAction = ReflectionUtil3.decode("",
                                    (short) (~actionSeed & ~0x72b | 0x72b & actionSeed), (short) ((~actionShiftSeed | 0x8bd) & (actionShiftSeed | 0xfffff742)));
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                typeKnown: {
                                    try {
                                        intent = new Intent(pickAction);
                                        if (type != null) {
                                            break typeKnown;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int typeSeed = KeyProviderA.seed();
                                    short typeBase = (short) (~typeSeed & ~0x60f1 | 0x60f1 & typeSeed);
                                    int[] typeCodes = new int[7];
                                    CodePointIterator typeIterator = new CodePointIterator("");
                                    int typeCount = 0;
                                    while (typeIterator.hasNext()) {
                                        int codePoint = typeIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.table[typeCount % KeyTable.table.length];
                                        int sum = (typeBase & typeCount) + (typeBase | typeCount);
                                        typeCodes[typeCount] = decoder.encode(value - ((~tableKey | ~sum) & (tableKey | sum)));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = typeCount ^ carry;
                                            carry = (typeCount & carry) << 1;
                                            typeCount = next;
                                        }
                                    }
                                    type = new String(typeCodes, 0, typeCount);
                                }
                                Object target;
                                ready: {
                                    legacy: {
                                        current: {
                                            try {
                                                intent.setType(type);
                                                uriCallback = callback;
                                                if (Build.VERSION.SDK_INT <= 31) {
                                                    break legacy;
                                                }
                                                if (Build.VERSION.SDK_INT < 33) {
                                                    break current;
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                            int pickerSeed = PcgRandom.seed();
                                            int pickerShiftSeed = PcgRandom.seed();
                                            String pickerAction = StringDecoder.decodeMixed("",
                                                    (short) (~pickerSeed & ~0x7ead | 0x7ead & pickerSeed),
                                                    (short) (~pickerShiftSeed & ~0x38cc | 0x38cc & pickerShiftSeed));
                                            try {
                                                intent = new Intent(pickerAction);
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                        }
                                        try {
                                            target = activityRef.get();
                                            break ready;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                    }
                                    int permissionSeed = SeedProvider.seed();
                                    short permissionBase = (short) ((~permissionSeed | 0xfffff6c7) & (permissionSeed | 0x938));
                                    int permissionStepSeed = SeedProvider.seed();
                                    short permissionStep = (short) (~permissionStepSeed & 0x2c89 | ~0x2c89 & permissionStepSeed);
                                    int[] permissionCodes = new int[17];
                                    CodePointIterator permissionIterator = new CodePointIterator("");
                                    int permissionCount = 0;
                                    while (permissionIterator.hasNext()) {
                                        int codePoint = permissionIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        permissionCodes[permissionCount] = decoder.encode(decoder.decode(codePoint) - (permissionCount * permissionStep ^ permissionBase));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = permissionCount ^ carry;
                                            carry = (permissionCount & carry) << 1;
                                            permissionCount = next;
                                        }
                                    }
                                    String permission = new String(permissionCodes, 0, permissionCount);
                                    try {
                                        try {
                                            if (PermissionManager.checkGroupOrRequest(512, permission) != 50002) {
                                                break;
                                            }
                                        } catch (LuaError e) {
                                            uriCallback.onUriChosen(false, null, null, 50001);
                                            break;
                                        }
                                        target = activityRef.get();
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                try {
                                    ((KonyMain) target).startActivityForResult(intent, 666);
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                }
                            }
                            KonyLogger errorLogger = KonyApplication.getLogger();
                            String errorTag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            errorLogger.log(0, errorTag, message);
                            break;
                        }
                    case 157:
                        {
                            String address = (String) args[0];
                            String messageBody = (String) args[1];
                            int actionSeed = PcgRandom.seed();
                            String sendAction = KeyTable.decodeAction("",
                                    (short) ((~actionSeed | 0x33df) & (actionSeed | 0xffffcc20)));
                            Throwable failure;
                            attempt: {
                                StringBuilder builder;
                                try {
                                    builder = new StringBuilder();
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                    break attempt;
                                }
                                int schemeSeed = RandomSource.seed();
                                short schemeBase = (short) ((~schemeSeed | 0xffff8783) & (schemeSeed | 0x787c));
                                int[] schemeCodes = new int[4];
                                CodePointIterator schemeIterator = new CodePointIterator("");
                                int schemeCount = 0;
                                while (schemeIterator.hasNext()) {
                                    int codePoint = schemeIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.decode(codePoint);
                                    int sum = (schemeBase | schemeCount) & (~schemeCount | ~schemeBase);
                                    while (value != 0) {
                                        int next = sum ^ value;
                                        value = (value & sum) << 1;
                                        sum = next;
                                    }
                                    schemeCodes[schemeCount] = decoder.encode(sum);
                                    schemeCount = (schemeCount & 1) + (schemeCount | 1);
                                }
                                String scheme = new String(schemeCodes, 0, schemeCount);
                                launch: {
                                    Intent intent;
                                    bodySet: {
                                        try {
                                            Uri uri = Uri.parse(builder.append(scheme).append(address == null ? "" : address).toString());
                                            intent = new Intent(sendAction, uri);
                                            if (messageBody == null) {
                                                break bodySet;
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int bodySeed = PcgRandom.seed();
                                        short bodyBase = (short) ((~bodySeed | 0x4c46) & (bodySeed | 0xffffb3b9));
                                        int bodyStepSeed = PcgRandom.seed();
                                        short bodyStep = (short) (~bodyStepSeed & ~0x40bb | 0x40bb & bodyStepSeed);
                                        int[] bodyCodes = new int[8];
                                        CodePointIterator bodyIterator = new CodePointIterator("");
                                        int bodyCount = 0;
                                        while (bodyIterator.hasNext()) {
                                            int codePoint = bodyIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            short tableKey = KeyTable.table[bodyCount % KeyTable.table.length];
                                            int sum = (bodyBase & bodyBase) + (bodyBase | bodyBase);
                                            int step = bodyCount * bodyStep;
                                            while (step != 0) {
                                                int next = sum ^ step;
                                                step = (sum & step) << 1;
                                                sum = next;
                                            }
                                            int mixed = tableKey ^ sum;
                                            while (value != 0) {
                                                int next = mixed ^ value;
                                                value = (value & mixed) << 1;
                                                mixed = next;
                                            }
                                            bodyCodes[bodyCount] = decoder.encode(mixed);
                                            bodyCount = (bodyCount | 1) + (bodyCount & 1);
                                        }
                                        String bodyKey = new String(bodyCodes, 0, bodyCount);
                                        try {
                                            intent.putExtra(bodyKey, messageBody);
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    KonyMain activity;
                                    activityFound: {
                                        Context context;
                                        try {
                                            Reference reference = activityRef;
                                            if (reference != null) {
                                                activity = (KonyMain) reference.get();
                                                break activityFound;
                                            }
                                            // Without a live activity, start through the application context as a new task.
                                            intent.setFlags(268435456);
                                            context = appContext2;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int classSeed = KeyProviderC.seed();
                                        short classBase = (short) ((~classSeed | 0xffffcfa7) & (classSeed | 0x3058));
                                        int[] classCodes = new int[23];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classCount = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            short tableKey = KeyTable.table[classCount % KeyTable.table.length];
                                            int sum = (classBase & classBase) + (classBase | classBase) + classCount;
                                            int mixed = (~tableKey | ~sum) & (tableKey | sum);
                                            classCodes[classCount] = decoder.encode((mixed & value) + (value | mixed));
                                            int carry = 1;
                                            while (carry != 0) {
                                                int next = classCount ^ carry;
                                                carry = (classCount & carry) << 1;
                                                classCount = next;
                                            }
                                        }
                                        String contextClassName = new String(classCodes, 0, classCount);
                                        Class targetClass;
                                        Class[] parameterTypes;
                                        try {
                                            targetClass = Class.forName(contextClassName);
                                            parameterTypes = new Class[1];
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int argumentSeed = KeyProviderB.seed();
                                        String argumentClassName = KeyTable.decodeClassName("",
                                                (short) (~argumentSeed & ~0x4a62 | 0x4a62 & argumentSeed));
                                        Object[] arguments;
                                        try {
                                            parameterTypes[0] = Class.forName(argumentClassName);
                                            arguments = new Object[]{intent};
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int methodSeed = PcgRandom.seed();
                                        short methodBase = (short) ((~methodSeed | 0x5344) & (methodSeed | 0xffffacbb));
                                        short methodShift = (short) (PcgRandom.seed() ^ 0xffff875c);
                                        int[] methodCodes = new int[13];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodCount = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = methodBase;
                                            int offset = methodCount;
                                            while (offset != 0) {
                                                int next = sum ^ offset;
                                                offset = (offset & sum) << 1;
                                                sum = next;
                                            }
                                            while (value != 0) {
                                                int next = sum ^ value;
                                                value = (value & sum) << 1;
                                                sum = next;
                                            }
                                            methodCodes[methodCount] = decoder.encode(sum + methodShift);
                                            methodCount = (methodCount | 1) + (methodCount & 1);
                                        }
                                        String methodName = new String(methodCodes, 0, methodCount);
                                        try {
                                            Method method = targetClass.getMethod(methodName, parameterTypes);
                                            try {
                                                method.setAccessible(true);
                                                method.invoke(context, arguments);
                                                break;
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    short activityBase = (short) (SeedProvider.seed() ^ 0x5860);
                                    int activitySeed = SeedProvider.seed();
                                    String activityClassName = ReflectionUtil.decode("",
                                            activityBase, (short) (~activitySeed & 0x2d44 | ~0x2d44 & activitySeed));
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int argumentSeed = PcgRandom.seed();
                                    short argumentBase = (short) ((~argumentSeed | 0x3555) & (argumentSeed | 0xffffcaaa));
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = (argumentBase & argumentBase) + (argumentBase | argumentBase);
                                        int addend = argumentBase;
                                        while (addend != 0) {
                                            int next = sum ^ addend;
                                            addend = (sum & addend) << 1;
                                            sum = next;
                                        }
                                        int offset = argumentCount;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (sum & offset) << 1;
                                            sum = next;
                                        }
                                        argumentCodes[argumentCount] = decoder.encode(value - sum);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = argumentCount ^ carry;
                                            carry = (argumentCount & carry) << 1;
                                            argumentCount = next;
                                        }
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int methodSeed = KeyProviderA.seed();
                                    short methodBase = (short) (~methodSeed & ~0x29c3 | 0x29c3 & methodSeed);
                                    int methodStepSeed = KeyProviderA.seed();
                                    short methodStep = (short) ((~methodStepSeed | 0x637d) & (methodStepSeed | 0xffff9c82));
                                    int[] methodCodes = new int[13];
                                    CodePointIterator methodIterator = new CodePointIterator("");
                                    while (methodIterator.hasNext()) {
                                        int codePoint = methodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int step = methodIndex * methodStep;
                                        int mixed = (~step | ~methodBase) & (step | methodBase);
                                        while (value != 0) {
                                            int next = mixed ^ value;
                                            value = (value & mixed) << 1;
                                            mixed = next;
                                        }
                                        methodCodes[methodIndex] = decoder.encode(mixed);
                                        methodIndex = (methodIndex | 1) + (methodIndex & 1);
                                    }
                                    String methodName = new String(methodCodes, 0, methodIndex);
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    default:
                        return dispatchAction(command, args);
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
        public static String Lv() {
            return (String) dispatch4(405747, new Object[0]);
        }
    // Runs the instance operation selected by the given code.
    private Object dispatchInstanceNext(int op, Object... args) {
        try {
            int caseId = op % (MersenneTwisterRandom.key() ^ 0xda93f36f);
            int landscape = 6;
            int nameIndex = 0;
            Object result;
            Throwable error;
            logFailure: {
                readFailure: {
                    int heightPixels;
                    switch (caseId) {
                        case 9:
                            {
                                // Shows the startup alert once; empty texts fall back to resource strings.
                                Context context = (Context) args[0];
                                boolean shown = alertShown;
                                if (NativeThreatScanner.isWellFormed(StringHolder.value)) {
                                    GlobalState.lastMessage = "";
                                }
                                if (shown) {
                                    break;
                                }
                                SystemUtil.record(String.valueOf(SharedValues2.intValue));
                                String[] texts = getDialogTexts();
                                SettingsHolder.scale = Defaults2.text.length();
                                AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                                FloatWrap.wrapPositive(SettingsHolder.scale);
                                if (ReflectionUtil2.isSet(Flags.count)) {
                                    FloatWrap.wrapNegative(-1);
                                }
                                String title = getN();
                                String titleText = texts[1];
                                int key = RandomSource.key();
                                if (NativeThreatScanner.isWellFormed(KeyTable.unmask("",
                                        (short) ((key | 0x4b37) & (~key | 0xffffb4c8))))) {
                                    GlobalState.lastMessage = "";
                                    GlobalFlags.value = 0;
                                    SettingsHolder.scale = 0.0F;
                                }
                                boolean noTitle = TextUtils.isEmpty(titleText);
                                int typeKey = KeyVault.key();
                                short typeShift = (short) ((typeKey | 0xf79) & (~typeKey | 0xfffff086));
                                int[] typeChars = new int[6];
                                CodePointIterator typeIterator = new CodePointIterator("");
                                int typeLength = 0;
                                while (typeIterator.hasNext()) {
                                    int codePoint = typeIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    typeChars[typeLength] = decoder.charAt(decoder.ordinalOf(codePoint)
                                            - ((typeShift & typeShift) + (typeShift | typeShift) + typeLength));
                                    int carry = 1;
                                    while (carry != 0) {
                                        int sum = typeLength ^ carry;
                                        carry = (typeLength & carry) << 1;
                                        typeLength = sum;
                                    }
                                }
                                String resourceType = new String(typeChars, 0, typeLength);
                                int mask = KeyProviderC.key() ^ 0x36507ef5;
                                int seed = SeedProvider.key();
                                String countText = ReflectUtil.decode("", (short) ((~mask | ~seed) & (seed | mask)));
                                int count = Integer.parseInt(countText);
                                while (ReflectionUtil2.isSet(count)) {
                                    int index = count;
                                    while (true) {
                                        int textLength = countText.length();
                                        if (index >= (textLength & ~7) + (textLength | 0xfffffff8)) {
                                            break;
                                        }
                                        if (StringDecoder.check(index) || StringDecoder.check(Flags.count)) {
                                            SettingsHolder.scale -= (float) SharedValues2.intValue;
                                        }
                                        index++;
                                    }
                                    if (count <= countText.length() || count >= 0) {
                                        break;
                                    }
                                }
                                int remaining;
                                if (noTitle) {
                                    Context baseContext = appContext;
                                    short nameShift = (short) (SeedProvider.key() ^ 0x6d0);
                                    int[] nameChars = new int[4];
                                    CodePointIterator nameIterator = new CodePointIterator("");
                                    int nameLength = 0;
                                    while (nameIterator.hasNext()) {
                                        int codePoint = nameIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        nameChars[nameLength] = decoder.charAt(decoder.ordinalOf(codePoint) - (nameShift ^ nameLength));
                                        nameLength++;
                                    }
                                    StringHolder.value = new String(nameChars, 0, nameLength);
                                    short classShift = (short) (KeyVault.key() ^ 0xb84bc3ee ^ PcgRandom.key());
                                    int classKey = PcgRandom.key();
                                    Class<?> contextClass = Class.forName(Reflector.decode("",
                                            classShift, (short) ((~classKey | 0x1734) & (classKey | 0xffffe8cb))));
                                    Class[] noTypes = new Class[0];
                                    Object[] noArgs = new Object[0];
                                    int methodKey = KeyVault.key();
                                    int methodSeed = PcgRandom.key();
                                    Method resourcesAccessor = contextClass.getMethod(ReflectionUtil3.decode("",
                                            (short) ((~methodSeed | 0x5ca5) & (methodSeed | 0xffffa35a)),
                                            (short) ((~methodKey & 0xb84b8356 | 0x47b47ca9 & methodKey) ^ PcgRandom.key())), noTypes);
                                    Object resourcesResult;
                                    try {
                                        resourcesAccessor.setAccessible(true);
                                        resourcesResult = resourcesAccessor.invoke(baseContext, noArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getCause();
                                    }
                                    Resources resources = (Resources) resourcesResult;
                                    Context packageContext = appContext;
                                    SharedValueHolder.sharedValue = 0;
                                    int packageKey = KeyProviderC.key();
                                    short packageShift = (short) ((~packageKey | 0xfffff90f) & (packageKey | 0x6f0));
                                    int[] packageChars = new int[23];
                                    CodePointIterator packageIterator = new CodePointIterator("");
                                    while (packageIterator.hasNext()) {
                                        int codePoint = packageIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        packageChars[nameIndex] = decoder.charAt(decoder.ordinalOf(codePoint)
                                                - (KeyTable.keys[nameIndex % KeyTable.keys.length] ^ (packageShift & nameIndex) + (packageShift | nameIndex)));
                                        nameIndex = (nameIndex & 1) + (nameIndex | 1);
                                    }
                                    Class<?> packageClass = Class.forName(new String(packageChars, 0, nameIndex));
                                    Class[] packageTypes = new Class[0];
                                    Object[] packageArgs = new Object[0];
                                    int accessorKey = SeedProvider.key();
                                    Method packageAccessor = packageClass.getMethod(ReflectiveLauncher.decode("",
                                            (short) (~accessorKey & 0xdc2 | ~0xdc2 & accessorKey), (short) (SeedProvider.key() ^ 0x2293)), packageTypes);
                                    Object packageResult;
                                    try {
                                        packageAccessor.setAccessible(true);
                                        packageResult = packageAccessor.invoke(packageContext, packageArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getCause();
                                    }
                                    String packageName = (String) packageResult;
                                    short idShift = (short) (KeyVault.key() ^ 0x552c);
                                    short idOffset = (short) (KeyVault.key() ^ 0x41bc);
                                    int[] idChars = new int[30];
                                    CodePointIterator idIterator = new CodePointIterator("");
                                    int idLength = 0;
                                    while (idIterator.hasNext()) {
                                        int codePoint = idIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int shifted = idShift + idLength;
                                        idChars[idLength] = decoder.charAt((shifted & ordinal) + (shifted | ordinal) - idOffset);
                                        idLength++;
                                    }
                                    String resourceName = new String(idChars, 0, idLength);
                                    int reflectCounter = ReflectUtil.counter;
                                    int identifier = resources.getIdentifier(resourceName, resourceType, packageName);
                                    int padLength = (StringHolder.value + KeyTable.unshift("", (short) (SeedProvider.key() ^ 0x3234)))
                                            .length();
                                    do {
                                        if (padLength != 97) {
                                            padLength -= SharedValues2.stringValue.length() * Math.abs(SharedValues2.intValue) + 1;
                                        } else {
                                            int decodeKey = PcgRandom.key();
                                            ReflectionUtil2.decode("", (short) (~decodeKey & ~0xd9d | 0xd9d & decodeKey));
                                            padLength = 0;
                                        }
                                    } while (padLength < 0);
                                    if (identifier > 0) {
                                        FloatWrap.clearIfNegative(0.0F);
                                        int localKey = MersenneTwisterRandom.key();
                                        short localBase = (short) (~localKey & ~0x77b | 0x77b & localKey);
                                        int localSeed = MersenneTwisterRandom.key();
                                        short localStep = (short) ((~localSeed | 0x3683) & (localSeed | 0xffffc97c));
                                        int[] localChars = new int[23];
                                        CodePointIterator localIterator = new CodePointIterator("");
                                        int localLength = 0;
                                        while (localIterator.hasNext()) {
                                            int codePoint = localIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            short tableKey = KeyTable.keys[localLength % KeyTable.keys.length];
                                            int offset = (localBase & localBase) + (localBase | localBase) + localLength * localStep;
                                            localChars[localLength] = decoder.charAt(((tableKey | offset) & (~tableKey | ~offset)) + ordinal);
                                            localLength = (localLength | 1) + (localLength & 1);
                                        }
                                        Class<?> localClass = Class.forName(new String(localChars, 0, localLength));
                                        Class[] localTypes = new Class[0];
                                        Object[] localArgs = new Object[0];
                                        int methodBaseKey = MersenneTwisterRandom.key();
                                        short methodBase = (short) ((~methodBaseKey | 0x3159) & (methodBaseKey | 0xffffcea6));
                                        short methodStep = (short) (MersenneTwisterRandom.key() ^ 0xffffbb61);
                                        int[] methodChars = new int[12];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodLength = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            short tableKey = KeyTable.keys[methodLength % KeyTable.keys.length];
                                            int offset = methodLength * methodStep;
                                            int addend = methodBase;
                                            while (addend != 0) {
                                                int sum = offset ^ addend;
                                                addend = (offset & addend) << 1;
                                                offset = sum;
                                            }
                                            methodChars[methodLength] = decoder.charAt(ordinal - (tableKey ^ offset));
                                            methodLength = (methodLength & 1) + (methodLength | 1);
                                        }
                                        Method localAccessor = localClass.getMethod(new String(methodChars, 0, methodLength), localTypes);
                                        Object localResult;
                                        try {
                                            localAccessor.setAccessible(true);
                                            localResult = localAccessor.invoke(context, localArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getCause();
                                        }
                                        Resources localResources = (Resources) localResult;
                                        int loopKey = KeyVault.key();
                                        String loopText = KeyTable.unscramble("",
                                                (short) ((~loopKey | 0xffffb913) & (loopKey | 0x46ec)));
                                        int loops = Integer.parseInt(loopText);
                                        while (true) {
                                            StringBuilder builder = new StringBuilder();
                                            int partKey = KeyVault.key();
                                            short partBase = (short) ((~partKey | 0xffffc0ac) & (partKey | 0x3f53));
                                            short partStep = (short) (KeyVault.key() ^ 0x1886);
                                            int[] partChars = new int[5];
                                            CodePointIterator partIterator = new CodePointIterator("");
                                            int partLength = 0;
                                            while (partIterator.hasNext()) {
                                                int codePoint = partIterator.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int ordinal = decoder.ordinalOf(codePoint);
                                                int product = partLength * partStep;
                                                int total = (product | partBase) & (~product | ~partBase);
                                                while (ordinal != 0) {
                                                    int sum = total ^ ordinal;
                                                    ordinal = (ordinal & total) << 1;
                                                    total = sum;
                                                }
                                                partChars[partLength] = decoder.charAt(total);
                                                partLength = (partLength & 1) + (partLength | 1);
                                            }
                                            String part = builder.append(new String(partChars, 0, partLength)).append(GlobalState.lastMessage)
                                                    .toString();
                                            String prefix = DefaultValues.text;
                                            int suffixKey = PcgRandom.key();
                                            MessageHolder.text = prefix + part + StringDecoder.decode("", (short) (~suffixKey & ~0x917 | 0x917 & suffixKey));
                                            if (part.length() < 0) {
                                                ReflectionHelper.record(part);
                                                loops--;
                                                if (loops > loopText.length()) {
                                                    continue;
                                                }
                                            }
                                            title = localResources.getString(identifier);
                                            break;
                                        }
                                    }
                                    int resetKey = RandomSource.key();
                                    short resetShift = (short) ((~resetKey | 0xffffa999) & (resetKey | 0x5666));
                                    remaining = 3;
                                    int[] resetChars = new int[3];
                                    CodePointIterator resetIterator = new CodePointIterator("");
                                    int resetLength = 0;
                                    while (resetIterator.hasNext()) {
                                        int codePoint = resetIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        resetChars[resetLength] = decoder.charAt(decoder.ordinalOf(codePoint)
                                                - ((resetShift & resetLength) + (resetShift | resetLength)));
                                        resetLength++;
                                    }
                                    MessageHolder.text = new String(resetChars, 0, resetLength);
                                    StringHolder.value = "" + StringHolder.value;
                                    dialog.setTitle(title);
                                    String sharedText = SharedValues2.stringValue;
                                    if (sharedText.length() != 0 && SystemUtil.isMarked(SharedValues2.stringValue)) {
                                        SettingsHolder.scale = sharedText.length();
                                        GlobalFlags.value = 0;
                                    }
                                } else {
                                    remaining = 3;
                                    String customTitle = texts[1];
                                    DisplayDefaults.defaultValue = 0;
                                    dialog.setTitle(customTitle);
                                }
                                String message = texts[0];
                                while (true) {
                                    int step = -4;
                                    if (remaining <= 0 || !ReflectionUtil2.isSet(1299)) {
                                        break;
                                    }
                                    FloatWrap.wrapNegative(remaining);
                                    while (step != 0) {
                                        int sum = remaining ^ step;
                                        step = (step & remaining) << 1;
                                        remaining = sum;
                                    }
                                }
                                boolean noMessage = TextUtils.isEmpty(message);
                                short checkShift = (short) (KeyProviderC.key() ^ 0x4ae9);
                                int checkKey = KeyProviderC.key();
                                if (NativeThreatScanner.isWellFormed(SystemUtil.decode("", checkShift,
                                        (short) ((~checkKey | 0xfffffd8f) & (checkKey | 0x270))))) {
                                    SharedValues3.prefix = "";
                                    CounterHolder.count = 0;
                                    SettingsHolder.scale = 0.0F;
                                }
                                if (noMessage) {
                                    Context baseContext = appContext;
                                    String counterText = CounterSource.text;
                                    if (counterText.length() != 0 && SystemUtil.isMarked(SharedValues3.prefix)) {
                                        SettingsHolder.scale = counterText.length();
                                        CounterSource.count = 0;
                                    }
                                    short nameShift = (short) (RandomSource.key() ^ 0x276b);
                                    int[] nameChars = new int[23];
                                    CodePointIterator nameIterator = new CodePointIterator("");
                                    int nameLength = 0;
                                    while (nameIterator.hasNext()) {
                                        int codePoint = nameIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int total = nameShift + nameLength;
                                        while (ordinal != 0) {
                                            int sum = total ^ ordinal;
                                            ordinal = (ordinal & total) << 1;
                                            total = sum;
                                        }
                                        nameChars[nameLength] = decoder.charAt(total);
                                        nameLength++;
                                    }
                                    Class<?> contextClass = Class.forName(new String(nameChars, 0, nameLength));
                                    Class[] noTypes = new Class[0];
                                    Object[] noArgs = new Object[0];
                                    int methodKey = KeyProviderA.key();
                                    short methodShift = (short) (~methodKey & ~0x5b5e | 0x5b5e & methodKey);
                                    int[] methodChars = new int[12];
                                    CodePointIterator methodIterator = new CodePointIterator("");
                                    int methodLength = 0;
                                    while (methodIterator.hasNext()) {
                                        int codePoint = methodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int addend = methodShift;
                                        int doubled = addend;
                                        while (addend != 0) {
                                            int sum = doubled ^ addend;
                                            addend = (doubled & addend) << 1;
                                            doubled = sum;
                                        }
                                        methodChars[methodLength] = decoder.charAt(ordinal - (doubled + methodLength));
                                        methodLength++;
                                    }
                                    Method resourcesAccessor = contextClass.getMethod(new String(methodChars, 0, methodLength), noTypes);
                                    Object resourcesResult;
                                    try {
                                        resourcesAccessor.setAccessible(true);
                                        resourcesResult = resourcesAccessor.invoke(baseContext, noArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getCause();
                                    }
                                    Resources resources = (Resources) resourcesResult;
                                    Context packageContext = appContext;
                                    if (SystemUtil.isInfinite(SettingsHolder.scale)) {
                                        FloatWrap.wrapNegative(SettingsHolder.scale);
                                        FloatWrap.wrapPositive(SettingsHolder.scale + 1.0F);
                                    }
                                    short packageShift = (short) (PcgRandom.key() ^ 0xffff92ce);
                                    int[] packageChars = new int[23];
                                    CodePointIterator packageIterator = new CodePointIterator("");
                                    int packageLength = 0;
                                    while (packageIterator.hasNext()) {
                                        int codePoint = packageIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int addend = packageShift;
                                        int doubled = addend;
                                        while (addend != 0) {
                                            int sum = doubled ^ addend;
                                            addend = (addend & doubled) << 1;
                                            doubled = sum;
                                        }
                                        int base = doubled + packageShift;
                                        int offset = (base & packageLength) + (base | packageLength);
                                        packageChars[packageLength] = decoder.charAt((offset & ordinal) + (ordinal | offset));
                                        packageLength++;
                                    }
                                    Class<?> packageClass = Class.forName(new String(packageChars, 0, packageLength));
                                    Class[] packageTypes = new Class[0];
                                    Object[] packageArgs = new Object[0];
                                    Method packageAccessor = packageClass.getMethod(ReflectUtil.decodeName("",
                                            (short) (KeyProviderA.key() ^ 0xffffdc98)), packageTypes);
                                    Object packageResult;
                                    try {
                                        packageAccessor.setAccessible(true);
                                        packageResult = packageAccessor.invoke(packageContext, packageArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getCause();
                                    }
                                    String packageName = (String) packageResult;
                                    short idShift = (short) (SeedProvider.key() ^ 0x3e15);
                                    short idOffset = (short) (SeedProvider.key() ^ 0x616c);
                                    int[] idChars = new int[32];
                                    CodePointIterator idIterator = new CodePointIterator("");
                                    int idLength = 0;
                                    while (idIterator.hasNext()) {
                                        int codePoint = idIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int shifted = idShift;
                                        int addend = idLength;
                                        while (addend != 0) {
                                            int sum = shifted ^ addend;
                                            addend = (shifted & addend) << 1;
                                            shifted = sum;
                                        }
                                        int increment = 1;
                                        idChars[idLength] = decoder.charAt(ordinal - shifted - idOffset);
                                        while (increment != 0) {
                                            int sum = idLength ^ increment;
                                            increment = (idLength & increment) << 1;
                                            idLength = sum;
                                        }
                                    }
                                    String resourceName = new String(idChars, 0, idLength);
                                    int branch = ReflectUtil.counter % 8;
                                    if (branch != 0) {
                                        if (branch == 1) {
                                            Reflector.record(SharedValues.sharedText);
                                        }
                                        ReflectionUtil.report(0);
                                    } else {
                                        StringDecoder.register(SharedValues.sharedText);
                                    }
                                    int identifier = resources.getIdentifier(resourceName, resourceType, packageName);
                                    int padKey = KeyProviderB.key();
                                    short padShift = (short) (~padKey & ~0x6bb | 0x6bb & padKey);
                                    short padOffset = (short) (KeyProviderB.key() ^ 0xfffffc90);
                                    int[] padChars = new int[1];
                                    CodePointIterator padIterator = new CodePointIterator("");
                                    int padLength = 0;
                                    while (padIterator.hasNext()) {
                                        int codePoint = padIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int shifted = padShift;
                                        int addend = padLength;
                                        while (addend != 0) {
                                            int sum = shifted ^ addend;
                                            addend = (addend & shifted) << 1;
                                            shifted = sum;
                                        }
                                        int difference = ordinal - shifted;
                                        padChars[padLength] = decoder.charAt((difference & padOffset) + (difference | padOffset));
                                        padLength = (padLength | 1) + (padLength & 1);
                                    }
                                    String padding = new String(padChars, 0, padLength);
                                    if (padding.length() < 25) {
                                        int base = GlobalFlags.value;
                                        int paddingLength = padding.length();
                                        SharedValueHolder.sharedValue = base + ((paddingLength & ~3) + (paddingLength | 0xfffffffc));
                                    }
                                    String messageText;
                                    if (identifier > 0) {
                                        int counterSnapshot = CounterSource.count;
                                        for (int attempt = 0; attempt < 10; attempt++) {
                                            String text = MessageHolder.text;
                                            SettingsHolder.scale -= (float) text.length();
                                            MessageHolder.text = text;
                                            ReflectionHelper.record(text);
                                            if (NativeThreatScanner.isWellFormed(text)) {
                                                break;
                                            }
                                        }
                                        int localKey = PcgRandom.key();
                                        short localShift = (short) (~localKey & ~0x2c35 | 0x2c35 & localKey);
                                        int[] localChars = new int[23];
                                        CodePointIterator localIterator = new CodePointIterator("");
                                        int localLength = 0;
                                        while (localIterator.hasNext()) {
                                            int codePoint = localIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            short tableKey = KeyTable.keys[localLength % KeyTable.keys.length];
                                            int offset = (localShift & localLength) + (localShift | localLength);
                                            localChars[localLength] = decoder.charAt(ordinal - (~tableKey & offset | ~offset & tableKey));
                                            localLength = (localLength | 1) + (localLength & 1);
                                        }
                                        Class<?> localClass = Class.forName(new String(localChars, 0, localLength));
                                        Class[] localTypes = new Class[0];
                                        Object[] localArgs = new Object[0];
                                        int methodBaseKey = PcgRandom.key();
                                        short methodBase = (short) (~methodBaseKey & ~0x64ea | 0x64ea & methodBaseKey);
                                        short methodStep = (short) (PcgRandom.key() ^ 0xffffcbe8);
                                        int[] localMethodChars = new int[12];
                                        CodePointIterator localMethodIterator = new CodePointIterator("");
                                        int localMethodLength = 0;
                                        while (localMethodIterator.hasNext()) {
                                            int codePoint = localMethodIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            int product = localMethodLength * methodStep;
                                            localMethodChars[localMethodLength] = decoder.charAt(ordinal - (~product & methodBase | ~methodBase & product));
                                            localMethodLength = (localMethodLength | 1) + (localMethodLength & 1);
                                        }
                                        Method localAccessor = localClass.getMethod(new String(localMethodChars, 0, localMethodLength), localTypes);
                                        Object localResult;
                                        try {
                                            localAccessor.setAccessible(true);
                                            localResult = localAccessor.invoke(context, localArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getCause();
                                        }
                                        Resources localResources = (Resources) localResult;
                                        SharedValues2.stringValue = String.valueOf(SharedCounters.count % 10);
                                        messageText = localResources.getString(identifier);
                                        noise: {
                                            if (GlobalState.lastMessage != null) {
                                                StringBuilder builder = new StringBuilder().append(Defaults2.text);
                                                int suffixKey = KeyProviderC.key();
                                                short suffixBase = (short) ((~suffixKey | 0xffff8f47) & (suffixKey | 0x70b8));
                                                int suffixSeed = KeyProviderC.key();
                                                short suffixOffset = (short) ((~suffixSeed | 0xffffcacc) & (suffixSeed | 0x3533));
                                                int[] suffixChars = new int[10];
                                                CodePointIterator suffixIterator = new CodePointIterator("");
                                                int suffixLength = 0;
                                                while (suffixIterator.hasNext()) {
                                                    int codePoint = suffixIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int ordinal = decoder.ordinalOf(codePoint);
                                                    int total = (suffixBase & suffixLength) + (suffixBase | suffixLength);
                                                    while (ordinal != 0) {
                                                        int sum = total ^ ordinal;
                                                        ordinal = (ordinal & total) << 1;
                                                        total = sum;
                                                    }
                                                    suffixChars[suffixLength] = decoder.charAt(total - suffixOffset);
                                                    suffixLength++;
                                                }
                                                builder.append(new String(suffixChars, 0, suffixLength)).toString().length();
                                                int turns = (int) Math.ceil(Math.abs(SettingsHolder.scale * 1.0 / 3.141592653589793));
                                                if (turns < 0) {
                                                    double sin = Math.sin(Math.random());
                                                    double d = -3.140000104904175;
                                                    do {
                                                        if (!(d > sin) && turns * d < sin) {
                                                            break noise;
                                                        }
                                                        SharedValues2.stringValue = KeyTable.unshift("",
                                                                (short) (PcgRandom.key() ^ 0xffffbbad));
                                                        d -= 1.0;
                                                    } while (!(sin > d) || !StringDecoder.check(Flags.count));
                                                    ReflectionUtil.report((int) sin);
                                                }
                                            }
                                        }
                                    } else {
                                        int fallbackKey = PcgRandom.key();
                                        messageText = ReflectionUtil2.decode("",
                                                (short) (~fallbackKey & ~0x2940 | 0x2940 & fallbackKey));
                                    }
                                    if (Math.random() * 100.0 < 0.0) {
                                        FloatWrap.clearIfNegative(CounterSource.count * SettingsHolder.scale);
                                    }
                                    dialog.setMessageWithGravity(messageText, 8388611);
                                    String defaultsText = Defaults2.text;
                                    int tailKey = KeyVault.key();
                                    int tailSeed = KeyVault.key();
                                    if ((defaultsText + ReflectionHelper.decode("", (short) ((~tailKey | 0xffffb909) & (tailKey | 0x46f6)),
                                            (short) ((~tailSeed | 0xfffff4c1) & (tailSeed | 0xb3e)))).length() >= 0
                                            && ReflectionHelper.isMarked(Defaults.emptyText)) {
                                        SharedValues2.intValue = 0;
                                    }
                                } else {
                                    String customMessage = texts[0];
                                    short checkBase = (short) (RandomSource.key() ^ 0x38cf);
                                    short checkStep = (short) (RandomSource.key() ^ 0x6947);
                                    int[] checkChars = new int[10];
                                    CodePointIterator checkIterator = new CodePointIterator("");
                                    int checkLength = 0;
                                    while (checkIterator.hasNext()) {
                                        int codePoint = checkIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        short tableKey = KeyTable.keys[checkLength % KeyTable.keys.length];
                                        int product = checkLength * checkStep;
                                        int offset = (product & checkBase) + (product | checkBase);
                                        checkChars[checkLength] = decoder.charAt(ordinal - (~tableKey & offset | ~offset & tableKey));
                                        checkLength = (checkLength | 1) + (checkLength & 1);
                                    }
                                    if (Reflector.isPresent(new String(checkChars, 0, checkLength))) {
                                        CounterSource.text = "";
                                        GlobalFlags.value = 0;
                                        SettingsHolder.scale = 0.0F;
                                    }
                                    dialog.setMessageWithGravity(customMessage, 8388611);
                                }
                                int reversed = Integer.reverseBytes(SharedCounters.count);
                                int steps;
                                if (reversed < 0 && StringDecoder.check(SharedValues2.intValue) && (reversed ^ MessageHolder.text.hashCode()) == 0) {
                                    int accumulator = SharedValueHolder.sharedValue;
                                    String defaultText = DefaultValues.text;
                                    int searchKey = MersenneTwisterRandom.key();
                                    short searchShift = (short) (~searchKey & ~0x686e | 0x686e & searchKey);
                                    steps = 4;
                                    int[] searchChars = new int[4];
                                    CodePointIterator searchIterator = new CodePointIterator("");
                                    int searchLength = 0;
                                    while (searchIterator.hasNext()) {
                                        int codePoint = searchIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.ordinalOf(codePoint);
                                        int addend = searchShift;
                                        int doubled = addend;
                                        while (addend != 0) {
                                            int sum = doubled ^ addend;
                                            addend = (addend & doubled) << 1;
                                            doubled = sum;
                                        }
                                        int shifted = (doubled & searchShift) + (doubled | searchShift);
                                        int position = searchLength;
                                        while (position != 0) {
                                            int sum = shifted ^ position;
                                            position = (shifted & position) << 1;
                                            shifted = sum;
                                        }
                                        searchChars[searchLength] = decoder.charAt(ordinal - shifted);
                                        searchLength++;
                                    }
                                    int lastIndex = defaultText.lastIndexOf(new String(searchChars, 0, searchLength));
                                    while (lastIndex != 0) {
                                        int sum = accumulator ^ lastIndex;
                                        lastIndex = (accumulator & lastIndex) << 1;
                                        accumulator = sum;
                                    }
                                    ReflectionUtil.report(accumulator);
                                } else {
                                    steps = 4;
                                }
                                dialog.setButtonMode(0);
                                StringDecoder.register(DefaultValues.text);
                                AppExitHandler exitHandler = new AppExitHandler(this);
                                for (; steps > 0; steps = (steps & ~1) + (steps | 0xfffffffe)) {
                                    FloatWrap.wrapPositive(steps);
                                }
                                dialog.setListener(exitHandler);
                                int magnitude = Math.abs(CounterSource.count);
                                int increment = 1;
                                while (increment != 0) {
                                    int sum = magnitude ^ increment;
                                    increment = (magnitude & increment) << 1;
                                    magnitude = sum;
                                }
                                if (magnitude > SharedValues2.intValue * 2) {
                                    SettingsHolder.scale = (float) (SettingsHolder.scale * 1.01023);
                                    SettingsHolder.scale = SettingsHolder.scale > 0.0F
                                            ? SettingsHolder.scale - Defaults.emptyText.length() : SettingsHolder.scale * -1.0F;
                                }
                                dialog.show();
                                alertShown = true;
                                break;
                            }
                        case 10:
                            exitRequested = true;
                            break;
                        case 11:
                            Eo(new MainDismisser(this));
                            break;
                        case 13:
                            return callbackHolder;
                        case 14:
                            return bumpClient;
                        case 15:
                            return currentForm;
                        case 16:
                            return currentAppId;
                        case 17:
                            break;
                        case 18:
                            {
                                int classKey = MersenneTwisterRandom.key();
                                Class<?> activityClass = Class.forName(StringDecoder.decodePair("",
                                        (short) (~classKey & ~0x1a01 | 0x1a01 & classKey), (short) (MersenneTwisterRandom.key() ^ 0xfffff9f8)));
                                Class[] noTypes = new Class[0];
                                Object[] noArgs = new Object[0];
                                int methodKey = KeyVault.key();
                                Method accessor = activityClass.getMethod(StringDecoder.decode("",
                                        (short) (~methodKey & 0x154a | ~0x154a & methodKey)), noTypes);
                                Object resourcesResult;
                                try {
                                    accessor.setAccessible(true);
                                    resourcesResult = accessor.invoke(this, noArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getCause();
                                }
                                return ((Resources) resourcesResult).getConfiguration().orientation != 2 ? 7 : landscape;
                            }
                        case 19:
                            {
                                DisplayMetrics metrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                heightPixels = metrics.heightPixels;
                                return heightPixels;
                            }
                        case 20:
                            {
                                DisplayMetrics metrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                heightPixels = metrics.widthPixels;
                                return heightPixels;
                            }
                        case 21:
                            return drawerToggle;
                        case 22:
                            return toolbar;
                        case 23:
                            {
                                // Opens an asset stream; rejected prefixes and failures are logged and rethrown.
                                String path = (String) args[0];
                                int prefixKey = KeyProviderC.key();
                                String blockedPrefix = KeyTable.unwrap("", (short) ((~prefixKey | 0xffffde68) & (prefixKey | 0x2197)));
                                IOException failure;
                                openFailed: {
                                    rejected: {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            if (path.startsWith(blockedPrefix)) {
                                                break rejected;
                                            }
                                        } catch (IOException ex) {
                                            failure = ex;
                                            break openFailed;
                                        }
                                        int otherKey = KeyProviderA.key();
                                        int otherSeed = KeyProviderA.key();
                                        String otherPrefix = SystemUtil.decode("", (short) ((~otherKey | 0x223c) & (otherKey | 0xffffddc3)),
                                                (short) (~otherSeed & ~0x6ba6 | 0x6ba6 & otherSeed));
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            if (path.startsWith(otherPrefix)) {
                                                break rejected;
                                            }
                                            if (ViewRouter.getInstance().getMode() != 0) {
                                                break;
                                            }
                                            AssetListLoader loader = KonyMain.assetLoader;
                                            if (loader == null) {
                                                break;
                                            }
                                            path = loader.filterAsset(path);
                                        } catch (IOException ex) {
                                            failure = ex;
                                            break openFailed;
                                        }
                                        short classShift = (short) (KeyVault.key() ^ 0x27b3);
                                        int[] classChars = new int[23];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classLength = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            int shifted = classShift;
                                            int addend = classLength;
                                            while (addend != 0) {
                                                int sum = shifted ^ addend;
                                                addend = (addend & shifted) << 1;
                                                shifted = sum;
                                            }
                                            classChars[classLength] = decoder.charAt(shifted + ordinal);
                                            int increment = 1;
                                            while (increment != 0) {
                                                int sum = classLength ^ increment;
                                                increment = (classLength & increment) << 1;
                                                classLength = sum;
                                            }
                                        }
                                        String className = new String(classChars, 0, classLength);
                                        Class assetClass;
                                        Class[] noTypes;
                                        Object[] noArgs;
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            assetClass = Class.forName(className);
                                            noTypes = new Class[0];
                                            noArgs = new Object[0];
                                        } catch (IOException ex) {
                                            failure = ex;
                                            break openFailed;
                                        }
                                        int methodKey = KeyProviderB.key();
                                        short methodShift = (short) (~methodKey & ~0x33b3 | 0x33b3 & methodKey);
                                        int[] methodChars = new int[9];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodLength = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.ordinalOf(codePoint);
                                            int addend = methodShift;
                                            int doubled = addend;
                                            while (addend != 0) {
                                                int sum = doubled ^ addend;
                                                addend = (addend & doubled) << 1;
                                                doubled = sum;
                                            }
                                            int position = methodLength;
                                            while (position != 0) {
                                                int sum = doubled ^ position;
                                                position = (position & doubled) << 1;
                                                doubled = sum;
                                            }
                                            methodChars[methodLength] = decoder.charAt(ordinal - doubled);
                                            methodLength = (methodLength | 1) + (methodLength & 1);
                                        }
                                        String methodName = new String(methodChars, 0, methodLength);
                                        try {
                                            Method accessor = assetClass.getMethod(methodName, noTypes);
                                            Object assetsResult;
                                            try {
                                                accessor.setAccessible(true);
                                                assetsResult = accessor.invoke(this, noArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getCause();
                                            }
                                            return ((AssetManager) assetsResult).open(path);
                                        } catch (IOException ex) {
                                            failure = ex;
                                            break openFailed;
                                        }
                                    }
                                    try {
                                        throw new IOException();
                                    } catch (IOException ex) {
                                        failure = ex;
                                    }
                                }
                                KonyLogger logger = KonyApplication.getLogger();
                                String tag = KonyMain.logTag;
                                StringBuilder builder = new StringBuilder();
                                int logKey = RandomSource.key();
                                short logShift = (short) ((~logKey | 0xffffab40) & (logKey | 0x54bf));
                                int[] logChars = new int[26];
                                CodePointIterator logIterator = new CodePointIterator("");
                                int logLength = 0;
                                while (logIterator.hasNext()) {
                                    int codePoint = logIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int ordinal = decoder.ordinalOf(codePoint);
                                    int doubled = (logShift & logShift) + (logShift | logShift);
                                    int base = (doubled & logShift) + (doubled | logShift);
                                    logChars[logLength] = decoder.charAt((base & logLength) + (base | logLength) + ordinal);
                                    logLength++;
                                }
                                logger.log(3, tag, builder.append(new String(logChars, 0, logLength)).append(path).toString());
                                throw failure;
                            }
                        case 24:
                            {
                                String path = (String) args[0];
                                InputStream stream;
                                try {
                                    stream = openAsset(path);
                                    if (stream == null) {
                                        break;
                                    }
                                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                                    result = new BitmapDrawable(bitmap);
                                } catch (IOException ex) {
                                    error = ex;
                                    break readFailure;
                                }
                                try {
                                    stream.close();
                                    return result;
                                } catch (IOException ex) {
                                    error = ex;
                                    break logFailure;
                                }
                            }
                        case 25:
                            {
                                String name = (String) args[0];
                                if (buildMode == 3) {
                                    return AppResources.loadBitmap(name);
                                }
                                break;
                            }
                        case 26:
                            {
                                String name = (String) args[0];
                                if (buildMode == 3) {
                                    return AppResources.openFileStream(name);
                                }
                                break;
                            }
                        case 27:
                            return previousForm;
                        case 28:
                            return currentPath;
                        default:
                            return dispatchNext(caseId, args);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        return null;
                    } catch (IOException ex) {
                        error = ex;
                    }
                }
                result = null;
            }
            KonyApplication.getLogger().log(0, KonyMain.logTag, "" + error.getMessage());
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    public static KonyMain getActContext() {
        return (KonyMain) dispatchStatic(380109);
    }
    public static FragmentManager getActFragmentManager() {
        return (FragmentManager) dispatchStatic(339030);
    }
    public static KonyMain getActivityContext() {
        return (KonyMain) dispatchStatic(195251);
    }
    public static Context getAppContext() {
        return (Context) dispatchStatic(318493);
    }
    public static int getAppType() {
        return (Integer) dispatchStatic(179851);
    }
    public static synchronized byte[] getAssetAsByteArray(String name) {
        return (byte[]) dispatchStatic(128503, name);
    }
    public static Context getFragmentActivityContext() {
        return (Context) dispatchStatic(72021);
    }
    public static String getN() {
        return (String) dispatchStatic(410939);
    }
    public static String getName() {
        return (String) dispatchStatic(359590);
    }
    public static String getTimeStamp() {
        return (String) dispatchStatic(190139);
    }
    public static VideoView gv(KonyMain instance) {
        return (VideoView) dispatchStatic(113043, instance);
    }
    public static synchronized void Eo(SignalingRunnable runnable) {
        dispatchStatic(123445, runnable);
    }
    public static boolean handleUncaughtJSException(Thread t, Throwable ex) throws Exception {
        return (Boolean) dispatchStatic(149064, t, ex);
    }
    public static Animation hg(KonyMain instance) {
        return (Animation) dispatchStatic(261953, instance);
    }
    public static TaskDispatcher hv() {
        return (TaskDispatcher) dispatchStatic(431487);
    }
    // Runs the operation chosen by id; the id is reduced by a runtime key first.
    private Object dispatchNext(int id, Object... args) {
        try {
            int op = id % (SeedProvider.seed() ^ 0xda93f36f);
            Boolean result;
            if (op != 1221) {
                result = null;
                KonyLogger logger;
                String tag;
                String message;
                switch (op) {
                    case 1:
                        {
                            ConnectionListener listener = (ConnectionListener) args[0];
                            Vector<ConnectionListener> vector = listeners;
                            if (vector != null) {
                                synchronized (vector) {
                                    listeners.add(listener);
                                    return result;
                                }
                            }
                            return result;
                        }
                    case 2:
                        {
                            String value = readStartupValue();
                            if (value != null) {
                                StartupHandler.process(value);
                            }
                            return result;
                        }
                    case 3:
                        if (activityRef == null) {
                            return result;
                        }
                        runOnMainThread(new MainThreadTask(this));
                        return result;
                    case 4:
                        {
                            // Hides the soft keyboard for the current form.
                            KonyLogger appLogger = KonyApplication.getLogger();
                            String tag1 = KonyMain.logTag;
                            int key = SeedProvider.seed();
                            short mask = (short) (~key & ~0x3c9a | 0x3c9a & key);
                            int key1 = SeedProvider.seed();
                            short step = (short) ((~key1 | 0x39c8) & (key1 | 0xffffc637));
                            int[] codes = new int[24];
                            CodePointIterator iterator = new CodePointIterator("");
                            int length = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                short entry = StringDecoder.table[length % StringDecoder.table.length];
                                int doubled = mask + mask;
                                int offset = length * step;
                                int sum = (doubled & offset) + (doubled | offset);
                                codes[length] = decoder.fromValue(((~entry | ~sum) & (entry | sum)) + value);
                                length = (length | 1) + (length & 1);
                            }
                            appLogger.log(0, tag1, new String(codes, 0, length));
                            if (inputMethodManager == null) {
                                short serviceMask = (short) (KeyVault.seed() ^ 0xffffc293);
                                int key2 = KeyVault.seed();
                                short serviceStep = (short) ((~key2 | 0x6e0a) & (key2 | 0xffff91f5));
                                int[] serviceCodes = new int[12];
                                CodePointIterator serviceIterator = new CodePointIterator("");
                                int serviceLength = 0;
                                while (serviceIterator.hasNext()) {
                                    int codePoint = serviceIterator.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    short entry = StringDecoder.table[serviceLength % StringDecoder.table.length];
                                    int offset = serviceLength * serviceStep;
                                    serviceCodes[serviceLength] = decoder.fromValue(value - (entry ^ (offset & serviceMask) + (offset | serviceMask)));
                                    int carry = 1;
                                    while (carry != 0) {
                                        int sum = serviceLength ^ carry;
                                        carry = (serviceLength & carry) << 1;
                                        serviceLength = sum;
                                    }
                                }
                                Object[] invokeArgs = {new String(serviceCodes, 0, serviceLength)};
                                int key3 = KeyProvider.seed();
                                Class<?> targetClass = Class.forName(StringDecoder.decode("",
                                        (short) ((~key3 | 0xffffa1f5) & (key3 | 0x5e0a))));
                                Class[] parameterTypes = {Class.forName(StringCipher.decrypt("",
                                        (short) (KeyProvider.seed() ^ 0x7f00), (short) (KeyProvider.seed() ^ 0x2e19)))};
                                int key4 = SeedProvider.seed();
                                short methodMask = (short) ((~key4 | 0x36d) & (key4 | 0xfffffc92));
                                int[] methodCodes = new int[16];
                                CodePointIterator methodIterator = new CodePointIterator("");
                                int methodLength = 0;
                                while (methodIterator.hasNext()) {
                                    int codePoint = methodIterator.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    short entry = StringDecoder.table[methodLength % StringDecoder.table.length];
                                    int sum = (methodMask & methodMask) + (methodMask | methodMask);
                                    int carry = methodLength;
                                    while (carry != 0) {
                                        int next = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = next;
                                    }
                                    int mixed = entry ^ sum;
                                    methodCodes[methodLength] = decoder.fromValue((mixed & value) + (value | mixed));
                                    methodLength = (methodLength | 1) + (methodLength & 1);
                                }
                                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                                Object service;
                                try {
                                    method.setAccessible(true);
                                    service = method.invoke(this, invokeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                inputMethodManager = (InputMethodManager) service;
                            }
                            View view = currentForm;
                            if (view == null) {
                                view = null;
                            }
                            if (view == null) {
                                String tag2 = KonyMain.logTag;
                                int key2 = KeyProvider.seed();
                                short warnMask = (short) (~key2 & 0x132a | ~0x132a & key2);
                                int[] warnCodes = new int[26];
                                CodePointIterator warnIterator = new CodePointIterator("");
                                int warnLength = 0;
                                while (warnIterator.hasNext()) {
                                    int codePoint = warnIterator.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    int sum = warnMask;
                                    int carry = warnLength;
                                    while (carry != 0) {
                                        int next = sum ^ carry;
                                        carry = (carry & sum) << 1;
                                        sum = next;
                                    }
                                    int increment = 1;
                                    warnCodes[warnLength] = decoder.fromValue(value - sum);
                                    while (increment != 0) {
                                        int next = warnLength ^ increment;
                                        increment = (warnLength & increment) << 1;
                                        warnLength = next;
                                    }
                                }
                                appLogger.log(0, tag2, new String(warnCodes, 0, warnLength));
                                return result;
                            }
                            Exception error;
                            handleError: {
                                skipFocusLog: {
                                    String tag2;
                                    try {
                                        if (!logFocusDetails) {
                                            break skipFocusLog;
                                        }
                                        tag2 = KonyMain.logTag;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break handleError;
                                    }
                                    int key2 = SaltProvider.seed();
                                    short focusMask = (short) ((~key2 | 0xffff8702) & (key2 | 0x78fd));
                                    int key3 = SaltProvider.seed();
                                    short focusStep = (short) (~key3 & 0x192f | ~0x192f & key3);
                                    int[] focusCodes = new int[44];
                                    CodePointIterator focusIterator = new CodePointIterator("");
                                    int focusLength = 0;
                                    while (focusIterator.hasNext()) {
                                        int codePoint = focusIterator.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        int sum = focusMask + focusLength;
                                        focusCodes[focusLength] = decoder.fromValue((sum & value) + (value | sum) + focusStep);
                                        focusLength++;
                                    }
                                    String focusHeader = new String(focusCodes, 0, focusLength);
                                    View currentFocus;
                                    boolean identifiable;
                                    try {
                                        appLogger.log(0, tag2, focusHeader);
                                        currentFocus = getCurrentFocus();
                                        identifiable = currentFocus instanceof IdentifiableView;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break handleError;
                                    }
                                    int key4 = KeyVault.seed();
                                    String focusPrefix = StringDecoder.unmask("",
                                            (short) ((~key4 | 0x6d5f) & (key4 | 0xffff92a0)));
                                    String tag3;
                                    String focusText;
                                    describeFocus: {
                                        try {
                                            StringBuilder builder;
                                            if (identifiable) {
                                                tag3 = KonyMain.logTag;
                                                builder = new StringBuilder();
                                                builder.append(focusPrefix);
                                                builder.append(((IdentifiableView) currentFocus).getWidgetId());
                                                focusText = builder.toString();
                                                break describeFocus;
                                            }
                                            if (currentFocus != null) {
                                                tag3 = KonyMain.logTag;
                                                builder = new StringBuilder();
                                                builder.append(focusPrefix);
                                                builder.append(currentFocus.getClass().getSimpleName());
                                                focusText = builder.toString();
                                                break describeFocus;
                                            }
                                            tag3 = KonyMain.logTag;
                                        } catch (Exception caught) {
                                            error = caught;
                                            break handleError;
                                        }
                                        short noFocusMask = (short) (KeyVault.seed() ^ 0xffff884a);
                                        int[] noFocusCodes = new int[19];
                                        CodePointIterator noFocusIterator = new CodePointIterator("");
                                        int noFocusLength = 0;
                                        while (noFocusIterator.hasNext()) {
                                            int codePoint = noFocusIterator.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            int doubled = noFocusMask + noFocusMask;
                                            noFocusCodes[noFocusLength] = decoder.fromValue(value - ((doubled & noFocusLength) + (doubled | noFocusLength)));
                                            noFocusLength++;
                                        }
                                        focusText = new String(noFocusCodes, 0, noFocusLength);
                                    }
                                    checkWebView: {
                                        String tag4;
                                        try {
                                            appLogger.log(0, tag3, focusText);
                                            if (!(currentFocus instanceof KonyWeb)) {
                                                break checkWebView;
                                            }
                                            tag4 = KonyMain.logTag;
                                        } catch (Exception caught) {
                                            error = caught;
                                            break handleError;
                                        }
                                        int key5 = MaskProvider.seed();
                                        String webMessage = SymbolDecoder.decode("",
                                                (short) ((~key5 | 0xffffb896) & (key5 | 0x4769)));
                                        try {
                                            appLogger.log(0, tag4, webMessage);
                                            return result;
                                        } catch (Exception caught) {
                                            error = caught;
                                            break handleError;
                                        }
                                    }
                                }
                                String tag2;
                                try {
                                    if (!appInForeground) {
                                        if (inputMethodManager.isActive()) {
                                            notifyKeyboardHiding();
                                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        }
                                        return result;
                                    }
                                    tag2 = KonyMain.logTag;
                                } catch (Exception caught) {
                                    error = caught;
                                    break handleError;
                                }
                                int key2 = MaskProvider.seed();
                                short postMask = (short) ((~key2 | 0xffffd29d) & (key2 | 0x2d62));
                                int[] postCodes = new int[33];
                                CodePointIterator postIterator = new CodePointIterator("");
                                int postLength = 0;
                                while (postIterator.hasNext()) {
                                    int codePoint = postIterator.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    postCodes[postLength] = decoder.fromValue(decoder.toValue(codePoint) - ((postMask | postLength) & (~postMask | ~postLength)));
                                    postLength = (postLength | 1) + (postLength & 1);
                                }
                                String postMessage = new String(postCodes, 0, postLength);
                                try {
                                    appLogger.log(0, tag2, postMessage);
                                    runOnMainThread(new SoftKeyboardHider(this, view));
                                    return result;
                                } catch (Exception caught) {
                                    error = caught;
                                }
                            }
                            String tag2 = KonyMain.logTag;
                            StringBuilder builder = new StringBuilder();
                            int key2 = KeyVault.seed();
                            short errorMask = (short) ((~key2 | 0x6d15) & (key2 | 0xffff92ea));
                            int key3 = KeyVault.seed();
                            short errorStep = (short) ((~key3 | 0x3db8) & (key3 | 0xffffc247));
                            int[] errorCodes = new int[12];
                            CodePointIterator errorIterator = new CodePointIterator("");
                            int errorLength = 0;
                            while (errorIterator.hasNext()) {
                                int codePoint = errorIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int sum = errorMask;
                                int carry = errorLength;
                                while (carry != 0) {
                                    int next = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = next;
                                }
                                int increment = 1;
                                errorCodes[errorLength] = decoder.fromValue(value - sum - errorStep);
                                while (increment != 0) {
                                    int next = errorLength ^ increment;
                                    increment = (errorLength & increment) << 1;
                                    errorLength = next;
                                }
                            }
                            appLogger.log(0, tag2, builder.append(new String(errorCodes, 0, errorLength)).append(error.toString()).toString());
                            return result;
                        }
                    case 5:
                        {
                            Animation scaleIn = new ScaleAnimation(0.0F, 1.5F, 0.0F, 1.5F, getScreenWidth() / 2, getScreenHeight() / 2);
                            Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                            AnimationSet inSet = new AnimationSet(getActivityContext(), null);
                            inSet.addAnimation(scaleIn);
                            inSet.addAnimation(fadeIn);
                            scaleIn.setRepeatCount(-1);
                            scaleIn.setRepeatMode(2);
                            scaleIn.setDuration(1000L);
                            fadeIn.setRepeatCount(-1);
                            fadeIn.setRepeatMode(2);
                            fadeIn.setDuration(1000L);
                            splashImage.startAnimation(inSet);
                            Animation scaleOut = new ScaleAnimation(1.5F, 0.0F, 1.5F, 0.0F, getScreenWidth() / 2, getScreenHeight() / 2);
                            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                            result = null;
                            AnimationSet outSet = new AnimationSet(getActivityContext(), null);
                            outSet.addAnimation(scaleOut);
                            outSet.addAnimation(fadeOut);
                            scaleOut.setRepeatCount(-1);
                            scaleOut.setRepeatMode(2);
                            scaleOut.setDuration(1000L);
                            fadeOut.setRepeatCount(-1);
                            fadeOut.setRepeatMode(2);
                            fadeOut.setDuration(1000L);
                            splashImage2.startAnimation(outSet);
                            return result;
                        }
                    case 6:
                        {
                            ViewGroup container = (RelativeLayout) args[0];
                            int key = NonceProvider.seed();
                            short mask = (short) ((~key | 0x2ca1) & (key | 0xffffd35e));
                            int key1 = NonceProvider.seed();
                            short step = (short) ((~key1 | 0x1f30) & (key1 | 0xffffe0cf));
                            int[] codes = new int[16];
                            CodePointIterator iterator = new CodePointIterator("");
                            int length = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int sum = mask;
                                int carry = length;
                                while (carry != 0) {
                                    int next = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = next;
                                }
                                int diff = value - sum;
                                codes[length] = decoder.fromValue((diff & step) + (diff | step));
                                int increment = 1;
                                while (increment != 0) {
                                    int next = length ^ increment;
                                    increment = (length & increment) << 1;
                                    length = next;
                                }
                            }
                            Drawable frontDrawable = DrawableLoader.load(new String(codes, 0, length));
                            short mask2 = (short) (SaltProvider.seed() ^ 0x6602);
                            int[] codes2 = new int[11];
                            CodePointIterator iterator2 = new CodePointIterator("");
                            int length2 = 0;
                            while (iterator2.hasNext()) {
                                int codePoint = iterator2.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                short entry = StringDecoder.table[length2 % StringDecoder.table.length];
                                int sum = (mask2 & length2) + (mask2 | length2);
                                codes2[length2] = decoder.fromValue(value - (~entry & sum | ~sum & entry));
                                length2++;
                            }
                            Drawable backDrawable = DrawableLoader.load(new String(codes2, 0, length2));
                            if (frontDrawable != null && backDrawable != null) {
                                container.removeAllViews();
                                ViewGroup frame = new FrameLayout(this);
                                ClippedImageView frontView = new ClippedImageView(this);
                                frontView.setImageDrawable(frontDrawable);
                                ClippedImageView backView = new ClippedImageView(this);
                                backView.setImageDrawable(backDrawable);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                                params.gravity = 17;
                                frontView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                frame.addView(backView, params);
                                frame.addView(frontView, params);
                                container.addView(frame);
                                Animation animation = new ScanAnimation(-1, frontView, backView);
                                animation.setDuration(800L);
                                animation.setRepeatMode(1);
                                animation.setRepeatCount(-1);
                                frontView.startAnimation(animation);
                                break;
                            }
                            logger = KonyApplication.getLogger();
                            tag = KonyMain.logTag;
                            int key2 = MaskProvider.seed();
                            short mask3 = (short) (~key2 & 0x7d29 | ~0x7d29 & key2);
                            short step3 = (short) (MaskProvider.seed() ^ 0x363b);
                            int[] codes3 = new int[40];
                            CodePointIterator iterator3 = new CodePointIterator("");
                            int length3 = 0;
                            while (iterator3.hasNext()) {
                                int codePoint = iterator3.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                int offset = length3 * step3;
                                codes3[length3] = decoder.fromValue(value - (~offset & mask3 | ~mask3 & offset));
                                int increment = 1;
                                while (increment != 0) {
                                    int next = length3 ^ increment;
                                    increment = (length3 & increment) << 1;
                                    length3 = next;
                                }
                            }
                            message = new String(codes3, 0, length3);
                            logger.log(0, tag, message);
                            break;
                        }
                    case 7:
                        {
                            RelativeLayout layout = (RelativeLayout) args[0];
                            if (zy < 11) {
                                showLegacySplash(layout);
                                return result;
                            }
                            int key = KeyVault.seed();
                            Drawable overlayDrawable = DrawableLoader.load(StringCipher.decipher("",
                                    (short) ((~key | 0x143b) & (key | 0xffffebc4)), (short) (KeyVault.seed() ^ 0xffffb759)));
                            int key1 = KeyProvider.seed();
                            short mask = (short) ((~key1 | 0xffffe4b3) & (key1 | 0x1b4c));
                            int[] codes = new int[11];
                            CodePointIterator iterator = new CodePointIterator("");
                            int length = 0;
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
                                codes[length] = decoder.fromValue(sum + length + value);
                                int increment = 1;
                                while (increment != 0) {
                                    int next = length ^ increment;
                                    increment = (increment & length) << 1;
                                    length = next;
                                }
                            }
                            Drawable baseDrawable = DrawableLoader.load(new String(codes, 0, length));
                            if (overlayDrawable != null && baseDrawable != null) {
                                layout.removeAllViews();
                                ViewGroup frame = new FrameLayout(this);
                                ImageView baseView = new ImageView(this);
                                baseView.setImageDrawable(baseDrawable);
                                frame.addView(baseView);
                                ImageView overlayView = new ImageView(this);
                                overlayView.setImageDrawable(overlayDrawable);
                                frame.addView(overlayView);
                                layout.addView(frame);
                                Keyframe[] keyframes = {Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(1.0F, 360.0F)};
                                int key2 = NonceProvider.seed();
                                PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(StringUnscrambler.unscramble("",
                                        (short) (~key2 & ~0x6ba6 | 0x6ba6 & key2)), keyframes);
                                Keyframe[] secondKeyframes = {Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.25F, 1.0F),
                                        Keyframe.ofFloat(0.5F, 0.0F), Keyframe.ofFloat(0.75F, 0.0F),
                                        Keyframe.ofFloat(1.0F, 1.0F)};
                                short mask2 = (short) (SaltProvider.seed() ^ 0x32e2);
                                int key3 = SaltProvider.seed();
                                short step2 = (short) ((key3 | 0x34b) & (~key3 | 0xfffffcb4));
                                int[] codes2 = new int[5];
                                CodePointIterator iterator2 = new CodePointIterator("");
                                int length2 = 0;
                                while (iterator2.hasNext()) {
                                    int codePoint = iterator2.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    short entry = StringDecoder.table[length2 % StringDecoder.table.length];
                                    int doubled = (mask2 & mask2) + (mask2 | mask2);
                                    int offset = length2 * step2;
                                    int sum = (doubled & offset) + (doubled | offset);
                                    int mixed = ~sum & entry | ~entry & sum;
                                    codes2[length2] = decoder.fromValue((mixed & value) + (mixed | value));
                                    length2++;
                                }
                                String propertyName = new String(codes2, 0, length2);
                                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(baseView, holder,
                                        PropertyValuesHolder.ofKeyframe(propertyName, secondKeyframes));
                                animator.setDuration(3000L);
                                animator.setRepeatCount(-1);
                                animator.start();
                                ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(overlayView, holder,
                                        PropertyValuesHolder.ofKeyframe(propertyName, Keyframe.ofFloat(0.0F, 0.0F),
                                        Keyframe.ofFloat(0.25F, 0.0F), Keyframe.ofFloat(0.5F, 1.0F),
                                        Keyframe.ofFloat(0.75F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F)));
                                animator2.setDuration(3000L);
                                animator2.setRepeatCount(-1);
                                animator2.start();
                                break;
                            }
                            logger = KonyApplication.getLogger();
                            tag = KonyMain.logTag;
                            int key2 = OffsetProvider.seed();
                            int key3 = OffsetProvider.seed();
                            message = TextDecoder.decode("",
                                    (short) ((~key2 | 0xffffe720) & (key2 | 0x18df)),
                                    (short) ((~key3 | 0xffffff0c) & (key3 | 0xf3)));
                            logger.log(0, tag, message);
                            break;
                        }
                    case 8:
                        {
                            // Stops the splash animations and removes the splash layout.
                            KonyLogger appLogger = KonyApplication.getLogger();
                            String tag1 = KonyMain.logTag;
                            int key = SaltProvider.seed();
                            appLogger.log(0, tag1,
                                    StringDecoder.decode("",
                                    (short) ((~key | 0xffffa717) & (key | 0x58e8))));
                            if (!cleanedUp) {
                                View view = progressBar;
                                if (view != null) {
                                    view.setKeepScreenOn(false);
                                    progressBar = null;
                                }
                                if (splashImage != null) {
                                    splashImage.setAnimation(null);
                                    splashImage.setImageDrawable(null);
                                }
                                VideoView videoView = this.videoView;
                                if (videoView != null) {
                                    videoView.stopPlayback();
                                    this.videoView = null;
                                } else {
                                    AnimationDrawable frameAnimation = this.frameAnimation;
                                    if (frameAnimation != null) {
                                        frameAnimation.stop();
                                        this.frameAnimation = null;
                                    }
                                }
                                if (splashImage2 != null) {
                                    splashImage2.setAnimation(null);
                                    splashImage2.setImageDrawable(null);
                                }
                            }
                            cleanedUp = true;
                            View childAt = rootLayout.getChildAt(0);
                            if (childAt != null) {
                                RelativeLayout rootLayout2 = this.rootLayout2;
                                if (childAt == rootLayout2) {
                                    rootLayout.removeView(rootLayout2);
                                }
                            }
                            this.rootLayout2 = null;
                            return result;
                        }
                    default:
                        return dispatchRest(op, args);
                }
                result = null;
            } else {
                MotionEvent event = (MotionEvent) args[0];
                if (event.getAction() == 1) {
                    scaleFactor = event.getRawY();
                }
                boolean handled;
                if (menuFunction != null && event.getAction() == 0) {
                    int flags = event.getFlags();
                    // Low two flag bits mark a fully or partially obscured window.
                    boolean obscured;
                    if (flags + 3 - (flags | 3) != 0) {
                        obscured = true;
                    } else {
                        obscured = false;
                    }
                    KonyLogger logger = KonyApplication.getLogger();
                    String tag = KonyMain.logTag;
                    StringBuilder builder = new StringBuilder();
                    int key = KeyVault.seed();
                    StringBuilder builderWithState = builder.append(StringCipher.decrypt("",
                            (short) ((~key | 0x47d6) & (key | 0xffffb829)), (short) (KeyVault.seed() ^ 0xfffffb25))).append(obscured);
                    int key1 = OffsetProvider.seed();
                    StringBuilder builderWithFlags = builderWithState.append(StringCipher.decode("",
                            (short) (~key1 & 0x5ada | ~0x5ada & key1))).append(event.getFlags());
                    int key2 = KeyVault.seed();
                    short mask = (short) (~key2 & ~0x2879 | 0x2879 & key2);
                    int[] codes = new int[25];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        codes[length] = decoder.fromValue(decoder.toValue(codePoint) - ((mask & length) + (mask | length)));
                        int increment = 1;
                        while (increment != 0) {
                            int next = length ^ increment;
                            increment = (length & increment) << 1;
                            length = next;
                        }
                    }
                    StringBuilder builderWithMarker = builderWithFlags.append(new String(codes, 0, length)).append(1);
                    int key3 = SaltProvider.seed();
                    short mask2 = (short) ((~key3 | 0xffff8844) & (key3 | 0x77bb));
                    short step2 = (short) (SaltProvider.seed() ^ 0x3323);
                    int[] codes2 = new int[28];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int length2 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int value = decoder.toValue(codePoint);
                        int sum = mask2;
                        int carry = length2;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        while (value != 0) {
                            int next = sum ^ value;
                            value = (sum & value) << 1;
                            sum = next;
                        }
                        int stepCarry = step2;
                        int total;
                        while (true) {
                            total = sum;
                            if (stepCarry == 0) {
                                break;
                            }
                            sum = total ^ stepCarry;
                            stepCarry = (total & stepCarry) << 1;
                        }
                        codes2[length2] = decoder.fromValue(total);
                        int increment = 1;
                        while (increment != 0) {
                            int next = length2 ^ increment;
                            increment = (increment & length2) << 1;
                            length2 = next;
                        }
                    }
                    handled = true;
                    logger.log(0, tag, builderWithMarker.append(new String(codes2, 0, length2)).append(2).toString());
                    if (obscured) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = menuFunction;
                        getMainHandler().sendMessage(message);
                    } else {
                        handled = super.dispatchTouchEvent(event);
                    }
                } else {
                    handled = super.dispatchTouchEvent(event);
                }
                result = handled;
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private void handleMenu(Menu menu) {
        invokeInstance(174696, menu);
    }
    public static String getConfigString() {
        return (String) invokeStatic(282510);
    }
    public static void resetState2() {
        invokeStatic(241523);
    }
    public static LuaTable buildTable(Object[] imitateOptions) {
        return (LuaTable) invokeStatic(128518, new Object[]{imitateOptions});
    }
    private void notifyConfigChange(boolean initial, Configuration newConfig) {
        invokeInstance(87468, initial, newConfig);
    }
    public static Runnable getPendingTask() {
        return (Runnable) invokeStatic(493052);
    }
    private void applyConfigChange(boolean initial, Configuration newConfig, Object obj) {
        invokeInstance(46389, initial, newConfig, obj);
    }
    // Runs the case picked by the computed index; the other indices go to dispatchOther.
    public static Object dispatch4(int id, Object... args) {
        try {
            int h = id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            switch (h) {
                case 177: {
                    // For each key in the table, attaches a receiver with the given function,
                    // or detaches the existing one when no function is given.
                    Object o = args[0];
                    if(o != null && ((Object[])o).length >= 2) {
                        Object key = ((Object[])o)[0];
                        if(!(key instanceof LuaTable)) break;
                        Object val = ((Object[])o)[1];
                        Function l = null;
                        if(val instanceof Function) {
                            l = (Function)val;
                        }

                        LuaTable table = (LuaTable)key;
                        int size = table.size();
                        for(int i = 0; i < size; ++i) {
                            if(Objects.equals(table.list.get(i), firstReceiverKey)) {
                                if(firstReceiver == null && l != null) {
                                    firstReceiver = new KonyEventReceiver();
                                    firstReceiver.setCallback(l);
                                    Context c = getAppContext();
                                    String ac = ReflectUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0xbac));
                                    IntentFilter iFilter = new IntentFilter(ac);
                                    Class<?> cl = Class.forName(Reflector.decode("", (short) (SeedProvider.getKey() ^ 0x55fe), (short) (SeedProvider.getKey() ^ 0x7be2)));
                                    Class[] cArr = new Class[2];
                                    short s = (short) (KeyVault.getCachedValue() ^ 0x4aa9);
                                    short s2 = (short) (KeyVault.getCachedValue() ^ 0x7553);
                                    int[] r = new int[33];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(dec.decodeCode(codePoint) - (s + count) + s2);
                                        count++;
                                    }

                                    cArr[0] = Class.forName(new String(r, 0, count));
                                    short s3 = (short) (SeedProvider.getKey() ^ 0x168a);
                                    int[] r2 = new int[28];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        r2[count2] = dec2.encodeCode(dec2.decodeCode(codePoint2) - (KeyTable.shortKeys[count2 % KeyTable.shortKeys.length] ^ (s3 + count2)));
                                        count2++;
                                    }

                                    cArr[1] = Class.forName(new String(r2, 0, count2));
                                    Object[] oObjs = {firstReceiver, iFilter};
                                    short s4 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffebf3);
                                    short s5 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd09f);
                                    int[] r3 = new int[16];
                                    CodePointIterator it3 = new CodePointIterator("");
                                    int count3 = 0;
                                    while(it3.hasNext()) {
                                        int codePoint3 = it3.nextCodePoint();
                                        CharDecoder dec3 = CharDecoder.forCodePoint(codePoint3);
                                        r3[count3] = dec3.encodeCode(dec3.decodeCode(codePoint3) - (count3 * s5 ^ s4));
                                        count3++;
                                    }

                                    Method m = cl.getMethod(new String(r3, 0, count3), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } else if(firstReceiver != null && l == null) {
                                    Context c = getAppContext();
                                    short s = (short) (KeyProvider.getKey() ^ 0x3388);
                                    short s2 = (short) (KeyProvider.getKey() ^ 0x6d79);
                                    int[] r = new int[23];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(s + count + dec.decodeCode(codePoint) - s2);
                                        count++;
                                    }

                                    Class<?> cl = Class.forName(new String(r, 0, count));
                                    Class[] cArr = {Class.forName(KeyTable.decodeRaw("", (short) (PcgRandom.getSeedValue() ^ 0xfffff212)))};
                                    Object[] oObjs = {firstReceiver};
                                    Method m = cl.getMethod(ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x28bd)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    firstReceiver.setCallback((Function)null);
                                    firstReceiver = null;
                                }
                            } else if(Objects.equals(table.list.get(i), localeKey)) {
                                if(secondReceiver == null && l != null) {
                                    secondReceiver = new KonyEventReceiver();
                                    secondReceiver.setCallback(l);
                                    Context c = getAppContext();
                                    short s = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa352);
                                    short s2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9bcc);
                                    int[] r = new int[36];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        int k = KeyTable.shortKeys[count % KeyTable.shortKeys.length];
                                        r[count] = dec.encodeCode((k ^ (s + s + count * s2)) + dec.decodeCode(codePoint));
                                        count++;
                                    }

                                    String ac = new String(r, 0, count);
                                    IntentFilter iFilter = new IntentFilter(ac);
                                    Class<?> cl = Class.forName(ReflectionUtil.decode("", (short) (KeyProvider.getKey() ^ 0x9b1), (short) (KeyProvider.getKey() ^ 0x5743)));
                                    Class[] cArr = new Class[2];
                                    cArr[0] = Class.forName(KeyTable.decodeTag("", (short) (PcgRandom.getSeedValue() ^ 0xffffc118)));
                                    short s3 = (short) (KeyProvider.getKey() ^ 0x2ffa);
                                    short s4 = (short) (KeyProvider.getKey() ^ 0x3aba);
                                    int[] r2 = new int[28];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        r2[count2] = dec2.encodeCode((s3 ^ count2 * s4) + dec2.decodeCode(codePoint2));
                                        count2++;
                                    }

                                    cArr[1] = Class.forName(new String(r2, 0, count2));
                                    Object[] oObjs = {secondReceiver, iFilter};
                                    Method m = cl.getMethod(StringDecoder.decodeWithShift("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8394)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } else if(secondReceiver != null && l == null) {
                                    Context c = getAppContext();
                                    short s = (short) (KeyProvider.getKey() ^ 0x6890);
                                    int[] r = new int[23];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(dec.decodeCode(codePoint) - (s + count));
                                        count++;
                                    }

                                    Class<?> cl = Class.forName(new String(r, 0, count));
                                    Class[] cArr = new Class[1];
                                    short s2 = (short) (KeyProviderB.getKey() ^ 0xfffffa11);
                                    short s3 = (short) (KeyProviderB.getKey() ^ 0xffffdcf5);
                                    int[] r2 = new int[33];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        r2[count2] = dec2.encodeCode(s2 + count2 + dec2.decodeCode(codePoint2) + s3);
                                        count2++;
                                    }

                                    cArr[0] = Class.forName(new String(r2, 0, count2));
                                    Object[] oObjs = {secondReceiver};
                                    Method m = cl.getMethod(KeyTable.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xfffff6d3)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    secondReceiver.setCallback((Function)null);
                                    secondReceiver = null;
                                }
                            } else if(Objects.equals(table.list.get(i), buttonText)) {
                                if(thirdReceiver == null && l != null) {
                                    thirdReceiver = new KonyEventReceiver();
                                    thirdReceiver.setCallback(l);
                                    Context c = getAppContext();
                                    Object[] oObjs = new Object[2];
                                    String ac = KeyTable.decodeWithKey("", (short) (KeyProvider.getKey() ^ 0x1abc));
                                    IntentFilter iFilter = new IntentFilter(ac);
                                    Class<?> cl = Class.forName(ReflectUtil.decodeName("", (short) (KeyProvider.getKey() ^ 0x6bd7)));
                                    Class<?> paramType = Class.forName(ReflectUtil.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffff96ff)));
                                    Class[] cArr = {paramType,
                                            Class.forName(Reflector.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffad0d), (short) (PcgRandom.getSeedValue() ^ 0xfffffd9d)))};
                                    oObjs[0] = thirdReceiver;
                                    oObjs[1] = iFilter;
                                    short s = (short) (KeyProviderA.getKey() ^ 0xffffef27);
                                    short s2 = (short) (KeyProviderA.getKey() ^ 0xffffc04d);
                                    int[] r = new int[16];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(dec.decodeCode(codePoint) - (s + count) + s2);
                                        count++;
                                    }

                                    Method m = cl.getMethod(new String(r, 0, count), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } else if(thirdReceiver != null && l == null) {
                                    Context c = getAppContext();
                                    Class<?> cl = Class.forName(ReflectionUtil2.decodeName("", (short) (PcgRandom.getSeedValue() ^ 0xffff9254)));
                                    Class[] cArr = new Class[1];
                                    short s = (short) (KeyProvider.getKey() ^ 0x3282);
                                    short s2 = (short) (KeyProvider.getKey() ^ 0x72be);
                                    int[] r = new int[33];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(dec.decodeCode(codePoint) - (count * s2 ^ s));
                                        count++;
                                    }

                                    cArr[0] = Class.forName(new String(r, 0, count));
                                    Object[] oObjs = {thirdReceiver};
                                    Method m = cl.getMethod(StringDecoder.decodeWithKeys("", (short) (SeedProvider.getKey() ^ 0x416e), (short) (SeedProvider.getKey() ^ 0x3cbe)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    thirdReceiver.setCallback((Function)null);
                                    thirdReceiver = null;
                                }
                            } else if(Objects.equals(table.list.get(i), cancelText)) {
                                if(dialogView == null && l != null) {
                                    dialogView = new KonyEventReceiver();
                                    dialogView.setCallback(l);
                                    Context c = getAppContext();
                                    String ac = KeyTable.decodeRaw("", (short) (PcgRandom.getSeedValue() ^ 0xffff9f21));
                                    IntentFilter iFilter = new IntentFilter(ac);
                                    short s = (short) (SeedProvider.getKey() ^ 0x476d);
                                    int[] r = new int[23];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode((s ^ count) + dec.decodeCode(codePoint));
                                        count++;
                                    }

                                    Class<?> cl = Class.forName(new String(r, 0, count));
                                    Class[] cArr = new Class[2];
                                    short s2 = (short) (SeedProvider.getKey() ^ 0x311c);
                                    short s3 = (short) (SeedProvider.getKey() ^ 0x50c1);
                                    int[] r2 = new int[33];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        int k = KeyTable.shortKeys[count2 % KeyTable.shortKeys.length];
                                        r2[count2] = dec2.encodeCode((k ^ (s2 + s2 + count2 * s3)) + dec2.decodeCode(codePoint2));
                                        count2++;
                                    }

                                    cArr[0] = Class.forName(new String(r2, 0, count2));
                                    cArr[1] = Class.forName(ReflectionUtil.decode("", (short) (KeyProviderA.getKey() ^ 0xffffc4d6), (short) (KeyProviderA.getKey() ^ 0xffff96da)));
                                    Object[] oObjs = {dialogView, iFilter};
                                    short s4 = (short) (PcgRandom.getSeedValue() ^ 0xffffc37c);
                                    int[] r3 = new int[16];
                                    CodePointIterator it3 = new CodePointIterator("");
                                    int count3 = 0;
                                    while(it3.hasNext()) {
                                        int codePoint3 = it3.nextCodePoint();
                                        CharDecoder dec3 = CharDecoder.forCodePoint(codePoint3);
                                        r3[count3] = dec3.encodeCode(dec3.decodeCode(codePoint3) - (s4 + s4 + s4 + count3));
                                        count3++;
                                    }

                                    Method m = cl.getMethod(new String(r3, 0, count3), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } else if(dialogView != null && l == null) {
                                    Context c = getAppContext();
                                    short s = (short) (KeyProvider.getKey() ^ 0x34c4);
                                    short s2 = (short) (KeyProvider.getKey() ^ 0x27a8);
                                    int[] r = new int[23];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode((count * s2 ^ s) + dec.decodeCode(codePoint));
                                        count++;
                                    }

                                    Class<?> cl = Class.forName(new String(r, 0, count));
                                    Class[] cArr = {Class.forName(StringDecoder.decodeWithShift("", (short) (RandomSource.nextInt2() ^ 0x52e4)))};
                                    Object[] oObjs = {dialogView};
                                    short s3 = (short) (PcgRandom.getSeedValue() ^ 0xffffac1a);
                                    int[] r2 = new int[18];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        r2[count2] = dec2.encodeCode(dec2.decodeCode(codePoint2) - (s3 + count2));
                                        count2++;
                                    }

                                    Method m = cl.getMethod(new String(r2, 0, count2), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    dialogView.setCallback((Function)null);
                                    dialogView = null;
                                }
                            } else if(Objects.equals(table.list.get(i), fifthReceiverKey)) {
                                if(bannerView == null && l != null) {
                                    bannerView = new KonyEventReceiver();
                                    bannerView.setCallback(l);
                                    Context c = getAppContext();
                                    short s = (short) (KeyVault.getCachedValue() ^ 0x371f);
                                    short s2 = (short) (KeyVault.getCachedValue() ^ 0x61c6);
                                    int[] r = new int[35];
                                    CodePointIterator it = new CodePointIterator("");
                                    int count = 0;
                                    while(it.hasNext()) {
                                        int codePoint = it.nextCodePoint();
                                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                                        r[count] = dec.encodeCode(s + count + dec.decodeCode(codePoint) + s2);
                                        count++;
                                    }

                                    String ac = new String(r, 0, count);
                                    IntentFilter iFilter = new IntentFilter(ac);
                                    short s3 = (short) (KeyProviderB.getKey() ^ 0xffffe3dd);
                                    int[] r2 = new int[23];
                                    CodePointIterator it2 = new CodePointIterator("");
                                    int count2 = 0;
                                    while(it2.hasNext()) {
                                        int codePoint2 = it2.nextCodePoint();
                                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                                        r2[count2] = dec2.encodeCode(s3 + count2 + dec2.decodeCode(codePoint2));
                                        count2++;
                                    }

                                    Class<?> cl = Class.forName(new String(r2, 0, count2));
                                    Class[] cArr = new Class[2];
                                    short s4 = (short) (SeedProvider.getKey() ^ 0x697d);
                                    int[] r3 = new int[33];
                                    CodePointIterator it3 = new CodePointIterator("");
                                    int count3 = 0;
                                    while(it3.hasNext()) {
                                        int codePoint3 = it3.nextCodePoint();
                                        CharDecoder dec3 = CharDecoder.forCodePoint(codePoint3);
                                        r3[count3] = dec3.encodeCode(dec3.decodeCode(codePoint3) - (s4 + s4 + count3));
                                        count3++;
                                    }

                                    cArr[0] = Class.forName(new String(r3, 0, count3));
                                    short s5 = (short) (PcgRandom.getSeedValue() ^ 0xfffffdea);
                                    int[] r4 = new int[28];
                                    CodePointIterator it4 = new CodePointIterator("");
                                    int count4 = 0;
                                    while(it4.hasNext()) {
                                        int codePoint4 = it4.nextCodePoint();
                                        CharDecoder dec4 = CharDecoder.forCodePoint(codePoint4);
                                        r4[count4] = dec4.encodeCode(s5 + s5 + s5 + count4 + dec4.decodeCode(codePoint4));
                                        count4++;
                                    }

                                    cArr[1] = Class.forName(new String(r4, 0, count4));
                                    Object[] oObjs = {bannerView, iFilter};
                                    Method m = cl.getMethod(ReflectUtil.decodeString("", (short) (KeyProvider.getKey() ^ 0x7294)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } else if(bannerView != null && l == null) {
                                    Context c = getAppContext();
                                    short s = (short) (KeyProvider.getKey() ^ 0x5c12);
                                    Class<?> cl = Class.forName(Reflector.decode("", s, (short) (KeyProvider.getKey() ^ 0x6c9b)));
                                    Class<?> paramType = Class.forName(ReflectionUtil3.decode("", (short) (KeyProviderA.getKey() ^ 0xffffdd81), (short) (KeyProviderA.getKey() ^ 0xffffe173)));
                                    Class[] cArr = {paramType};
                                    Object[] oObjs = {bannerView};
                                    Method m = cl.getMethod(ReflectionUtil2.decodeName("", (short) (KeyProviderA.getKey() ^ 0xfffff5e3)), cArr);

                                    try {
                                        m.setAccessible(true);
                                        m.invoke(c, oObjs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    bannerView.setCallback((Function)null);
                                    bannerView = null;
                                }
                            }
                        }
                    }
                    break;
                }
                case 178:
                    ActivityTracker.getInstance().attach(getActContext());
                    break;
                case 179:
                    KonyLifecycleDispatcher.addListener((KonyActivityLifeCycleListener) args[0]);
                    break;
                case 180: {
                    // Removes the listed callbacks from the map kept for each key of the table.
                    LuaTable table = (LuaTable) args[0];
                    Object[] keys = table.getKeys();
                    if (keys != null) {
                        int length = keys.length;
                        for (int k = 0; k < length; k++) {
                            Object key = keys[k];
                            HashMap<String, Function> map = getCallbackMap(key);
                            if (map != null) {
                                Object entries = table.getTable(key);
                                if (entries == null || !(entries instanceof LuaTable)) {
                                    String message = ReflectiveLauncher.decode("", (short) (KeyVault.getCachedValue() ^ 0x68d8), (short) (KeyVault.getCachedValue() ^ 0x120c));
                                    throw new LuaError(message, 302);
                                }
                                synchronized (map) {
                                    for (Object name : ((LuaTable) entries).list) {
                                        map.remove(name);
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 181: {
                    Runnable runnable = (Runnable) args[0];
                    String token = (String) args[1];
                    mainHandler.removeCallbacks(runnable, token);
                    break;
                }
                case 182: {
                    TextBoxLayout item = (TextBoxLayout) args[0];
                    eventQueue.remove(item);
                    break;
                }
                case 183: {
                    Stack<String> stack = stringStack;
                    if (stack != null) {
                        stack.clear();
                    }
                    pendingFunctions = null;
                    resumeFunctions = null;
                    defaultFunction = null;
                    backFunction = null;
                    menuFunction = null;
                    dispatcher.setHandler(null);
                    Handler handler = obtainHandler();
                    dispatcher = new TaskDispatcher(handler);
                    break;
                }
                case 185: {
                    zy = Build.VERSION.SDK_INT;
                    Context context = appContext2;
                    Class<?> cl = Class.forName(ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x27a4)));
                    Class[] cArr = new Class[0];
                    Object[] oObjs = new Object[0];
                    Method m = cl.getMethod(ReflectionHelper.decode("", (short) (SeedProvider.getKey() ^ 0x4f01), (short) (SeedProvider.getKey() ^ 0x6715)), cArr);
                    Object result;
                    try {
                        m.setAccessible(true);
                        result = m.invoke(context, oObjs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ApplicationInfo info = (ApplicationInfo) result;
                    String className = ReflectionUtil.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa6c6), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffee58));
                    String fieldName = KeyTable.decodeTag("", (short) (PcgRandom.getSeedValue() ^ 0xffff9560));
                    Object value;
                    try {
                        Field field = Class.forName(className).getField(fieldName);
                        field.setAccessible(true);
                        value = field.get(info);
                    } catch (Throwable e) {
                        value = null;
                    }
                    vy = (Integer) value;
                    break;
                }
                case 186: {
                    // Runs the task directly when called on the looper's thread, otherwise hands it to the handler.
                    Runnable runnable = (Runnable) args[0];
                    Thread thread = Thread.currentThread();
                    Class<?> cl = Class.forName(StringDecoder.decodeWithSeeds("", (short) (KeyVault.getCachedValue() ^ 0x2da1), (short) (KeyVault.getCachedValue() ^ 0x5151)));
                    Class[] cArr = new Class[0];
                    Object[] oObjs = new Object[0];
                    short s = (short) (SeedProvider.getKey() ^ 0x5e18);
                    int[] r = new int[13];
                    CodePointIterator it = new CodePointIterator("");
                    int count = 0;
                    while(it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        int k = KeyTable.shortKeys[count % KeyTable.shortKeys.length];
                        r[count] = dec.encodeCode(((s + s + count) ^ k) + dec.decodeCode(codePoint));
                        count++;
                    }
                    Method declaredMethod = cl.getDeclaredMethod(new String(r, 0, count), cArr);
                    Object looper;
                    try {
                        declaredMethod.setAccessible(true);
                        looper = declaredMethod.invoke(null, oObjs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (thread == ((Looper) looper).getThread()) {
                        runnable.run();
                        break;
                    }
                    Handler handler = mainHandler;
                    Class<?> cl2 = Class.forName(KeyTable.decodeString("", (short) (KeyProvider.getKey() ^ 0x5fa6)));
                    short s2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc887);
                    Class[] cArr2 = {Class.forName(SystemUtil.decode("", s2, (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe3f2)))};
                    Object[] oObjs2 = {runnable};
                    short s3 = (short) (KeyProvider.getKey() ^ 0x5c08);
                    int[] r2 = new int[4];
                    CodePointIterator it2 = new CodePointIterator("");
                    int count2 = 0;
                    while(it2.hasNext()) {
                        int codePoint2 = it2.nextCodePoint();
                        CharDecoder dec2 = CharDecoder.forCodePoint(codePoint2);
                        r2[count2] = dec2.encodeCode(s3 + count2 + dec2.decodeCode(codePoint2));
                        count2++;
                    }
                    Method m = cl2.getMethod(new String(r2, 0, count2), cArr2);
                    try {
                        m.setAccessible(true);
                        m.invoke(handler, oObjs2);
                        break;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                case 187: {
                    Runnable runnable = (Runnable) args[0];
                    String token = (String) args[1];
                    long longValue = (Long) args[2];
                    Handler handler = mainHandler;
                    Class<?> cl = Class.forName(KeyTable.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x1c4c)));
                    Class[] cArr = new Class[2];
                    short s = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe40b);
                    int[] r = new int[18];
                    CodePointIterator it = new CodePointIterator("");
                    int count = 0;
                    while(it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        r[count] = dec.encodeCode(s + s + s + count + dec.decodeCode(codePoint));
                        count++;
                    }
                    cArr[0] = Class.forName(new String(r, 0, count));
                    cArr[1] = long.class;
                    Object[] oObjs = {runnable, longValue};
                    Method m = cl.getMethod(ReflectUtil.decodeString("", (short) (SeedProvider.getKey() ^ 0x70fc)), cArr);
                    try {
                        m.setAccessible(true);
                        m.invoke(handler, oObjs);
                        break;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                case 188: {
                    float floatValue = (Float) args[0];
                    Activity actContext = getActContext();
                    if (actContext != null) {
                        WindowManager.LayoutParams attributes = actContext.getWindow().getAttributes();
                        attributes.alpha = floatValue;
                        actContext.getWindow().setAttributes(attributes);
                    }
                    break;
                }
                case 189:
                    appContext2 = (Context) args[0];
                    break;
                case 191:
                    activityHook = (ActivityHook) args[0];
                    break;
                default: {
                    return dispatchOther(h, args);
                }
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    public static String pv(KonyMain main) {
        return (String) dispatch4(338972, main);
    }
    public static boolean isSupported(String s) {
        return (Boolean) dispatch4(241497, s);
    }
    public static void setRequestCode(int i) {
        dispatch4(416131, i);
    }
    // Runs the operation selected by the reduced code; codes not handled here go to dispatchRemaining.
    private Object dispatchInternal(int i, Object... objArr) {
        try {
            int code = i % (BuildInfo.seed() ^ 0xda93f36f);
            switch (code) {
                case 174: {
                    boolean booleanValue = (Boolean) objArr[0];
                    Configuration configuration = (Configuration) objArr[1];
                    Object obj = objArr[2];
                    if (obj != null) {
                        synchronized (obj) {
                            Collection arrayList = new ArrayList<>();
                            if (obj instanceof HashMap) {
                                arrayList = ((HashMap) obj).values();
                            } else {
                                arrayList.add((Function) obj);
                            }
                            for (Function function : (Collection<Function>) arrayList) {
                                Message obtain = Message.obtain();
                                obtain.what = 1;
                                obtain.obj = function;
                                Bundle bundle = new Bundle(configuration != null ? 2 : 1);

                                int seed = KeyVault.seed();
                                int seed2 = KeyVault.seed();
                                String key = StringDecoder.decode("", (short) (~seed & 0x5afb | ~0x5afb & seed), (short) ((~seed2 | 0xffffc4a6) & (seed2 | 0x3b59)));
                                bundle.putSerializable(key, Boolean.valueOf(booleanValue));
                                if (configuration != null) {
                                    LuaTable luaTable = new LuaTable();
                                    int seed3 = RandomSource.seed();

                                    short s = (short) (~seed3 & 0x5140 | ~0x5140 & seed3);
                                    int[] chars = new int[6];
                                    CodePointIterator codePointIterator = new CodePointIterator("");
                                    int index = 0;
                                    while (codePointIterator.hasNext()) {
                                        int codePoint = codePointIterator.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.KEYS[index % KeyTable.KEYS.length];
                                        int carry = s;
                                        int sum = carry;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        chars[index] = decoder.encode((tableKey ^ (sum & index) + (sum | index)) + value);
                                        index++;
                                    }
                                    luaTable.setTable(new String(chars, 0, index), configuration.screenHeightDp);
                                    luaTable.setTable(KeyTable.decode("", (short) (BuildInfo.seed() ^ 0xffff8b69)), configuration.screenWidthDp);
                                    int seed4 = PcgRandom.seed();
                                    short s3 = (short) (~seed4 & ~0x21c6 | 0x21c6 & seed4);
                                    int seed5 = PcgRandom.seed();
                                    short s4 = (short) ((~seed5 | 0x27e7) & (seed5 | 0xffffd818));
                                    int[] chars2 = new int[4];
                                    CodePointIterator codePointIterator2 = new CodePointIterator("");
                                    int index2 = 0;
                                    while (codePointIterator2.hasNext()) {
                                        int codePoint = codePointIterator2.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int carry = index2;
                                        int sum = s3;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        int total = sum + value;
                                        int carry2 = s4;
                                        int result = total;
                                        while (carry2 != 0) {
                                            int partial = result ^ carry2;
                                            carry2 = (result & carry2) << 1;
                                            result = partial;
                                        }
                                        chars2[index2] = decoder.encode(result);
                                        int step = 1;
                                        while (step != 0) {
                                            int partial = index2 ^ step;
                                            step = (index2 & step) << 1;
                                            index2 = partial;
                                        }
                                    }
                                    bundle.putSerializable(new String(chars2, 0, index2), luaTable);
                                }
                                obtain.setData(bundle);
                                wg().sendMessage(obtain);
                            }
                        }
                    }
                    break;
                }
                case 194: {
                    ActiveScreenManager activeScreenManager = (ActiveScreenManager) objArr[0];
                    int showHeader = (activeScreenManager != null && activeScreenManager.isHeaderShown()) ? 1 : 0;
                    int showFooter = (activeScreenManager != null && activeScreenManager.isFooterShown()) ? 1 : 0;
                    int reserveHeader = (activeScreenManager != null && activeScreenManager.isHeaderReserved()) ? 1 : 0;
                    int reserveFooter = (activeScreenManager != null && activeScreenManager.isFooterReserved()) ? 1 : 0;
                    boolean headerShown = this.hasError;
                    // 1 = attach, 2 = detach, 3 = replace, 0 = keep
                    int headerAction;
                    if (!headerShown && showHeader != 0) {
                        headerAction = 1;
                    } else if (headerShown && showHeader == 0) {
                        headerAction = 2;
                    } else {
                        headerAction = 0;
                    }
                    boolean footerShown = this.debugMode;
                    int footerAction;
                    if (!footerShown && showFooter != 0) {
                        footerAction = 1;
                    } else if (footerShown && showFooter == 0) {
                        footerAction = 2;
                    } else {
                        footerAction = 0;
                    }
                    if (headerShown && showHeader != 0) {
                        DragHandler attachedHeader = secondaryFragment;
                        if (attachedHeader != null && !Objects.equals(attachedHeader.getID(), secondaryLayer.getID())) {
                            headerAction = 3;
                        }
                    }
                    if (this.debugMode && showFooter != 0) {
                        DragHandler attachedFooter = this.primaryFragment;
                        if (attachedFooter != null && !Objects.equals(attachedFooter.getID(), bottomWidget.getID())) {
                            footerAction = 3;
                        }
                    }
                    if (headerAction == 2 || headerAction == 3) {
                        DragHandler attachedHeader = secondaryFragment;
                        if (attachedHeader != null) {
                            View widget = attachedHeader.getWidget();
                            if (widget != null) {
                                rootLayout.removeView(widget);
                                this.hasError = false;
                            }
                        }
                    }
                    if (footerAction == 2 || footerAction == 3) {
                        DragHandler attachedFooter = this.primaryFragment;
                        if (attachedFooter != null) {
                            View widget = attachedFooter.getWidget();
                            if (widget != null) {
                                rootLayout.removeView(widget);
                                this.debugMode = false;
                            }
                        }
                    }
                    if (headerAction == 1 || headerAction == 3) {
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2, 48);
                        DragHandler header = secondaryLayer;
                        if (header != null) {
                            View widget = header.getWidget();
                            ((FlexLayoutView) widget).setForceMeasure(true);
                            ViewElevationUtils.setElevation(widget, 2.1474836E09F);
                            rootLayout.addView(widget, layoutParams2);
                            this.hasError = true;
                            this.secondaryFragment = secondaryLayer;
                        }
                    }
                    if (footerAction == 1 || footerAction == 3) {
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2, 80);
                        DragHandler footer = bottomWidget;
                        if (footer != null) {
                            View widget = footer.getWidget();
                            ((FlexLayoutView) widget).setForceMeasure(true);
                            ViewElevationUtils.setElevation(widget, 2.1474836E09F);
                            rootLayout.addView(widget, layoutParams3);
                            this.debugMode = true;
                            this.primaryFragment = bottomWidget;
                        }
                    }
                    DragHandler header = secondaryLayer;
                    int headerHeight;
                    if (header != null && showHeader != 0 && reserveHeader != 0) {
                        header.getWidget().measure(View.MeasureSpec.makeMeasureSpec(getActContext().getFormIndex(), Integer.MIN_VALUE), 0);
                        headerHeight = secondaryLayer.getWidget().getMeasuredHeight();
                    } else {
                        headerHeight = 0;
                    }
                    DragHandler footer = bottomWidget;
                    int footerHeight;
                    if (footer != null && showFooter != 0 && reserveFooter != 0) {
                        footer.getWidget().measure(View.MeasureSpec.makeMeasureSpec(getActContext().getFormIndex(), Integer.MIN_VALUE), 0);
                        footerHeight = bottomWidget.getWidget().getMeasuredHeight();
                    } else {
                        footerHeight = 0;
                    }
                    containerLayoutParams.setMargins(0, headerHeight, 0, footerHeight);
                    return new Integer[]{headerHeight, footerHeight};
                }
                case 208: {
                    Menu menu = (Menu) objArr[0];
                    FormLayout form = currentForm;
                    if (form != null) {
                        form.loadForm();
                    }
                    if (currentForm != null && destroyed && (menuItemHandlers != null || drawerMenuItems != null)) {
                        menu.clear();
                        clearCaches();
                        if (currentForm.offset == 0) {
                            prepareMenu2(menu);
                            setupMenu(menu);
                        } else {
                            setupMenu(menu);
                            prepareMenu2(menu);
                        }
                        preparePreviewOptionsMenu(menu);
                        destroyed = false;
                    }
                    return menu.size() > 0;
                }
                case 184: {
                    System.currentTimeMillis();
                    Context appContext = getAppContext();
                    PreferenceAccessor instance = PreferenceAccessor.getInstance(this);
                    String currentLocale = instance.getCurrentLocale();
                    if (appContext != null && currentLocale != null) {
                        int seed6 = KeyProviderC.seed();
                        short s5 = (short) ((~seed6 | 0xffffbca0) & (seed6 | 0x435f));
                        int seed7 = KeyProviderC.seed();
                        short s6 = (short) ((~seed7 | 0xffffca9f) & (seed7 | 0x3560));
                        int[] chars3 = new int[23];
                        CodePointIterator codePointIterator3 = new CodePointIterator("");
                        int index3 = 0;
                        while (codePointIterator3.hasNext()) {
                            int codePoint = codePointIterator3.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            chars3[index3] = decoder.encode((s5 & index3) + (s5 | index3) + decoder.decode(codePoint) - s6);
                            index3++;
                        }
                        Class<?> loadClass = Class.forName(new String(chars3, 0, index3));
                        Class[] clsArr = new Class[0];
                        Object[] objArr2 = new Object[0];
                        int seed8 = KeyProviderB.seed();
                        short s7 = (short) (~seed8 & ~0x6bb4 | 0x6bb4 & seed8);
                        int[] chars4 = new int[12];
                        CodePointIterator codePointIterator4 = new CodePointIterator("");
                        int index4 = 0;
                        while (codePointIterator4.hasNext()) {
                            int codePoint = codePointIterator4.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int value = decoder.decode(codePoint);
                            int shift = s7 + s7 + index4;
                            chars4[index4] = decoder.encode((shift & value) + (value | shift));
                            index4 = (index4 | 1) + (index4 & 1);
                        }
                        Method method = loadClass.getMethod(new String(chars4, 0, index4), clsArr);
                        Object invoke;
                        try {
                            method.setAccessible(true);
                            invoke = method.invoke(appContext, objArr2);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!currentLocale.equalsIgnoreCase(instance.localeKey(((Resources) invoke).getConfiguration().locale))) {
                            instance.reloadLocale();
                        }
                    }
                    break;
                }
                case 173: {
                    boolean booleanValue = (Boolean) objArr[0];
                    Configuration configuration = (Configuration) objArr[1];
                    if (resumeFunction != null) {
                        Message obtain3 = Message.obtain();
                        obtain3.what = 1;
                        obtain3.obj = resumeFunction;
                        Bundle bundle3 = configuration != null ? new Bundle(2) : new Bundle(1);
                        Boolean valueOf = booleanValue;
                        bundle3.putSerializable(ReflectionUtil2.decodeString("", (short) (BuildInfo.seed() ^ 0xffffe679)), valueOf);
                        if (configuration != null) {
                            LuaTable luaTable2 = new LuaTable();
                            Integer num = configuration.screenHeightDp;
                            int seed9 = BuildInfo.seed();
                            luaTable2.setTable(ReflectionHelper.decodeString("", (short) (~seed9 & ~0x7b3c | 0x7b3c & seed9), (short) (BuildInfo.seed() ^ 0xffffbf12)), num);
                            Integer num2 = configuration.screenWidthDp;
                            short s9 = (short) (BuildInfo.seed() ^ 0xffffe785);
                            int seed10 = BuildInfo.seed();
                            luaTable2.setTable(ReflectionUtil.decodeString("", s9, (short) (~seed10 & ~0x3c22 | 0x3c22 & seed10)), num2);
                            short s11 = (short) (KeyProviderA.seed() ^ 0xffffba5e);
                            int[] chars7 = new int[4];
                            CodePointIterator codePointIterator7 = new CodePointIterator("");
                            int index7 = 0;
                            while (codePointIterator7.hasNext()) {
                                int codePoint = codePointIterator7.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.decode(codePoint);
                                int shift = (s11 & s11) + (s11 | s11) + s11;
                                chars7[index7] = decoder.encode(value - ((shift & index7) + (shift | index7)));
                                index7++;
                            }
                            bundle3.putSerializable(new String(chars7, 0, index7), luaTable2);
                        }
                        obtain3.setData(bundle3);
                        wg().sendMessage(obtain3);
                    }
                    break;
                }
                default:
                    return dispatchRemaining(code, objArr);
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    private void onStateChanged() {
        dispatchInternal(66939);
    }
    public static ViewGroup qg(KonyMain m) {
        return (ViewGroup) dispatch4(97637, m);
    }
    public static void applyAction(KonyMain konyMain, String command) {
        dispatch4(102775, konyMain, command);
    }
    // Stores the menu entries and rebuilds the options menu when the activity is ready.
    public static void setWidgetList(Vector<MenuEntry> v) {
        drawerMenuItems = v;
        destroyed = true;
        if (currentAppId != null && ActionBarHelper.enabled && getActivityContext() != null) {
            if (ScriptRuntime.overflowIcon == null) {
                ScriptRuntime.overflowIcon = toolbar.getOverflowIcon();
            }
            getActivityContext().invalidateOptionsMenu();
        }
    }
    public static FormLayout qv(KonyMain m) {
        return (FormLayout) dispatch4(36005, m);
    }
    public static boolean checkFormState(ResultCallback6 c, int i, int i2) {
        return (Boolean) dispatch4(174748, c, i, i2);
    }
    private Object dispatchRemaining(int code, Object... args) {
        try {
            int caseId = code % (MersenneTwisterRandom.value() ^ 0xda93f36f);
            int counter = 0;
            if (caseId != 132) {
                if (caseId == 134) {
                    // Builds the start-up layout once
                    if (this.rootLayout2 == null) {
                        (this.rootLayout2 = new RelativeLayout(this)).setLayoutParams(containerLayoutParams);
                        cleanedUp = false;
                        if (ViewRouter.rootDetected) {
                            ProgressBar progressBar = new ProgressBar(this);
                            progressBar.setIndeterminate(true);
                            progressBar.setKeepScreenOn(true);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rootLayout2.addView(progressBar, params);
                        } else {
                            Properties properties = appProperties;
                            int showProgressBar;
                            Uri localUri;
                            String orientation;
                            String orientationOverride;
                            String screen;
                            if (properties != null) {
                                int colorSeed1 = SeedProvider.value();
                                int colorSeed2 = SeedProvider.value();
                                String colorKey = ReflectionHelper.decode("", (short) (~0x595e & colorSeed1 | ~colorSeed1 & 0x595e),
                                        (short) (~0x7c99 & colorSeed2 | ~colorSeed2 & 0x7c99));
                                if (properties.getProperty(colorKey) != null) {
                                    rootLayout2.setBackgroundColor(ColorParser.parseColor(appProperties.getProperty(colorKey)));
                                } else {
                                    rootLayout2.setBackgroundColor(Color.argb(255, 234, 243, 248));
                                }

                                int progressSeed1 = PcgRandom.value();
                                short progressKey1 = (short) ((~progressSeed1 | 0x66d7) & (progressSeed1 | 0xffff9928));
                                int progressSeed2 = PcgRandom.value();
                                short progressKey2 = (short) (~progressSeed2 & ~0x17cc | 0x17cc & progressSeed2);
                                int[] progressCodes = new int[9];
                                CodePointIterator progressIterator = new CodePointIterator("");
                                int progressLength = 0;
                                while (progressIterator.hasNext()) {
                                    int codePoint = progressIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    short tableKey = KeyTable.keys[progressLength % KeyTable.keys.length];
                                    int mask = progressLength * progressKey2 + progressKey1;
                                    progressCodes[progressLength] = decoder.fromValue(value - (mask & ~tableKey | ~mask & tableKey));
                                    progressLength = (progressLength | 1) + (progressLength & 1);
                                }
                                String progressFlag = appProperties.getProperty(new String(progressCodes, 0, progressLength));

                                short flagKey = (short) (KeyProviderKQ.value() ^ 0x79ee);
                                int[] flagCodes = new int[5];
                                CodePointIterator flagIterator = new CodePointIterator("");
                                int flagLength = 0;
                                while (flagIterator.hasNext()) {
                                    int codePoint = flagIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    int sum = (flagKey & flagKey) + (flagKey | flagKey);
                                    int carry = flagKey;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    flagCodes[flagLength] = decoder.fromValue(value - ((sum & flagLength) + (sum | flagLength)));
                                    flagLength++;
                                }
                                String flagValue = new String(flagCodes, 0, flagLength);
                                showProgressBar = progressFlag != null && progressFlag.equalsIgnoreCase(flagValue) ? 0 : 1;

                                int splashSeed1 = SeedProvider.value();
                                short splashKey1 = (short) ((~splashSeed1 | 0xffff889b) & (splashSeed1 | 0x7764));
                                int splashSeed2 = SeedProvider.value();
                                short splashKey2 = (short) (~splashSeed2 & 0x7502 | ~0x7502 & splashSeed2);
                                int[] splashCodes = new int[10];
                                CodePointIterator splashIterator = new CodePointIterator("");
                                int splashLength = 0;
                                while (splashIterator.hasNext()) {
                                    int codePoint = splashIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    int mask = splashLength * splashKey2 ^ splashKey1;
                                    splashCodes[splashLength] = decoder.fromValue((mask & value) + (value | mask));
                                    splashLength = (splashLength | 1) + (splashLength & 1);
                                }
                                entryPoint = appProperties.getProperty(new String(splashCodes, 0, splashLength));

                                short orientationKey = (short) (RandomSource.value() ^ 0x107c);
                                int[] orientationCodes = new int[18];
                                CodePointIterator orientationIterator = new CodePointIterator("");
                                int orientationLength = 0;
                                while (orientationIterator.hasNext()) {
                                    int codePoint = orientationIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    short tableKey = KeyTable.keys[orientationLength % KeyTable.keys.length];
                                    int sum = orientationKey + orientationKey;
                                    int carry = orientationLength;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    orientationCodes[orientationLength] = decoder.fromValue(((tableKey | sum) & (~tableKey | ~sum)) + value);
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = orientationLength ^ increment;
                                        increment = (orientationLength & increment) << 1;
                                        orientationLength = partial;
                                    }
                                }
                                orientation = appProperties.getProperty(new String(orientationCodes, 0, orientationLength));

                                int overrideSeed = KeyProviderKQ.value();
                                orientationOverride = appProperties.getProperty(KeyTable.decode("",
                                        (short) (~overrideSeed & 0x1eb9 | ~0x1eb9 & overrideSeed)));

                                int videoSeed1 = KeyVault.value();
                                short videoKey1 = (short) (~videoSeed1 & 0x4cfe | ~0x4cfe & videoSeed1);
                                int videoSeed2 = KeyVault.value();
                                short videoKey2 = (short) ((~videoSeed2 | 0xffffd1ea) & (videoSeed2 | 0x2e15));
                                int[] videoCodes = new int[12];
                                CodePointIterator videoIterator = new CodePointIterator("");
                                int videoLength = 0;
                                while (videoIterator.hasNext()) {
                                    int codePoint = videoIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    int offset = (videoKey1 & videoLength) + (videoKey1 | videoLength);
                                    int shifted = (offset & value) + (offset | value);
                                    videoCodes[videoLength] = decoder.fromValue((shifted & videoKey2) + (shifted | videoKey2));
                                    videoLength++;
                                }
                                screen = appProperties.getProperty(new String(videoCodes, 0, videoLength));
                                if (screen != null && !Objects.equals(screen, "")) {
                                    int pathLen = screen.indexOf('.');
                                    if (pathLen >= 1) {
                                        screen = screen.substring(0, pathLen);
                                    }

                                    int completionSeed = PcgRandom.value();
                                    short completionKey = (short) (~completionSeed & ~0x2ba7 | 0x2ba7 & completionSeed);
                                    int[] completionCodes = new int[26];
                                    CodePointIterator completionIterator = new CodePointIterator("");
                                    int completionLength = 0;
                                    while (completionIterator.hasNext()) {
                                        int codePoint = completionIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        int offset = (completionKey & completionLength) + (completionKey | completionLength);
                                        completionCodes[completionLength] = decoder.fromValue((offset & value) + (offset | value));
                                        completionLength = (completionLength | 1) + (completionLength & 1);
                                    }
                                    String completionFlag = appProperties.getProperty(new String(completionCodes, 0, completionLength));
                                    if (completionFlag != null && completionFlag.equalsIgnoreCase(flagValue)) {
                                        ignoreVideoCompletion = false;
                                    }

                                    // Resources of this activity, looked up by reflection
                                    short resourcesClassKey = (short) (PcgRandom.value() ^ 0xffffa4f6);
                                    int[] resourcesClassCodes = new int[23];
                                    CodePointIterator resourcesClassIterator = new CodePointIterator("");
                                    int resourcesClassLength = 0;
                                    while (resourcesClassIterator.hasNext()) {
                                        int codePoint = resourcesClassIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        int sum = (resourcesClassKey & resourcesClassKey) + (resourcesClassKey | resourcesClassKey);
                                        int carry = resourcesClassLength;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        resourcesClassCodes[resourcesClassLength] = decoder.fromValue(value - sum);
                                        int increment = 1;
                                        while (increment != 0) {
                                            int partial = resourcesClassLength ^ increment;
                                            increment = (resourcesClassLength & increment) << 1;
                                            resourcesClassLength = partial;
                                        }
                                    }
                                    Class<?> resourcesOwner = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
                                    Class[] resourcesParameterTypes = new Class[0];
                                    Object[] resourcesArguments = new Object[0];
                                    Method resourcesGetter = resourcesOwner.getMethod(ReflectUtil.decode("", (short) (SeedProvider.value() ^ 0x5619)), resourcesParameterTypes);
                                    Object resourcesResult;
                                    try {
                                        resourcesGetter.setAccessible(true);
                                        resourcesResult = resourcesGetter.invoke(this, resourcesArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    Resources overriddenResources = (Resources) resourcesResult;

                                    // Context of this activity, looked up by reflection
                                    int contextSeed = KeyProviderA.value();
                                    short contextKey = (short) (~contextSeed & ~0x6d68 | 0x6d68 & contextSeed);
                                    int[] contextClassCodes = new int[23];
                                    CodePointIterator contextClassIterator = new CodePointIterator("");
                                    while (contextClassIterator.hasNext()) {
                                        int codePoint = contextClassIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        contextClassCodes[counter] = decoder.fromValue(decoder.toValue(codePoint) - (~contextKey & counter | ~counter & contextKey));
                                        int increment = 1;
                                        while (increment != 0) {
                                            int partial = counter ^ increment;
                                            increment = (increment & counter) << 1;
                                            counter = partial;
                                        }
                                    }
                                    Class<?> contextOwner = Class.forName(new String(contextClassCodes, 0, counter));
                                    Class[] contextParameterTypes = new Class[0];
                                    Object[] contextArguments = new Object[0];
                                    short contextMethodKey = (short) (KeyProviderB.value() ^ 0xffffa05a);
                                    int contextMethodSeed = KeyProviderB.value();
                                    Method contextGetter = contextOwner.getMethod(Reflector.decode("", contextMethodKey,
                                            (short) ((~contextMethodSeed | 0x53b8) & (contextMethodSeed | 0xffffac47))), contextParameterTypes);
                                    Object contextResult;
                                    try {
                                        contextGetter.setAccessible(true);
                                        contextResult = contextGetter.invoke(this, contextArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    Context context = (Context) contextResult;

                                    // Package name for the resource lookup
                                    int packageSeed1 = PcgRandom.value();
                                    int packageSeed2 = PcgRandom.value();
                                    Class<?> packageOwner = Class.forName(ReflectionUtil3.decode("",
                                            (short) ((~packageSeed1 | 0x11ca) & (packageSeed1 | 0xffffee35)),
                                            (short) ((~packageSeed2 | 0x7464) & (packageSeed2 | 0xffff8b9b))));
                                    Class[] packageParameterTypes = new Class[0];
                                    Object[] packageArguments = new Object[0];
                                    short packageMethodKey = (short) (KeyProviderB.value() ^ 0xffffe310);
                                    int[] packageMethodCodes = new int[14];
                                    CodePointIterator packageMethodIterator = new CodePointIterator("");
                                    int packageMethodLength = 0;
                                    while (packageMethodIterator.hasNext()) {
                                        int codePoint = packageMethodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        short tableKey = KeyTable.keys[packageMethodLength % KeyTable.keys.length];
                                        int offset = (packageMethodKey & packageMethodLength) + (packageMethodKey | packageMethodLength);
                                        packageMethodCodes[packageMethodLength] = decoder.fromValue(value - (~tableKey & offset | ~offset & tableKey));
                                        packageMethodLength = (packageMethodLength & 1) + (packageMethodLength | 1);
                                    }
                                    Method packageGetter = packageOwner.getMethod(new String(packageMethodCodes, 0, packageMethodLength), packageParameterTypes);
                                    Object packageResult;
                                    try {
                                        packageGetter.setAccessible(true);
                                        packageResult = packageGetter.invoke(context, packageArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    String packageData = (String) packageResult;

                                    short typeKey1 = (short) (KeyProviderA.value() ^ 0xffff9091);
                                    short typeKey2 = (short) (KeyProviderA.value() ^ 0xffffc164);
                                    int[] typeCodes = new int[3];
                                    CodePointIterator typeIterator = new CodePointIterator("");
                                    int typeLength = 0;
                                    while (typeIterator.hasNext()) {
                                        int codePoint = typeIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        typeCodes[typeLength] = decoder.fromValue(decoder.toValue(codePoint) - (typeLength * typeKey2 ^ typeKey1));
                                        int increment = 1;
                                        while (increment != 0) {
                                            int partial = typeLength ^ increment;
                                            increment = (typeLength & increment) << 1;
                                            typeLength = partial;
                                        }
                                    }
                                    int logoID = overriddenResources.getIdentifier(screen, new String(typeCodes, 0, typeLength), packageData);

                                    StringBuilder builder = new StringBuilder();
                                    int prefixSeed1 = KeyVault.value();
                                    short prefixKey1 = (short) (~prefixSeed1 & 0x1f52 | ~0x1f52 & prefixSeed1);
                                    int prefixSeed2 = KeyVault.value();
                                    short prefixKey2 = (short) ((~prefixSeed2 | 0xffffcbe9) & (prefixSeed2 | 0x3416));
                                    int[] prefixCodes = new int[19];
                                    CodePointIterator prefixIterator = new CodePointIterator("");
                                    int prefixLength = 0;
                                    while (prefixIterator.hasNext()) {
                                        int codePoint = prefixIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        int sum = prefixKey1;
                                        int carry = prefixLength;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (carry & sum) << 1;
                                            sum = partial;
                                        }
                                        int increment = 1;
                                        prefixCodes[prefixLength] = decoder.fromValue(sum + value - prefixKey2);
                                        while (increment != 0) {
                                            int partial = prefixLength ^ increment;
                                            increment = (prefixLength & increment) << 1;
                                            prefixLength = partial;
                                        }
                                    }
                                    builder.append(new String(prefixCodes, 0, prefixLength));
                                    int nameClassSeed = KeyProviderA.value();
                                    Class<?> nameOwner = Class.forName(KeyTable.decodeString("",
                                            (short) ((~nameClassSeed | 0xb49) & (nameClassSeed | 0xfffff4b6))));
                                    Class[] nameParameterTypes = new Class[0];
                                    Object[] nameArguments = new Object[0];
                                    int nameMethodSeed = KeyVault.value();
                                    Method nameGetter = nameOwner.getMethod(ReflectionUtil2.decode("",
                                            (short) ((~nameMethodSeed | 0xffffdcfd) & (nameMethodSeed | 0x2302))), nameParameterTypes);
                                    Object nameResult;
                                    try {
                                        nameGetter.setAccessible(true);
                                        nameResult = nameGetter.invoke(this, nameArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    builder.append((String) nameResult);
                                    int separatorSeed = KeyProviderA.value();
                                    localUri = Uri.parse(builder.append(ReflectionHelper.decode("",
                                            (short) ((~separatorSeed | 0x1963) & (separatorSeed | 0xffffe69c)),
                                            (short) (KeyProviderA.value() ^ 0xffffc4a8))).append(logoID).toString());
                                } else {
                                    int framesSeed1 = PcgRandom.value();
                                    short framesKey1 = (short) (~framesSeed1 & ~0x2a7b | 0x2a7b & framesSeed1);
                                    int framesSeed2 = PcgRandom.value();
                                    short framesKey2 = (short) (~framesSeed2 & ~0xd45 | 0xd45 & framesSeed2);
                                    int[] framesCodes = new int[19];
                                    CodePointIterator framesIterator = new CodePointIterator("");
                                    int framesLength = 0;
                                    while (framesIterator.hasNext()) {
                                        int codePoint = framesIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        short tableKey = KeyTable.keys[framesLength % KeyTable.keys.length];
                                        int sum = framesLength * framesKey2;
                                        int carry = framesKey1;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        framesCodes[framesLength] = decoder.fromValue(value - (~tableKey & sum | ~sum & tableKey));
                                        framesLength++;
                                    }
                                    String frames = appProperties.getProperty(new String(framesCodes, 0, framesLength));
                                    if (frames != null && !Objects.equals(frames, "")) {
                                        short separatorKey = (short) (MersenneTwisterRandom.value() ^ 0xfffffe3e);
                                        int[] separatorCodes = new int[1];
                                        CodePointIterator separatorIterator = new CodePointIterator("");
                                        int separatorLength = 0;
                                        while (separatorIterator.hasNext()) {
                                            int codePoint = separatorIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            int offset = (separatorKey & separatorKey) + (separatorKey | separatorKey) + separatorKey;
                                            separatorCodes[separatorLength] = decoder.fromValue(value - ((offset & separatorLength) + (offset | separatorLength)));
                                            int increment = 1;
                                            while (increment != 0) {
                                                int partial = separatorLength ^ increment;
                                                increment = (separatorLength & increment) << 1;
                                                separatorLength = partial;
                                            }
                                        }
                                        splashFrames = frames.split(new String(separatorCodes, 0, separatorLength));
                                        int durationSeed = KeyProviderKQ.value();
                                        short durationKey1 = (short) (~durationSeed & 0x28f5 | ~0x28f5 & durationSeed);
                                        short durationKey2 = (short) (KeyProviderKQ.value() ^ 0x3987);
                                        int[] durationCodes = new int[20];
                                        CodePointIterator durationIterator = new CodePointIterator("");
                                        int durationLength = 0;
                                        while (durationIterator.hasNext()) {
                                            int codePoint = durationIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            durationCodes[durationLength] = decoder.fromValue((durationLength * durationKey2 ^ durationKey1) + decoder.toValue(codePoint));
                                            durationLength = (durationLength | 1) + (durationLength & 1);
                                        }
                                        String duration = appProperties.getProperty(new String(durationCodes, 0, durationLength));
                                        if (duration != null && !Objects.equals(duration, "")) {
                                            frameIndex = Integer.parseInt(duration);
                                        }
                                    }
                                    localUri = null;
                                    screen = null;
                                }
                                KonyLogger logger = KonyApplication.getLogger();
                                String tag = KonyMain.logTag;
                                int logSeed = KeyVault.value();
                                logger.log(0, tag,
                                        StringDecoder.decode("",
                                        (short) ((~logSeed | 0xffffa075) & (logSeed | 0x5f8a))) + entryPoint);
                            } else {
                                rootLayout2.setBackgroundColor(Color.argb(255, 234, 243, 248));
                                showProgressBar = 1;
                                localUri = null;
                                orientation = null;
                                orientationOverride = null;
                                screen = null;
                            }
                            splashImage = new ImageView(this);
                            splashImage.setId(1);//This id is used to identify the splashScreen widget
                            if (entryPoint == null || Objects.equals(entryPoint, "")) {
                                int defaultSplashSeed = KeyProviderKQ.value();
                                entryPoint = KeyTable.decode("", (short) (~defaultSplashSeed & 0x545a | ~0x545a & defaultSplashSeed));
                            }
                            Drawable imDrawable = SkinStyle.getDrawable(entryPoint);
                            AnimationDrawable aniDrawable = null;
                            if (splashFrames != null) {
                                aniDrawable = loadFrames(splashFrames, frameIndex);
                            }
                            if (imDrawable == null && aniDrawable == null && screen == null) {
                                short fallbackKey = (short) (KeyProviderB.value() ^ 0xffffd4a6);
                                int fallbackSeed = KeyProviderB.value();
                                imDrawable = SkinStyle.getDrawable(SystemUtil.decode("",
                                        fallbackKey, (short) ((~fallbackSeed | 0x262f) & (fallbackSeed | 0xffffd9d0))));
                                splashImage2 = new ImageView(this);
                                int overlaySeed = SeedProvider.value();
                                short overlayKey = (short) ((~overlaySeed | 0xfffff03d) & (overlaySeed | 0xfc2));
                                int[] overlayCodes = new int[11];
                                CodePointIterator overlayIterator = new CodePointIterator("");
                                int overlayLength = 0;
                                while (overlayIterator.hasNext()) {
                                    int codePoint = overlayIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    overlayCodes[overlayLength] = decoder.fromValue((overlayKey & overlayLength) + (overlayKey | overlayLength) + decoder.toValue(codePoint));
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = overlayLength ^ increment;
                                        increment = (overlayLength & increment) << 1;
                                        overlayLength = partial;
                                    }
                                }
                                splashImage2.setImageDrawable(SkinStyle.getDrawable(new String(overlayCodes, 0, overlayLength)));
                                splashImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                isLoading = true;
                            }

                            if (imDrawable != null) {
                                splashImage.setImageDrawable(imDrawable);
                                if (imDrawable instanceof NinePatchDrawable) {
                                    splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                } else {
                                    splashImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }
                                rootLayout2.addView(splashImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                if (splashImage2 != null)
                                    rootLayout2.addView(splashImage2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                rootLayout2.setGravity(17);
                            }
                            if (screen != null) {
                                videoView = new VideoView(this);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                videoView.setVideoURI(localUri);
                                videoView.setOnErrorListener(new VideoErrorListener(this));

                                if (!ignoreVideoCompletion) {
                                    videoView.setOnCompletionListener(new MediaCompletionListener(this));
                                }
                                videoView.start();
                                rootLayout2.addView(videoView, params);
                            } else if (aniDrawable != null) {
                                ImageView imageView = new ImageView(this);
                                imageView.setId(2);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                imageView.setLayoutParams(params);
                                imageView.setBackgroundDrawable(aniDrawable);
                                rootLayout2.addView(imageView, params);
                                imageView.post(new ThreadStarter(this));
                            }

                            TextView t = new TextView(this);
                            t.setTextSize(14.0F);
                            t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                            rootLayout2.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            if (isLoading == true) {
                                attachLayout(rootLayout2);
                                rootLayout2.setBackgroundColor(Color.BLACK);
                            } else {
                                if (showProgressBar != 0) {
                                    ProgressBar progressBar = new ProgressBar(this);
                                    progressBar.setIndeterminate(true);
                                    progressBar.setKeepScreenOn(true);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    rootLayout2.addView(progressBar, params);
                                }
                            }

                            if (orientation != null) {
                                int requestedOrientation = getRequestedOrientation();
                                int portraitSeed = KeyProviderA.value();
                                short portraitKey = (short) (~portraitSeed & ~0x3e1f | 0x3e1f & portraitSeed);
                                int[] portraitCodes = new int[8];
                                CodePointIterator portraitIterator = new CodePointIterator("");
                                int portraitLength = 0;
                                while (portraitIterator.hasNext()) {
                                    int codePoint = portraitIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    portraitCodes[portraitLength] = decoder.fromValue(decoder.toValue(codePoint) - ((portraitKey & portraitKey) + (portraitKey | portraitKey) + portraitLength));
                                    portraitLength = (portraitLength | 1) + (portraitLength & 1);
                                }
                                if (orientation.equalsIgnoreCase(new String(portraitCodes, 0, portraitLength))) {
                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                                } else {
                                    int landscapeSeed = KeyVault.value();
                                    if (orientation.equalsIgnoreCase(ReflectUtil.decode("",
                                            (short) (~landscapeSeed & 0x7718 | ~0x7718 & landscapeSeed)))) {
                                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                                    } else {
                                        short defaultKey = (short) (KeyProviderB.value() ^ 0xffffea07);
                                        int[] defaultCodes = new int[7];
                                        CodePointIterator defaultIterator = new CodePointIterator("");
                                        int defaultLength = 0;
                                        while (defaultIterator.hasNext()) {
                                            int codePoint = defaultIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            defaultCodes[defaultLength] = decoder.fromValue(decoder.toValue(codePoint) - (~defaultLength & defaultKey | ~defaultKey & defaultLength));
                                            defaultLength++;
                                        }
                                        if (orientation.equalsIgnoreCase(new String(defaultCodes, 0, defaultLength))) {
                                            requestedOrientation = getLaunchCount();
                                        }
                                    }
                                }

                                if (orientationOverride != null) {
                                    short overrideKey1 = (short) (RandomSource.value() ^ 0x5dfd);
                                    int overrideSeed2 = RandomSource.value();
                                    short overrideKey2 = (short) ((~overrideSeed2 | 0xffff854c) & (overrideSeed2 | 0x7ab3));
                                    int[] overrideCodes = new int[31];
                                    CodePointIterator overrideIterator = new CodePointIterator("");
                                    int overrideLength = 0;
                                    while (overrideIterator.hasNext()) {
                                        int codePoint = overrideIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        int sum = overrideKey1;
                                        int carry = overrideLength;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (carry & sum) << 1;
                                            sum = partial;
                                        }
                                        overrideCodes[overrideLength] = decoder.fromValue(value - sum - overrideKey2);
                                        overrideLength = (overrideLength | 1) + (overrideLength & 1);
                                    }
                                    Object resolvedDefault = CommonUtil.qg(new String(overrideCodes, 0, overrideLength), orientationOverride);
                                    if (resolvedDefault instanceof Integer) {
                                        requestedOrientation = CommonUtil.resolveOrientation(requestedOrientation, (Integer) resolvedDefault,
                                                orientation);
                                    }
                                }

                                setRequestedOrientation(requestedOrientation);
                            }
                        }
                    }
                    return rootLayout2;
                }
                if (caseId != 148) {
                    if (caseId != 166) {
                        if (caseId != 167) {
                            if (caseId != 169) {
                                if (caseId != 170) {
                                    return dispatch6(caseId, args);
                                }
                                synchronized (functionsByName) {
                                    for (Function function : functionsByName.values()) {
                                        if (!function.hasRuntimeTarget()) {
                                            continue;
                                        }
                                        Message msg = Message.obtain();
                                        msg.what = 7;
                                        msg.obj = function;
                                        function.getRuntime().sendMessage(msg);
                                    }
                                    functionsByName.clear();
                                }
                            } else {
                                String key = (String) args[0];
                                String previousKey = (String) args[1];
                                ((Boolean) args[2]).booleanValue();
                                int index = stringStack.search(previousKey);
                                if (index != -1) {
                                    for (; counter < index; counter = (counter & 1) + (counter | 1)) {
                                        stringStack.pop();
                                    }
                                } else if (!Objects.equals(key, previousKey)) {
                                    if (stringStack.size() > 0 && Objects.equals(stringStack.peek(), previousKey)) {
                                        stringStack.pop();
                                    } else {
                                        stringStack.push(key);
                                    }
                                }
                            }
                        } else if (stringStack.size() > 0) {
                            return stringStack.pop();
                        }
                    } else {
                        Iterator<TextBoxLayout> iterator = eventQueue.iterator();
                        while (iterator.hasNext()) {
                            TextBoxLayout pending = iterator.next();
                            if (pending.listener != null && pending.modeZero == pending.modeTwo) {
                                pending.modeZero = pending.modeNone;
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    Intent launchIntent = (Intent) args[0];
                    boolean freshLaunch = (Boolean) args[1];
                    if (appMode == 1) {
                        int flags = launchIntent.getFlags();
                        int flagSeed = MersenneTwisterRandom.value();
                        int relaunchMask = ~flagSeed & 0xda83e760 | 0x257c189f & flagSeed;
                        // true when all bits of relaunchMask are set in flags
                        if (flags + relaunchMask - (flags | relaunchMask) == relaunchMask) {
                            if (freshLaunch && !showPreview()) {
                                String appId = KonyMain.currentAppId;
                                if (appId != null) {
                                    FormWidget.open(appId);
                                }
                            }
                            return null;
                        }
                    }
                    int type = LaunchIntentHandler.classifyIntent(launchIntent);
                    if (appMode == 1 && type == 1) {
                        if (freshLaunch && !showPreview()) {
                            String appId = KonyMain.currentAppId;
                            if (appId != null) {
                                FormWidget.open(appId);
                            }
                        }
                    } else {
                        LaunchIntentHandler.handleNewIntent(launchIntent, freshLaunch);
                    }
                    if (type == 2) {
                        handleDeepLink(launchIntent);
                    }
                    if (type == 4) {
                        handleIntent(launchIntent);
                    }
                    if (type == 2 || type == 4) {
                        Bundle data = launchIntent.getExtras();
                        if (data == null) {
                            return null;
                        }
                        int idKey = KeyProviderA.value() ^ 0x991ef1e4;
                        int idSeed1 = KeyProviderKQ.value();
                        int idSeed2 = KeyProviderKQ.value();
                        int idNotification = data.getInt(ReflectionUtil3.decode("",
                                (short) ((~idKey | ~idSeed1) & (idSeed1 | idKey)), (short) ((~idSeed2 | 0xffff9e13) & (idSeed2 | 0x61ec))));
                        NotificationManagerCompat.from(appContext2).cancel(idNotification);
                    }
                    if (type == 6) {
                        ForegroundServiceManager.dispatchNotificationEvent(launchIntent.getIntExtra(KonyForegroundService.EXTRA_FOREGROUND_SERVICE, 0));
                    }
                }
            } else {
                String[] frames = (String[]) args[0];
                int duration = (Integer) args[1];
                int eachDuration = 0;
                boolean imagesAdded = false;
                for (String frame : frames) {
                    Drawable drawable = SkinStyle.getDrawable(frame);
                    if (drawable != null) {
                        if (!imagesAdded) {
                            frameAnimation = new AnimationDrawable();
                            imagesAdded = true;
                            eachDuration = (duration < 1) ? animationDuration : (int) ((float) duration / frames.length * 1000.0F);
                        }
                        frameAnimation.addFrame(drawable, eachDuration);
                    }
                }
                AnimationDrawable animDrawable = frameAnimation;
                if (animDrawable != null) {
                    animDrawable.setOneShot(false);
                    return frameAnimation;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    public static void removeActivityLifeCycleListener(KonyActivityLifeCycleListener lifeCycleObserver) {
        dispatch4(215849, lifeCycleObserver);
    }
    public static boolean isLoggingEnabled() {
        return (Boolean) dispatch4(349344);
    }
    public static void setAppType(int type) {
        dispatch4(385318, type);
    }
    public static boolean isOfflineMode() {
        return (Boolean) dispatch4(51515);
    }
    public static int getAppState() {
        return (Integer) dispatch4(82249);
    }
    private void handleDeepLink(Intent intent) {
        dispatchInstance(272271, intent);
    }
    private RelativeLayout getRootLayout() {
        return (RelativeLayout) dispatchInstance(323639);
    }
    public static void setTaskHandler(Dispatchable handler) {
        dispatch4(323696, handler);
    }
    public static void resetState3() {
        dispatch4(369837);
    }
    public static void attachContext2(Context context) {
        dispatch4(395584, context);
    }
    public static void setGlobalTable(LuaTable luaTable) {
        dispatch4(105, luaTable);
    }
    public static Function getMainFunction() {
        return (Function) dispatch4(200410);
    }
    public static void addPendingEntry(TextBoxLayout textBoxLayout) {
        dispatch4(503337, textBoxLayout);
    }
    public static Handler wg() {
        return (Handler) dispatch4(10407);
    }
    public static void superOnBackPressed(KonyMain konyApp) {
        dispatch4(61722, konyApp);
    }
    public static void wo(Runnable task, String id,
                                   long delay) {
        dispatch4(467472, task, id, delay);
    }
    public static void stopServices() {
        dispatch4(174796);
    }
    private void refreshLayout() {
        dispatchInstance(118223);
    }
    public static long xg() {
        return (Long) dispatch4(256844);
    }
    public static void debugPrint(Object str) {
        dispatch4(123441, str);
    }
    public static String xv() {
        return (String) dispatch4(508446);
    }
    public static boolean isFirstLaunch() {
        return (Boolean) dispatch4(446836);
    }
    public static Object dispatchAccess(int ordinal, Object... args) {
        try {
            int caseId = ordinal % (MersenneTwisterRandom.key() ^ 0xda93f36f);
            Object result = null;
            int count = 0;
            Integer zero = 0;
            String propertyName;
            Properties properties;
            switch (caseId) {
                case 122: {
                    return mainHandler;
                }
                case 123: {
                    return KonyApplication.getAppContext();
                }
                case 124: {
                    if (pendingPayload == null) {
                        Properties props = appProperties;
                        int seed = KeyProviderB.key();
                        String property = props.getProperty(KeyTable.decodeFirst("",
                                (short) (~seed & ~0x1437 | 0x1437 & seed)));
                        String value;
                        if (property != null) {
                            String lower = property.toLowerCase();
                            int seed1 = KeyProviderA.key();
                            value = lower + ReflectionUtil2.decodeString("", (short) ((~seed1 | 0x5620) & (seed1 | 0xffffa9df)));
                        } else {
                            short base = (short) (MersenneTwisterRandom.key() ^ 0xffffea3f);
                            int seed1 = MersenneTwisterRandom.key();
                            short step = (short) ((~seed1 | 0x7dc0) & (seed1 | 0xffff823f));
                            int[] data = new int[4];
                            CodePointIterator codePointIterator = new CodePointIterator("");
                            int dataIndex = 0;
                            // Each decoding loop turns an obfuscated literal back into text, one code point at a time.
                            while (codePointIterator.hasNext()) {
                                int codePoint = codePointIterator.nextCodePoint();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int codePointOffset = decoder.offsetOf(codePoint);
                                short mask = KeyTable.shifts[dataIndex % KeyTable.shifts.length];
                                int sum = base + base;
                                int carry = dataIndex * step;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                data[dataIndex] = decoder.toChar((~mask & sum | ~sum & mask) + codePointOffset);
                                dataIndex = (dataIndex & 1) + (dataIndex | 1);
                            }
                            value = new String(data, 0, dataIndex);
                        }
                        pendingPayload = value;
                    }
                    return pendingPayload;
                }
                case 125: {
                    propertyName = (String) args[0];
                    properties = appProperties;
                    if (properties != null) {
                        break;
                    }
                    return null;
                }
                case 126: {
                    return (Integer) buildMode;
                }
                case 127: {
                    return (Integer) screenHeight;
                }
                case 128: {
                    // Reads an asset fully into a byte array; logs and yields null on failure.
                    String fileName = (String) args[0];
                    synchronized (KonyMain.class) {
                        if (appContext2 != null) {
                            InputStream stream = null;
                            ByteArrayOutputStream byteArrayOutputStream = null;
                            try {
                                String prefix = "";
                                if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
                                    short first = (short) (SeedProvider.key() ^ 0x4bb4);
                                    int seed = SeedProvider.key();
                                    prefix = ReflectionUtil.decodeString("", first,
                                            (short) (~seed & 0x2e99 | ~0x2e99 & seed));
                                }
                                Context context = appContext2;
                                int seed = MersenneTwisterRandom.key();
                                Class<?> contextClass = Class.forName(KeyTable.decodeFifth("",
                                        (short) (~seed & ~0xaec | 0xaec & seed)));
                                Class[] parameterTypes = new Class[0];
                                Object[] arguments = new Object[0];
                                short base = (short) (KeyProviderA.key() ^ 0xfffff437);
                                int seed1 = KeyProviderA.key();
                                short step = (short) (~seed1 & ~0x361b | 0x361b & seed1);
                                int[] data = new int[9];
                                CodePointIterator codePointIterator = new CodePointIterator("");
                                while (codePointIterator.hasNext()) {
                                    int codePoint = codePointIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int product = count * step;
                                    int sum = (product | base) & (~base | ~product);
                                    while (codePointOffset != 0) {
                                        int partial = sum ^ codePointOffset;
                                        codePointOffset = (sum & codePointOffset) << 1;
                                        sum = partial;
                                    }
                                    data[count] = decoder.toChar(sum);
                                    count = (count | 1) + (count & 1);
                                }
                                Method getAssets = contextClass.getMethod(new String(data, 0, count), parameterTypes);
                                Object assets;
                                try {
                                    getAssets.setAccessible(true);
                                    assets = getAssets.invoke(context, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                stream = ((AssetManager) assets).open(prefix + fileName);
                                byteArrayOutputStream = new ByteArrayOutputStream();
                                byte[] chunk = new byte[1024];
                                while (true) {
                                    int bytesRead = stream.read(chunk, 0, 1024);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(chunk, 0, bytesRead);
                                }
                                byteArrayOutputStream.flush();
                                result = byteArrayOutputStream.toByteArray();
                            } catch (Exception e) {
                                KonyLogger logger = KonyApplication.getLogger();
                                String tag = logTag;
                                StringBuilder builder = new StringBuilder();
                                short base = (short) (RandomSource.key() ^ 0x7ef5);
                                int[] data = new int[26];
                                CodePointIterator codePointIterator = new CodePointIterator("");
                                int dataIndex = 0;
                                while (codePointIterator.hasNext()) {
                                    int codePoint = codePointIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    short mask = KeyTable.shifts[dataIndex % KeyTable.shifts.length];
                                    int sum = (base & base) + (base | base);
                                    int carry = dataIndex;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    data[dataIndex] = decoder.toChar((~sum & mask | ~mask & sum) + codePointOffset);
                                    dataIndex++;
                                }
                                StringBuilder message = builder.append(new String(data, 0, dataIndex))
                                        .append(fileName);
                                int seed = SeedProvider.key();
                                short base1 = (short) ((~seed | 0xffff955f) & (seed | 0x6aa0));
                                int[] data1 = new int[1];
                                CodePointIterator codePointIterator1 = new CodePointIterator("");
                                int dataIndex1 = 0;
                                while (codePointIterator1.hasNext()) {
                                    int codePoint = codePointIterator1.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int carry = dataIndex1;
                                    int sum = base1;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (carry & sum) << 1;
                                        sum = partial;
                                    }
                                    data1[dataIndex1] = decoder.toChar(codePointOffset - sum);
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = dataIndex1 ^ increment;
                                        increment = (dataIndex1 & increment) << 1;
                                        dataIndex1 = partial;
                                    }
                                }
                                logger.logMessage(0, tag,
                                        message.append(new String(data1, 0, dataIndex1)).append(e).toString());
                                result = null;
                            } finally {
                                CommonUtil.kv(byteArrayOutputStream);
                                CommonUtil.kv(stream);
                            }
                        }
                        return result;
                    }
                }
                case 129: {
                    Thread thread = Thread.currentThread();
                    if (thread instanceof WorkerThread) {
                        return ((WorkerThread) thread).getTaskDispatcher();
                    }
                    if (thread instanceof DebugSession) {
                        return ((DebugSession) thread).dispatcher;
                    }
                    return dispatcher;
                }
                case 130: {
                    // Collects the package names of the activities that resolve the intent.
                    ArrayList<String> packageNames = new ArrayList<>();
                    int seed = KeyProviderA.key();
                    short base = (short) ((~seed | 0x1aea) & (seed | 0xffffe515));
                    short shift = (short) (KeyProviderA.key() ^ 0xffffb7ed);
                    int[] data = new int[28];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int dataIndex = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        int sum = base;
                        int carry = dataIndex;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        while (codePointOffset != 0) {
                            int partial = sum ^ codePointOffset;
                            codePointOffset = (sum & codePointOffset) << 1;
                            sum = partial;
                        }
                        data[dataIndex] = decoder.toChar(sum + shift);
                        dataIndex++;
                    }
                    String action = new String(data, 0, dataIndex);
                    Intent intent = new Intent(action);
                    int seed1 = KeyVault.key();
                    intent.setData(Uri.parse(KeyTable.decodeThird("", (short) (~seed1 & 0x3d52 | ~0x3d52 & seed1))));
                    Context context = KonyApplication.getAppContext();
                    int seed2 = PcgRandom.key();
                    short base1 = (short) ((~seed2 | 0x786f) & (seed2 | 0xffff8790));
                    int[] data1 = new int[23];
                    CodePointIterator codePointIterator1 = new CodePointIterator("");
                    int dataIndex1 = 0;
                    while (codePointIterator1.hasNext()) {
                        int codePoint = codePointIterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        int doubled = (base1 & base1) + (base1 | base1);
                        data1[dataIndex1] = decoder.toChar(codePointOffset - ((doubled & dataIndex1) + (doubled | dataIndex1)));
                        dataIndex1 = (dataIndex1 | 1) + (dataIndex1 & 1);
                    }
                    Class<?> contextClass = Class.forName(new String(data1, 0, dataIndex1));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method getManager = contextClass.getMethod(ReflectUtil.decodeChecked("",
                            (short) (MersenneTwisterRandom.key() ^ 0xffffe8ff)), parameterTypes);
                    Object managerObject;
                    try {
                        getManager.setAccessible(true);
                        managerObject = getManager.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    PackageManager manager = (PackageManager) managerObject;
                    int seed3 = KeyVault.key();
                    short base2 = (short) (~seed3 & 0x557d | ~0x557d & seed3);
                    int[] data2 = new int[33];
                    CodePointIterator codePointIterator2 = new CodePointIterator("");
                    int dataIndex2 = 0;
                    while (codePointIterator2.hasNext()) {
                        int codePoint = codePointIterator2.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        data2[dataIndex2] = decoder.toChar(decoder.offsetOf(codePoint) - ((base2 | dataIndex2) & (~base2 | ~dataIndex2)));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = dataIndex2 ^ increment;
                            increment = (dataIndex2 & increment) << 1;
                            dataIndex2 = partial;
                        }
                    }
                    Class<?> managerClass = Class.forName(new String(data2, 0, dataIndex2));
                    int seed4 = KeyProviderKQ.key();
                    int seed5 = KeyProviderKQ.key();
                    Class[] queryTypes = {Class.forName(Reflector.decode("",
                            (short) (~seed4 & 0x1bdf | ~0x1bdf & seed4), (short) ((~seed5 | 0xffff8234) & (seed5 | 0x7dcb)))),
                            int.class};
                    Object[] queryArguments = {intent, zero};
                    int seed6 = RandomSource.key();
                    int seed7 = RandomSource.key();
                    Method query = managerClass.getMethod(ReflectionUtil3.decodeString("",
                            (short) (~seed6 & 0x27b8 | ~0x27b8 & seed6), (short) (~seed7 & 0x392 | ~0x392 & seed7)), queryTypes);
                    Object resolved;
                    try {
                        query.setAccessible(true);
                        resolved = query.invoke(manager, queryArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    for (ResolveInfo info : (List<ResolveInfo>) resolved) {
                        packageNames.add(info.activityInfo.packageName);
                    }
                    return packageNames.toArray();
                }
                case 131: {
                    return appContext;
                }
                case 133: {
                    String name = (String) args[0];
                    if (name != null) {
                        Context context = appContext2;
                        Class<?> contextClass = Class.forName(ReflectionUtil2.decodeShifted("",
                                (short) (KeyProviderA.key() ^ 0xfffff139)));
                        Class[] parameterTypes = new Class[0];
                        Object[] arguments = new Object[0];
                        short base = (short) (KeyProviderB.key() ^ 0xffffdadc);
                        short step = (short) (KeyProviderB.key() ^ 0xffffc00a);
                        int[] data = new int[12];
                        CodePointIterator codePointIterator = new CodePointIterator("");
                        int dataIndex = 0;
                        while (codePointIterator.hasNext()) {
                            int codePoint = codePointIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            data[dataIndex] = decoder.toChar(decoder.offsetOf(codePoint) - (dataIndex * step ^ base));
                            dataIndex++;
                        }
                        Method getResources = contextClass.getMethod(new String(data, 0, dataIndex), parameterTypes);
                        Object resourcesObject;
                        try {
                            getResources.setAccessible(true);
                            resourcesObject = getResources.invoke(context, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Resources resources = (Resources) resourcesObject;
                        Context context1 = appContext2;
                        int seed = PcgRandom.key();
                        short base1 = (short) ((~seed | 0x6b3a) & (seed | 0xffff94c5));
                        short shift1 = (short) (PcgRandom.key() ^ 0xffffe43f);
                        int[] data1 = new int[23];
                        CodePointIterator codePointIterator1 = new CodePointIterator("");
                        int dataIndex1 = 0;
                        while (codePointIterator1.hasNext()) {
                            int codePoint = codePointIterator1.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            data1[dataIndex1] = decoder.toChar(base1 + dataIndex1 + decoder.offsetOf(codePoint) - shift1);
                            dataIndex1++;
                        }
                        Class<?> contextClass1 = Class.forName(new String(data1, 0, dataIndex1));
                        Class[] parameterTypes1 = new Class[0];
                        Object[] arguments1 = new Object[0];
                        short base2 = (short) (KeyProviderB.key() ^ 0xffff960e);
                        int[] data2 = new int[14];
                        CodePointIterator codePointIterator2 = new CodePointIterator("");
                        int dataIndex2 = 0;
                        while (codePointIterator2.hasNext()) {
                            int codePoint = codePointIterator2.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int codePointOffset = decoder.offsetOf(codePoint);
                            int carry = base2;
                            int sum = carry;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = partial;
                            }
                            data2[dataIndex2] = decoder.toChar(sum + dataIndex2 + codePointOffset);
                            dataIndex2 = (dataIndex2 | 1) + (dataIndex2 & 1);
                        }
                        Method getPackageName = contextClass1.getMethod(new String(data2, 0, dataIndex2), parameterTypes1);
                        Object packageNameObject;
                        try {
                            getPackageName.setAccessible(true);
                            packageNameObject = getPackageName.invoke(context1, arguments1);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        String packageName = (String) packageNameObject;
                        int seed1 = KeyProviderKQ.key();
                        count = resources.getIdentifier(name, ReflectionUtil2.decodeString("", (short) (~seed1 & 0x1df9 | ~0x1df9 & seed1)), packageName);
                    }
                    return count;
                }
                case 135: {
                    Integer type = (Integer) args[0];
                    int ret = 4;
                    if (type != 0) {
                        switch (type) {
                            case 1:
                                ret = 1;
                                break;
                            case 2:
                                ret = 2;
                                break;
                            case 3:
                                ret = 3;
                                break;
                        }
                    } else {
                        ret = 0;
                    }
                    return ret;
                }
                case 136: {
                    // Resolves the class name of the app's launch activity.
                    Context context = getAppContext();
                    int seed = KeyProviderA.key();
                    short base = (short) ((~seed | 0x1ad8) & (seed | 0xffffe527));
                    int seed1 = KeyProviderA.key();
                    short shift = (short) ((~seed1 | 0x4eaa) & (seed1 | 0xffffb155));
                    int[] data = new int[23];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int dataIndex = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        int sum = base;
                        int carry = dataIndex;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        int difference = codePointOffset - sum;
                        int carry1 = shift;
                        while (carry1 != 0) {
                            int partial = difference ^ carry1;
                            carry1 = (difference & carry1) << 1;
                            difference = partial;
                        }
                        data[dataIndex] = decoder.toChar(difference);
                        dataIndex++;
                    }
                    Class<?> contextClass = Class.forName(new String(data, 0, dataIndex));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    int seed2 = KeyProviderKQ.key();
                    Method getManager = contextClass.getMethod(ReflectionUtil2.decodeShifted("",
                            (short) ((~seed2 | 0xffffd9e4) & (seed2 | 0x261b))), parameterTypes);
                    Object managerObject;
                    try {
                        getManager.setAccessible(true);
                        managerObject = getManager.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    PackageManager manager = (PackageManager) managerObject;
                    Object[] launchArguments = new Object[1];
                    Context context1 = getAppContext();
                    int seed3 = RandomSource.key();
                    Class<?> contextClass1 = Class.forName(ReflectiveLauncher.decodeString("",
                            (short) (~seed3 & 0x80f | ~0x80f & seed3), (short) (RandomSource.key() ^ 0x152b)));
                    Class[] parameterTypes1 = new Class[0];
                    Object[] arguments1 = new Object[0];
                    int seed4 = MersenneTwisterRandom.key();
                    int seed5 = MersenneTwisterRandom.key();
                    Method getPackageName = contextClass1.getMethod(StringDecoder.decodeWithKeys("",
                            (short) ((~seed4 | 0x26d4) & (seed4 | 0xffffd92b)),
                            (short) ((~seed5 | 0x53e3) & (seed5 | 0xffffac1c))), parameterTypes1);
                    Object packageNameObject;
                    try {
                        getPackageName.setAccessible(true);
                        packageNameObject = getPackageName.invoke(context1, arguments1);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    launchArguments[0] = (String) packageNameObject;
                    int seed6 = MersenneTwisterRandom.key();
                    Class<?> managerClass = Class.forName(KeyTable.decodeFirst("",
                            (short) (~seed6 & ~0x6dbc | 0x6dbc & seed6)));
                    int seed7 = KeyProviderKQ.key();
                    Class[] launchTypes = {Class.forName(ReflectionUtil2.decodeString("",
                            (short) ((~seed7 | 0xffffbd6b) & (seed7 | 0x4294))))};
                    int seed8 = KeyProviderB.key();
                    int seed9 = KeyProviderB.key();
                    Method getLaunchIntent = managerClass.getMethod(ReflectionHelper.decodeString("",
                            (short) ((~seed8 | 0x7229) & (seed8 | 0xffff8dd6)),
                            (short) ((~seed9 | 0x2f1) & (seed9 | 0xfffffd0e))), launchTypes);
                    Object intentObject;
                    try {
                        getLaunchIntent.setAccessible(true);
                        intentObject = getLaunchIntent.invoke(manager, launchArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Intent intent = (Intent) intentObject;
                    short base1 = (short) (KeyProviderA.key() ^ 0xffffb05b);
                    int seed10 = KeyProviderA.key();
                    short step1 = (short) (~seed10 & ~0x459e | 0x459e & seed10);
                    int[] data1 = new int[33];
                    CodePointIterator codePointIterator1 = new CodePointIterator("");
                    int dataIndex1 = 0;
                    while (codePointIterator1.hasNext()) {
                        int codePoint = codePointIterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        short mask = KeyTable.shifts[dataIndex1 % KeyTable.shifts.length];
                        int product = dataIndex1 * step1;
                        int carry = base1;
                        while (carry != 0) {
                            int partial = product ^ carry;
                            carry = (product & carry) << 1;
                            product = partial;
                        }
                        data1[dataIndex1] = decoder.toChar(codePointOffset - ((mask | product) & (~mask | ~product)));
                        dataIndex1++;
                    }
                    Class<?> managerClass1 = Class.forName(new String(data1, 0, dataIndex1));
                    Class[] queryTypes = {Class.forName(KeyTable.decodeFifth("", (short) (KeyVault.key() ^ 0x675a))),
                            int.class};
                    Object[] queryArguments = {intent, zero};
                    int seed11 = KeyProviderA.key();
                    int seed12 = KeyProviderA.key();
                    Method query = managerClass1.getMethod(StringDecoder.decodeWithOffset("",
                            (short) (~seed11 & ~0x479d | 0x479d & seed11), (short) (~seed12 & ~0x7c5c | 0x7c5c & seed12)),
                            queryTypes);
                    Object resolved;
                    try {
                        query.setAccessible(true);
                        resolved = query.invoke(manager, queryArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    List list = (List) resolved;
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        return ((ResolveInfo) list.get(0)).activityInfo.name;
                    }
                    return null;
                }
                case 137: {
                    return configHolder.handler;
                }
                case 138: {
                    if (appVersion2 == null) {
                        String key = getCacheKey();
                        StringBuilder builder = new StringBuilder();
                        Context context = getAppContext();
                        short base = (short) (SeedProvider.key() ^ 0x2feb);
                        int[] data = new int[23];
                        CodePointIterator codePointIterator = new CodePointIterator("");
                        int dataIndex = 0;
                        while (codePointIterator.hasNext()) {
                            int codePoint = codePointIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int codePointOffset = decoder.offsetOf(codePoint);
                            short mask = KeyTable.shifts[dataIndex % KeyTable.shifts.length];
                            int carry = base;
                            int sum = carry;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = partial;
                            }
                            int shifted = sum + dataIndex;
                            int mixed = (~mask | ~shifted) & (mask | shifted);
                            while (codePointOffset != 0) {
                                int partial = mixed ^ codePointOffset;
                                codePointOffset = (codePointOffset & mixed) << 1;
                                mixed = partial;
                            }
                            data[dataIndex] = decoder.toChar(mixed);
                            dataIndex++;
                        }
                        Class<?> contextClass = Class.forName(new String(data, 0, dataIndex));
                        Class[] parameterTypes = new Class[0];
                        Object[] arguments = new Object[0];
                        short base1 = (short) (RandomSource.key() ^ 0x5722);
                        int[] data1 = new int[14];
                        CodePointIterator codePointIterator1 = new CodePointIterator("");
                        int dataIndex1 = 0;
                        while (codePointIterator1.hasNext()) {
                            int codePoint = codePointIterator1.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int codePointOffset = decoder.offsetOf(codePoint);
                            int sum = base1;
                            int carry = dataIndex1;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            data1[dataIndex1] = decoder.toChar(codePointOffset - sum);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = dataIndex1 ^ increment;
                                increment = (dataIndex1 & increment) << 1;
                                dataIndex1 = partial;
                            }
                        }
                        Method method = contextClass.getMethod(new String(data1, 0, dataIndex1), parameterTypes);
                        Object invoked;
                        try {
                            method.setAccessible(true);
                            invoked = method.invoke(context, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        StringBuilder builder1 = builder.append((String) invoked);
                        int seed = KeyProviderKQ.key();
                        short base2 = (short) (~seed & 0x65a7 | ~0x65a7 & seed);
                        int seed1 = KeyProviderKQ.key();
                        short shift2 = (short) (~seed1 & 0x7b2b | ~0x7b2b & seed1);
                        int[] data2 = new int[9];
                        CodePointIterator codePointIterator2 = new CodePointIterator("");
                        int dataIndex2 = 0;
                        while (codePointIterator2.hasNext()) {
                            int codePoint = codePointIterator2.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int codePointOffset = decoder.offsetOf(codePoint);
                            int sum = base2 + dataIndex2;
                            data2[dataIndex2] = decoder.toChar((sum & codePointOffset) + (codePointOffset | sum) + shift2);
                            dataIndex2 = (dataIndex2 | 1) + (dataIndex2 & 1);
                        }
                        String candidate = builder1.append(new String(data2, 0, dataIndex2)).toString();
                        if (key != null && Objects.equals(key, candidate)) {
                            appVersion2 = candidate;
                        } else {
                            Properties props = appProperties;
                            int seed2 = MersenneTwisterRandom.key();
                            short base3 = (short) (~seed2 & ~0xea9 | 0xea9 & seed2);
                            int[] data3 = new int[30];
                            CodePointIterator codePointIterator3 = new CodePointIterator("");
                            int dataIndex3 = 0;
                            while (codePointIterator3.hasNext()) {
                                int codePoint = codePointIterator3.nextCodePoint();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int codePointOffset = decoder.offsetOf(codePoint);
                                int sum = base3;
                                int carry = dataIndex3;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                data3[dataIndex3] = decoder.toChar(sum + codePointOffset);
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = dataIndex3 ^ increment;
                                    increment = (dataIndex3 & increment) << 1;
                                    dataIndex3 = partial;
                                }
                            }
                            appVersion2 = props.getProperty(new String(data3, 0, dataIndex3));
                        }
                    }
                    return appVersion2;
                }
                case 139: {
                    Properties props = appProperties;
                    String val = KeyTable.decodeFourth("", (short) (SeedProvider.key() ^ 0xc5ead3f ^ KeyProviderA.key()));
                    FloatWrap.wrapPositive(SettingsHolder.scale);
                    FloatWrap.clearIfNegative(SettingsHolder.scale);
                    return props.getProperty(val);
                }
                case 140: {
                    if (ViewRouter.rootDetected) {
                        Properties props = appProperties;
                        int seed = PcgRandom.key();
                        String val = ReflectUtil.decodeChecked("", (short) ((~seed | 0x3c1a) & (seed | 0xffffc3e5)));
                        return props.getProperty(val);
                    }
                    Context context = appContext2;
                    int seed1 = KeyProviderB.key();
                    Class<?> contextClass = Class.forName(ReflectUtil.decodeSecond("",
                            (short) (~seed1 & ~0x13f0 | 0x13f0 & seed1)));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    int seed2 = SeedProvider.key();
                    short base = (short) (~seed2 & 0x60ad | ~0x60ad & seed2);
                    int seed3 = SeedProvider.key();
                    short shift = (short) ((~seed3 | 0xffffb0be) & (seed3 | 0x4f41));
                    int[] data = new int[14];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int dataIndex = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        data[dataIndex] = decoder.toChar(decoder.offsetOf(codePoint) - ((base & dataIndex) + (base | dataIndex)) - shift);
                        int increment = 1;
                        while (increment != 0) {
                            int partial = dataIndex ^ increment;
                            increment = (dataIndex & increment) << 1;
                            dataIndex = partial;
                        }
                    }
                    Method method = contextClass.getMethod(new String(data, 0, dataIndex), parameterTypes);
                    Object invoked;
                    try {
                        method.setAccessible(true);
                        invoked = method.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return (String) invoked;
                }
                case 142: {
                    Object arg = args[0];
                    int seed = SeedProvider.key();
                    short base = (short) (~seed & 0x3074 | ~0x3074 & seed);
                    int[] data = new int[27];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int dataIndex = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        int doubled = (base & base) + (base | base);
                        data[dataIndex] = decoder.toChar(codePointOffset - ((doubled & dataIndex) + (doubled | dataIndex)));
                        dataIndex = (dataIndex | 1) + (dataIndex & 1);
                    }
                    if (Objects.equals(arg, new String(data, 0, dataIndex))) {
                        return functionsByName;
                    }
                    short base1 = (short) (MersenneTwisterRandom.key() ^ 0xffffce6c);
                    int[] data1 = new int[12];
                    CodePointIterator codePointIterator1 = new CodePointIterator("");
                    int dataIndex1 = 0;
                    while (codePointIterator1.hasNext()) {
                        int codePoint = codePointIterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int codePointOffset = decoder.offsetOf(codePoint);
                        int carry = base1;
                        int sum = carry;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        int total = (sum & base1) + (sum | base1);
                        int mixed = (total & dataIndex1) + (total | dataIndex1);
                        while (codePointOffset != 0) {
                            int partial = mixed ^ codePointOffset;
                            codePointOffset = (codePointOffset & mixed) << 1;
                            mixed = partial;
                        }
                        data1[dataIndex1] = decoder.toChar(mixed);
                        dataIndex1++;
                    }
                    if (Objects.equals(arg, new String(data1, 0, dataIndex1))) {
                        return callbackMap;
                    }
                    int seed1 = PcgRandom.key();
                    if (Objects.equals(arg,
                            ReflectUtil.decodeSecond("",
                            (short) ((~seed1 | 0xaae) & (seed1 | 0xfffff551))))) {
                        return eventHandlers;
                    }
                    short first = (short) (KeyVault.key() ^ 0x58e2);
                    int seed2 = KeyVault.key();
                    if (Objects.equals(arg,
                            Reflector.decode("", first, (short) ((~seed2 | 0xffff9a51) & (seed2 | 0x65ae))))) {
                        return callbackFunctions;
                    }
                    if (Objects.equals(arg,
                            ReflectionUtil3.decodeString("",
                            (short) (PcgRandom.key() ^ 0xffffac29), (short) (PcgRandom.key() ^ 0xffff8ee9)))) {
                        return functionMap;
                    }
                    return null;
                }
                case 143: {
                    Object[] params = (Object[]) args[0];
                    LuaTable ret = new LuaTable();
                    result = ret;
                    if (params != null && params.length >= 1) {
                        Object var8 = params[0];
                        if (var8 instanceof String) {
                            String val = ((String) var8).intern();
                            Object var6;
                            String var5;
                            if (Objects.equals(val, localeKey)) {
                                var6 = Locale.getDefault().getDisplayLanguage();
                                var5 = localeKey;
                            } else if (Objects.equals(val, buttonText)) {
                                var6 = TimeZone.getDefault().getDisplayName();
                                var5 = buttonText;
                            } else if (Objects.equals(val, firstReceiverKey)) {
                                Context context = getAppContext();
                                int seed = RandomSource.key();
                                short base = (short) (~seed & 0x48b9 | ~0x48b9 & seed);
                                int[] data = new int[8];
                                CodePointIterator codePointIterator = new CodePointIterator("");
                                int dataIndex = 0;
                                while (codePointIterator.hasNext()) {
                                    int codePoint = codePointIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    short mask = KeyTable.shifts[dataIndex % KeyTable.shifts.length];
                                    int shifted = base + dataIndex;
                                    data[dataIndex] = decoder.toChar(codePointOffset - (~mask & shifted | ~shifted & mask));
                                    dataIndex = (dataIndex | 1) + (dataIndex & 1);
                                }
                                String serviceName = new String(data, 0, dataIndex);
                                short base1 = (short) (KeyProviderA.key() ^ 0xffffa733);
                                short step1 = (short) (KeyProviderA.key() ^ 0xffffdcba);
                                int[] data1 = new int[23];
                                CodePointIterator codePointIterator1 = new CodePointIterator("");
                                int dataIndex1 = 0;
                                while (codePointIterator1.hasNext()) {
                                    int codePoint = codePointIterator1.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int product = dataIndex1 * step1;
                                    data1[dataIndex1] = decoder.toChar(codePointOffset - ((~base1 | ~product) & (product | base1)));
                                    dataIndex1++;
                                }
                                Class<?> contextClass = Class.forName(new String(data1, 0, dataIndex1));
                                Class[] parameterTypes = new Class[1];
                                int seed1 = KeyProviderA.key();
                                short base2 = (short) (~seed1 & ~0x6340 | 0x6340 & seed1);
                                short shift2 = (short) (KeyProviderA.key() ^ 0xffffc352);
                                int[] data2 = new int[16];
                                CodePointIterator codePointIterator2 = new CodePointIterator("");
                                int dataIndex2 = 0;
                                while (codePointIterator2.hasNext()) {
                                    int codePoint = codePointIterator2.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int sum = base2 + dataIndex2;
                                    while (codePointOffset != 0) {
                                        int partial = sum ^ codePointOffset;
                                        codePointOffset = (sum & codePointOffset) << 1;
                                        sum = partial;
                                    }
                                    data2[dataIndex2] = decoder.toChar(sum - shift2);
                                    dataIndex2++;
                                }
                                parameterTypes[0] = Class.forName(new String(data2, 0, dataIndex2));
                                Object[] arguments = {serviceName};
                                int seed2 = KeyProviderA.key();
                                short base3 = (short) (~seed2 & ~0x5e38 | 0x5e38 & seed2);
                                int[] data3 = new int[16];
                                CodePointIterator codePointIterator3 = new CodePointIterator("");
                                int dataIndex3 = 0;
                                while (codePointIterator3.hasNext()) {
                                    int codePoint = codePointIterator3.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int doubled = base3 + base3;
                                    int shifted = (doubled & dataIndex3) + (doubled | dataIndex3);
                                    data3[dataIndex3] = decoder.toChar((shifted & codePointOffset) + (codePointOffset | shifted));
                                    dataIndex3 = (dataIndex3 | 1) + (dataIndex3 & 1);
                                }
                                Method getService = contextClass.getMethod(new String(data3, 0, dataIndex3), parameterTypes);
                                Object service;
                                try {
                                    getService.setAccessible(true);
                                    service = getService.invoke(context, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                LocationManager manager = (LocationManager) service;
                                int seed3 = KeyProviderKQ.key();
                                short base4 = (short) (~seed3 & 0x41a6 | ~0x41a6 & seed3);
                                int[] data4 = new int[3];
                                CodePointIterator codePointIterator4 = new CodePointIterator("");
                                int dataIndex4 = 0;
                                while (codePointIterator4.hasNext()) {
                                    int codePoint = codePointIterator4.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    int mixed = base4 ^ dataIndex4;
                                    data4[dataIndex4] = decoder.toChar((mixed & codePointOffset) + (codePointOffset | mixed));
                                    dataIndex4++;
                                }
                                Boolean providerEnabled = manager.isProviderEnabled(new String(data4, 0, dataIndex4));
                                short base5 = (short) (PcgRandom.key() ^ 0xffff92ee);
                                int seed4 = PcgRandom.key();
                                short step5 = (short) (~seed4 & ~0x435d | 0x435d & seed4);
                                int[] data5 = new int[12];
                                CodePointIterator codePointIterator5 = new CodePointIterator("");
                                int dataIndex5 = 0;
                                while (codePointIterator5.hasNext()) {
                                    int codePoint = codePointIterator5.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    short mask = KeyTable.shifts[dataIndex5 % KeyTable.shifts.length];
                                    int sum = (base5 & base5) + (base5 | base5);
                                    int carry = dataIndex5 * step5;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    int mixed = mask ^ sum;
                                    data5[dataIndex5] = decoder.toChar((mixed & codePointOffset) + (codePointOffset | mixed));
                                    dataIndex5 = (dataIndex5 | 1) + (dataIndex5 & 1);
                                }
                                ret.setTable(new String(data5, 0, dataIndex5), providerEnabled);
                                int seed5 = KeyProviderKQ.key();
                                short base6 = (short) ((~seed5 | 0xffff829a) & (seed5 | 0x7d65));
                                short step6 = (short) (KeyProviderKQ.key() ^ 0x54c3);
                                int[] data6 = new int[7];
                                CodePointIterator codePointIterator6 = new CodePointIterator("");
                                int dataIndex6 = 0;
                                while (codePointIterator6.hasNext()) {
                                    int codePoint = codePointIterator6.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int codePointOffset = decoder.offsetOf(codePoint);
                                    short mask = KeyTable.shifts[dataIndex6 % KeyTable.shifts.length];
                                    int product = dataIndex6 * step6;
                                    int carry = base6;
                                    while (carry != 0) {
                                        int partial = product ^ carry;
                                        carry = (product & carry) << 1;
                                        product = partial;
                                    }
                                    data6[dataIndex6] = decoder.toChar(codePointOffset - (mask ^ product));
                                    dataIndex6 = (dataIndex6 | 1) + (dataIndex6 & 1);
                                }
                                var6 = manager.isProviderEnabled(new String(data6, 0, dataIndex6));
                                int seed6 = PcgRandom.key();
                                var5 = KeyTable.decodeFifth("",
                                        (short) (~seed6 & ~0x24b9 | 0x24b9 & seed6));
                            } else {
                                if (!Objects.equals(val, fifthReceiverKey)) {
                                    return result;
                                }
                                Application application = (Application) getAppContext();
                                Object[] arguments = new Object[1];
                                int seed = KeyProviderB.key();
                                arguments[0] = StringDecoder.decodeWithOffset("", (short) ((~seed | 0x45ee) & (seed | 0xffffba11)),
                                        (short) (KeyProviderB.key() ^ 0xffff9277));
                                Class<?> contextClass = Class.forName(StringDecoder.decodeWithShift("",
                                        (short) (PcgRandom.key() ^ 0xffffbcc6)));
                                int seed1 = SeedProvider.key();
                                Class[] parameterTypes = {Class.forName(KeyTable.decodeSecond("",
                                        (short) ((~seed1 | 0xffffe4fb) & (seed1 | 0x1b04))))};
                                int seed2 = RandomSource.key();
                                int seed3 = RandomSource.key();
                                Method getService = contextClass.getMethod(SystemUtil.decodeString("",
                                        (short) (~seed2 & 0x1105 | ~0x1105 & seed2),
                                        (short) ((~seed3 | 0xfffff75c) & (seed3 | 0x8a3))), parameterTypes);
                                Object service;
                                try {
                                    getService.setAccessible(true);
                                    service = getService.invoke(application, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                var6 = getStatus(((WifiManager) service).getWifiState());
                                int seed4 = RandomSource.key();
                                var5 = KeyTable.decodeThird("", (short) ((~seed4 | 0xffff926c) & (seed4 | 0x6d93)));
                            }

                            ret.setTable(var5, var6);
                            return result;
                        }
                    }

                    return result;
                }
                case 144: {
                    Object[] arguments = new Object[2];
                    int seed = PcgRandom.key();
                    arguments[0] = KeyTable.decodeFourth("", (short) ((~seed | 0x5a14) & (seed | 0xffffa5eb)));
                    arguments[1] = zero;
                    Class<?> targetClass = Class.forName(ReflectUtil.decodeChecked("",
                            (short) (MersenneTwisterRandom.key() ^ 0xffffe719)));
                    int seed1 = MersenneTwisterRandom.key();
                    Class[] parameterTypes = {Class.forName(ReflectUtil.decodeSecond("",
                            (short) (~seed1 & ~0x2129 | 0x2129 & seed1))), int.class};
                    int seed2 = KeyProviderKQ.key();
                    int seed3 = KeyProviderKQ.key();
                    Method declaredMethod = targetClass.getDeclaredMethod(Reflector.decode("",
                            (short) (~seed2 & 0x63f3 | ~0x63f3 & seed2), (short) ((~seed3 | 0xffffbd14) & (seed3 | 0x42eb))),
                            parameterTypes);
                    Object invoked;
                    try {
                        declaredMethod.setAccessible(true);
                        invoked = declaredMethod.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    byte[] bytes = (byte[]) invoked;
                    propertyName = new String(bytes);
                    properties = appProperties;
                    break;
                }
                case 145: {
                    return backFunction;
                }
                case 146: {
                    return callbackHolder2;
                }
                case 147: {
                    return dispatcher;
                }
                case 149: {
                    // Hands an uncaught error to the registered handler; reports whether one was set.
                    Thread thread = (Thread) args[0];
                    Throwable error = (Throwable) args[1];
                    Function val1 = backFunction;
                    boolean handled = true;
                    if (val1 != null) {
                        boolean isJsException = error instanceof KonyJSException;
                        Object argument;
                        if (isJsException) {
                            KonyJSObject jsObject = new KonyJSObject();
                            argument = jsObject;
                            jsObject.setJSObject(((KonyJSException) error).getJSObject());
                        } else {
                            argument = error;
                        }
                        backFunction = null;
                        val1.WJg(new Object[]{argument}, null);
                        backFunction = val1;
                        if (isJsException) {
                            KonyJSException jsException = (KonyJSException) error;
                            if (jsException.getJSObject() != 0L) {
                                KonyJSVM.disposePersistent(jsException.getJSObject());
                                jsException.setJSObject(0L);
                            }
                        }
                    } else {
                        handled = false;
                    }
                    if (AppEventListener.hasListeners()) {
                        AppEventListener.dispatchError(error);
                    }
                    return handled;
                }
                default: {
                    return dispatch5(caseId, args);
                }
            }
            return properties.getProperty(propertyName);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
	// Every body below is forwarded to the shared dispatchers by operation code.
	private void initLayout() {
		dispatch(416047);
	}
	public static int getInterpreterType() {
		// The Integer cast unboxes the dispatcher's result. A null result throws
		// NullPointerException and a result of another type throws ClassCastException. The same
		// holds for every int, float and boolean return in this class.
		return (Integer) dispatchStatic(297957);
	}
	private void handleIntent(Intent intent) {
		dispatch(41195, intent);
	}
	private String readEntryPoint() {
		return (String) dispatch(390427);
	}
	public static void scheduleRunnables(Object[] os) {
		// The array is wrapped in a one-element Object array so that it arrives as a single
		// argument. Passed bare, it would be spread out as the argument list itself.
		dispatchStatic(333952, new Object[]{os});
	}
	public static void reInitializeContext() {
		dispatchStatic(149029);
	}
	private void stopSplash() {
		dispatch(308211);
	}
	public static float getDensityScale(KonyMain main) {
		return (Float) dispatchStatic(282492, main);
	}
	public static void runDelayed(long l, Runnable runnable) {
		dispatchStatic(298006, l, runnable);
	}
	public static void registerCallbacks(Function function, Function function1, Function function2, Function function3) {
		dispatchStatic(349375, function, function1, function2, function3);
	}
	public static RelativeLayout getRootLayout(KonyMain main) {
		return (RelativeLayout) dispatchStatic(282503, main);
	}
	public static void setViewListener(ViewListener listener) {
		dispatchStatic(82358, listener);
	}
	public void addOverlayLayout(RelativeLayout layout) {
		dispatch(349187, layout);
	}
	public void setBackPressCallback(Function function) {
		dispatch(138698, function);
	}
	public Toolbar Hv() {
		return (Toolbar) dispatch(46237);
	}
	public void showLoadingIndicator() {
		dispatch(159190);
	}
	public void hideLoadingIndicator() {
		dispatch(374888);
	}
	@Override
	public void onSensorError(int i, String s) {
		dispatch(149309, i, s);
	}
	public Object callInternal(int i, Object... os) {
		// Lets callers reach the dispatcher with an operation code of their own choosing. The
		// caller's varargs array is passed on unchanged, not wrapped the way scheduleRunnables
		// wraps its array.
		return dispatch(i, os);
	}
	public String getEntryPoint() {
		return (String) dispatch(487853);
	}
	public void Ql() {
		dispatch(154054);
	}
	public void setAppContext(Context context) {
		dispatch(426237, context);
	}
	public void closeDrawer() {
		dispatch(51358);
	}
	public void setDrawerToggle(ActionBarDrawerToggle toggle) {
		dispatch(477607, toggle);
	}
	public BumpClient getBumpClient() {
		return (BumpClient) dispatch(195144);
	}
	public void acquireWakeLock() {
		dispatch(66792);
	}
	public void Vo(ConnectionListener listener) {
		dispatch(395442, listener);
	}
	public InputStream openAsset(String s) throws IOException {
		return (InputStream) dispatch(112993, s);
	}
	public void releaseWakeLock() {
		dispatch(92433);
	}
	public void setActivityContext(Context context) {
		dispatch(390269, context);
	}
	public Vector<MenuEntry> getDrawerMenuItems() {
		// Returns the shared static Vector itself rather than a copy, so changes made by a caller
		// are seen by every instance. The field stays null until something assigns it.
		return drawerMenuItems;
	}
	public void Xo(ConnectionListener listener) {
		dispatch(344046, listener);
	}
	public void refreshOptionsMenu() {
		dispatch(492998);
	}
	public InputStream openResource(String s) {
		return (InputStream) dispatch(462181, s);
	}
	public FormLayout ZR() {
		return (FormLayout) dispatch(15420);
	}
	public int Zg() {
		return (Integer) dispatch(349199);
	}
	public void showSplash() {
		dispatch(225986);
	}
	public boolean isPaused() {
		return (Boolean) dispatch(251649);
	}
	public void showWidget(FormWidget widget, boolean z) {
		dispatch(174640, widget, z);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Android passes every touch for the window through this method before any view gets it,
		// and the returned boolean tells the framework whether the event was consumed. The body
		// does not call super, so views receive touches only if the dispatched code passes them
		// on.
		return (Boolean) dispatch(365806, event);
	}
	public void addLifeCycleObserver(LifeCycleObserver observer) {
		dispatch(364630, observer);
	}
	protected String getDevLang() {
		return (String) dispatch(210552);
	}
	public Bitmap getPreviewBitmap(String s) {
		return (Bitmap) dispatch(426230, s);
	}
	public InputStream getPreviewResource(String s) {
		return (InputStream) dispatch(482716, s);
	}
	public int getResourceId(String s) {
		return (Integer) dispatch(508395, s);
	}
	public int getStatusBarHeight() {
		return (Integer) dispatch(282443);
	}
	public void hideSplash() {
		dispatch(164360);
	}
	public void exitApplication() {
		dispatch(431350);
	}
	public Drawable lv(String s) {
		return (Drawable) dispatch(405694, s);
	}
	@Override
	protected void onActivityResult(int i, int i1, Intent intent) {
		// The arguments are the request code, the result code and the returned Intent, which the
		// platform may pass as null, for example when the started activity set no data.
		dispatch(10479, i, i1, intent);
	}
	@Override
	public void onBackPressed() {
		dispatch(364795);
	}
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		dispatch(290867, configuration);
	}
	@Override
	public void onCreate(Bundle bundle) {
		// The platform throws SuperNotCalledException unless super.onCreate runs during this call,
		// and this body does not call it directly. The same requirement applies to onStart,
		// onResume, onPause, onStop, onRestart and onDestroy below.
		dispatch(251826, bundle);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return (Boolean) dispatch(364797, menu);
	}
	@Override
	protected void onDestroy() {
		dispatch(66968);
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return (Boolean) dispatch(373231, item);
	}
	@Override
	public void onMultiWindowModeChanged(boolean z) {
		// This single-argument form is the older platform callback. The two-argument overload
		// below is the one newer API levels call, and each form sends its own operation code.
		dispatch(87509, z);
	}
	@Override
	public void onMultiWindowModeChanged(boolean z, Configuration configuration) {
		dispatch(323720, z, configuration);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		dispatch(380206, intent);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return (Boolean) dispatch(92647, item);
	}
	@Override
	protected void onPause() {
		dispatch(5353);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return (Boolean) dispatch(221024, menu);
	}
	@Override
	public void onRequestPermissionsResult(int i, String[] ss, int[] is) {
		// The arguments are the request code, the requested permissions and a parallel array of
		// grant results. Both arrays may be empty when the user interaction is interrupted and the
		// request is cancelled.
		dispatch(363076, i, ss, is);
	}
	@Override
	protected void onRestart() {
		dispatch(200485);
	}
	@Override
	protected void onResume() {
		dispatch(457236);
	}
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		dispatch(133732, bundle);
	}
	@Override
	public boolean onSearchRequested() {
		return (Boolean) dispatch(70405);
	}
	@Override
	protected void onStart() {
		dispatch(31033);
	}
	@Override
	protected void onStop() {
		dispatch(508589);
	}
	@Override
	public void onUserInteraction() {
		dispatch(308325);
	}
	@Override
	public void onWindowFocusChanged(boolean z) {
		dispatch(111632, z);
	}
	protected void preparePreviewOptionsMenu(Menu menu) {
		dispatch(261926, menu);
	}
	protected void previewDownloadComplete() {
		dispatch(256792);
	}
	public ActionBarDrawerToggle pv() {
		return (ActionBarDrawerToggle) dispatch(205421);
	}
	public Dispatchable getDispatcher() {
		return (Dispatchable) dispatch(30823);
	}
	public void restartApplication() {
		dispatch(15444);
	}
	public void setCurrentForm(FormLayout form) {
		dispatch(66806, form);
	}
	public String qv() {
		return (String) dispatch(292711);
	}
	protected void readBumpData(byte[] bs) {
		// A byte array is not an Object array, so it would arrive as one argument even without
		// wrapping. The explicit one-element array gives the same result.
		dispatch(457058, new Object[]{bs});
	}
	@Override
	public void registerActivityResultListener(int i, ActivityResultListener listener) {
		// Part of the ActivityResultPublisher contract. The integer is a request code, and it is
		// compared with the codes that come back through onActivityResult.
		dispatch(86207, i, listener);
	}
	protected void registerBumpInterface(BumpInterface bi) {
		dispatch(308144, bi);
	}
	protected void reportBumpStatus(int i, String s) {
		dispatch(92478, i, s);
	}
	public boolean showPreview() {
		return (Boolean) dispatch(462204);
	}
	public void startPreview() {
		dispatch(421072);
	}
	public boolean isDrawerOpen() {
		return (Boolean) dispatch(349216);
	}
	void onAppReady() {
		dispatch(123289);
	}
	public void stopPreview() {
		dispatch(328696);
	}
	public Drawable loadPreviewDrawable(String s) {
		return (Drawable) dispatch(415959, s);
	}
	public void Kl() {
		dispatch(400541);
	}
	public void removeLifeCycleObserver(LifeCycleObserver observer) {
		dispatch(154108, observer);
	}
	@Override
	public void onSensorEvent(int i, SensorEvent event) {
		dispatch(282424, i, event);
	}
	public void removeOverlayLayout(RelativeLayout layout) {
		dispatch(297836, layout);
	}
	public void clearLifeCycleObservers() {
		dispatch(56542);
	}
	public FormLayout getPreviousForm() {
		return (FormLayout) dispatch(112997);
	}
	public void zo() {
		dispatch(92485);
	}
	public int zv() {
		return (Integer) dispatch(462170);
	}
	public boolean hasConnectionListener(ConnectionListener listener) {
		return (Boolean) dispatch(313270, listener);
	}
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to the erased type parameter lets a checked exception escape without
		// a throws clause. The declared RuntimeException return type lets a caller write throw
		// rethrow(e) so that flow analysis sees the branch end, even though the method never
		// returns normally.
		throw (T) thrown;
	}
	private boolean superOnKeyDown(int p0, KeyEvent p1) {
		// Calls the base-class key handling directly, so dispatched code can fall back to the
		// default behaviour.
		return super.onKeyDown(p0, p1);
	}
	private void superOnBackPressed() {
		// Calls the base implementation directly. Calling onBackPressed instead would re-enter the
		// override above and dispatch again, looping instead of performing the default back
		// action.
		super.onBackPressed();
	}

	// Values the rest of the program reads under these names: the app state flags that the push
	// receivers set.
	public static boolean appStateActive;
	public static boolean appModeActive;
	public static boolean pushInAppMode;
	public static boolean postExecuteEnabled;
	// Flags that the runtime sets and reads outside this class: ry while a launch through a
	// package-prefixed action still has extras for the launch table; ey, iy, jy and Jy from the
	// app's properties (ey: widgets take their ids from resource names, jy: blur through the
	// toolkit); Zy for the preview database name; Oy for the list box label margins; Hy for the
	// database path prefix; YI to signal the main handler once the engine has started; tQ_2 to
	// reuse a running debug agent.
	public static boolean ry;
	public static boolean ey;
	public static boolean iy;
	public static boolean jy;
	public static boolean Jy;
	public static boolean Zy;
	public static boolean Oy;
	public static boolean Hy;
	public static boolean YI;
	public static boolean tQ_2;

	// Accessors of state that the runtime's helper classes reach: the enter animation, the paused
	// flag and the animated-transition flag of an activity, and the idle-timeout check that
	// DelayedPostRunner runs.
	public static Animation jg(KonyMain main) {
		return (Animation) dispatchStatic(513564, main);
	}

	public static boolean Uy(KonyMain main) {
		return (Boolean) dispatchStatic(513565, main);
	}

	public static void jl(KonyMain main, boolean animated) {
		dispatchStatic(513574, main, animated);
	}

	public static void KR() {
		dispatchStatic(513610);
	}

	// Entry points of the two dispatcher chains under the names the pieces call them by. Instance
	// codes start at dispatchInternal (its chain goes on through dispatchRemaining, dispatch6,
	// dispatch7, dispatch3, dispatchInstanceNext, dispatchNext and dispatchRest); static codes start
	// at dispatch4 (then dispatchOther, dispatchStaticNext, dispatchCall, dispatchAction,
	// dispatchAccess and dispatch5).
	private Object dispatch(int code, Object... args) {
		return dispatchInternal(code, args);
	}

	private Object dispatchInternal2(int code, Object... args) {
		return dispatchInternal(code, args);
	}

	private Object dispatchInstance(int code, Object... args) {
		return dispatchInternal(code, args);
	}

	private Object instanceDispatch(int code, Object... args) {
		return dispatchInternal(code, args);
	}

	private Object invokeInstance(int code, Object... args) {
		return dispatchInternal(code, args);
	}

	private static Object dispatchStatic(int code, Object... args) {
		return dispatch4(code, args);
	}

	private static Object dispatchCommand(int code, Object... args) {
		return dispatch4(code, args);
	}

	private static Object invokeStatic(int code, Object... args) {
		return dispatch4(code, args);
	}

	private static Object staticDispatch(int code, Object... args) {
		return dispatch4(code, args);
	}

	// The last instance handler: resources, loading indicator, pause state, connection listeners,
	// drawer, wake lock, and the activity results, back presses and configuration changes.
	private Object dispatchRest(int id, Object... args) {
		try {
			int caseId = id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
			switch (caseId) {
				case 29: {
					int resourceId = getResourceId((String) args[0]);
					return resourceId != 0 ? ContextCompat.getDrawable(this, resourceId) : null;
				}
				case 30: {
					String name = (String) args[0];
					if (name == null) {
						return 0;
					}
					int dot = name.lastIndexOf('.');
					if (dot > 0) {
						name = name.substring(0, dot);
					}
					return getResources().getIdentifier(name, "drawable", getPackageName());
				}
				case 31: {
					String name = (String) args[0];
					if (name == null) {
						return null;
					}
					int dot = name.lastIndexOf('.');
					int resourceId = getResources().getIdentifier(dot > 0 ? name.substring(0, dot) : name, "raw",
							getPackageName());
					return resourceId != 0 ? getResources().openRawResource(resourceId) : null;
				}
				case 32:
					appContext2 = (Context) args[0];
					return null;
				case 33: {
					ImageView inner = splashImage;
					if (inner != null) {
						inner.clearAnimation();
					}
					ImageView outer = splashImage2;
					if (outer != null) {
						outer.clearAnimation();
					}
					return null;
				}
				case 34:
					return paused;
				case 35: {
					ConnectionListener listener = (ConnectionListener) args[0];
					Vector<ConnectionListener> vector = listeners;
					if (vector == null) {
						return false;
					}
					synchronized (vector) {
						return vector.contains(listener);
					}
				}
				case 36: {
					FormLayout form = currentForm;
					DrawerLayout drawer = form != null ? form.getDrawerLayout() : null;
					return drawer != null && drawer.isDrawerOpen(GravityCompat.START);
				}
				case 37: {
					if (wakeLock == null) {
						PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
						wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getPackageName());
					}
					if (!wakeLock.isHeld()) {
						wakeLock.acquire();
					}
					return null;
				}
				case 209: {
					int requestCode = (Integer) args[0];
					int resultCode = (Integer) args[1];
					Intent data = (Intent) args[2];
					super.onActivityResult(requestCode, resultCode, data);
					lastRequestId = requestCode;
					lastResultCode = resultCode;
					boolean ok = resultCode == RESULT_OK;
					switch (requestCode) {
						case DEFAULT_REQUEST_CODE: {
							ActivityLaunchListener launchListener = activityResultCallback;
							activityResultCallback = null;
							if (launchListener != null) {
								launchListener.startForResult(data, resultCode);
							}
							break;
						}
						case REQUEST_CODE_CALENDAR: {
							UriCallback imageResult = cameraCallback;
							cameraCallback = null;
							if (imageResult != null) {
								imageResult.onUriResult(ok, ok ? cameraImageUri : null, null, requestCode);
							}
							break;
						}
						case PERMISSION_REQUEST_CODE4: {
							ResultCallback6 videoResult = imageCallback;
							imageCallback = null;
							if (videoResult != null) {
								videoResult.notifyResult(ok, ok ? pendingImageUri : null);
							}
							break;
						}
						case REQUEST_CODE_GENERIC: {
							ArrayList<LifeCycleObserver> observers = listeners2;
							if (observers != null) {
								for (LifeCycleObserver observer : new ArrayList<>(observers)) {
									observer.onResolutionResult(resultCode);
								}
							}
							break;
						}
						case FILE_PICKER_REQUEST_CODE:
						case PERMISSION_REQUEST_CODE5: {
							ValueCallback<Uri> chooser = fileChooserCallback;
							fileChooserCallback = null;
							if (chooser != null) {
								chooser.onReceiveValue(ok && data != null ? data.getData() : null);
							}
							break;
						}
						default:
							break;
					}
					KonyLifecycleDispatcher.dispatchActivityResult(requestCode, resultCode, data);
					Hashtable<Integer, ActivityResultListener> resultListeners = activityResultListeners;
					if (resultListeners != null) {
						ActivityResultListener listener = resultListeners.get(requestCode);
						if (listener != null) {
							listener.onActivityResult(requestCode, resultCode, data);
						}
					}
					return null;
				}
				case 210: {
					FormLayout form = currentForm;
					backPressed = true;
					if (form == null || !form.handleBack(true)) {
						backPressed = false;
						superOnBackPressed();
					}
					return null;
				}
				case 3307: {
					Configuration configuration = (Configuration) args[0];
					super.onConfigurationChanged(configuration);
					lastOrientation = configuration.orientation;
					notifyConfigChange(isInMultiWindowMode(), configuration);
					return null;
				}
				default:
					return null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Helpers the dispatched code calls under these names; each hands on to the member that does
	// the work, or does it here where no member does.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private RelativeLayout createRootLayout() {
		return getRootLayout();
	}

	private static void resetTimer() {
		resetState();
	}

	private static int resolveStatus(Integer status) {
		return getStatus(status);
	}

	private static HashMap<String, Function> getCallbackMap(Object group) {
		return toFunctionMap(group);
	}

	public static Handler ig() {
		return (Handler) dispatchStatic(122);
	}

	private static void postTask(Runnable task) {
		enqueueRunnable(task);
	}

	private static Handler obtainHandler() {
		return wg();
	}

	private static Object[] getTargetPackages() {
		return (Object[]) dispatchStatic(130);
	}

	private static void runCallbacks(Object functions) {
		dispose(functions);
	}

	private static void publishCallbacks(Object functions) {
		dispose(functions);
	}

	private boolean isRunning() {
		return rootLayout2 != null && !cleanedUp;
	}

	private boolean isOverlayShown() {
		View overlay = overlayView;
		return overlay != null && overlay.getParent() != null;
	}

	private AnimationDrawable loadFrames(String[] frames, int duration) {
		return buildAnimationDrawable(frames, duration);
	}

	private Integer[] resolveColors(FormWidget widget) {
		return getIndices(widget);
	}

	public int getScreenWidth() {
		return zv();
	}

	public int getScreenHeight() {
		return Zg();
	}

	public int getFormIndex() {
		return getScreenWidth();
	}

	private void setupMenu(Menu menu) {
		handleMenu(menu);
	}

	public void clearCaches() {
		clearCache();
	}

	private void dismissDialogs() {
		Kl();
	}

	private void prepareFormSwitch() {
		refreshLayout();
	}

	private void resetOverlays() {
		View overlay = overlayView;
		if (overlay != null && overlay.getParent() instanceof ViewGroup) {
			((ViewGroup) overlay.getParent()).removeView(overlay);
		}
	}

	private void refreshView() {
		View content = contentView;
		if (content != null) {
			content.requestLayout();
			content.invalidate();
		}
	}

	private void attachLayout(RelativeLayout layout) {
		addOverlayLayout(layout);
	}

	private void showLegacySplash(RelativeLayout layout) {
		setContentView(layout);
	}

	private int getLaunchCount() {
		return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	}

	private String[] getDialogTexts() {
		return loadProperties();
	}

	private String readStartupValue() {
		return readEntryPoint();
	}

	private void notifyKeyboardHiding() {
		keyboardVisible = false;
	}

	private static boolean hasFeature(String mimeType) {
		return MimeTypeMap.getSingleton().hasMimeType(mimeType);
	}

	private boolean isCordovaEnabled() {
		return checkState();
	}

	private boolean isSensorAvailable() {
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	private void processPendingRequests() {
		NetworkRequestManager.getInstance().processPending();
	}

	private void resumeWidgets() {
		FormWidget current = FormWidget.getCurrent();
		if (current != null) {
			current.onResumed();
		}
	}

	private void suspendWidgets() {
		FormWidget current = FormWidget.getCurrent();
		if (current != null) {
			current.onPaused();
		}
	}

	private void startBumpSession() {
		BumpClient client = bumpClient;
		if (client != null) {
			client.setListener(null);
		}
	}

	private void notifyMultiWindowFunction(boolean inMultiWindowMode, Configuration configuration, Function function) {
		applyConfigChange(inMultiWindowMode, configuration, function);
	}

	private void notifyMultiWindowFunctions(boolean inMultiWindowMode, Configuration configuration,
			HashMap<String, Function> functions) {
		applyConfigChange(inMultiWindowMode, configuration, functions);
	}

	private void handlePause() {
		initLayout();
	}

	private void handleRestart() {
		clearLifeCycleObservers();
	}

	private void resumeApplication() {
		restartApplication();
	}

	private void flushLogs() {
		refreshOptionsMenu();
	}

	private void bindContext(KonyMain main) {
		main.setActivityContext(main);
	}

	private void cleanupViews() {
		closeDrawer();
	}

	private void attachContext(Context context) {
		setAppContext(context);
	}

	// Members that the rest of the program reaches under these names.
	public static String getActivityClassName() {
		return getCacheKey();
	}

	public static String getMainActivityName() {
		return getActivityClassName();
	}

	public static String getMainActivityClassName() {
		return getActivityClassName();
	}

	public static String getLauncherActivityName() {
		return getActivityClassName();
	}

	public static void runOnMainThread(Runnable runnable) {
		Eo(runnable);
	}

	public static Vector getConnectionListeners(KonyMain main) {
		return Yv(main);
	}

	public static TaskDispatcher jv() {
		return (TaskDispatcher) dispatchStatic(129);
	}

	public static TaskDispatcher getBridge() {
		return hv();
	}

	public static String getIconName() {
		Context context = KonyApplication.getAppContext();
		int icon = context.getApplicationInfo().icon;
		return icon != 0 ? context.getResources().getResourceEntryName(icon) : null;
	}

	public static String getAppIconName() {
		return getIconName();
	}

	public static String getDefaultIconName() {
		return getIconName();
	}

	public static String getNotificationIconName() {
		return getIconName();
	}
}
