package com.solvavo.android;

import android.content.Context;
import android.os.SystemClock;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.KonyEventReceiver;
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
import melvoRix.ui.SensorListener2;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.TextBoxLayout;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.KeyProviderA;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    private static String logTag;
    private static final String DEFAULT_FORM_ID;
    private static final String DEFAULT_HEADER;
    private static final String emptyString;
    private static final String DEFAULT_TITLE;
    private static final String DEFAULT_ID;
    public static final String DEFAULT_SCOPE;
    public static final String DEFAULT_KEY;
    public static final String DEFAULT_NAME;
    public static final String DEFAULT_HOST;
    public static Stack<String> stringStack;
    private static Vector<Function> pendingFunctions;
    private static Vector<Function> resumeFunctions;
    private static HashMap<String, Function> functionsByName;
    private static HashMap<String, Function> eventHandlers;
    private static HashMap<String, Function> callbackMap;
    private static HashMap<String, Function> callbackFunctions;
    private static HashMap<String, Function> functionMap;
    private static Function defaultFunction;
    private static Function backFunction;
    private static Function resumeFunction;
    public static int sdkVersion;
    public static int errorLevel;
    public static boolean appStarted;
    public static boolean showSplash;
    private static boolean cleanedUp;
    private static boolean exitRequested;
    public static boolean appLaunched;
    private static int screenHeight;
    public static boolean debugEnabled;
    public static boolean exitRequested2;
    private static int buildMode;
    private static boolean launchHandled;
    public static int launchCount;
    private static TaskDispatcher dispatcher;
    public static int activeCount;
    public static boolean animationsEnabled;
    public static boolean restarting;
    public static boolean activityPaused;
    public static boolean orientationLocked;
    public static boolean fullScreen;
    public static boolean keyboardVisible;
    public static boolean dialogShowing;
    public static boolean dismissed;
    public static volatile boolean pendingFinish;
    public static boolean backEnabled;
    public static int retryCount2;
    private static Boolean cachedFlag;
    public static volatile boolean isStopping;
    public static boolean menuEnabled;
    public static boolean backgroundActive;
    public static boolean appMenuVisible;
    public static boolean statusBarVisible;
    private static String pendingPayload;
    public static boolean titleBarVisible;
    public static boolean hardwareAccelerated;
    public static boolean appInForeground;
    public static boolean deepLinkPending;
    public static Boolean isFirstLaunch;
    public static int retryCount;
    private static String appVersion2;
    public static DragHandler bottomWidget;
    public static DragHandler secondaryLayer;
    static Context appContext;
    static FragmentManager fragmentManager;
    private static Function menuFunction;
    private static String firstReceiverKey;
    private static String localeKey;
    private static String buttonText;
    private static String cancelText;
    private static String fifthReceiverKey;
    private static String appVersion;
    private static KonyEventReceiver firstReceiver;
    private static KonyEventReceiver secondReceiver;
    private static KonyEventReceiver thirdReceiver;
    private static KonyEventReceiver dialogView;
    private static KonyEventReceiver bannerView;
    private static long startTimeMillis;
    private static boolean timerStarted;
    private static long delayMillis;
    private static boolean cancelled;
    private static Runnable pendingTask;
    public static int loadingState;
    public static int heightCode;
    private static int activeTab;
    private static final Set<String> permissionNames;
    private static ArrayList<TextBoxLayout> eventQueue;
    private boolean paused = false;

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
        sdkVersion = 7;
        errorLevel = 7;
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
        menuEnabled = true;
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
        heightCode = 7510;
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
}
