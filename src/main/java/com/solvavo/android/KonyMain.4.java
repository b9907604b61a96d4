package com.solvavo.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.ffi.ActivityResultPublisher;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import melvoRix.ui.BufferText;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.CounterSource;
import melvoRix.ui.DigitText;
import melvoRix.ui.DisplayDefaults;
import melvoRix.ui.DragHandler;
import melvoRix.ui.Flags;
import melvoRix.ui.FloatWrap;
import melvoRix.ui.GlobalFlags;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LabelState;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.MarkerText;
import melvoRix.ui.MaskProvider;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.NameText;
import melvoRix.ui.NonceProvider;
import melvoRix.ui.PathText;
import melvoRix.ui.PhaseCounter;
import melvoRix.ui.RandomSource;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.Reflector;
import melvoRix.ui.RetryCounter;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.SettingsHolder;
import melvoRix.ui.SharedCounter;
import melvoRix.ui.SharedCounters;
import melvoRix.ui.SharedState;
import melvoRix.ui.SharedValueHolder;
import melvoRix.ui.ShiftProvider;
import melvoRix.ui.StatusText;
import melvoRix.ui.StringCipher;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.SuffixText;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.TextChecks;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.ValueSink;
import melvoRix.ui.VersionText;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher,
        SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    public static boolean appEnabled;
    static Context appContext2;
    private static Properties appProperties;
    private static String logTag;
    private long startTime;
    private long startTime2;
    private AnimationDrawable frameAnimation;
    private float scaleFactor;
    private Animation exitAnimation;
    private PowerManager.WakeLock wakeLock;
    private int lastOrientation = -1;
    public boolean menuEnabled = false;
    private boolean paused = false;
    private int animationDuration = 250;
    private int pendingRequestCode = -1;
    public ActionBarDrawerToggle drawerToggle = null;
    ArrayList<LifeCycleObserver> listeners2 = null;
    private View contentView = null;
    private View overlayView = null;
    private ViewGroup rootLayout = null;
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

    // Looks up the locale-specific properties asset and returns the two values it configures.
    private String[] loadProperties() {
        try {
            String bootFileLoc = "";
            int separatorSeed = RandomSource.nextKey() ^ 0x40bc46a0;
            int separatorKeyBase = KeyProvider.nextKey();
            short separatorKey = (short) (~separatorKeyBase & 0x1235 | ~0x1235 & separatorKeyBase);
            int separatorMaskBase = KeyProvider.nextKey();
            short separatorMask = (short) (separatorSeed & ~separatorMaskBase | ~separatorSeed & separatorMaskBase);
            int[] separatorChars = new int[1];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int probeLength = 0;
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shift = separatorKey;
                int carry = separatorLength;
                while (carry != 0) {
                    int sum = shift ^ carry;
                    carry = (carry & shift) << 1;
                    shift = sum;
                }
                int delta = encoded - shift;
                separatorChars[separatorLength] = decoder.fromInt((delta & separatorMask) + (delta | separatorMask));
                int step = 1;
                while (step != 0) {
                    int sum = separatorLength ^ step;
                    step = (separatorLength & step) << 1;
                    separatorLength = sum;
                }
            }
            String separator = new String(separatorChars, 0, separatorLength);
            Context context = appContext2;
            int flagsSnapshot = GlobalFlags.value;
            String counterText = CounterSource.text;
            for (int position = 0; position < counterText.length(); position = (position | 2) + (position & 2)) {
                int length = counterText.length();
                NameText.text = counterText;
                ReflectionHelper.record(counterText);
                if (TextChecks.isMarked(counterText) || length >= 0) {
                    break;
                }
            }
            if (context == null) {
                return null;
            }
            int propertyKeySeed = MersenneTwisterRandom.nextKey();
            short propertyKeyBase = (short) (~propertyKeySeed & ~0x6b16 | 0x6b16 & propertyKeySeed);
            int[] propertyKeyChars = new int[13];
            CodePointIterator propertyKeyIterator = new CodePointIterator("");
            int propertyKeyLength = 0;
            while (propertyKeyIterator.hasNext()) {
                int codePoint = propertyKeyIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                short tableEntry = KeyTable.table[propertyKeyLength % KeyTable.table.length];
                int offset = propertyKeyBase + propertyKeyLength;
                propertyKeyChars[propertyKeyLength] = decoder.fromInt(encoded - ((~tableEntry | ~offset) & (tableEntry | offset)));
                propertyKeyLength = (propertyKeyLength | 1) + (propertyKeyLength & 1);
            }
            String propertyKey = new String(propertyKeyChars, 0, propertyKeyLength);
            int valueKeySeed = MersenneTwisterRandom.nextKey();
            short valueKeyBase = (short) ((~valueKeySeed | 0x4696) & (valueKeySeed | 0xffffb969));
            short valueKeyStep = (short) (MersenneTwisterRandom.nextKey() ^ 0xffffee49);
            int[] valueKeyChars = new int[22];
            CodePointIterator valueKeyIterator = new CodePointIterator("");
            int valueKeyLength = 0;
            while (valueKeyIterator.hasNext()) {
                int codePoint = valueKeyIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int scaled = valueKeyLength * valueKeyStep;
                valueKeyChars[valueKeyLength] = decoder.fromInt(encoded - (~scaled & valueKeyBase | ~valueKeyBase & scaled));
                valueKeyLength = (valueKeyLength | 1) + (valueKeyLength & 1);
            }
            String valueKey = new String(valueKeyChars, 0, valueKeyLength);
            String extraKey = StringDecoder.decode("",
                    (short) (KeyProvider.nextKey() ^ 0x6908), (short) (KeyProvider.nextKey() ^ 0x1a0d));
            String extraValue;
            Context assetContext = appContext2;
            FloatWrap.push(0.0F);
            int contextClassSeed = MaskProvider.nextKey();
            short contextClassKey = (short) (~contextClassSeed & ~0x42c6 | 0x42c6 & contextClassSeed);
            int[] contextClassChars = new int[23];
            CodePointIterator contextClassIterator = new CodePointIterator("");
            int contextClassLength = 0;
            while (contextClassIterator.hasNext()) {
                int codePoint = contextClassIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shifted = (contextClassKey & contextClassKey) + (contextClassKey | contextClassKey) + contextClassLength;
                contextClassChars[contextClassLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded));
                contextClassLength = (contextClassLength | 1) + (contextClassLength & 1);
            }
            String contextClassName = new String(contextClassChars, 0, contextClassLength);
            l4: {
                Class<?> contextClass = Class.forName(contextClassName);
                Class<?>[] parameterTypes = new Class<?>[0];
                Object[] arguments = new Object[0];
                String assetsMethodName = StringCipher.decode("", (short) (NonceProvider.nextKey() ^ 0xffffac47));
                AssetManager manager;
                try {
                    Method method = contextClass.getMethod(assetsMethodName, parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(assetContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    manager = (AssetManager) result;
                } catch (IOException e) {
                    break l4;
                }
                String decoyText = ReflectionHelper.decode("", (short) (RandomSource.nextKey() ^ 0x14ef),
                        (short) (RandomSource.nextKey() ^ 0x6444));
                if (decoyText.length() > 25) {
                    ValueSink.record(decoyText.length());
                }
                String[] assetArray;
                try {
                    assetArray = manager.list("");
                } catch (IOException e) {
                    break l4;
                }
                FloatWrap.apply(SettingsHolder.level);
                List<String> assetNames = Arrays.asList(assetArray);
                String pathSnapshot = PathText.text;
                if (pathSnapshot.length() != 0 && SystemUtil.isMarked(StatusText.text)) {
                    SettingsHolder.level = pathSnapshot.length();
                    ReflectUtil.value = 0;
                }
                ArrayList<String> assetList = new ArrayList<>(assetNames);
                StringDecoder.record(LabelState.text);
                Locale locale = Locale.getDefault();
                float levelSnapshot = SettingsHolder.level;
                if (Math.random() == Math.ceil(levelSnapshot)) {
                    GlobalFlags.value = (int) (CounterSource.count - (levelSnapshot * 2.0F - SharedCounter.value));
                }
                String language;
                if (locale != null) {
                    String suffixValue = SuffixText.text;
                    StringBuilder probeBuilder = new StringBuilder().append(suffixValue);
                    int probeKeySeed = ShiftProvider.nextKey();
                    short probeKey = (short) ((~probeKeySeed | 0x1aed) & (probeKeySeed | 0xffffe512));
                    short probeStep = (short) (ShiftProvider.nextKey() ^ 0xfffff047);
                    int[] probeChars = new int[17];
                    CodePointIterator probeIterator = new CodePointIterator("");
                    while (probeIterator.hasNext()) {
                        int codePoint = probeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int encoded = decoder.toInt(codePoint);
                        short tableEntry = KeyTable.table[probeLength % KeyTable.table.length];
                        int shift = probeLength * probeStep;
                        int carry = probeKey;
                        while (carry != 0) {
                            int sum = shift ^ carry;
                            carry = (shift & carry) << 1;
                            shift = sum;
                        }
                        probeChars[probeLength] = decoder.fromInt(encoded - ((tableEntry | shift) & (~tableEntry | ~shift)));
                        int step = 1;
                        while (step != 0) {
                            int sum = probeLength ^ step;
                            step = (step & probeLength) << 1;
                            probeLength = sum;
                        }
                    }
                    String probeText = probeBuilder.append(new String(probeChars, 0, probeLength)).toString();
                    while (StringCipher.isMarked(Flags.value)) {
                        if (ReflectionUtil.isMarked(SharedState.value)) {
                            short patternKey = (short) (RandomSource.nextKey() ^ 0x2c80);
                            int[] patternChars = new int[5];
                            CodePointIterator patternIterator = new CodePointIterator("");
                            int patternLength = 0;
                            while (patternIterator.hasNext()) {
                                int codePoint = patternIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                patternChars[patternLength] = decoder.fromInt(decoder.toInt(codePoint)
                                        - ((patternKey & patternKey) + (patternKey | patternKey) + patternKey + patternLength));
                                int step = 1;
                                while (step != 0) {
                                    int sum = patternLength ^ step;
                                    step = (patternLength & step) << 1;
                                    patternLength = sum;
                                }
                            }
                            if (!probeText.matches(new String(patternChars, 0, patternLength))) {
                                break;
                            }
                        }
                        short altPatternKey = (short) (KeyProvider.nextKey() ^ 0x6a28);
                        short altPatternStep = (short) (KeyProvider.nextKey() ^ 0x7d0);
                        int[] altPatternChars = new int[9];
                        CodePointIterator altPatternIterator = new CodePointIterator("");
                        int altPatternLength = 0;
                        while (altPatternIterator.hasNext()) {
                            int codePoint = altPatternIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            altPatternChars[altPatternLength] = decoder.fromInt(
                                    (altPatternLength * altPatternStep ^ altPatternKey) + decoder.toInt(codePoint));
                            altPatternLength++;
                        }
                        if (!probeText.matches(new String(altPatternChars, 0, altPatternLength))) {
                            break;
                        }
                    }
                    language = locale.getLanguage();
                    int counterSnapshot = CounterSource.count;
                } else {
                    language = "";
                }
                DigitText.text = String.valueOf(LabelState.count % 10);
                boolean empty = TextUtils.isEmpty(language);
                short suffixKey = (short) (MaskProvider.nextKey() ^ 0xffffd814);
                short suffixOffset = (short) (MaskProvider.nextKey() ^ 0xffff8c0d);
                int[] suffixChars = new int[5];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int codePoint = suffixIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int encoded = decoder.toInt(codePoint);
                    int shifted = (suffixKey & suffixLength) + (suffixKey | suffixLength);
                    suffixChars[suffixLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded) + suffixOffset);
                    suffixLength = (suffixLength | 1) + (suffixLength & 1);
                }
                String fileSuffix = new String(suffixChars, 0, suffixLength);
                if (TextChecks.isMarked(MarkerText.text)) {
                    LabelState.text = "";
                }
                double threshold = -3.140000104904175;
                String propertiesFile;
                int trimCounter;
                l6: {
                    l7: {
                        if (!empty) {
                            int reversed = Integer.reverseBytes(LabelState.count);
                            if (reversed < 0 && StringDecoder.isMarked(ReflectUtil.value)
                                    && (DigitText.text.hashCode() ^ reversed) == 0) {
                                int reflectValue = ReflectUtil.value;
                                String nameValue = NameText.text;
                                int shiftSeed = ShiftProvider.nextKey();
                                ReflectionUtil.record(reflectValue + nameValue.lastIndexOf(KeyTable.decodeShifted("",
                                        (short) ((~shiftSeed | 0x4fa0) & (shiftSeed | 0xffffb05f)))));
                            }
                            StringBuilder nameBuilder = new StringBuilder();
                            ReflectionUtil.recordFloat(SettingsHolder.level);
                            StringBuilder languagePart = nameBuilder.append(language);
                            int doubledFlags = Flags.value * -2;
                            int flagsValue = Flags.value;
                            int loopBound = (int) (doubledFlags + 0.0F);
                            float cursor = 0.0F;
                            l8: while (true) {
                                cursor -= 256.0F;
                                while (cursor < loopBound || PhaseCounter.value != cursor) {
                                    float flagsAsFloat = flagsValue;
                                    if (cursor == flagsAsFloat && cursor > flagsAsFloat) {
                                        LabelState.count = loopBound;
                                        continue;
                                    }
                                    StringBuilder candidatePart = languagePart.append(fileSuffix);
                                    String counterTextValue = CounterSource.text;
                                    if (counterTextValue.isEmpty()) {
                                        int replaceKeySeed = KeyProvider.nextKey();
                                        String replacePattern = KeyTable.decodeMasked("",
                                                (short) (~replaceKeySeed & 0x2b2c | ~0x2b2c & replaceKeySeed));
                                        int replaceSeed = NonceProvider.nextKey();
                                        short replaceKey = (short) (~replaceSeed & ~0x745 | 0x745 & replaceSeed);
                                        int[] replaceChars = new int[10];
                                        CodePointIterator replaceIterator = new CodePointIterator("");
                                        int replaceLength = 0;
                                        while (replaceIterator.hasNext()) {
                                            int codePoint = replaceIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int encoded = decoder.toInt(codePoint);
                                            int addend = replaceKey;
                                            int doubled = addend;
                                            while (addend != 0) {
                                                int sum = doubled ^ addend;
                                                addend = (doubled & addend) << 1;
                                                doubled = sum;
                                            }
                                            int shifted = (doubled & replaceKey) + (doubled | replaceKey) + replaceLength;
                                            replaceChars[replaceLength] = decoder.fromInt((shifted & encoded) + (shifted | encoded));
                                            replaceLength++;
                                        }
                                        counterTextValue.replaceAll(replacePattern, new String(replaceChars, 0, replaceLength));
                                        Reflector.record(counterTextValue);
                                    }
                                    String candidateName = candidatePart.toString();
                                    if (VersionText.text == null) {
                                        LabelState.count = DisplayDefaults.value + 1;
                                    }
                                    boolean hasLanguageFile = assetList.contains(candidateName);
                                    String loopCountText = ReflectUtil.decode("", (short) (NonceProvider.nextKey() ^ 0xfffffc8f));
                                    int loopCount = Integer.parseInt(loopCountText);
                                    do {
                                        short markerKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffffb330);
                                        int markerSeed = MersenneTwisterRandom.nextKey();
                                        String marker = Reflector.decode("", markerKey,
                                                (short) ((~markerSeed | 0x54cc) & (markerSeed | 0xffffab33))) + LabelState.text;
                                        String bufferValue = BufferText.text;
                                        int digitKeySeed = ShiftProvider.nextKey();
                                        int digitMaskSeed = ShiftProvider.nextKey();
                                        DigitText.text = bufferValue + marker + ValueSink.decode("",
                                                (short) (~digitKeySeed & ~0x6a49 | 0x6a49 & digitKeySeed),
                                                (short) (~digitMaskSeed & ~0x2561 | 0x2561 & digitMaskSeed));
                                        if (marker.length() >= 0) {
                                            break;
                                        }
                                        ReflectionHelper.record(marker);
                                        int decrement = -1;
                                        while (decrement != 0) {
                                            int sum = loopCount ^ decrement;
                                            decrement = (loopCount & decrement) << 1;
                                            loopCount = sum;
                                        }
                                    } while (loopCount > loopCountText.length());
                                    if (hasLanguageFile) {
                                        int checkSeed = KeyProvider.nextKey();
                                        String checkText = StringCipher.decodeAlt("",
                                                (short) (~checkSeed & 0x1f9c | ~0x1f9c & checkSeed));
                                        int checkCount = Integer.parseInt(checkText);
                                        while (StringCipher.isMarked(checkCount)) {
                                            int position = checkCount;
                                            while (true) {
                                                int limit = checkText.length();
                                                int adjust = -8;
                                                while (adjust != 0) {
                                                    int sum = limit ^ adjust;
                                                    adjust = (limit & adjust) << 1;
                                                    limit = sum;
                                                }
                                                if (position >= limit) {
                                                    break;
                                                }
                                                if (StringDecoder.isMarked(position) || StringDecoder.isMarked(RetryCounter.value)) {
                                                    SettingsHolder.level -= (float) RetryCounter.value;
                                                }
                                                int step = 1;
                                                while (step != 0) {
                                                    int sum = position ^ step;
                                                    step = (position & step) << 1;
                                                    position = sum;
                                                }
                                            }
                                            if (checkCount <= checkText.length() || checkCount >= 0) {
                                                break;
                                            }
                                        }
                                        StringBuilder resultBuilder = new StringBuilder();
                                        int flagsMod = Flags.value % 8;
                                        if (flagsMod != 0) {
                                            if (flagsMod == 1) {
                                                Reflector.record(SuffixText.text);
                                            }
                                            ReflectionUtil.record(0);
                                        } else {
                                            StringDecoder.record(StatusText.text);
                                        }
                                        StringBuilder resultLanguagePart = resultBuilder.append(language);
                                        ReflectionUtil.recordFloat(SettingsHolder.level);
                                        ValueSink.record(SharedCounter.value);
                                        StringBuilder resultSuffixPart = resultLanguagePart.append(fileSuffix);
                                        if (Math.random() * 100.0 < 0.0) {
                                            FloatWrap.push(DisplayDefaults.value * SettingsHolder.level);
                                        }
                                        propertiesFile = resultSuffixPart.toString();
                                        int remaining = 4;
                                        for (; remaining > 0; remaining = remaining - BufferText.text.length() - 2) {}
                                        break l7;
                                    }
                                    break l8;
                                }
                                SharedState.value = 0;
                            }
                        }
                        int globalFlagsValue = GlobalFlags.value;
                        while (StringCipher.isMarked(Integer.lowestOneBit(GlobalFlags.value)) && DigitText.text.length() < 0) {
                            ReflectionUtil.recordFloat(globalFlagsValue);
                        }
                        StringBuilder localeBuilder = new StringBuilder();
                        GlobalFlags.value = 0;
                        StringBuilder localePart = localeBuilder.append(locale);
                        int flagsState = Flags.value;
                        while (StringCipher.isMarked(flagsState)) {
                            StringCipher.record(Integer.numberOfLeadingZeros(GlobalFlags.value));
                        }
                        StringBuilder localeSuffixPart = localePart.append(fileSuffix);
                        if (TextChecks.isMarked(BufferText.text)) {
                            CounterSource.text = "";
                        }
                        String localeCandidate = localeSuffixPart.toString();
                        short checkKey = (short) (NonceProvider.nextKey() ^ 0xffff876f);
                        int checkSeed = NonceProvider.nextKey();
                        if (Reflector.isMarked(TextDecoder.decode("", checkKey,
                                (short) ((~checkSeed | 0x72f4) & (checkSeed | 0xffff8d0b))))) {
                            MarkerText.text = "";
                            Flags.value = 0;
                            SettingsHolder.level = 0.0F;
                        }
                        boolean hasLocaleFile = assetList.contains(localeCandidate);
                        SettingsHolder.level = VersionText.text.length();
                        l13: {
                            if (!hasLocaleFile) {
                                Properties configProperties = appProperties;
                                String statusValue = StatusText.text;
                                int lengthKeySeed = NonceProvider.nextKey();
                                int lengthMaskSeed = NonceProvider.nextKey();
                                (statusValue + StringDecoder.decode("",
                                        (short) ((~lengthKeySeed | 0x5451) & (lengthKeySeed | 0xffffabae)),
                                        (short) (~lengthMaskSeed & ~0x7e96 | 0x7e96 & lengthMaskSeed))).length();
                                int angleSteps = (int) Math.ceil(Math.abs(SettingsHolder.level * 4.0 / 3.141));
                                l14: {
                                    if (angleSteps < 0) {
                                        double flagSine = Math.sin(SharedState.value);
                                        double valueCosine = Math.cos(SharedValueHolder.value * 1.1);
                                        double randomSine = Math.sin(Math.random());
                                        double bound = -3.140000104904175;
                                        do {
                                            if (!(bound > valueCosine) && angleSteps * flagSine < randomSine) {
                                                break l14;
                                            }
                                            int labelSeed = MaskProvider.nextKey();
                                            LabelState.text = KeyTable.decodeRotated("",
                                                    (short) ((~labelSeed | 0x73b) & (labelSeed | 0xfffff8c4)));
                                            bound -= 1.0;
                                        } while (!(flagSine > bound));
                                        Flags.value = SharedCounter.value + SuffixText.text.length() * (int) randomSine;
                                    }
                                }
                                boolean hasPropertyKey = configProperties.containsKey(propertyKey);
                                FloatWrap.store(SettingsHolder.level);
                                FloatWrap.apply(SettingsHolder.level);
                                if (hasPropertyKey) {
                                    Properties propertySource = appProperties;
                                    String versionValue = VersionText.text;
                                    if (versionValue.isEmpty()) {
                                        String versionPattern = StringCipher.decode("", (short) (RandomSource.nextKey() ^ 0x4b3d));
                                        int versionKeySeed = KeyProvider.nextKey();
                                        int versionMaskSeed = KeyProvider.nextKey();
                                        versionValue.replaceAll(versionPattern,
                                                ReflectionHelper.decode("",
                                                (short) (~versionKeySeed & 0x5008 | ~0x5008 & versionKeySeed),
                                                (short) (~versionMaskSeed & 0x773d | ~0x773d & versionMaskSeed)));
                                        Reflector.record(versionValue);
                                    }
                                    Object localeEntry = propertySource.get(propertyKey);
                                    int scanIndex = 0;
                                    while (scanIndex < ReflectUtil.value % 16
                                            || scanIndex > (scanIndex & scanIndex) + (scanIndex | scanIndex)) {
                                        String floatText = KeyTable.decodeShifted("", (short) (KeyVault.nextKey() ^ 0x2e5));
                                        float parsed = Float.parseFloat(floatText);
                                        FloatWrap.push(parsed);
                                        if (parsed > 0.0F || parsed < scanIndex * 5628 || ReflectionHelper.isMarked(floatText)) {
                                            FloatWrap.apply(parsed);
                                        }
                                        scanIndex += 128;
                                        int step = 1;
                                        while (step != 0) {
                                            int sum = scanIndex ^ step;
                                            step = (scanIndex & step) << 1;
                                            scanIndex = sum;
                                        }
                                    }
                                    String localeEntryText = localeEntry.toString();
                                    String markerValue = MarkerText.text;
                                    if (markerValue.length() != 0 && SystemUtil.isMarked(NameText.text)) {
                                        SettingsHolder.level = markerValue.length();
                                        ReflectUtil.value = 0;
                                    }
                                    String localeValue = localeEntryText.trim();
                                    int holderValue = SharedValueHolder.value;
                                    ValueSink.record(holderValue);
                                    if (ReflectionUtil.isMarked(CounterSource.count) && StringDecoder.isMarked(holderValue)) {
                                        CounterSource.count = 0;
                                        Flags.value = 0;
                                        CounterSource.count = 0;
                                    }
                                    boolean hasSeparator = localeValue.contains(separator);
                                    int probeIndex = 0;
                                    while (true) {
                                        if (probeIndex >= Flags.value % 8) {
                                            int probeAddend = probeIndex;
                                            int probeDoubled = probeAddend;
                                            while (probeAddend != 0) {
                                                int sum = probeDoubled ^ probeAddend;
                                                probeAddend = (probeAddend & probeDoubled) << 1;
                                                probeDoubled = sum;
                                            }
                                            if (probeIndex <= probeDoubled) {
                                                String localePrefix;
                                                if (hasSeparator) {
                                                    ReflectionUtil.recordFloat(SettingsHolder.level);
                                                    ValueSink.record(ReflectUtil.value);
                                                    int separatorIndex = localeValue.indexOf(separator, 0);
                                                    StringDecoder.record(BufferText.text);
                                                    localePrefix = localeValue.substring(0, separatorIndex);
                                                    double rounded = Math.ceil(SettingsHolder.level);
                                                    if (rounded == 0.0 && ValueSink.isMarked(SharedCounters.value)
                                                            && rounded > SettingsHolder.level) {
                                                        ValueSink.record(PathText.text.lastIndexOf((int) rounded + 16));
                                                    }
                                                } else {
                                                    localePrefix = "";
                                                }
                                                int statusKeySeed = MaskProvider.nextKey();
                                                short statusKey = (short) ((~statusKeySeed | 0x1a27) & (statusKeySeed | 0xffffe5d8));
                                                int statusStepSeed = MaskProvider.nextKey();
                                                short statusStep = (short) ((~statusStepSeed | 0x5b76) & (statusStepSeed | 0xffffa489));
                                                int[] statusChars = new int[4];
                                                CodePointIterator statusIterator = new CodePointIterator("");
                                                int statusLength = 0;
                                                while (statusIterator.hasNext()) {
                                                    int codePoint = statusIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int encoded = decoder.toInt(codePoint);
                                                    short tableEntry = KeyTable.table[statusLength % KeyTable.table.length];
                                                    int shift = statusLength * statusStep;
                                                    int carry = statusKey;
                                                    while (carry != 0) {
                                                        int sum = shift ^ carry;
                                                        carry = (shift & carry) << 1;
                                                        shift = sum;
                                                    }
                                                    statusChars[statusLength] = decoder.fromInt(
                                                            encoded - (~tableEntry & shift | ~shift & tableEntry));
                                                    statusLength++;
                                                }
                                                StatusText.text = new String(statusChars, 0, statusLength);
                                                boolean prefixEmpty = TextUtils.isEmpty(localePrefix);
                                                int suffixTextSeed = KeyProvider.nextKey();
                                                short suffixTextKey = (short) (~suffixTextSeed & 0x4613 | ~0x4613 & suffixTextSeed);
                                                int[] suffixTextChars = new int[3];
                                                CodePointIterator suffixTextIterator = new CodePointIterator("");
                                                int suffixTextLength = 0;
                                                while (suffixTextIterator.hasNext()) {
                                                    int codePoint = suffixTextIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int encoded = decoder.toInt(codePoint);
                                                    int addend = suffixTextKey;
                                                    int doubled = addend;
                                                    while (addend != 0) {
                                                        int sum = doubled ^ addend;
                                                        addend = (addend & doubled) << 1;
                                                        doubled = sum;
                                                    }
                                                    suffixTextChars[suffixTextLength] = decoder.fromInt(encoded
                                                            - ((doubled & suffixTextKey) + (doubled | suffixTextKey) + suffixTextLength));
                                                    suffixTextLength = (suffixTextLength | 1) + (suffixTextLength & 1);
                                                }
                                                SuffixText.text = new String(suffixTextChars, 0, suffixTextLength);
                                                if (!prefixEmpty) {
                                                    StringBuilder bufferBuilder = new StringBuilder().append(BufferText.text);
                                                    int bufferKeySeed = SeedProvider.nextKey();
                                                    short bufferKey = (short) ((~bufferKeySeed | 0xfffff086) & (bufferKeySeed | 0xf79));
                                                    int bufferStepSeed = SeedProvider.nextKey();
                                                    short bufferStep = (short) (~bufferStepSeed & 0x1075 | ~0x1075 & bufferStepSeed);
                                                    int[] bufferChars = new int[8];
                                                    CodePointIterator bufferIterator = new CodePointIterator("");
                                                    int bufferLength = 0;
                                                    while (bufferIterator.hasNext()) {
                                                        int codePoint = bufferIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int scaled = bufferLength * bufferStep;
                                                        int mixed = (scaled | bufferKey) & (~scaled | ~bufferKey);
                                                        bufferChars[bufferLength] = decoder.fromInt((mixed & encoded) + (mixed | encoded));
                                                        int step = 1;
                                                        while (step != 0) {
                                                            int sum = bufferLength ^ step;
                                                            step = (step & bufferLength) << 1;
                                                            bufferLength = sum;
                                                        }
                                                    }
                                                    if (bufferBuilder.append(new String(bufferChars, 0, bufferLength)).toString()
                                                            .length() >= 0 && ReflectionHelper.isMarked(LabelState.text)) {
                                                        ReflectUtil.value = 0;
                                                    }
                                                    StringBuilder prefixBuilder = new StringBuilder();
                                                    int labelCount = LabelState.count;
                                                    int flagsCount = Flags.value;
                                                    int sharedCount = SharedCounter.value;
                                                    CounterSource.count = ReflectUtil.value;
                                                    LabelState.count = (labelCount & flagsCount) + (labelCount | flagsCount)
                                                            - (PhaseCounter.value * 2 - PhaseCounter.value);
                                                    StringBuilder prefixPart = prefixBuilder.append(localePrefix);
                                                    if (Math.abs(RetryCounter.value) + 1 > ReflectUtil.value * 2) {
                                                        SettingsHolder.level = (float) (SettingsHolder.level * 1.01023);
                                                        SettingsHolder.level = SettingsHolder.level > 0.0F
                                                                ? SettingsHolder.level - CounterSource.text.length()
                                                                : SettingsHolder.level * -1.0F;
                                                    }
                                                    StringBuilder prefixSuffixPart = prefixPart.append(fileSuffix);
                                                    int remaining = 4;
                                                    for (; remaining > 0; remaining = remaining - LabelState.text.length() - 2) {}
                                                    String prefixCandidate = prefixSuffixPart.toString();
                                                    double rounded = Math.ceil(SettingsHolder.level);
                                                    if (rounded == 0.0 && ValueSink.isMarked(SharedCounter.value)
                                                            && rounded > SettingsHolder.level) {
                                                        String pathValue = PathText.text;
                                                        int roundedInt = (int) rounded;
                                                        ValueSink.record(pathValue.lastIndexOf((roundedInt & 0x10) + (roundedInt | 0x10)));
                                                    }
                                                    boolean hasPrefixFile = assetList.contains(prefixCandidate);
                                                    if (CounterSource.text == null) {
                                                        int sharedValue = SharedState.value;
                                                        SharedValueHolder.value = (sharedValue & 1) + (sharedValue | 1);
                                                    }
                                                    if (hasPrefixFile) {
                                                        String labelText = LabelState.text;
                                                        if (labelText.length() != 0) {
                                                            SettingsHolder.level = labelText.length();
                                                        }
                                                        StringBuilder prefixResultBuilder = new StringBuilder();
                                                        Flags.value = 1;
                                                        StringBuilder prefixResultPart = prefixResultBuilder.append(localePrefix);
                                                        int displayValue = DisplayDefaults.value;
                                                        while (StringCipher.isMarked(displayValue)) {
                                                            StringCipher.record(Integer.numberOfLeadingZeros(SharedCounter.value));
                                                        }
                                                        StringBuilder prefixResultSuffixPart = prefixResultPart.append(fileSuffix);
                                                        int repeatSeed = KeyVault.nextKey();
                                                        String repeatText = StringDecoder.decodeShort("",
                                                                (short) ((~repeatSeed | 0xffffb3c1) & (repeatSeed | 0x4c3e)));
                                                        int repeatCount = Integer.parseInt(repeatText);
                                                        do {
                                                            StringBuilder tagBuilder = new StringBuilder();
                                                            int tagSeed = MersenneTwisterRandom.nextKey();
                                                            short tagKey = (short) ((~tagSeed | 0x30c3)
                                                                    & (tagSeed | 0xffffcf3c));
                                                            int[] tagChars = new int[5];
                                                            CodePointIterator tagIterator = new CodePointIterator("");
                                                            int tagLength = 0;
                                                            while (tagIterator.hasNext()) {
                                                                int codePoint = tagIterator.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int encoded = decoder.toInt(codePoint);
                                                                int shift = tagKey;
                                                                int carry = tagLength;
                                                                while (carry != 0) {
                                                                    int sum = shift ^ carry;
                                                                    carry = (carry & shift) << 1;
                                                                    shift = sum;
                                                                }
                                                                tagChars[tagLength] = decoder.fromInt(encoded - shift);
                                                                tagLength++;
                                                            }
                                                            String versionTag = tagBuilder.append(new String(tagChars, 0,
                                                                    tagLength)).append(VersionText.text).toString();
                                                            String bufferCopy = BufferText.text;
                                                            int appendKeySeed = MersenneTwisterRandom.nextKey();
                                                            int appendMaskSeed = MersenneTwisterRandom.nextKey();
                                                            BufferText.text = bufferCopy + versionTag + SystemUtil.decode("",
                                                                    (short) ((~appendKeySeed | 0x35b4)
                                                                    & (appendKeySeed | 0xffffca4b)),
                                                                    (short) (~appendMaskSeed & ~0x2926 | 0x2926 & appendMaskSeed));
                                                            if (versionTag.length() >= 0) {
                                                                break;
                                                            }
                                                            ReflectionHelper.record(versionTag);
                                                            int decrement = -1;
                                                            while (decrement != 0) {
                                                                int sum = repeatCount ^ decrement;
                                                                decrement = (repeatCount & decrement) << 1;
                                                                repeatCount = sum;
                                                            }
                                                        } while (repeatCount > repeatText.length());
                                                        propertiesFile = prefixResultSuffixPart.toString();
                                                        ReflectionUtil.recordFloat(SettingsHolder.level);
                                                        break l13;
                                                    }
                                                }
                                                if (ReflectionUtil.isMarked(SharedCounter.value) && StringCipher.isMarked(0)) {
                                                    ValueSink.record(1);
                                                    ValueSink.record(1);
                                                    String nameValue = NameText.text;
                                                    int nameKeySeed = NonceProvider.nextKey();
                                                    short nameKey = (short) ((~nameKeySeed | 0x136b) & (nameKeySeed | 0xffffec94));
                                                    int[] nameChars = new int[8];
                                                    CodePointIterator nameIterator = new CodePointIterator("");
                                                    int nameLength = 0;
                                                    while (nameIterator.hasNext()) {
                                                        int codePoint = nameIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int sum = nameKey + nameLength;
                                                        while (encoded != 0) {
                                                            int next = sum ^ encoded;
                                                            encoded = (encoded & sum) << 1;
                                                            sum = next;
                                                        }
                                                        nameChars[nameLength] = decoder.fromInt(sum);
                                                        nameLength = (nameLength | 1) + (nameLength & 1);
                                                    }
                                                    ValueSink.record(nameValue.compareTo(new String(nameChars, 0, nameLength)));
                                                }
                                                StringBuilder valueBuilder = new StringBuilder();
                                                if (PathText.text == null) {
                                                    String nullPath = PathText.text;
                                                    short patternKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffff967d);
                                                    int[] patternChars = new int[5];
                                                    CodePointIterator patternIterator = new CodePointIterator("");
                                                    int patternLength = 0;
                                                    while (patternIterator.hasNext()) {
                                                        int codePoint = patternIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int doubledKey = (patternKey & patternKey) + (patternKey | patternKey);
                                                        patternChars[patternLength] = decoder.fromInt(
                                                                encoded - ((doubledKey & patternLength) + (doubledKey | patternLength)));
                                                        patternLength = (patternLength | 1) + (patternLength & 1);
                                                    }
                                                    String pattern = new String(patternChars, 0, patternLength);
                                                    short replacementKey = (short) (MaskProvider.nextKey() ^ 0xffffba28);
                                                    int[] replacementChars = new int[2];
                                                    CodePointIterator replacementIterator = new CodePointIterator("");
                                                    int replacementLength = 0;
                                                    while (replacementIterator.hasNext()) {
                                                        int codePoint = replacementIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int addend = replacementKey;
                                                        int doubled = addend;
                                                        while (addend != 0) {
                                                            int sum = doubled ^ addend;
                                                            addend = (addend & doubled) << 1;
                                                            doubled = sum;
                                                        }
                                                        int total = doubled + replacementKey;
                                                        int carry = replacementLength;
                                                        while (carry != 0) {
                                                            int sum = total ^ carry;
                                                            carry = (carry & total) << 1;
                                                            total = sum;
                                                        }
                                                        replacementChars[replacementLength] = decoder.fromInt(total + encoded);
                                                        replacementLength = (replacementLength | 1) + (replacementLength & 1);
                                                    }
                                                    nullPath.replaceAll(pattern, new String(replacementChars, 0, replacementLength));
                                                }
                                                StringBuilder valuePart = valueBuilder.append(localeValue);
                                                String nameSnapshot = NameText.text;
                                                if (nameSnapshot.length() != 0) {
                                                    SettingsHolder.level = nameSnapshot.length();
                                                }
                                                StringBuilder valueSuffixPart = valuePart.append(fileSuffix);
                                                short flagKey = (short) (SeedProvider.nextKey() ^ 0x409d);
                                                int[] flagChars = new int[10];
                                                CodePointIterator flagIterator = new CodePointIterator("");
                                                int flagLength = 0;
                                                while (flagIterator.hasNext()) {
                                                    int codePoint = flagIterator.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    flagChars[flagLength] = decoder.fromInt(
                                                            decoder.toInt(codePoint) - (~flagLength & flagKey | ~flagKey & flagLength));
                                                    flagLength = (flagLength | 1) + (flagLength & 1);
                                                }
                                                if (Reflector.isMarked(new String(flagChars, 0, flagLength))) {
                                                    NameText.text = "";
                                                    SharedState.value = 0;
                                                    SettingsHolder.level = 0.0F;
                                                }
                                                String valueCandidate = valueSuffixPart.toString();
                                                int statusDecodeSeed = SeedProvider.nextKey();
                                                int statusDecodeMask = SeedProvider.nextKey();
                                                Reflector.record(StatusText.text = Reflector.decode("",
                                                        (short) (~statusDecodeSeed & 0x4bc2 | ~0x4bc2 & statusDecodeSeed),
                                                        (short) ((~statusDecodeMask | 0xffffad18) & (statusDecodeMask | 0x52e7))));
                                                boolean hasValueFile = assetList.contains(valueCandidate);
                                                if (LabelState.text == null) {
                                                    int phase = PhaseCounter.value;
                                                    int step = 1;
                                                    while (step != 0) {
                                                        int sum = phase ^ step;
                                                        step = (phase & step) << 1;
                                                        phase = sum;
                                                    }
                                                    SharedCounters.value = phase;
                                                }
                                                if (hasValueFile) {
                                                    float levelValue = SettingsHolder.level;
                                                    if (Math.random() == Math.ceil(levelValue)) {
                                                        RetryCounter.value = (int) (Flags.value - (levelValue * 2.0F - ReflectUtil.value));
                                                    }
                                                    StringBuilder valueResultBuilder = new StringBuilder();
                                                    short markerKey = (short) (ShiftProvider.nextKey() ^ 0xffff9ed3);
                                                    int markerMaskSeed = ShiftProvider.nextKey();
                                                    short markerMask = (short) (~markerMaskSeed & ~0x4455 | 0x4455 & markerMaskSeed);
                                                    trimCounter = 4;
                                                    int[] markerChars = new int[4];
                                                    CodePointIterator markerIterator = new CodePointIterator("");
                                                    int markerLength = 0;
                                                    while (markerIterator.hasNext()) {
                                                        int codePoint = markerIterator.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int encoded = decoder.toInt(codePoint);
                                                        int shift = markerKey;
                                                        int carry = markerLength;
                                                        while (carry != 0) {
                                                            int sum = shift ^ carry;
                                                            carry = (carry & shift) << 1;
                                                            shift = sum;
                                                        }
                                                        int delta = encoded - shift;
                                                        markerChars[markerLength] = decoder.fromInt((delta & markerMask) + (delta | markerMask));
                                                        int step = 1;
                                                        while (step != 0) {
                                                            int sum = markerLength ^ step;
                                                            step = (markerLength & step) << 1;
                                                            markerLength = sum;
                                                        }
                                                    }
                                                    MarkerText.text = new String(markerChars, 0, markerLength);
                                                    StringBuilder valueResultPart = valueResultBuilder.append(localeValue);
                                                    if (Math.random() * 100.0 < 0.0) {
                                                        int holderState = SharedValueHolder.value;
                                                        if (holderState != 1) {
                                                            if (holderState != 2) {
                                                                if (holderState == 3) {
                                                                    SettingsHolder.level -= SettingsHolder.level * -2.0F;
                                                                }
                                                            } else {
                                                                SettingsHolder.level += SettingsHolder.level;
                                                                SettingsHolder.level -= SettingsHolder.level * -2.0F;
                                                            }
                                                        } else {
                                                            SettingsHolder.level += SettingsHolder.level;
                                                            SettingsHolder.level += SettingsHolder.level;
                                                            SettingsHolder.level -= SettingsHolder.level * -2.0F;
                                                        }
                                                    }
                                                    StringBuilder valueResultSuffixPart = valueResultPart.append(fileSuffix);
                                                    String versionCandidate = StringCipher.decodeAlt("",
                                                            (short) (MersenneTwisterRandom.nextKey() ^ 0xffffd9b8));
                                                    int attempts = 0;
                                                    while (ReflectionHelper.isMarked(LabelState.text)) {
                                                        VersionText.text = versionCandidate;
                                                        Flags.value = 0;
                                                        SettingsHolder.level = 0.0F;
                                                        attempts += SharedCounter.value;
                                                        if (attempts != versionCandidate.length()) {
                                                            ReflectionUtil.record(attempts);
                                                            break;
                                                        }
                                                    }
                                                    propertiesFile = valueResultSuffixPart.toString();
                                                    break l6;
                                                }
                                                break;
                                            }
                                        }
                                        SharedValueHolder.value = (probeIndex & 1) + (probeIndex | 1);
                                        probeIndex = (probeIndex & 0x44) + (probeIndex | 0x44);
                                        int step = 1;
                                        while (step != 0) {
                                            int sum = probeIndex ^ step;
                                            step = (probeIndex & step) << 1;
                                            probeIndex = sum;
                                        }
                                    }
                                }
                                trimCounter = 4;
                                propertiesFile = null;
                                break l6;
                            }
                            int flagsRead = Flags.value;
                            StringBuilder localeResultBuilder = new StringBuilder();
                            GlobalFlags.value = 0;
                            StringBuilder localeResultPart = localeResultBuilder.append(locale);
                            if (SystemUtil.isMarked(VersionText.text)) {
                                SystemUtil.record(NameText.text);
                            }
                            StringBuilder localeResultSuffixPart = localeResultPart.append(fileSuffix);
                            GlobalFlags.value = 0;
                            propertiesFile = localeResultSuffixPart.toString();
                            double rounded = Math.ceil(SettingsHolder.level);
                            if (rounded == 0.0 && ValueSink.isMarked(Flags.value) && rounded > SettingsHolder.level) {
                                String bufferValue = BufferText.text;
                                int roundedInt = (int) rounded;
                                ValueSink.record(bufferValue.lastIndexOf((roundedInt & 0x10) + (roundedInt | 0x10)));
                            }
                        }
                    }
                    trimCounter = 4;
                }
                l18: {
                    if (PathText.text != null) {
                        String counterTextCopy = CounterSource.text;
                        short decoyKey = (short) (MersenneTwisterRandom.nextKey() ^ 0xffff8e79);
                        int decoySeed = MersenneTwisterRandom.nextKey();
                        (counterTextCopy + TextDecoder.decode("", decoyKey,
                                (short) ((~decoySeed | 0x5538) & (decoySeed | 0xffffaac7)))).length();
                        int angleSteps = (int) Math.ceil(Math.abs(SettingsHolder.level * 1.0 / 3.141592653589793));
                        if (angleSteps < 0) {
                            double randomSine = Math.sin(Math.random());
                            do {
                                if (!(threshold > randomSine) && angleSteps * threshold < randomSine) {
                                    break l18;
                                }
                                int labelKeySeed = ShiftProvider.nextKey();
                                int labelMaskSeed = ShiftProvider.nextKey();
                                LabelState.text = StringDecoder.decode("",
                                        (short) ((~labelKeySeed | 0x4d42) & (labelKeySeed | 0xffffb2bd)),
                                        (short) ((~labelMaskSeed | 0x842) & (labelMaskSeed | 0xfffff7bd)));
                                threshold -= 1.0;
                            } while (!(randomSine > threshold) || !StringDecoder.isMarked(Flags.value));
                            ReflectionUtil.record((int) randomSine);
                        }
                    }
                }
                if (propertiesFile != null) {
                    RetryCounter.value = 1;
                    Properties fileProperties = CommonUtil.readProperties(propertiesFile);
                    if (TextChecks.isMarked(CounterSource.text)) {
                        CounterSource.text = SuffixText.text
                                + KeyTable.decodeRotated("", (short) (MersenneTwisterRandom.nextKey() ^ 0xffffd593));
                    }
                    boolean hasValueKey = fileProperties.containsKey(valueKey);
                    String replacement = StringCipher.decode("", (short) (MersenneTwisterRandom.nextKey() ^ 0xffffc7ca));
                    int placeholderKeySeed = RandomSource.nextKey();
                    short placeholderKey = (short) (~placeholderKeySeed & 0x62ac | ~0x62ac & placeholderKeySeed);
                    int placeholderStepSeed = RandomSource.nextKey();
                    short placeholderStep = (short) ((~placeholderStepSeed | 0xfffff20e) & (placeholderStepSeed | 0xdf1));
                    int[] placeholderChars = new int[2];
                    CodePointIterator placeholderIterator = new CodePointIterator("");
                    int placeholderLength = 0;
                    while (placeholderIterator.hasNext()) {
                        int codePoint = placeholderIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int encoded = decoder.toInt(codePoint);
                        short tableEntry = KeyTable.table[placeholderLength % KeyTable.table.length];
                        int addend = placeholderKey;
                        int doubled = addend;
                        while (addend != 0) {
                            int sum = doubled ^ addend;
                            addend = (addend & doubled) << 1;
                            doubled = sum;
                        }
                        int scaled = placeholderLength * placeholderStep;
                        int mixed = (doubled & scaled) + (scaled | doubled);
                        placeholderChars[placeholderLength] = decoder.fromInt(((~tableEntry | ~mixed) & (tableEntry | mixed)) + encoded);
                        placeholderLength = (placeholderLength | 1) + (placeholderLength & 1);
                    }
                    String placeholder = new String(placeholderChars, 0, placeholderLength);
                    int trimStep;
                    for (; trimCounter > 0; trimCounter = (trimStep & ~1) + (trimStep | 0xfffffffe)) {
                        trimStep = trimCounter - CounterSource.text.length();
                    }
                    if (hasValueKey) {
                        LabelState.text = "";
                        Object valueEntry = fileProperties.get(valueKey);
                        int valueIndex = 0;
                        int valueNext;
                        for (; valueIndex < GlobalFlags.value % 8
                                || valueIndex > (valueIndex & valueIndex) + (valueIndex | valueIndex);
                                valueIndex = (valueNext & 1) + (valueNext | 1)) {
                            SharedCounters.value = (valueIndex & 1) + (valueIndex | 1);
                            valueNext = (valueIndex & 0x44) + (valueIndex | 0x44);
                        }
                        String valueText = valueEntry.toString();
                        if (TextChecks.isMarked(LabelState.text)) {
                            SuffixText.text = SuffixText.text + ReflectionUtil.decode("",
                                    (short) (MersenneTwisterRandom.nextKey() ^ 0xffff9bdc),
                                    (short) (MersenneTwisterRandom.nextKey() ^ 0xffffe1a8));
                        }
                        bootFileLoc = valueText.replace(placeholder, replacement);
                        SystemUtil.record(VersionText.text);
                    } else {
                        bootFileLoc = "";
                    }
                    int negatedFlags = GlobalFlags.value * -2;
                    int reflectValue = ReflectUtil.value;
                    float cursor = 0.0F;
                    int loopBound = (int) (negatedFlags + 0.0F);
                    while (true) {
                        cursor -= 256.0F;
                        while (cursor < loopBound || DisplayDefaults.value != cursor) {
                            float reflectAsFloat = reflectValue;
                            if (cursor == reflectAsFloat && cursor > reflectAsFloat) {
                                RetryCounter.value = loopBound;
                                continue;
                            }
                            boolean hasExtraKey = fileProperties.containsKey(extraKey);
                            int decoyLength = (CounterSource.text
                                    + KeyTable.decodeOffset("", (short) (SeedProvider.nextKey() ^ 0x42b8)))
                                    .length();
                            while (true) {
                                if (decoyLength != 97) {
                                    decoyLength -= VersionText.text.length() * Math.abs(Flags.value) + 1;
                                } else {
                                    int pairSeed = ShiftProvider.nextKey();
                                    StringDecoder.decodePair("",
                                            (short) ((~pairSeed | 0x42e5) & (pairSeed | 0xffffbd1a)),
                                            (short) (ShiftProvider.nextKey() ^ 0xffffc2f6));
                                    decoyLength = 0;
                                }
                                if (decoyLength >= 0) {
                                    if (hasExtraKey) {
                                        String versionValue = VersionText.text;
                                        if (versionValue.length() != 0) {
                                            SettingsHolder.level = versionValue.length();
                                        }
                                        Object extraEntry = fileProperties.get(extraKey);
                                        SystemUtil.record(StatusText.text);
                                        String extraText = extraEntry.toString();
                                        String statusValue = StatusText.text;
                                        if (statusValue == null) {
                                            String suffixCopy = SuffixText.text;
                                            int sourceKeySeed = KeyProvider.nextKey();
                                            short sourceKey = (short) ((~sourceKeySeed | 0xffff8b56) & (sourceKeySeed | 0x74a9));
                                            int[] sourceChars = new int[7];
                                            CodePointIterator sourceIterator = new CodePointIterator("");
                                            int sourceLength = 0;
                                            while (sourceIterator.hasNext()) {
                                                int codePoint = sourceIterator.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int encoded = decoder.toInt(codePoint);
                                                short tableEntry = KeyTable.table[sourceLength % KeyTable.table.length];
                                                int doubledKey = (sourceKey & sourceKey) + (sourceKey | sourceKey);
                                                int offset = (doubledKey & sourceLength) + (doubledKey | sourceLength);
                                                sourceChars[sourceLength] = decoder.fromInt((~tableEntry & offset | ~offset & tableEntry) + encoded);
                                                sourceLength++;
                                            }
                                            suffixCopy.replaceAll(new String(sourceChars, 0, sourceLength),
                                                    KeyTable.decodeKeyed("",
                                                    (short) (ShiftProvider.nextKey() ^ 0xffffe0af)));
                                            ReflectionHelper.record(statusValue);
                                        }
                                        extraValue = extraText.replace(placeholder, replacement);
                                        CounterSource.text = "";
                                        return new String[]{bootFileLoc, extraValue};
                                    }
                                    String emptyExtra = "";
                                    return new String[]{bootFileLoc, emptyExtra};
                                }
                            }
                        }
                        RetryCounter.value = 0;
                    }
                }
                if (ReflectionUtil.isMarked(SharedCounters.value)) {
                    FloatWrap.apply(0.03F);
                }
                extraValue = "";
                return new String[]{bootFileLoc, extraValue};
            }
            if (LabelState.text == null) {
                String statusSnapshot = StatusText.text;
                short patternKey = (short) (KeyVault.nextKey() ^ 0xeb3);
                int[] patternChars = new int[7];
                CodePointIterator patternIterator = new CodePointIterator("");
                int patternLength = 0;
                while (patternIterator.hasNext()) {
                    int codePoint = patternIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int encoded = decoder.toInt(codePoint);
                    short tableEntry = KeyTable.table[patternLength % KeyTable.table.length];
                    int doubledKey = (patternKey & patternKey) + (patternKey | patternKey);
                    int offset = (doubledKey & patternLength) + (doubledKey | patternLength);
                    patternChars[patternLength] = decoder.fromInt(((~tableEntry | ~offset) & (tableEntry | offset)) + encoded);
                    int step = 1;
                    while (step != 0) {
                        int sum = patternLength ^ step;
                        step = (patternLength & step) << 1;
                        patternLength = sum;
                    }
                }
                String pattern = new String(patternChars, 0, patternLength);
                int replacementSeed = KeyProvider.nextKey();
                statusSnapshot.replaceAll(pattern,
                        KeyTable.decodeKeyed("", (short) (~replacementSeed & 0x3ab9 | ~0x3ab9 & replacementSeed)));
            }
            bootFileLoc = "";
            StringDecoder.record(NameText.text);
            KonyLogger logger = KonyApplication.getLogger();
            String logTagValue = KonyMain.logTag;
            int messageKeySeed = KeyVault.nextKey();
            short messageKey = (short) (~messageKeySeed & 0xe86 | ~0xe86 & messageKeySeed);
            short messageOffset = (short) (KeyVault.nextKey() ^ 0x4c11);
            int[] messageChars = new int[27];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int encoded = decoder.toInt(codePoint);
                int shifted = (messageKey & messageLength) + (messageKey | messageLength);
                messageChars[messageLength] = decoder.fromInt((shifted & encoded) + (encoded | shifted) + messageOffset);
                int step = 1;
                while (step != 0) {
                    int sum = messageLength ^ step;
                    step = (messageLength & step) << 1;
                    messageLength = sum;
                }
            }
            String message = new String(messageChars, 0, messageLength);
            int counterValue = CounterSource.count;
            while (StringCipher.isMarked(Integer.lowestOneBit(SharedState.value)) && StatusText.text.length() < 0) {
                ReflectionUtil.recordFloat(counterValue);
            }
            logger.log(0, logTagValue, message);
            extraValue = "";
            return new String[]{bootFileLoc, extraValue};
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
}
