package com.solvavo.android;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.api.ui.KonyWeb;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.ClippedImageView;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ConnectionListener;
import melvoRix.ui.DragHandler;
import melvoRix.ui.DrawableLoader;
import melvoRix.ui.FormLayout;
import melvoRix.ui.IdentifiableView;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyVault;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.MainThreadTask;
import melvoRix.ui.MaskProvider;
import melvoRix.ui.NonceProvider;
import melvoRix.ui.OffsetProvider;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.ScanAnimation;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.SoftKeyboardHider;
import melvoRix.ui.StartupHandler;
import melvoRix.ui.StringCipher;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.StringUnscrambler;
import melvoRix.ui.SymbolDecoder;
import melvoRix.ui.TextDecoder;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final int PERMISSION_REQUEST_CODE3 = 7111;
    private static final String emptyString = "";
    public static final int DISPLAY_MODE_FULL = 1;
    private static final int ANIM_MODE = 2;

    public static String appId = null;
    public static String currentAppId=null;

    public static int sdkVersion;

    public static boolean appInForeground = false;
    public static boolean logFocusDetails = false;
    public static int retryCount2 = 0;
    private static WeakReference<KonyMain> activityRef = null;
    private boolean paused = false;
    private int pendingRequestCode = -1;
    public static volatile ImageView splashImage = null;
    private volatile ImageView splashImage2 = null;

    private Animation enterAnimation;
    private Animation exitAnimation;
    private AnimationDrawable frameAnimation;
    private VideoView videoView;

    static Context appContext = null;
    private ProgressBar progressBar = null;

    public ActionBarDrawerToggle drawerToggle = null;
    private Long cachedId = 0L;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private RelativeLayout rootLayout2 = null;
    private ViewGroup rootLayout = null;
    DragHandler primaryFragment = null;
    DragHandler secondaryFragment = null;
    int frameIndex = 0;
    public boolean backPressed = false;
    boolean debugMode = false;
    private PowerManager.WakeLock wakeLock;
    private Vector<ConnectionListener> listeners;
    private long startTime;


    private static String logTag;
    private float scaleFactor;

    private static Function menuFunction = null;
    private InputMethodManager inputMethodManager = null;
    private FormLayout currentForm = null;
    private int pendingResultCode = -1;


    private static boolean cleanedUp = false;


    // Runs the operation chosen by id; the id is reduced by a runtime key first.
    private Object invokeLocal(int id, Object... args) {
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
                            if (sdkVersion < 11) {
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
                        return null;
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
}
