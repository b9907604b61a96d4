package com.solvavo.android;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import com.solvavo.api.service.KonyForegroundService;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Properties;
import java.util.Stack;
import melvoRix.ui.ColorParser;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.MediaCompletionListener;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderKQ;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.Dispatchable;
import melvoRix.ui.RandomSource;
import melvoRix.ui.DefaultErrorPolicy;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LaunchIntentHandler;
import melvoRix.ui.VideoErrorListener;
import melvoRix.ui.ForegroundServiceManager;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.SkinStyle;
import melvoRix.ui.FormWidget;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.AppBootstrap;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.ThreadStarter;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {

    static Context appContext2;
    private static Properties appProperties;
    public static int appMode;
    public static volatile ImageView splashImage;
    public static String currentAppId;
    public static boolean debugEnabled3;
    private static final int PERMISSION_REQUEST_CODE4 = 888;
    public static final int MENU_ITEM_SHARE = 2;
    public static final int ACTIVITY_RESULT_CODE = 7112;
    public static DefaultErrorPolicy appSettings;
    public static final int MSG_ERROR = 3;
    public static final int FLAG_SHOW = 1;
    private static final int REQUEST_CODE_NOTIFICATION = 777;
    private static String logTag;
    private static final String DEFAULT_KEY = "";
    private static final String DEFAULT_HEADER = "";
    public static final String emptyString = "";
    public static Stack<String> stringStack;
    private static HashMap<String, Function> functionsByName;
    public static int errorLevel;
    public static boolean ignoreVideoCompletion;
    private static boolean cleanedUp;
    public static int activeCount;
    public static boolean dismissed;
    public static int retryCount2;
    public static boolean appInForeground;
    private static ArrayList<TextBoxLayout> eventQueue;
    private FrameLayout.LayoutParams containerLayoutParams;
    private VideoView videoView;
    private long startTime2;
    private AnimationDrawable frameAnimation;
    private float scaleFactor;
    private volatile ImageView splashImage2;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private int animationDuration = 250;
    private String entryPoint = null;
    public ActionBarDrawerToggle drawerToggle = null;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private RelativeLayout rootLayout2 = null;
    private View contentView = null;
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

    private Object dispatchInternal2(int code, Object... args) {
        try {
            int caseId = code % (MersenneTwisterRandom.value() ^ 0xda93f36f);
            int counter = 0;
            if (caseId != 132) {
                if (caseId == 134) {
                    // Builds the start-up layout once
                    if (this.rootLayout2 == null) {
                        (this.rootLayout2 = new RelativeLayout(this)).setLayoutParams(containerLayoutParams);
                        cleanedUp = false;
                        if (AppBootstrap.rootDetected) {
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
                                    rootLayout2.setBackgroundColor(ColorParser.parse(appProperties.getProperty(colorKey)));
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
                                    Object resolvedDefault = CommonUtil.getConfigValue(new String(overrideCodes, 0, overrideLength), orientationOverride);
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
                    int type = LaunchIntentHandler.getLaunchType(launchIntent);
                    if (appMode == 1 && type == 1) {
                        if (freshLaunch && !showPreview()) {
                            String appId = KonyMain.currentAppId;
                            if (appId != null) {
                                FormWidget.open(appId);
                            }
                        }
                    } else {
                        LaunchIntentHandler.handleLaunch(launchIntent, freshLaunch);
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
                        ForegroundServiceManager.handle(launchIntent.getIntExtra(KonyForegroundService.EXTRA_FOREGROUND_SERVICE, 0));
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

    public static Handler getUiHandler2() {
        return (Handler) dispatch4(10407);
    }

    public static void setActivity(KonyMain konyApp) {
        dispatch4(61722, konyApp);
    }

    public static void postDelayed(Runnable task, String id,
                                   long delay) {
        dispatch4(467472, task, id, delay);
    }

    public static void stopServices() {
        dispatch4(174796);
    }

    private void refreshLayout() {
        dispatchInstance(118223);
    }

    public static long getElapsedTime() {
        return (Long) dispatch4(256844);
    }

    public static void debugPrint(Object str) {
        dispatch4(123441, str);
    }

    public static String getAppVersion2() {
        return (String) dispatch4(508446);
    }

    public static boolean isFirstLaunch() {
        return (Boolean) dispatch4(446836);
    }
}
