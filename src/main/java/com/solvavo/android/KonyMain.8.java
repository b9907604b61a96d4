package com.solvavo.android;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.ConfigSource;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.FeatureRegistry;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.AutofillTarget;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.BitmapDecoder;
import melvoRix.ui.ResultCallback6;

public class KonyMain extends AppCompatActivity 
							implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, 
							SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback{	

	private static Uri pendingImageUri;
	public static ValueCallback<Uri> uploadCallback;
	private static WeakReference<KonyMain> activityRef;
	public static final int FILE_CHOOSER_REQUEST_CODE = 5111;
	static Context appContext2;
	public static final int MSG_CALLBACK = 7;
	public static final int INPUT_FILE_REQUEST_CODE = 8111;
	private static Handler mainHandler;
	public static final int REQUEST_CODE_CONTACTS = 444;
	public static int appMode;
	private static Runnable pendingRunnable;
	private static ResultCallback6 imageCallback;
	private static String logTag;
	private static final String emptyString = "";
	private static HashMap<String, Function> callbackFunctions;
	private static Function defaultFunction;
	public static int sdkVersion;
	public static boolean activityResumed;
	private static Boolean cachedFlag;
	public static boolean featureFlag;
	private static long startTimeMillis;
	private static boolean timerExpired;
	private static long delayMillis;
	private static boolean cancelled;
	private static Runnable pendingTask;
	public static int loadingState;
	private static final Set<String> permissionNames;
	private long startTime;
	private float scaleFactor;
	private int  lastOrientation = -1;
	public  boolean menuEnabled = false;
	private boolean paused = false;
	private int animationDuration=(int)(250);
	private int pendingRequestCode = -1;
	public ActionBarDrawerToggle drawerToggle = null; 
	ArrayList<LifeCycleObserver> listeners2 = null;
	private View overlayView = null;
	DragHandler primaryFragment = null;
	DragHandler secondaryFragment = null;
	int frameIndex = 0;
    boolean isLoading = false;
    public boolean backPressed = false;
	boolean configChanged = false;
	boolean resumePending = false;
	private int selectedIndex = -1;
	private int previousIndex = -1;

	// Routes a call id to its implementation; ids not handled here go to dispatchCall.
	public static Object dispatch(int i, Object... objArr) {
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
						File file = BitmapDecoder.createFile(2, 1);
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
					if (sdkVersion > 7 && (networkInfo2 = manager.getNetworkInfo(6)) != null) {
						state2 = networkInfo2.getState();
					} else {
						state2 = null;
					}
					NetworkInfo.State state3 = null;
					if (sdkVersion > 12) {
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
							getUiHandler2().sendMessage(obtain);
						}
						return null;
					}
				}
				case 172: {
					int intValue4 = (Integer) objArr[0];
					if (!(appMode != 1 || (defaultFunction == null && callbackFunctions.size() <= 0))) {
						int i19 = sdkVersion;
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
								function.getRuntime().postMessage(obtain2);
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

	public static void setAutofillTarget(AutofillTarget autofillTarget) {
		dispatch4(210717, autofillTarget);
	}

	public static AnimationDrawable createAnimationDrawable2(KonyMain activity) {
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

	public static void startAnimation(KonyMain  activity, Animation animation) {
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
}
