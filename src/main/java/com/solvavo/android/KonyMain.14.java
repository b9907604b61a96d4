package com.solvavo.android;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Stack;
import java.util.Vector;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.KonyEventReceiver;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ActivityHook;
import melvoRix.ui.RandomSource;
import melvoRix.ui.ActivityTracker;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.KonyLifecycleDispatcher;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.KeyProviderA;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    private static ActivityHook activityHook;
    private static final String emptyString = "";
    public static Stack<String> stringStack;
    private static Vector<Function> pendingFunctions;
    private static Vector<Function> resumeFunctions;
    private static Function defaultFunction;
    private static Function backFunction;
    public static int sdkVersion;
    public static int errorLevel;
    private static TaskDispatcher dispatcher;
    private static Function menuFunction;
    private static String firstReceiverKey;
    private static String localeKey;
    private static String buttonText;
    private static String cancelText;
    private static String fifthReceiverKey;
    private static KonyEventReceiver firstReceiver;
    private static KonyEventReceiver secondReceiver;
    private static KonyEventReceiver thirdReceiver;
    private static KonyEventReceiver dialogView;
    private static KonyEventReceiver bannerView;
    private static ArrayList<TextBoxLayout> eventQueue;
    static Context appContext2;
    private static Handler mainHandler;
    private long startTime2;
    private float scaleFactor;
    private int lastOrientation = -1;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private int animationDuration = 250;
    private int pendingRequestCode = -1;
    public ActionBarDrawerToggle drawerToggle = null;
    ArrayList<LifeCycleObserver> listeners2 = null;
    DragHandler primaryFragment = null;
    DragHandler secondaryFragment = null;
    String[] splashFrames = null;
    int frameIndex = 0;
    boolean isLoading = false;
    public boolean backPressed = false;
    boolean hasError = false;
    boolean debugMode = false;
    private int lastResultCode = -1;
    private int lastRequestId = -1;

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
                    KonyLifecycleDispatcher.registerListener((KonyActivityLifeCycleListener) args[0]);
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
                    dispatcher.setListener(null);
                    Handler handler = obtainHandler();
                    dispatcher = new TaskDispatcher(handler);
                    break;
                }
                case 185: {
                    sdkVersion = Build.VERSION.SDK_INT;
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
                    errorLevel = (Integer) value;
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
}
