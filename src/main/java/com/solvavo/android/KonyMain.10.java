package com.solvavo.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import com.solvavo.api.service.KonyLocalService;
import com.solvavo.api.ui.KonyCordovaWeb;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.Function;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;
import melvoRix.ui.ActionBarHelper;
import melvoRix.ui.ActivityConfigurator;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.ClassNameDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ConnectionListener;
import melvoRix.ui.DebuggerGuard;
import melvoRix.ui.Dispatchable;
import melvoRix.ui.DragHandler;
import melvoRix.ui.DrawableChecker;
import melvoRix.ui.DrawerToggleListener;
import melvoRix.ui.FeatureFlags;
import melvoRix.ui.FormLayout;
import melvoRix.ui.FormWidget;
import melvoRix.ui.KeyMask;
import melvoRix.ui.KeyRegistry;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.KonyLifecycleDispatcher;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.LooperThread;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.MessageDecoder;
import melvoRix.ui.NameDecoder;
import melvoRix.ui.NavigationAppearance;
import com.solvavo.android.NetworkCallbackListener;
import melvoRix.ui.NetworkCallbackRegistrar;
import melvoRix.ui.NetworkChangeReceiver;
import melvoRix.ui.OptionalModule;
import melvoRix.ui.PermissionManager;
import melvoRix.ui.RandomSource;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.Reflector;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.SeedTable;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.SessionMonitor;
import melvoRix.ui.SplashExitAnimator;
import melvoRix.ui.SplashExitAnimator2;
import melvoRix.ui.SplashScreenHelper;
import melvoRix.ui.StartupController;
import melvoRix.ui.StateHandler;
import melvoRix.ui.StatusAppearance;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.TaskRunner;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.UnicodeDecoder;
import melvoRix.ui.UriCallback;
import melvoRix.ui.ValueDecoder;
import melvoRix.ui.WindowInsetsManager;

import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONException;

/**
 * Main activity of the application.
 */
public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener,
		ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {

	private static Dispatchable callbackHolder;
	private static Vector<MenuEntry> menuItemHandlers;
	public static final int REQUEST_CODE_ALPHA = 1699;
	private static WeakReference<KonyMain> activityRef;
	static Context appContext2;
	private static Properties appProperties;
	public static final int DISPLAY_MODE_FULL = 1;
	public static boolean appStarted;
	public static final int ACTION_ONE = 1;
	private static Vector<MenuEntry> drawerMenuItems;
	private static Toolbar toolbar;
	public static final int REQUEST_CODE_CONTACTS = 444;
	public static final int DISPLAY_MODE_NORMAL = 2;
	public static int appMode;
	public static String currentAppId;
	private static final int ACTION_FLAG = 1;
	public static final int ACTION_TWO = 1;
	private static String logTag;
	private static final String DEFAULT_TITLE = "";
	private static final String DEFAULT_ID = "";
	public static final String DEFAULT_SCOPE = "";
	public static final String DEFAULT_HOST = "";
	public static Stack<String> stringStack;
	private static HashMap<String, Function> windowModeFunctions;
	private static Function windowModeFunction;
	public static boolean launchFlag;
	public static boolean secureScreenEnabled;
	private static boolean featureEnabled;
	public static int dimensionSize;
	private static StartupController startupController;
	public static int viewMode;
	public static boolean localServiceStarted;
	public static boolean appLaunched;
	public static boolean layoutReady;
	public static int activeCount;
	public static boolean dismissed;
	public static boolean backgroundActive;
	public static boolean restartPending;
	public static Boolean debugRequested;
	public static int retryCount;
	static Context appContext;
	static FragmentManager fragmentManager;
	public static int retryCount2;
	private static int activeTab;
	private boolean resumed;
	private NetworkCallbackListener connectivityCallback;
	private NetworkChangeReceiver connectivityReceiver;
	private Vector<ConnectionListener> listeners;
	private long startTime;
	private FrameLayout.LayoutParams containerLayoutParams;
	private VideoView videoView;
	private long startTime2;
	private AnimationDrawable splashAnimation;
	private float scaleFactor;
	private volatile ImageView splashImageView;
	private FormLayout currentForm = null;
	private int lastOrientation = -1;
	public boolean menuEnabled = false;
	private boolean paused = false;
	private int animationDuration = 250;
	private int videoPosition = -1;
	public ActionBarDrawerToggle drawerToggle = null;
	ArrayList<LifeCycleObserver> lifeCycleObservers = null;
	private ViewGroup rootLayout = null;
	DragHandler primaryFragment = null;
	DragHandler secondaryFragment = null;
	private boolean allowOrientationChange = true;
	String[] pendingPermissions = null;
	int frameIndex = 0;
	boolean isLoading = false;
	public boolean backPressed = false;
	boolean hasError = false;
	boolean debugMode = false;
	private StateHandler stateHandler = null;
	private int lastWidth = -1;
	private int lastHeight = -1;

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
							PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
												connectivityCallback = new NetworkCallbackListener(this));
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
									WindowInsetsManager.setStatusAppearance(statusAppearance);
									WindowInsetsManager.setNavigationAppearance(navigationAppearance);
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
										final Drawable splashDrawable = getActivityContext().loadDrawable(splashImage);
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

	public static View getLoadingView(KonyMain main) {
		return (View) staticDispatch(416005, main);
	}

	private void showAlert(String title, String message, boolean cancelable) {

		instanceDispatch(25844, title, message, cancelable);

	}

	public static String formatString(String text) {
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

	public static void startAnimation2(KonyMain main, Animation animation) {
		staticDispatch(169532, main, animation);
	}

	public static Vector getListeners(KonyMain main) {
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

	public static InputMethodManager getInputMethodManager(KonyMain main) {
		return (InputMethodManager) staticDispatch(487888, main);
	}

	public static void setMainFunction(Function mainFunction) {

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

	public static boolean hasPermission2(String permission) {

		return (Boolean) staticDispatch(277440, permission);

	}
}
