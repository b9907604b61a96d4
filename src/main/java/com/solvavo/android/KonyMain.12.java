package com.solvavo.android;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import com.solvavo.ffi.ActivityResultPublisher;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import melvoRix.ui.MainDismisser;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.AssetListLoader;
import melvoRix.ui.AppExitHandler;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.BumpClient;
import melvoRix.ui.DisplayDefaults;
import melvoRix.ui.SharedCounters;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.AppResources;
import melvoRix.ui.SharedValueHolder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.Dispatchable;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.SettingsHolder;
import melvoRix.ui.FloatWrap;
import melvoRix.ui.GlobalFlags;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.CounterSource;
import melvoRix.ui.CounterHolder;
import melvoRix.ui.AlertDialogBuilder;
import melvoRix.ui.Flags;
import melvoRix.ui.MessageHolder;
import melvoRix.ui.FormLayout;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.Defaults;
import melvoRix.ui.SharedValues;
import melvoRix.ui.StringHolder;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.DefaultValues;
import melvoRix.ui.SignalingRunnable;
import melvoRix.ui.SharedValues2;
import melvoRix.ui.Defaults2;
import melvoRix.ui.SharedValues3;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.AppBootstrap;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.NativeThreatScanner;
import melvoRix.ui.GlobalState;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.KeyProviderA;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    public static boolean appEnabled;
    private static boolean alertShown;
    private static Dispatchable callbackHolder;
    static Context appContext;
    private static Toolbar toolbar;
    private static AssetListLoader assetLoader;
    public static String currentAppId;
    private static String logTag;
    private static boolean exitRequested;
    private static int buildMode;
    public static int sharedCounter;
    static Context appContext2;
    private String currentPath;
    private long startTime2;
    private AnimationDrawable frameAnimation;
    private float scaleFactor;
    private PowerManager.WakeLock wakeLock;
    private FormLayout currentForm = null;
    private FormLayout previousForm = null;
    private int lastOrientation = -1;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private int animationDuration = 250;
    private int pendingRequestCode = -1;
    public ActionBarDrawerToggle drawerToggle = null;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private View overlayView = null;
    private View contentView = null;
    private ViewGroup rootLayout = null;
    private boolean animatedTransition = false;
    DragHandler primaryFragment = null;
    DragHandler secondaryFragment = null;
    String[] splashFrames = null;
    int frameIndex = 0;
    boolean isLoading = false;
    public boolean backPressed = false;
    boolean hasError = false;
    boolean debugMode = false;
    private BumpClient bumpClient = null;
    private int lastRequestId = -1;
    private int lastResultCode = -1;

    // Runs the instance operation selected by the given code.
    private Object dispatchInstance(int op, Object... args) {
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
                                if (NativeThreatScanner.isFlagged(StringHolder.value)) {
                                    GlobalState.text = "";
                                }
                                if (shown) {
                                    break;
                                }
                                SystemUtil.trace(String.valueOf(SharedValues2.count));
                                String[] texts = getDialogTexts();
                                SettingsHolder.value = Defaults2.text.length();
                                AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                                FloatWrap.store(SettingsHolder.value);
                                if (ReflectionUtil2.isSet(Flags.value)) {
                                    FloatWrap.accept(-1);
                                }
                                String title = getN();
                                String titleText = texts[1];
                                int key = RandomSource.key();
                                if (NativeThreatScanner.isFlagged(KeyTable.unmask("",
                                        (short) ((key | 0x4b37) & (~key | 0xffffb4c8))))) {
                                    GlobalState.text = "";
                                    GlobalFlags.count = 0;
                                    SettingsHolder.value = 0.0F;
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
                                        if (StringDecoder.check(index) || StringDecoder.check(Flags.value)) {
                                            SettingsHolder.value -= (float) SharedValues2.count;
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
                                    SharedValueHolder.value = 0;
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
                                            padLength -= SharedValues2.text.length() * Math.abs(SharedValues2.count) + 1;
                                        } else {
                                            int decodeKey = PcgRandom.key();
                                            ReflectionUtil2.decode("", (short) (~decodeKey & ~0xd9d | 0xd9d & decodeKey));
                                            padLength = 0;
                                        }
                                    } while (padLength < 0);
                                    if (identifier > 0) {
                                        FloatWrap.apply(0.0F);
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
                                            String part = builder.append(new String(partChars, 0, partLength)).append(GlobalState.text)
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
                                    String sharedText = SharedValues2.text;
                                    if (sharedText.length() != 0 && SystemUtil.isValid(SharedValues2.text)) {
                                        SettingsHolder.value = sharedText.length();
                                        GlobalFlags.count = 0;
                                    }
                                } else {
                                    remaining = 3;
                                    String customTitle = texts[1];
                                    DisplayDefaults.value = 0;
                                    dialog.setTitle(customTitle);
                                }
                                String message = texts[0];
                                while (true) {
                                    int step = -4;
                                    if (remaining <= 0 || !ReflectionUtil2.isSet(1299)) {
                                        break;
                                    }
                                    FloatWrap.accept(remaining);
                                    while (step != 0) {
                                        int sum = remaining ^ step;
                                        step = (step & remaining) << 1;
                                        remaining = sum;
                                    }
                                }
                                boolean noMessage = TextUtils.isEmpty(message);
                                short checkShift = (short) (KeyProviderC.key() ^ 0x4ae9);
                                int checkKey = KeyProviderC.key();
                                if (NativeThreatScanner.isFlagged(SystemUtil.decode("", checkShift,
                                        (short) ((~checkKey | 0xfffffd8f) & (checkKey | 0x270))))) {
                                    SharedValues3.text = "";
                                    CounterHolder.count = 0;
                                    SettingsHolder.value = 0.0F;
                                }
                                if (noMessage) {
                                    Context baseContext = appContext;
                                    String counterText = CounterSource.text;
                                    if (counterText.length() != 0 && SystemUtil.isValid(SharedValues3.text)) {
                                        SettingsHolder.value = counterText.length();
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
                                    if (SystemUtil.check(SettingsHolder.value)) {
                                        FloatWrap.accept(SettingsHolder.value);
                                        FloatWrap.store(SettingsHolder.value + 1.0F);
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
                                            Reflector.record(SharedValues.text);
                                        }
                                        ReflectionUtil.report(0);
                                    } else {
                                        StringDecoder.register(SharedValues.text);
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
                                        int base = GlobalFlags.count;
                                        int paddingLength = padding.length();
                                        SharedValueHolder.value = base + ((paddingLength & ~3) + (paddingLength | 0xfffffffc));
                                    }
                                    String messageText;
                                    if (identifier > 0) {
                                        int counterSnapshot = CounterSource.count;
                                        for (int attempt = 0; attempt < 10; attempt++) {
                                            String text = MessageHolder.text;
                                            SettingsHolder.value -= (float) text.length();
                                            MessageHolder.text = text;
                                            ReflectionHelper.record(text);
                                            if (NativeThreatScanner.isFlagged(text)) {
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
                                        SharedValues2.text = String.valueOf(SharedCounters.count % 10);
                                        messageText = localResources.getString(identifier);
                                        noise: {
                                            if (GlobalState.text != null) {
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
                                                int turns = (int) Math.ceil(Math.abs(SettingsHolder.value * 1.0 / 3.141592653589793));
                                                if (turns < 0) {
                                                    double sin = Math.sin(Math.random());
                                                    double d = -3.140000104904175;
                                                    do {
                                                        if (!(d > sin) && turns * d < sin) {
                                                            break noise;
                                                        }
                                                        SharedValues2.text = KeyTable.unshift("",
                                                                (short) (PcgRandom.key() ^ 0xffffbbad));
                                                        d -= 1.0;
                                                    } while (!(sin > d) || !StringDecoder.check(Flags.value));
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
                                        FloatWrap.apply(CounterSource.count * SettingsHolder.value);
                                    }
                                    dialog.setMessage(messageText, 8388611);
                                    String defaultsText = Defaults2.text;
                                    int tailKey = KeyVault.key();
                                    int tailSeed = KeyVault.key();
                                    if ((defaultsText + ReflectionHelper.decode("", (short) ((~tailKey | 0xffffb909) & (tailKey | 0x46f6)),
                                            (short) ((~tailSeed | 0xfffff4c1) & (tailSeed | 0xb3e)))).length() >= 0
                                            && ReflectionHelper.matches(Defaults.text)) {
                                        SharedValues2.count = 0;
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
                                        GlobalFlags.count = 0;
                                        SettingsHolder.value = 0.0F;
                                    }
                                    dialog.setMessage(customMessage, 8388611);
                                }
                                int reversed = Integer.reverseBytes(SharedCounters.count);
                                int steps;
                                if (reversed < 0 && StringDecoder.check(SharedValues2.count) && (reversed ^ MessageHolder.text.hashCode()) == 0) {
                                    int accumulator = SharedValueHolder.value;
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
                                dialog.setMode(0);
                                StringDecoder.register(DefaultValues.text);
                                AppExitHandler exitHandler = new AppExitHandler(this);
                                for (; steps > 0; steps = (steps & ~1) + (steps | 0xfffffffe)) {
                                    FloatWrap.store(steps);
                                }
                                dialog.setButtonListener(exitHandler);
                                int magnitude = Math.abs(CounterSource.count);
                                int increment = 1;
                                while (increment != 0) {
                                    int sum = magnitude ^ increment;
                                    increment = (magnitude & increment) << 1;
                                    magnitude = sum;
                                }
                                if (magnitude > SharedValues2.count * 2) {
                                    SettingsHolder.value = (float) (SettingsHolder.value * 1.01023);
                                    SettingsHolder.value = SettingsHolder.value > 0.0F
                                            ? SettingsHolder.value - Defaults.text.length() : SettingsHolder.value * -1.0F;
                                }
                                dialog.show();
                                alertShown = true;
                                break;
                            }
                        case 10:
                            exitRequested = true;
                            break;
                        case 11:
                            postToMain(new MainDismisser(this));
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
                                            if (AppBootstrap.instance.getMode() != 0) {
                                                break;
                                            }
                                            AssetListLoader loader = KonyMain.assetLoader;
                                            if (loader == null) {
                                                break;
                                            }
                                            path = loader.resolvePath(path);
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
                                    return AppResources.resolve(name);
                                }
                                break;
                            }
                        case 26:
                            {
                                String name = (String) args[0];
                                if (buildMode == 3) {
                                    return AppResources.resolveAlternate(name);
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
        return (KonyMain) dispatch(380109);
    }

    public static FragmentManager getActFragmentManager() {
        return (FragmentManager) dispatch(339030);
    }

    public static KonyMain getActivityContext() {
        return (KonyMain) dispatch(195251);
    }

    public static Context getAppContext() {
        return (Context) dispatch(318493);
    }

    public static int getAppType() {
        return (Integer) dispatch(179851);
    }

    public static synchronized byte[] getAssetAsByteArray(String name) {
        return (byte[]) dispatch(128503, name);
    }

    public static Context getFragmentActivityContext() {
        return (Context) dispatch(72021);
    }

    public static String getN() {
        return (String) dispatch(410939);
    }

    public static String getName() {
        return (String) dispatch(359590);
    }

    public static String getTimeStamp() {
        return (String) dispatch(190139);
    }

    public static VideoView getVideoView(KonyMain instance) {
        return (VideoView) dispatch(113043, instance);
    }

    public static synchronized void registerListener(SignalingRunnable runnable) {
        dispatch(123445, runnable);
    }

    public static boolean handleUncaughtJSException(Thread t, Throwable ex) throws Exception {
        return (Boolean) dispatch(149064, t, ex);
    }

    public static Animation getTransition(KonyMain instance) {
        return (Animation) dispatch(261953, instance);
    }

    public static TaskDispatcher getTaskDispatcher() {
        return (TaskDispatcher) dispatch(431487);
    }
}
