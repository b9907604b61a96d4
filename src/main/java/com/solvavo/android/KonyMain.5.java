package com.solvavo.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.LuaTable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Stack;
import melvoRix.ui.ActionBarHelper;
import melvoRix.ui.ActionTarget;
import melvoRix.internal.ActivityHost;
import melvoRix.internal.ActivityTracker;
import melvoRix.ui.AlertWidget;
import melvoRix.internal.BlendSeed;
import melvoRix.internal.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.internal.ConnectivityCallback;
import melvoRix.ui.DebugRegistry;
import melvoRix.ui.DialogHolder;
import melvoRix.internal.DispatchSeed;
import melvoRix.ui.FormLayout;
import melvoRix.ui.FormWidget;
import melvoRix.internal.KeyTable;
import melvoRix.internal.KeyedDecoder;
import melvoRix.internal.KonyLogger;
import melvoRix.ui.LifeCycleObserver;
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
import melvoRix.internal.StringDecoder;
import melvoRix.ui.TouchController;
import melvoRix.internal.TransitionHandler;
import melvoRix.internal.TwistSeed;
import melvoRix.ui.VideoCaptureView;
import melvoRix.ui.ViewListener;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        ActivityHost, ActivityCompat.OnRequestPermissionsResultCallback {
    private static boolean destroyed;
    public static final int REQUEST_CODE_1699 = 1699;
    private static WeakReference<KonyMain> activityRef;
    public static final int REQUEST_CODE_5111 = 5111;
    private static ViewListener callbackHolder2;
    public static int appMode;
    public static String currentAppId;
    private static final int REQUEST_CODE_888 = 888;
    public static final int REQUEST_CODE_7112 = 7112;
    private static String logTag;
    public static Stack<String> stringStack;
    public static boolean videoFinished;
    private static boolean cleanupDeferred;
    public static boolean debugEnabled;
    public static boolean appLaunched;
    public static boolean resumeVideo;
    public static boolean exitRequested;
    static Context appContext;
    public static int currentState;
    private static int lastState;
    private ConnectivityCallback connectivityMonitor;
    private VideoView videoView;
    private float displayScale;
    private FormLayout lastWidget = null;
    public boolean menuEnabled = false;
    private boolean started = false;
    private int animationDuration = 250;
    private int pendingRequestCode = -1;
    public ActionBarDrawerToggle drawerToggle = null;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private View contentView = null;
    private View overlayView = null;
    TransitionHandler primaryHandler = null;
    TransitionHandler secondaryHandler = null;
    int handlerCount = 0;
    boolean handlerActive = false;
    public boolean backPressed = false;
    boolean handlerPending = false;
    private int lastRequestCode = -1;
    private int lastResultCode = -1;

    private static boolean checkState() {
        return (Boolean) dispatchStatic(133670);
    }

    public static void postToMain(Runnable runnable) {
        dispatchStatic(390446, runnable);
    }

    public static boolean handleKeyEvent(KonyMain main, int keyCode, KeyEvent event) {
        return (Boolean) dispatchStatic(493061, main, keyCode, event);
    }

    // Runs the lifecycle work selected by code; other codes go on to dispatchOther.
    private Object dispatchLifecycle(int code, Object... args) {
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
                            ConnectivityCallback callback = connectivityMonitor;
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
                    return dispatchOther(selector, args);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
