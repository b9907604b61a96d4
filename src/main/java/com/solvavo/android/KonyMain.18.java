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
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import com.thirdparty.bumpapi.BumpInterface;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import melvoRix.ui.BumpClient;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.ConnectionListener;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.Dispatchable;
import melvoRix.ui.ViewListener;
import melvoRix.ui.DefaultErrorPolicy;
import melvoRix.ui.FormLayout;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.FormWidget;
import com.solvavo.android.NetworkCallbackListener;

/**
 * Implementing the menu-click, activity-result, sensor and permission-result interfaces makes the
 * framework deliver those events here, where each is handed to the dispatcher like the lifecycle
 * callbacks.
 */
public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * The request codes declared in this class are all distinct, so a result or permission
	 * callback can be matched to its request by code alone. Each one also fits in the lower 16
	 * bits that FragmentActivity accepts for request codes. Any new code must keep both
	 * properties.
	 */
	private static final int PERMISSION_REQUEST_CODE = 2001;
	public static final int REQUEST_CODE_FILE = 7113;
	public static final int REQUEST_CODE_ALPHA = 1699;
	public static final int PERMISSION_REQUEST_CODE2 = 5111;
	/**
	 * Static fields such as this context outlive any single activity instance and are shared by
	 * every instance in the process.
	 */
	static Context appContext;
	public static final int REQUEST_CODE_SEVEN = 7;
	public static final int FILE_PICKER_REQUEST_CODE = 8111;
	public static final int REQUEST_CODE_GENERIC = 999;
	public static final int REQUEST_CODE_SIX = 6;
	/**
	 * Vector synchronizes each single method call, but iterating while another thread modifies the
	 * Vector still needs outside locking to avoid ConcurrentModificationException.
	 */
	private static Vector<MenuEntry> drawerMenuItems;
	public static final int REQUEST_CODE_CONTACTS = 444;
	public static int sdkVersion;
	public static final int PERMISSION_REQUEST_CODE3 = 7111;
	private static final int DEFAULT_REQUEST_CODE = 111;
	private static final int PERMISSION_REQUEST_CODE4 = 888;
	public static final int ACTIVITY_RESULT_CODE = 7112;
	public static DefaultErrorPolicy errorPolicy;
	public static final int REQUEST_CODE_ONE = 1;
	private static final int REQUEST_CODE_NOTIFICATION = 777;
	public static String appVersion;
	private static final int REQUEST_CODE_CALENDAR = 555;
	private static String previewUrl;
	private static final String DEFAULT_TITLE = "";
	private static final String DEFAULT_LOCALE = "";
	private static final String DEFAULT_ENTRY_POINT = "";
	private static final String DEFAULT_APP_ID = "";
	private static final String DEFAULT_THEME = "";
	public static final String INTENT_EXTRA_FORM = "";
	public static final String INTENT_EXTRA_DATA = "";
	public static final String INTENT_EXTRA_MODE = "";
	public static final String INTENT_EXTRA_SOURCE = "";
	public static int appMode;
	public static int loadingState;
	public static int screenWidth;
	public static int screenHeight;
	static Context appContext2;
	static FragmentManager fragmentManager;
	public static int retryCount2;
	public static int statusBarHeight;
	/**
	 * The Integer key takes the request code. Hashtable synchronizes every method and throws
	 * NullPointerException on a null key or value.
	 */
	private Hashtable<Integer, ActivityResultListener> activityResultListeners;
	private NetworkCallbackListener connectivityCallback;
	private long startTime;
	private long resumeTime;
	private Animation exitAnimation;
	/**
	 * Because the field is volatile, a write on one thread is seen by the next read on another
	 * without locking. It does not make check-then-set sequences on the field atomic.
	 */
	private volatile ImageView splashImage;
	/**
	 * A PowerManager wake lock is reference-counted by default, so every acquire needs a matching
	 * release before the device may sleep again.
	 */
	private PowerManager.WakeLock wakeLock;
	private FormLayout currentForm = null;
	private boolean paused = false;
	private String entryPoint = null;
	ArrayList<LifeCycleObserver> listeners2 = null;
	private View contentView = null;
	private View overlayView = null;
	private ViewGroup rootLayout = null;
	int frameIndex = 0;
	private BumpClient bumpClient = null;

	// Every body below is forwarded to the shared dispatchers by operation code.
	private void initLayout() {
		dispatch(416047);
	}

	public static int getSDKVersion() {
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

	public Toolbar getToolbar() {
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

	public void openDrawer() {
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

	public void addConnectionListener(ConnectionListener listener) {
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

	public void removeConnectionListener(ConnectionListener listener) {
		dispatch(344046, listener);
	}

	public void refreshOptionsMenu() {
		dispatch(492998);
	}

	public InputStream openResource(String s) {
		return (InputStream) dispatch(462181, s);
	}

	public FormLayout getCurrentForm() {
		return (FormLayout) dispatch(15420);
	}

	public int getFrameIndex() {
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

	public Drawable loadDrawable(String s) {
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

	public ActionBarDrawerToggle getDrawerToggle() {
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

	public String getAppId() {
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

	public void resetForms() {
		dispatch(400541);
	}

	public void removeLifeCycleObserver(LifeCycleObserver observer) {
		dispatch(154108, observer);
	}

	@Override
	public void onSensorChanged(int i, SensorEvent event) {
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

	public void removeOverlays() {
		dispatch(92485);
	}

	public int getNavigationBarHeight() {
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
}
