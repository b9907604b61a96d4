package com.solvavo.android;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.LooperThread;
import melvoRix.ui.KeyProviderKQ;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ViewListener;
import melvoRix.ui.DebugSession;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.SettingsHolder;
import melvoRix.ui.FloatWrap;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.AppEventListener;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.AppBootstrap;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.KeyProviderA;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback{
    private int animationDuration = 250;
    private int pendingRequestCode = -1;
    private static Properties appProperties;
    private long startTime2;
    private int lastOrientation = -1;
    static Context appContext2;
    private ProgressBar progressBar = null;
    private static HashMap<String, Function> eventHandlers;
    private static HashMap<String, Function> functionsByName;
    private static HashMap<String, Function> callbackFunctions;
    public ActionBarDrawerToggle drawerToggle = null;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private Long cachedId = 0L;
    private static HashMap<String, Function> callbackMap;
    private float scaleFactor;
    private static HashMap<String, Function> functionMap;
    private static int screenHeight;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private static Function backFunction;
    private static ViewListener callbackHolder2;
    private static int buildMode;
    private static TaskDispatcher dispatcher;
    private static LooperThread configHolder;
    private static String pendingPayload;
    static Context appContext;
    private static Handler mainHandler;
    private View contentView = null;
    DragHandler primaryFragment = null;
    DragHandler secondaryFragment = null;
    String[] splashFrames = null;
    int frameIndex = 0;
    boolean isLoading = false;
    public boolean backPressed = false;
    boolean hasError = false;
    private static String appVersion2;
    private static String firstReceiverKey;
    private static String localeKey;
    private static String buttonText;
    private static String fifthReceiverKey;
    boolean debugMode = false;
    private static String logTag;
    private int lastResultCode=-1;
    private int lastRequestId=-1;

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
                                CommonUtil.closeQuietly(byteArrayOutputStream);
                                CommonUtil.closeQuietly(stream);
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
                    if (AppBootstrap.rootDetected) {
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
                        val1.executeWithContext(new Object[]{argument}, null);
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
}
