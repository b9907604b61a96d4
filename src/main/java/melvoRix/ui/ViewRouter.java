/*
 * Drives app startup from a singleton whose static fields hold the shared state. finishInit makes
 * a reflective start call and logs device details read through the package manager and application
 * info. It then calls initializeEnvironment to load properties and set runtime flags, installs the
 * security provider when a property asks for it, and finally either starts root handling on a new
 * thread or calls onSafeStartup. onSafeStartup creates the handler on the calling thread's Looper
 * and, when KonyApplication.xg() is false, the script VM and its looper thread. Names, property
 * keys and log texts are built at runtime from code points, and failures are rethrown unchecked
 * through sneakyThrow.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.wellato.library.KonyLibrary;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Properties;

/**
 * Implements ErrorReporter through logMessage, logError and onLuaError. Nearly all of its state is
 * static, so every instance reads and writes the same handler, VM, properties and flags;
 * getInstance hands out a single shared instance.
 */
public class ViewRouter implements ErrorReporter {

    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;

    public static final int MODE_NONE = 0;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int PHASE_NONE = 0;
    public static final int PHASE_ONE = 1;
    public static final int PHASE_TWO = 2;
    public static final int PHASE_THREE = 3;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final int ERROR_CODE_SECURITY = 99990;
    public static final int ERROR_CODE_RUNTIME = 99991;

    /**
     * Null until initializeHandler creates it on the calling thread's Looper. It is set together
     * with KonyMain.setMainHandler, so both refer to the same object.
     */
    private static Handler mainHandler;
    /**
     * Assigned only inside the luaThread guard of startScriptEngine, where it is also registered
     * as KonyMain's view listener.
     */
    private static KonyJavaScriptVM scriptVm;
    /**
     * Its non-null value is the guard that makes startScriptEngine create the VM and thread at
     * most once.
     */
    private static LooperThread luaThread;
    /**
     * Set to true in finishInit right after the reflective start call returns, in the same step
     * that records startTimeMillis. If that call throws, it stays false.
     */
    public static boolean started;
    public static PreferenceStore environmentChecker;
    /**
     * Holds 0 until finishInit stores System.currentTimeMillis() after the start call succeeds.
     */
    public static Long startTimeMillis = 0L;
    /**
     * Null until initializeEnvironment loads it. When the universal-app and tablet conditions
     * hold, it is replaced wholesale by the tablet asset's properties rather than merged with
     * them.
     */
    private static Properties properties;
    /**
     * Starts at 1 and is set to 1, 2 or 3 only when the mode property matches one of three
     * strings; any other value leaves it unchanged. getMode returns it and KonyMain.setRequestCode
     * receives it.
     */
    private static int stage = 1;
    /**
     * Stays at 1 until finishInit stores the result of computeLevel. That method returns 2 when
     * its reflective call completes; if it throws, the assignment never happens.
     */
    private static int level = 1;
    /**
     * The flag that isReady reports. setLuaReady and callStatic code 20 write it.
     */
    private static boolean initialized = false;
    /**
     * Set to true after the synchronous ProviderInstaller.installIfNeeded returns without
     * throwing. setProviderReady and callStatic code 21 can also write it; the asynchronous
     * install path does not touch it here.
     */
    private static boolean providerInstalled = false;
    /**
     * Passed to KonyLibrary.Qg by onSafeStartup when rootDetected is true; it starts at -1.
     */
    public static int libraryErrorCode = -1;
    /**
     * Built once by the static initializer and used as the tag for every log call in this class.
     */
    private static String logTag = "";
    private static ViewRouter instance;

    public static int pendingCount = 0;
    public static int minLevel = 1;
    public static int maxLevel = 2;
    /**
     * This class only ever sets it to true, and only when the root property matches expectedValue
     * in initializeEnvironment. It suppresses setAppKey in finishInit and makes onSafeStartup
     * report a library error.
     */
    public static boolean rootDetected = false;

    static {
        // Builds logTag one code point at a time. Each code point's value is offset by a mask that
        // depends on its index, and length counts the positions filled. Since codes has 22 slots,
        // the result holds at most 22 code points; a longer source would overflow the array.
        short seed = (short) (CipherBase.value() ^ 0xffffc9ae);
        int baseKey = CipherBase.value();
        // The expression (~k | C) & (k | ~C) is the bitwise complement of k XOR C, truncated to 16
        // bits to give the per-index step.
        short step = (short) ((~baseKey | 0x61de) & (baseKey | 0xffff9e21));
        int[] codes = new int[22];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int offset = length * step;
            // The expression (~a | ~b) & (a | b) equals a XOR b. For offset 5 (0101) and seed 3
            // (0011), ~a | ~b is ~1 and a | b is 7, so the mask is 6.
            int mask = (~offset | ~seed) & (offset | seed);
            // The sum (m & v) + (v | m) equals m + v. For m = 6 and v = 3 it gives 2 + 7 = 9, so
            // each value is shifted up by its mask.
            codes[length] = codec.fromValue((mask & value) + (value | mask));
            // This carry loop adds 1 to length without using +. With length 3 the steps give sum 2
            // and carry 2, then sum 0 and carry 4, then sum 4 and carry 0, ending at 4.
            int carry = 1;
            while (carry != 0) {
                int sum = length ^ carry;
                carry = (length & carry) << 1;
                length = sum;
            }
        }
        // Only the first length entries are used, so unfilled slots of the 22-element array do not
        // reach the tag.
        logTag = new String(codes, 0, length);
    }

    /**
     * Lazily creates the shared instance on the first call; later calls return that same object.
     */
    public static ViewRouter getInstance() {
        if (instance == null) {
            instance = new ViewRouter();
        }
        return instance;
    }

    public static boolean isProviderInstalled() {
        return providerInstalled;
    }

    public static boolean isReady() {
        return initialized;
    }

    /**
     * Despite the name, this writes the same initialized flag that isReady returns.
     */
    public static void setLuaReady(boolean flag) {
        initialized = flag;
    }

    static void setProviderReady(boolean flag) {
        providerInstalled = flag;
    }

    public static KonyJavaScriptVM getScriptVm() {
        return scriptVm;
    }

    static LooperThread getLuaThread() {
        return luaThread;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Properties getProperties() {
        return properties;
    }

    // Maps a numeric code to the matching static member; unknown codes yield null.
    public static Object callStatic(int code, Object... args) {
        // The divisor is computed from CipherSeed on every call. Java's % keeps the sign of the
        // dividend, so a negative code yields a negative remainder and falls to default. A case
        // label can be reached only if it is smaller than the divisor's absolute value.
        switch (code % (CipherSeed.value() ^ 0xda93f36f)) {
            case 14:
                return logTag;
            case 15:
                return mainHandler;
            case 16:
                return properties;
            case 17:
                return initialized;
            case 18:
                return scriptVm;
            case 19:
                return luaThread;
            case 20:
                // Cases 20 and 21 cast args[0] to Boolean and unbox it, so they need at least one
                // argument and that argument must not be null.
                initialized = (Boolean) args[0];
                return null;
            case 21:
                providerInstalled = (Boolean) args[0];
                return null;
            case 24:
                return getInstance();
            case 25:
                // The Hashtable cast is unchecked; a wrong element type would only surface later,
                // inside postCallback's conversion.
                postCallback((Hashtable<String, Object>) args[0]);
                return null;
            case 26:
                return providerInstalled;
            default:
                return null;
        }
    }

    // Converts the data to a Lua table and posts the registered callback to the main handler.
    public static void postCallback(Hashtable<String, Object> callbackData) {
        // Every failure, including checked exceptions from the reflection calls, is caught at the
        // end and rethrown unchanged through sneakyThrow, so callers see the original throwable
        // type.
        try {
            AppLogger logger = KonyApplication.yg();
            String tag = logTag;
            int maskKey = CipherMask.value();
            short seed = (short) ((~maskKey | 0xfffff1dd) & (maskKey | 0xe22));
            int stepKey = CipherMask.value();
            short step = (short) (~stepKey & 0x3030 | ~0x3030 & stepKey);
            int[] messageCodes = new int[46];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each value is first reduced by seed plus its index. The next line adds step
                // back, because (value & step) + (value | step) equals value + step.
                int value = codec.toValue(codePoint) - (seed + messageLength);
                messageCodes[messageLength] = codec.fromValue((value & step) + (value | step));
                // (n | 1) + (n & 1) equals n + 1. For n = 4 it gives 5 + 0 = 5, and for n = 5 it
                // gives 5 + 1 = 6.
                messageLength = (messageLength | 1) + (messageLength & 1);
            }
            // This entry message is logged at level 0 before the registry is checked, so it
            // appears even when no callback is set.
            logger.log(0, tag, new String(messageCodes, 0, messageLength));
            // Without a registered callback, it logs at level 2 and returns before converting
            // callbackData, so nothing is posted.
            if (CallbackRegistry.callback == null) {
                KonyApplication.yg()
                        .log(2, logTag,
                        TextCipher.decode("",
                        (short) (CipherSeed.value() ^ 0xffffb82f)));
                return;
            }
            // CommonUtil.xg turns the Hashtable into the LuaTable that CallbackTask hands to the
            // registered Function.
            LuaTable table = CommonUtil.xg(callbackData);
            Function callback = CallbackRegistry.callback;
            Handler handler = KonyMain.wg();
            // The task pairs the converted table with the callback read from CallbackRegistry, so
            // a callback registered after this point is not used for this post.
            CallbackTask task = new CallbackTask(table, callback);
            short handlerSeed = (short) (CipherSeed.value() ^ 0xffffd2d5);
            int handlerKey = CipherSeed.value();
            // The class that owns the posting method is looked up by a name built at runtime from
            // a seed and a step.
            Class<?> handlerClass = Class.forName(NameCipher.decode("", handlerSeed,
                    (short) (~handlerKey & ~0x348a | 0x348a & handlerKey)));
            Class<?>[] paramTypes = new Class<?>[1];
            short paramSeed = (short) (CipherMask.value() ^ 0x6b72);
            short paramStep = (short) (CipherMask.value() ^ 0x2f31);
            int[] paramCodes = new int[18];
            CodePointReader paramReader = new CodePointReader("");
            int paramLength = 0;
            while (paramReader.hasNext()) {
                int codePoint = paramReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // This carry loop adds paramLength to paramSeed. For 3 + 5: sum 6 and carry 2,
                // then sum 4 and carry 4, then sum 8 and carry 0.
                int sum = paramSeed;
                int carry = paramLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                // The parameter-type name code is seed plus index plus the source value minus the
                // step.
                paramCodes[paramLength] = codec.fromValue(sum + value - paramStep);
                paramLength = (paramLength | 1) + (paramLength & 1);
            }
            paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
            Object[] args = {task};
            // getMethod finds only public methods, including inherited ones, that take exactly the
            // one parameter type resolved above.
            Method method = handlerClass.getMethod(TableCipher.decode("", (short) (CipherStep.value() ^ 0xffffeb23)), paramTypes);
            try {
                method.setAccessible(true);
                // The task is passed to the handler from KonyMain.wg(), so it runs on whatever
                // thread that handler's Looper belongs to, not on the caller's thread.
                method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the outer catch rethrow the target method's own
                // exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Starts an unnamed thread for BackgroundTask with this router and keeps no reference, so the
     * caller cannot join or interrupt it.
     */
    private void startBackgroundTask() {
        Thread thread = new Thread(new BackgroundTask(this));
        thread.start();
    }

    /**
     * Same pattern for PreloadTask. initializeEnvironment starts it before the background task,
     * but the two threads may run in either order.
     */
    private void startPreloadTask() {
        Thread thread = new Thread(new PreloadTask(this));
        thread.start();
    }

    /**
     * Runs RootDetectionTask on a new thread. finishInit calls this instead of onSafeStartup when
     * the startup property matches its reference string.
     */
    private void handleRootDetected() {
        Thread thread = new Thread(new RootDetectionTask(this));
        thread.start();
    }

    /**
     * Resolves a class by a name built at runtime, then calls a declared no-argument static method
     * on it. Any failure is rethrown unchecked.
     */
    public void invokeReflectiveHook() {
        try {
            int saltKey = CipherSalt.value() ^ 0xbf439074;
            int baseKey = CipherBase.value();
            // (s & ~b) | (~s & b) is s XOR b, giving the seed for the class-name loop.
            short classSeed = (short) (saltKey & ~baseKey | ~saltKey & baseKey);
            int[] classCodes = new int[20];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // The mask is the index XOR the seed. The next line adds it to the value, because
                // (m & v) + (v | m) equals m + v.
                int mask = ~classLength & classSeed | ~classSeed & classLength;
                classCodes[classLength] = codec.fromValue((mask & value) + (value | mask));
                classLength++;
            }
            Class<?> hookClass = Class.forName(new String(classCodes, 0, classLength));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            int methodSaltKey = CipherSalt.value();
            int methodMask = ~methodSaltKey & 0xbf438cb5 | 0x40bc734a & methodSaltKey;
            int methodStepMask = CipherStep.value() ^ 0x32965445;
            int seedKey = CipherSeed.value();
            short methodSeed = (short) (methodMask & ~seedKey | ~methodMask & seedKey);
            int stepKey = CipherSeed.value();
            short methodStep = (short) (methodStepMask & ~stepKey | ~methodStepMask & stepKey);
            int[] methodCodes = new int[2];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // The table is indexed by position modulo its length, so its entries repeat
                // cyclically for names longer than the table.
                short tableKey = TableCipher.table[methodLength % TableCipher.table.length];
                // Starting with both carry and sum at the seed, this loop doubles it. For seed 3:
                // next 0 and carry 6, then next 6 and carry 0.
                int carry = methodSeed;
                int sum = carry;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                int offset = methodLength * methodStep;
                // Since + binds tighter than ^, the mask is tableKey XOR (sum + offset), the
                // bracketed pair being an addition of sum and offset.
                int mask = tableKey ^ (sum & offset) + (offset | sum);
                methodCodes[methodLength] = codec.fromValue((mask & value) + (value | mask));
                int increment = 1;
                while (increment != 0) {
                    int next = methodLength ^ increment;
                    increment = (methodLength & increment) << 1;
                    methodLength = next;
                }
            }
            // getDeclaredMethod sees only methods declared on hookClass itself, including private
            // ones, which is why setAccessible is called. Passing null to invoke requires the
            // method to be static.
            Method declaredMethod = hookClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), paramTypes);
            try {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same flow as invokeReflectiveHook: a runtime-built class name and a method name from
     * TableCipher.unmask, then a static no-argument call.
     */
    public void invokeStaticHook() {
        try {
            int seedKey = CipherShift.value();
            short seed = (short) ((~seedKey | 0x6aca) & (seedKey | 0xffff9535));
            int stepKey = CipherShift.value();
            short step = (short) (~stepKey & ~0x68b2 | 0x68b2 & stepKey);
            int[] classCodes = new int[20];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short tableKey = TableCipher.table[classLength % TableCipher.table.length];
                // sum starts at index times step, and the carry loop adds the seed to it.
                int sum = classLength * step;
                int carry = seed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Each code point is reduced by tableKey XOR sum; (~a | ~b) & (a | b) is XOR.
                classCodes[classLength] = codec.fromValue(value - ((~tableKey | ~sum) & (tableKey | sum)));
                classLength++;
            }
            Class<?> hookClass = Class.forName(new String(classCodes, 0, classLength));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            int methodKey = CipherBase.value();
            Method declaredMethod = hookClass.getDeclaredMethod(TableCipher.unmask("",
                    (short) ((~methodKey | 0x3c9) & (methodKey | 0xfffffc36))), paramTypes);
            try {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * First forwards both arguments to KonyApplication.Ig, then calls a public no-argument method
     * on this instance. Because invoke receives this, ViewRouter must be an instance of the class
     * resolved by name, or invoke throws IllegalArgumentException.
     */
    public void onEvent(Object source, Object data) {
        try {
            KonyApplication.Ig(source, data);
            int stepKey = CipherStep.value();
            // (~k & C) | (D & k) with C and D as complements is k XOR C; the result is XORed with
            // the salt to form the class-name step.
            int classMask = ~stepKey & 0xcd69a9ef | 0x32965610 & stepKey;
            short classSeed = (short) (CipherSalt.value() ^ 0x6648);
            int saltKey = CipherSalt.value();
            Class<?> eventClass = Class.forName(ClassCipher.decode("",
                    classSeed, (short) (classMask & ~saltKey | ~classMask & saltKey)));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            int methodMask = CipherPad.value() ^ 0xc5ef54f;
            int baseKey = CipherBase.value();
            Method method = eventClass.getMethod(ClassCipher.unmask("", (short) (methodMask & ~baseKey | ~methodMask & baseKey)), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * initializeHandler always runs first. When KonyApplication.xg() is false, the script engine
     * starts and the method returns. Otherwise the engine is not started, and if rootDetected is
     * set a library error is raised with libraryErrorCode; with xg() true and rootDetected false,
     * nothing further happens.
     */
    protected void onSafeStartup() {
        initializeHandler();
        if (!KonyApplication.xg()) {
            startScriptEngine();
            return;
        }
        if (rootDetected) {
            int biasKey = CipherBias.value();
            Exception e = new Exception(TableCipher.unscramble("",
                    (short) ((~biasKey | 0xffffeda7) & (biasKey | 0x1258))));
            KonyLibrary.Qg(libraryErrorCode, e);
        }
    }

    /**
     * Returns 1 until finishInit stores the result of computeLevel.
     */
    public int getLevel() {
        return level;
    }

    /** The run mode read from the app's properties at start (1 unless they name another). */
    public int getMode() {
        return stage;
    }

    /**
     * Makes a static reflective call and then returns the constant 2. Any exception from the
     * lookup or the call propagates, so callers never see a value other than 2.
     */
    int computeLevel() {
        try {
            short seed = (short) (CipherBase.value() ^ 0xffffed1e);
            int[] classCodes = new int[20];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The code is the source value minus seed XOR index.
                classCodes[classLength] = codec.fromValue(codec.toValue(codePoint) - (seed ^ classLength));
                classLength = (classLength | 1) + (classLength & 1);
            }
            Class<?> levelClass = Class.forName(new String(classCodes, 0, classLength));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            int methodKey = CipherShift.value();
            Method declaredMethod = levelClass.getDeclaredMethod(MethodCipher.decode("",
                    (short) ((~methodKey | 0x5c92) & (methodKey | 0xffffa36d)), (short) (CipherShift.value() ^ 0xffffe410)),
                    paramTypes);
            try {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return 2;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each check first runs TaskRunner.runPending, as initializeHandler, startScriptEngine and
     * initializeEnvironment also do before their own work.
     */
    public void runSecurityCheck() {
        TaskRunner.runPending();
        SecurityCheck.run();
    }

    public void runIntegrityCheck() {
        TaskRunner.runPending();
        IntegrityCheck.run();
    }

    public void runTamperCheck() {
        TaskRunner.runPending();
        TamperCheck.run();
    }

    /**
     * Order matters here: the start call, then the package-manager query, then
     * initializeEnvironment, then reads of the loaded properties, then the provider install,
     * device logging, level, console redirection and finally the root branch. Any uncaught
     * throwable stops everything after it.
     */
    public void finishInit() {
        try {
            int biasKey = CipherBias.value();
            Class<?> startClass = Class.forName(LabelCipher.decode("",
                    (short) ((~biasKey & 0x36506129 | 0xc9af9ed6 & biasKey) ^ CipherMask.value()),
                    (short) (CipherMask.value() ^ 0x5472)));
            Class<?>[] startParamTypes = new Class<?>[0];
            Object[] startArgs = new Object[0];
            int startKey = CipherBase.value();
            Method startMethod = startClass.getDeclaredMethod(TextCipher.decode("",
                    (short) ((~startKey & 0x991eff86 | 0x66e10079 & startKey) ^ CipherMask.value())), startParamTypes);
            try {
                startMethod.setAccessible(true);
                // If this static start call throws, started and startTimeMillis are never set and
                // no later step runs.
                startMethod.invoke(null, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            startTimeMillis = System.currentTimeMillis();
            started = true;
            Context appContext = KonyApplication.getAppContext();
            short receiverSeed = (short) (CipherSalt.value() ^ 0x61ce);
            int receiverKey = CipherSalt.value();
            short receiverStep = (short) ((~receiverKey | 0xffff9036) & (receiverKey | 0x6fc9));
            int[] receiverCodes = new int[23];
            CodePointReader receiverReader = new CodePointReader("");
            int receiverLength = 0;
            while (receiverReader.hasNext()) {
                int codePoint = receiverReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = receiverLength * receiverStep;
                // Each code point is reduced by offset XOR seed, where offset is index times step.
                receiverCodes[receiverLength] = codec.fromValue(value - ((~offset | ~receiverSeed) & (offset | receiverSeed)));
                receiverLength = (receiverLength | 1) + (receiverLength & 1);
            }
            Class<?> receiverClass = Class.forName(new String(receiverCodes, 0, receiverLength));
            Class<?>[] managerParamTypes = new Class<?>[0];
            Object[] managerArgs = new Object[0];
            short getterSeed = (short) (CipherSeed.value() ^ 0xffffd56f);
            short getterStep = (short) (CipherSeed.value() ^ 0xffffb207);
            int[] getterCodes = new int[17];
            CodePointReader getterReader = new CodePointReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int sum = getterSeed;
                int carry = getterLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // sum is seed plus index from the carry loop. (sum & value) + (sum | value) adds
                // the value, and the step is subtracted.
                getterCodes[getterLength] = codec.fromValue((sum & value) + (sum | value) - getterStep);
                getterLength = (getterLength | 1) + (getterLength & 1);
            }
            Method managerGetter = receiverClass.getMethod(new String(getterCodes, 0, getterLength), managerParamTypes);
            Object managerResult;
            try {
                managerGetter.setAccessible(true);
                // The getter is invoked on the application context, and its result is cast to
                // PackageManager on the next line, so any other return type throws
                // ClassCastException there.
                managerResult = managerGetter.invoke(appContext, managerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PackageManager packageManager = (PackageManager) managerResult;
            short argumentSeed = (short) (CipherShift.value() ^ 0xffffdd72);
            int[] argumentCodes = new int[27];
            CodePointReader argumentReader = new CodePointReader("");
            int argumentLength = 0;
            while (argumentReader.hasNext()) {
                int codePoint = argumentReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // The first loop doubles the seed and the second adds the index, so each code is
                // value + 2·seed + index. For seed 2 and index 1 that adds 5.
                int carry = argumentSeed;
                int sum = carry;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                int addend = argumentLength;
                while (addend != 0) {
                    int next = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = next;
                }
                argumentCodes[argumentLength] = codec.fromValue(sum + value);
                argumentLength++;
            }
            String queryArgument = new String(argumentCodes, 0, argumentLength);
            Class<?> managerClass = Class.forName(TextCipher.unmask("",
                    (short) (CipherMask.value() ^ 0x1a75)));
            Class<?>[] queryParamTypes = new Class<?>[1];
            int paramSeedKey = CipherMask.value();
            short paramSeed = (short) (~paramSeedKey & 0x3183 | ~0x3183 & paramSeedKey);
            int paramStepKey = CipherMask.value();
            short paramStep = (short) ((~paramStepKey | 0xffffd181) & (paramStepKey | 0x2e7e));
            int[] paramCodes = new int[16];
            CodePointReader paramReader = new CodePointReader("");
            int paramLength = 0;
            while (paramReader.hasNext()) {
                int codePoint = paramReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // (s & s) + (s | s) is 2s, and + binds before ^, so the mask is table[i] XOR
                // (2·seed + i·step). The next line adds it to the value.
                int mask = TableCipher.table[paramLength % TableCipher.table.length] ^ (paramSeed & paramSeed) + (paramSeed | paramSeed) + paramLength * paramStep;
                paramCodes[paramLength] = codec.fromValue((mask & value) + (mask | value));
                int increment = 1;
                while (increment != 0) {
                    int next = paramLength ^ increment;
                    increment = (increment & paramLength) << 1;
                    paramLength = next;
                }
            }
            queryParamTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
            Object[] queryArgs = {queryArgument};
            int querySeedKey = CipherStep.value();
            short querySeed = (short) (~querySeedKey & ~0x3db7 | 0x3db7 & querySeedKey);
            int queryStepKey = CipherStep.value();
            short queryStep = (short) ((~queryStepKey | 0x3946) & (queryStepKey | 0xffffc6b9));
            int[] queryCodes = new int[16];
            CodePointReader queryReader = new CodePointReader("");
            int queryLength = 0;
            while (queryReader.hasNext()) {
                int codePoint = queryReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short tableKey = TableCipher.table[queryLength % TableCipher.table.length];
                int sum = queryLength * queryStep;
                int carry = querySeed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Each code point is reduced by tableKey XOR (index·step + seed); (~a & b) | (~b &
                // a) is XOR.
                queryCodes[queryLength] = codec.fromValue(value - (~tableKey & sum | ~sum & tableKey));
                int increment = 1;
                while (increment != 0) {
                    int next = queryLength ^ increment;
                    increment = (increment & queryLength) << 1;
                    queryLength = next;
                }
            }
            Method queryMethod = managerClass.getMethod(new String(queryCodes, 0, queryLength), queryParamTypes);
            Object queryResult;
            try {
                queryMethod.setAccessible(true);
                // The one-string query runs on the PackageManager, and its boxed Boolean answer
                // becomes KonyApplication.isWearDevice.
                queryResult = queryMethod.invoke(packageManager, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            KonyApplication.isWearDevice = (Boolean) queryResult;
            KonyMain.attachContext2(appContext);
            KonyMain.clearCache();
            // initializeEnvironment must run here, before the properties lookups below, because it
            // is what loads the properties field.
            initializeEnvironment();
            KonyApplication.setProperties(properties);
            int startupKey = CipherSalt.value();
            short startupSeed = (short) (~startupKey & 0x7f87 | ~0x7f87 & startupKey);
            int[] startupCodes = new int[5];
            CodePointReader startupReader = new CodePointReader("");
            int startupLength = 0;
            while (startupReader.hasNext()) {
                int codePoint = startupReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // (s & s) + (s | s) + s is 3s, so each code is value minus (3·seed + index). For
                // seed 2 and index 1 it subtracts 7.
                startupCodes[startupLength] = codec.fromValue(codec.toValue(codePoint) - ((startupSeed & startupSeed) + (startupSeed | startupSeed) + startupSeed + startupLength));
                startupLength++;
            }
            // This value may be null when the key is absent. It is reused at the end of the method
            // to choose between root handling and onSafeStartup.
            String startupProperty = properties.getProperty(new String(startupCodes, 0, startupLength));
            // rootDetected may have been set just above by initializeEnvironment, in which case
            // the app key is not set.
            if (!rootDetected) {
                KonyApplication.setAppKey(startupProperty);
            }
            int providerSeedKey = CipherSeed.value();
            short providerSeed = (short) (~providerSeedKey & ~0x3927 | 0x3927 & providerSeedKey);
            int providerStepKey = CipherSeed.value();
            short providerStep = (short) (~providerStepKey & ~0x31fe | 0x31fe & providerStepKey);
            int[] providerKeyCodes = new int[21];
            CodePointReader providerKeyReader = new CodePointReader("");
            int providerKeyLength = 0;
            while (providerKeyReader.hasNext()) {
                int codePoint = providerKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = providerKeyLength * providerStep;
                int mask = (~offset | ~providerSeed) & (offset | providerSeed);
                providerKeyCodes[providerKeyLength] = codec.fromValue((mask & value) + (value | mask));
                int increment = 1;
                while (increment != 0) {
                    int next = providerKeyLength ^ increment;
                    increment = (providerKeyLength & increment) << 1;
                    providerKeyLength = next;
                }
            }
            String providerProperty = properties.getProperty(new String(providerKeyCodes, 0, providerKeyLength));
            // Without this property no provider install is attempted at all, and providerInstalled
            // keeps its prior value.
            if (providerProperty != null) {
                int matchKey = CipherMask.value();
                short matchSeed = (short) ((~matchKey | 0xffff903a) & (matchKey | 0x6fc5));
                int[] matchCodes = new int[4];
                CodePointReader matchReader = new CodePointReader("");
                int matchLength = 0;
                while (matchReader.hasNext()) {
                    int codePoint = matchReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short tableKey = TableCipher.table[matchLength % TableCipher.table.length];
                    int sum = matchSeed + matchSeed;
                    int carry = matchLength;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = next;
                    }
                    int mask = tableKey ^ sum;
                    matchCodes[matchLength] = codec.fromValue((mask & value) + (value | mask));
                    int increment = 1;
                    while (increment != 0) {
                        int next = matchLength ^ increment;
                        increment = (matchLength & increment) << 1;
                        matchLength = next;
                    }
                }
                // A case-insensitive match selects the blocking install; any other value uses the
                // asynchronous install with a listener.
                if (providerProperty.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
                    try {
                        // installIfNeeded blocks until it finishes and signals failure with the
                        // exceptions caught below, so providerInstalled becomes true only on
                        // success.
                        ProviderInstaller.installIfNeeded(appContext);
                        providerInstalled = true;
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        short successSeed = (short) (CipherSeed.value() ^ 0xffffec66);
                        int[] successCodes = new int[49];
                        CodePointReader successReader = new CodePointReader("");
                        int successLength = 0;
                        while (successReader.hasNext()) {
                            int codePoint = successReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            int sum = successSeed;
                            int carry = successLength;
                            while (carry != 0) {
                                int next = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = next;
                            }
                            // Each code is the value minus (seed + index), with the sum formed by
                            // the carry loop.
                            successCodes[successLength] = codec.fromValue(value - sum);
                            successLength = (successLength | 1) + (successLength & 1);
                        }
                        logger.log(4, tag, new String(successCodes, 0, successLength));
                    } catch (GooglePlayServicesNotAvailableException e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        int messageKey = CipherMask.value();
                        String prefix = MessageCipher.decode("",
                                (short) ((~messageKey | 0xffff88b4) & (messageKey | 0x774b)));
                        builder.append(prefix);
                        builder.append(e.getMessage());
                        logger.log(4, tag, builder.toString());
                    } catch (GooglePlayServicesRepairableException e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        builder.append(TableCipher.unwrap("",
                                (short) (CipherSeed.value() ^ 0xffff96ae)));
                        // For a repairable failure, the connection status code is logged instead
                        // of the message.
                        builder.append(e.getConnectionStatusCode());
                        logger.log(4, tag, builder.toString());
                    } catch (NoClassDefFoundError e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        String prefix = TableCipher.unshift("",
                                (short) (CipherMask.value() ^ 0x132b));
                        builder.append(prefix);
                        builder.append(e.getMessage());
                        logger.log(4, tag, builder.toString());
                    } catch (Exception e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        short failureSeed = (short) (CipherSalt.value() ^ 0x1ac3);
                        int failureKey = CipherSalt.value();
                        short failureStep = (short) (~failureKey & 0x8de | ~0x8de & failureKey);
                        int[] failureCodes = new int[50];
                        CodePointReader failureReader = new CodePointReader("");
                        int failureLength = 0;
                        while (failureReader.hasNext()) {
                            int codePoint = failureReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // (seed & i) + (seed | i) is seed + i, so each code is value + seed +
                            // index + step.
                            failureCodes[failureLength] = codec.fromValue((failureSeed & failureLength) + (failureSeed | failureLength)
                                    + codec.toValue(codePoint) + failureStep);
                            failureLength = (failureLength | 1) + (failureLength & 1);
                        }
                        builder.append(new String(failureCodes, 0, failureLength));
                        builder.append(e.getMessage());
                        logger.log(4, tag, builder.toString());
                    }
                } else {
                    try {
                        // The outcome arrives later through ProviderInstallListener, which
                        // receives this router; this path does not set providerInstalled itself.
                        ProviderInstaller.installIfNeededAsync(appContext,
                                new ProviderInstallListener(this));
                    } catch (NoClassDefFoundError e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        int missingSeedKey = CipherSeed.value();
                        short missingSeed = (short) (~missingSeedKey & ~0x187f | 0x187f & missingSeedKey);
                        int missingStepKey = CipherSeed.value();
                        short missingStep = (short) ((~missingStepKey | 0x35ec) & (missingStepKey | 0xffffca13));
                        int[] missingCodes = new int[72];
                        CodePointReader missingReader = new CodePointReader("");
                        int missingLength = 0;
                        while (missingReader.hasNext()) {
                            int codePoint = missingReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Each code is the value minus (seed + index) minus the step.
                            missingCodes[missingLength] = codec.fromValue(codec.toValue(codePoint) - ((missingSeed & missingLength) + (missingSeed | missingLength))
                                    - missingStep);
                            missingLength = (missingLength | 1) + (missingLength & 1);
                        }
                        builder.append(new String(missingCodes, 0, missingLength));
                        builder.append(e.getMessage());
                        logger.log(4, tag, builder.toString());
                    } catch (Exception e) {
                        AppLogger logger = KonyApplication.yg();
                        String tag = logTag;
                        StringBuilder builder = new StringBuilder();
                        int asyncKey = CipherPad.value();
                        short asyncSeed = (short) (~asyncKey & 0x258f | ~0x258f & asyncKey);
                        int[] asyncCodes = new int[41];
                        CodePointReader asyncReader = new CodePointReader("");
                        int asyncLength = 0;
                        while (asyncReader.hasNext()) {
                            int codePoint = asyncReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Each code is the value minus index XOR seed.
                            asyncCodes[asyncLength] = codec.fromValue(codec.toValue(codePoint) - (~asyncLength & asyncSeed | ~asyncSeed & asyncLength));
                            asyncLength = (asyncLength | 1) + (asyncLength & 1);
                        }
                        builder.append(new String(asyncCodes, 0, asyncLength));
                        builder.append(e.getMessage());
                        logger.log(4, tag, builder.toString());
                    }
                }
            }
            AppLogger startLogger = KonyApplication.yg();
            String startTag = logTag;
            short labelSeed = (short) (CipherBias.value() ^ 0x634d);
            int labelKey = CipherBias.value();
            startLogger.log(0, startTag,
                    LabelCipher.decode("",
                    labelSeed, (short) (~labelKey & 0x13f7 | ~0x13f7 & labelKey)));
            // The SDK_INT number is appended after the label text, as a string concatenation.
            KonyApplication.yg()
                    .log(0, logTag,
                    TextCipher.decode("", (short) (CipherMask.value() ^ 0x3008))
                    + Build.VERSION.SDK_INT);
            AppLogger targetLogger = KonyApplication.yg();
            String targetTag = logTag;
            StringBuilder builder = new StringBuilder();
            short targetSeed = (short) (CipherSalt.value() ^ 0x26f1);
            int targetKey = CipherSalt.value();
            short targetStep = (short) (~targetKey & 0x3d57 | ~0x3d57 & targetKey);
            int[] targetCodes = new int[25];
            CodePointReader targetReader = new CodePointReader("");
            int targetLength = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = targetLength * targetStep;
                // Each code is the value minus (index·step) XOR seed.
                targetCodes[targetLength] = codec.fromValue(value - ((~offset | ~targetSeed) & (offset | targetSeed)));
                targetLength++;
            }
            // append returns the same StringBuilder, so targetBuilder and builder are one object;
            // the field value is appended to it later, when it is logged.
            StringBuilder targetBuilder = builder.append(new String(targetCodes, 0, targetLength));
            Context infoContext = KonyApplication.getAppContext();
            short infoClassSeed = (short) (CipherSalt.value() ^ 0x6757);
            int infoClassKey = CipherSalt.value();
            Class<?> infoOwnerClass = Class.forName(ClassCipher.unscramble("",
                    infoClassSeed, (short) ((~infoClassKey | 0xffff8e2d) & (infoClassKey | 0x71d2))));
            Class<?>[] infoParamTypes = new Class<?>[0];
            Object[] infoArgs = new Object[0];
            int infoMethodKey = CipherSalt.value();
            short infoMethodSeed = (short) (~infoMethodKey & 0x3e2b | ~0x3e2b & infoMethodKey);
            int[] infoMethodCodes = new int[18];
            CodePointReader infoMethodReader = new CodePointReader("");
            int infoMethodLength = 0;
            while (infoMethodReader.hasNext()) {
                int codePoint = infoMethodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int carry = infoMethodSeed;
                int sum = carry;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // sum is 2·seed from the first loop, so total starts at 2·seed + index and the
                // next loop adds the value. For seed 1, index 2 and value 3 the code is 7.
                int total = (sum & infoMethodLength) + (sum | infoMethodLength);
                while (value != 0) {
                    int next = total ^ value;
                    value = (total & value) << 1;
                    total = next;
                }
                int increment = 1;
                infoMethodCodes[infoMethodLength] = codec.fromValue(total);
                while (increment != 0) {
                    int next = infoMethodLength ^ increment;
                    increment = (infoMethodLength & increment) << 1;
                    infoMethodLength = next;
                }
            }
            Method infoGetter = infoOwnerClass.getMethod(new String(infoMethodCodes, 0, infoMethodLength), infoParamTypes);
            Object infoResult;
            try {
                infoGetter.setAccessible(true);
                // This getter is also invoked on the application context, and its result is cast
                // to ApplicationInfo below.
                infoResult = infoGetter.invoke(infoContext, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ApplicationInfo info = (ApplicationInfo) infoResult;
            int fieldClassKey = CipherStep.value();
            short fieldClassSeed = (short) ((~fieldClassKey | 0xcf3) & (fieldClassKey | 0xfffff30c));
            int[] fieldClassCodes = new int[34];
            CodePointReader fieldClassReader = new CodePointReader("");
            int fieldClassLength = 0;
            while (fieldClassReader.hasNext()) {
                int codePoint = fieldClassReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // (s | i) & (~s | ~i) is seed XOR index, which is added to each value.
                fieldClassCodes[fieldClassLength] = codec.fromValue(((fieldClassSeed | fieldClassLength) & (~fieldClassSeed | ~fieldClassLength)) + codec.toValue(codePoint));
                int increment = 1;
                while (increment != 0) {
                    int next = fieldClassLength ^ increment;
                    increment = (fieldClassLength & increment) << 1;
                    fieldClassLength = next;
                }
            }
            String fieldClassName = new String(fieldClassCodes, 0, fieldClassLength);
            short fieldSeed = (short) (CipherStep.value() ^ 0xffffbaca);
            int fieldStepKey = CipherStep.value();
            short fieldStep = (short) (~fieldStepKey & ~0x30d7 | 0x30d7 & fieldStepKey);
            int[] fieldCodes = new int[16];
            CodePointReader fieldReader = new CodePointReader("");
            int fieldLength = 0;
            while (fieldReader.hasNext()) {
                int codePoint = fieldReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short tableKey = TableCipher.table[fieldLength % TableCipher.table.length];
                // (s & s) + (s | s) is 2·seed, and the carry loop adds index·step to it.
                int sum = (fieldSeed & fieldSeed) + (fieldSeed | fieldSeed);
                int carry = fieldLength * fieldStep;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // The mask is tableKey XOR sum, and (m & v) + (m | v) adds it to the value.
                int mask = (tableKey | sum) & (~tableKey | ~sum);
                fieldCodes[fieldLength] = codec.fromValue((mask & value) + (mask | value));
                fieldLength = (fieldLength | 1) + (fieldLength & 1);
            }
            String fieldName = new String(fieldCodes, 0, fieldLength);
            Object fieldValue = null;
            // Any failure in the lookup or read is swallowed here, leaving fieldValue null.
            try {
                Field field = Class.forName(fieldClassName).getField(fieldName);
                field.setAccessible(true);
                fieldValue = field.get(info);
            } catch (Throwable e) {}
            // The value is unboxed as an Integer, so the field read above must have succeeded and
            // produced an Integer for this line to complete.
            targetLogger.log(0, targetTag, targetBuilder.append(((Integer) fieldValue).intValue()).toString());
            AppLogger abiLogger = KonyApplication.yg();
            String abiTag = logTag;
            StringBuilder abiBuilder = new StringBuilder();
            short abiSeed = (short) (CipherShift.value() ^ 0xffff82e1);
            short abiStep = (short) (CipherShift.value() ^ 0xffffb472);
            int[] abiCodes = new int[9];
            CodePointReader abiReader = new CodePointReader("");
            int abiLength = 0;
            while (abiReader.hasNext()) {
                int codePoint = abiReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short tableKey = TableCipher.table[abiLength % TableCipher.table.length];
                int sum = abiLength * abiStep;
                int carry = abiSeed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Each code is the value minus tableKey XOR (index·step + seed).
                abiCodes[abiLength] = codec.fromValue(value - ((~tableKey | ~sum) & (tableKey | sum)));
                int increment = 1;
                while (increment != 0) {
                    int next = abiLength ^ increment;
                    increment = (abiLength & increment) << 1;
                    abiLength = next;
                }
            }
            abiLogger.log(0, abiTag,
                    abiBuilder.append(new String(abiCodes, 0, abiLength)).append(Build.CPU_ABI).toString());
            // getSupportedAbis is called once for the null check and again for the loop; each
            // entry is logged at level 0 after the same label.
            if (AbiHelper.getSupportedAbis() != null) {
                for (String abi : AbiHelper.getSupportedAbis()) {
                    AppLogger entryLogger = KonyApplication.yg();
                    String entryTag = logTag;
                    StringBuilder entryBuilder = new StringBuilder();
                    short entrySeed = (short) (CipherSeed.value() ^ 0xffff8132);
                    int[] entryCodes = new int[16];
                    CodePointReader entryReader = new CodePointReader("");
                    int entryLength = 0;
                    while (entryReader.hasNext()) {
                        int codePoint = entryReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        // (s & s) + (s | s) is 2·seed, the carry loop adds the seed again and the
                        // second loop adds the index. Each code is value minus (3·seed + index):
                        // for seed 1 and index 2 it subtracts 5.
                        int sum = (entrySeed & entrySeed) + (entrySeed | entrySeed);
                        int carry = entrySeed;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        int addend = entryLength;
                        while (addend != 0) {
                            int next = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = next;
                        }
                        entryCodes[entryLength] = codec.fromValue(value - sum);
                        entryLength = (entryLength | 1) + (entryLength & 1);
                    }
                    entryLogger.log(0, entryTag,
                            entryBuilder.append(new String(entryCodes, 0, entryLength)).append(abi).toString());
                }
            }
            // If computeLevel throws, level keeps its old value and the steps below are skipped.
            level = computeLevel();
            LogRedirector.redirectConsole(appContext);
            environmentChecker = new PreferenceStore(KonyApplication.getAppContext());
            short rootSeed = (short) (CipherShift.value() ^ 0xffffb17c);
            int rootKey = CipherShift.value();
            // Objects.equals returns false for a null startup property, so a missing key takes the
            // onSafeStartup path. On a match, the pending flag is set, root handling starts on its
            // own thread and onSafeStartup is not called.
            if (Objects.equals(startupProperty,
                    ClassCipher.decode("", rootSeed,
                    (short) (~rootKey & ~0x2069 | 0x2069 & rootKey)))) {
                KonyApplication.isRootDetectionPending = true;
                handleRootDetected();
                return;
            }
            KonyApplication.isRootDetectionPending = false;
            onSafeStartup();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates the handler only on the first call. Looper.myLooper() returns the calling thread's
     * Looper, or null when that thread has none, so the handler is bound to whichever thread calls
     * first.
     */
    void initializeHandler() {
        TaskRunner.runPending();
        DebuggerGuard.invokeHiddenEntry();
        if (mainHandler == null) {
            // The error policy is installed only together with the first handler and is not
            // replaced on later calls.
            KonyMain.appSettings = new DefaultErrorPolicy();
            KonyMain.setMainHandler(mainHandler = new MessageHandler(this, Looper.myLooper()));
        }
    }

    /**
     * Everything inside the guard runs once. The VM is created, registered as view listener and
     * given this router as its request target before the looper thread exists.
     */
    void startScriptEngine() {
        TaskRunner.runPending();
        DebuggerGuard.invokeHiddenEntry();
        if (luaThread == null) {
            KonyMain.setViewListener(scriptVm = new KonyJavaScriptVM());
            scriptVm.onRequest(this);
            (luaThread = new LooperThread()).setUncaughtExceptionHandler(new UncaughtErrorHandler(this));
            // The thread is registered with KonyMain before it starts running.
            KonyMain.registerListener(luaThread);
            luaThread.start();
        }
    }

    // Loads the application properties and applies the runtime flags they carry.
    public void initializeEnvironment() {
        try {
            TaskRunner.runPending();
            // StartupGuard.check runs before the preload and background threads start. Those
            // threads then run alongside the property loading below.
            StartupGuard.check();
            startPreloadTask();
            startBackgroundTask();
            InputStream stream = null;
            try {
                // App type 3 reads properties from AppResources.openAppStream. Any other type, or
                // a null stream from it, falls back to an asset opened through the context's
                // AssetManager.
                if (KonyMain.getAppType() == 3) {
                    stream = AppResources.openAppStream();
                } else {
                    stream = null;
                }
                if (stream == null) {
                    Context appContext = KonyApplication.getAppContext();
                    String ownerClassName = ClassCipher.unmask("",
                            (short) (CipherSeed.value() ^ 0xfffff9fc));
                    Class<?> ownerClass = Class.forName(ownerClassName);
                    Class<?>[] paramTypes = new Class<?>[0];
                    Object[] args = new Object[0];
                    int getterKey = CipherStep.value();
                    short getterSeed = (short) (~getterKey & ~0x3232 | 0x3232 & getterKey);
                    int[] getterCodes = new int[9];
                    CodePointReader getterReader = new CodePointReader("");
                    int getterLength = 0;
                    while (getterReader.hasNext()) {
                        int codePoint = getterReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // (seed & i) + (seed | i) is seed + i, so each code is the value minus
                        // (seed + index).
                        getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - ((getterSeed & getterLength) + (getterSeed | getterLength)));
                        getterLength = (getterLength | 1) + (getterLength & 1);
                    }
                    String getterName = new String(getterCodes, 0, getterLength);
                    Method assetGetter = ownerClass.getMethod(getterName, paramTypes);
                    Object assetResult;
                    try {
                        assetGetter.setAccessible(true);
                        assetResult = assetGetter.invoke(appContext, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    AssetManager manager = (AssetManager) assetResult;
                    int assetKey = CipherBase.value();
                    short assetSeed = (short) (~assetKey & ~0x666e | 0x666e & assetKey);
                    short assetStep = (short) (CipherBase.value() ^ 0xffffa07f);
                    int[] assetCodes = new int[22];
                    CodePointReader assetReader = new CodePointReader("");
                    int assetLength = 0;
                    while (assetReader.hasNext()) {
                        int codePoint = assetReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        // sum is seed + index, the carry loop adds the value and the step is then
                        // added, giving value + seed + index + step.
                        int sum = (assetSeed & assetLength) + (assetSeed | assetLength);
                        while (value != 0) {
                            int next = sum ^ value;
                            value = (value & sum) << 1;
                            sum = next;
                        }
                        assetCodes[assetLength] = codec.fromValue(sum + assetStep);
                        assetLength = (assetLength | 1) + (assetLength & 1);
                    }
                    String assetName = new String(assetCodes, 0, assetLength);
                    stream = manager.open(assetName);
                }
                (properties = new Properties()).load(stream);
                int universalKey = CipherSalt.value();
                short universalSeed = (short) (~universalKey & 0x38fe | ~0x38fe & universalKey);
                int[] universalCodes = new int[14];
                CodePointReader universalReader = new CodePointReader("");
                int universalLength = 0;
                while (universalReader.hasNext()) {
                    int codePoint = universalReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    // Each code is seed + index with the value added by the carry loop.
                    int sum = universalSeed + universalLength;
                    while (value != 0) {
                        int next = sum ^ value;
                        value = (value & sum) << 1;
                        sum = next;
                    }
                    universalCodes[universalLength] = codec.fromValue(sum);
                    int increment = 1;
                    while (increment != 0) {
                        int next = universalLength ^ increment;
                        increment = (universalLength & increment) << 1;
                        universalLength = next;
                    }
                }
                String universalKeyName = new String(universalCodes, 0, universalLength);
                String universalProperty = properties.getProperty(universalKeyName);
                int expectedKey = CipherSalt.value();
                short expectedSeed = (short) (~expectedKey & 0x76a8 | ~0x76a8 & expectedKey);
                int[] expectedCodes = new int[4];
                CodePointReader expectedReader = new CodePointReader("");
                int expectedLength = 0;
                while (expectedReader.hasNext()) {
                    int codePoint = expectedReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    // doubled is 2·seed, so each code is value minus (2·seed + index): for seed 3
                    // and index 2 it subtracts 8.
                    int doubled = (expectedSeed & expectedSeed) + (expectedSeed | expectedSeed);
                    expectedCodes[expectedLength] = codec.fromValue(value - ((doubled & expectedLength) + (doubled | expectedLength)));
                    expectedLength++;
                }
                // expectedValue is the comparison target for the universal-app check and for
                // several flags below: the gated flag, two KonyMain flags, the third flag, the
                // feature flag and the root property.
                String expectedValue = new String(expectedCodes, 0, expectedLength);
                // Trimmed comparison, so surrounding spaces in the property value still match; an
                // absent key skips the whole tablet branch.
                if (universalProperty != null && Objects.equals(universalProperty.trim(), expectedValue)) {
                    int diagonalKey = CipherSalt.value();
                    String diagonalKeyName = MessageCipher.decode("",
                            (short) (~diagonalKey & 0x1e13 | ~0x1e13 & diagonalKey));
                    // The diagonal property is parsed by CommonUtil.Hg and cast to Double. When
                    // that yields null, KonyApplication.tabDefaultDiagonalInches is the threshold.
                    Object diagonal = CommonUtil.Hg(properties.getProperty(diagonalKeyName), 1);
                    KonyApplication.isUniversalApp = true;
                    // The comparison is inclusive: with a threshold of 7.0 and CommonUtil.zg()
                    // returning 7.0, the device is treated as a tablet.
                    if (CommonUtil.zg() >= (diagonal != null ? ((Double) diagonal).doubleValue()
                            : KonyApplication.tabDefaultDiagonalInches)) {
                        KonyApplication.isTabletDevice = true;
                        // The first stream goes to CommonUtil.kv before the variable is
                        // reassigned, since the finally block only sees the last stream.
                        CommonUtil.kv(stream);
                        Context appContext = KonyApplication.getAppContext();
                        short tabletClassSeed = (short) (CipherShift.value() ^ 0xffffab14);
                        int[] tabletClassCodes = new int[23];
                        CodePointReader tabletClassReader = new CodePointReader("");
                        int tabletClassLength = 0;
                        while (tabletClassReader.hasNext()) {
                            int codePoint = tabletClassReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // (~i | ~s) & (s | i) is index XOR seed, which is subtracted from each
                            // value.
                            tabletClassCodes[tabletClassLength] = codec.fromValue(codec.toValue(codePoint) - ((~tabletClassLength | ~tabletClassSeed) & (tabletClassSeed | tabletClassLength)));
                            int increment = 1;
                            while (increment != 0) {
                                int next = tabletClassLength ^ increment;
                                increment = (increment & tabletClassLength) << 1;
                                tabletClassLength = next;
                            }
                        }
                        String tabletClassName = new String(tabletClassCodes, 0, tabletClassLength);
                        Class<?> tabletOwnerClass = Class.forName(tabletClassName);
                        Class<?>[] paramTypes = new Class<?>[0];
                        Object[] args = new Object[0];
                        int tabletSeedKey = CipherPad.value();
                        int tabletStepKey = CipherPad.value();
                        String tabletGetterName = MethodCipher.decode("",
                                (short) ((~tabletSeedKey | 0xffff9984) & (tabletSeedKey | 0x667b)),
                                (short) (~tabletStepKey & 0x69de | ~0x69de & tabletStepKey));
                        Method tabletAssetGetter = tabletOwnerClass.getMethod(tabletGetterName, paramTypes);
                        Object tabletAssetResult;
                        try {
                            tabletAssetGetter.setAccessible(true);
                            tabletAssetResult = tabletAssetGetter.invoke(appContext, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        AssetManager manager = (AssetManager) tabletAssetResult;
                        short tabletAssetSeed = (short) (CipherSalt.value() ^ 0x77ed);
                        int tabletAssetKey = CipherSalt.value();
                        String tabletAssetName = LabelCipher.decode("",
                                tabletAssetSeed, (short) ((~tabletAssetKey | 0xffffb94f) & (tabletAssetKey | 0x46b0)));
                        // The tablet asset replaces the loaded properties entirely, so keys
                        // present only in the first file are lost.
                        stream = manager.open(tabletAssetName);
                        (properties = new Properties()).load(stream);
                    }
                }
                // KonyMain gets the final properties, whichever file they came from, before the
                // flag reads below.
                KonyMain.applyProperties(properties);
                int gateSeedKey = CipherSeed.value();
                short gateSeed = (short) ((~gateSeedKey | 0x6f9a) & (gateSeedKey | 0xffff9065));
                int[] gateCodes = new int[5];
                CodePointReader gateReader = new CodePointReader("");
                int gateLength = 0;
                while (gateReader.hasNext()) {
                    int codePoint = gateReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short tableKey = TableCipher.table[gateLength % TableCipher.table.length];
                    int offset = gateSeed + gateLength;
                    // offset is seed + index, and each value is reduced by offset XOR tableKey.
                    gateCodes[gateLength] = codec.fromValue(value - (~offset & tableKey | ~tableKey & offset));
                    gateLength = (gateLength | 1) + (gateLength & 1);
                }
                String gateKeyName = new String(gateCodes, 0, gateLength);
                String gateProperty = properties.getProperty(gateKeyName);
                // KonyMain.Jy needs three things: the gate key present, its value equal to
                // gateMatch, and the flag key's trimmed value equal to expectedValue.
                if (gateProperty != null) {
                    int gateMatchSeedKey = CipherSeed.value();
                    short gateMatchSeed = (short) (~gateMatchSeedKey & ~0x2848 | 0x2848 & gateMatchSeedKey);
                    int gateMatchStepKey = CipherSeed.value();
                    short gateMatchStep = (short) (~gateMatchStepKey & ~0x42cf | 0x42cf & gateMatchStepKey);
                    int[] gateMatchCodes = new int[5];
                    CodePointReader gateMatchReader = new CodePointReader("");
                    int gateMatchLength = 0;
                    while (gateMatchReader.hasNext()) {
                        int codePoint = gateMatchReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Multiplication binds before ^, so the subtrahend is (index·step) XOR
                        // seed.
                        gateMatchCodes[gateMatchLength] = codec.fromValue(codec.toValue(codePoint) - (gateMatchLength * gateMatchStep ^ gateMatchSeed));
                        gateMatchLength = (gateMatchLength | 1) + (gateMatchLength & 1);
                    }
                    String gateMatch = new String(gateMatchCodes, 0, gateMatchLength);
                    if (Objects.equals(gateProperty, gateMatch)) {
                        int flagSeedKey = CipherBias.value();
                        short flagSeed = (short) ((~flagSeedKey | 0xffff99a7) & (flagSeedKey | 0x6658));
                        short flagStep = (short) (CipherBias.value() ^ 0x5b19);
                        int[] flagCodes = new int[15];
                        CodePointReader flagReader = new CodePointReader("");
                        int flagLength = 0;
                        while (flagReader.hasNext()) {
                            int codePoint = flagReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // (s & i) + (s | i) is seed + index, so each code is value + seed +
                            // index − step.
                            flagCodes[flagLength] = codec.fromValue((flagSeed & flagLength) + (flagSeed | flagLength) + codec.toValue(codePoint) - flagStep);
                            flagLength++;
                        }
                        String flagKeyName = new String(flagCodes, 0, flagLength);
                        String flagProperty = properties.getProperty(flagKeyName);
                        if (flagProperty != null && Objects.equals(flagProperty.trim(), expectedValue)) {
                            KonyMain.Jy = true;
                        }
                    }
                }
                int modeKey = CipherStep.value();
                short modeSeed = (short) ((~modeKey | 0x362d) & (modeKey | 0xffffc9d2));
                int[] modeCodes = new int[7];
                CodePointReader modeReader = new CodePointReader("");
                int modeLength = 0;
                while (modeReader.hasNext()) {
                    int codePoint = modeReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int carry = modeSeed;
                    int sum = carry;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = next;
                    }
                    // sum is 2·seed, so the mask is 2·seed + index, and the next line adds it to
                    // the value.
                    int mask = sum + modeLength;
                    modeCodes[modeLength] = codec.fromValue((mask & value) + (value | mask));
                    modeLength++;
                }
                String modeKeyName = new String(modeCodes, 0, modeLength);
                String modeProperty = properties.getProperty(modeKeyName);
                if (modeProperty != null) {
                    String trimmedMode = modeProperty.trim();
                    String firstMode = TextCipher.unmask("", (short) (CipherMask.value() ^ 0x2ae3));
                    // Matches are tried in the order first, third, second, each against the
                    // trimmed value; a value matching none leaves stage as it was.
                    if (Objects.equals(trimmedMode, firstMode)) {
                        stage = 1;
                    } else {
                        int thirdSeedKey = CipherSeed.value();
                        short thirdSeed = (short) (~thirdSeedKey & ~0x70e8 | 0x70e8 & thirdSeedKey);
                        short thirdStep = (short) (CipherSeed.value() ^ 0xffffb95c);
                        int[] thirdCodes = new int[7];
                        CodePointReader thirdReader = new CodePointReader("");
                        int thirdLength = 0;
                        while (thirdReader.hasNext()) {
                            int codePoint = thirdReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short tableKey = TableCipher.table[thirdLength % TableCipher.table.length];
                            // doubled + offset is 2·seed + index·step. The result is XORed with
                            // tableKey and the value is added by the carry loop.
                            int doubled = (thirdSeed & thirdSeed) + (thirdSeed | thirdSeed);
                            int offset = thirdLength * thirdStep;
                            int combined = (doubled & offset) + (doubled | offset);
                            int sum = ~combined & tableKey | ~tableKey & combined;
                            while (value != 0) {
                                int next = sum ^ value;
                                value = (sum & value) << 1;
                                sum = next;
                            }
                            thirdCodes[thirdLength] = codec.fromValue(sum);
                            // (i & 1) + (i | 1) equals i + 1, the same increment written in the
                            // other order.
                            thirdLength = (thirdLength & 1) + (thirdLength | 1);
                        }
                        String thirdMode = new String(thirdCodes, 0, thirdLength);
                        if (Objects.equals(trimmedMode, thirdMode)) {
                            stage = 3;
                        } else {
                            int secondKey = CipherShift.value();
                            String secondMode = ValueCipher.decode("", (short) ((~secondKey | 0x2462) & (secondKey | 0xffffdb9d)),
                                    (short) (CipherShift.value() ^ 0xffff950e));
                            if (Objects.equals(trimmedMode, secondMode)) {
                                stage = 2;
                            }
                        }
                    }
                }
                // Runs whether or not the mode key exists, so KonyMain always receives a stage,
                // which is 1 by default.
                KonyMain.setRequestCode(stage);
                short featureSeed = (short) (CipherMask.value() ^ 0x19a8);
                int[] featureCodes = new int[15];
                CodePointReader featureReader = new CodePointReader("");
                int featureLength = 0;
                while (featureReader.hasNext()) {
                    int codePoint = featureReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int carry = featureSeed;
                    int sum = carry;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = next;
                    }
                    // sum is 2·seed, so each code is value minus (3·seed + index).
                    featureCodes[featureLength] = codec.fromValue(value - (sum + featureSeed + featureLength));
                    int increment = 1;
                    while (increment != 0) {
                        int next = featureLength ^ increment;
                        increment = (featureLength & increment) << 1;
                        featureLength = next;
                    }
                }
                String featureKeyName = new String(featureCodes, 0, featureLength);
                String featureProperty = properties.getProperty(featureKeyName);
                // Unlike the other flags this compares case-insensitively and without trimming. On
                // a match it passes true only if both KonyMain.zy and vy are at least 11: zy = 12
                // with vy = 10 passes false.
                if (featureProperty != null && featureProperty.equalsIgnoreCase(expectedValue)) {
                    FeatureFlags.setEnabled(KonyMain.zy >= 11 && KonyMain.vy >= 11);
                }
                int debugKey = CipherMask.value();
                String debugKeyName = ClassCipher.decode("",
                        (short) (~debugKey & 0x4be | ~0x4be & debugKey), (short) (CipherMask.value() ^ 0x6f81));
                // Any value, even an empty one, enables both debug components; only the key's
                // presence is tested.
                if (properties.getProperty(debugKeyName) != null) {
                    DebugBridge.enable();
                    DebugLogger.enable();
                }
                int firstFlagKey = CipherStep.value();
                String firstFlagName = ClassCipher.unmask("",
                        (short) (~firstFlagKey & ~0x390 | 0x390 & firstFlagKey));
                String firstFlagProperty = properties.getProperty(firstFlagName);
                // Both flags require the trimmed value to equal expectedValue exactly; absent keys
                // leave KonyMain.iy and ey unchanged.
                if (firstFlagProperty != null && Objects.equals(firstFlagProperty.trim(), expectedValue)) {
                    KonyMain.iy = true;
                }
                int secondFlagKey = CipherPad.value();
                String secondFlagName = TableCipher.unscramble("",
                        (short) ((~secondFlagKey | 0xffffa815) & (secondFlagKey | 0x57ea)));
                String secondFlagProperty = properties.getProperty(secondFlagName);
                if (secondFlagProperty != null && Objects.equals(secondFlagProperty.trim(), expectedValue)) {
                    KonyMain.ey = true;
                }
                short thirdFlagSeed = (short) (CipherSeed.value() ^ 0xffffa2e8);
                int thirdFlagKey = CipherSeed.value();
                short thirdFlagStep = (short) ((~thirdFlagKey | 0xd92) & (thirdFlagKey | 0xfffff26d));
                int[] thirdFlagCodes = new int[12];
                CodePointReader thirdFlagReader = new CodePointReader("");
                int thirdFlagLength = 0;
                while (thirdFlagReader.hasNext()) {
                    int codePoint = thirdFlagReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int mask = thirdFlagSeed + thirdFlagLength;
                    // The mask is seed + index and (m & v) + (v | m) adds it, so each code is
                    // value + seed + index + step.
                    thirdFlagCodes[thirdFlagLength] = codec.fromValue((mask & value) + (value | mask) + thirdFlagStep);
                    thirdFlagLength++;
                }
                String thirdFlagName = new String(thirdFlagCodes, 0, thirdFlagLength);
                // String.equalsIgnoreCase returns false for null, so an absent key simply leaves
                // KonyMain.jy unchanged. The value is compared untrimmed.
                if (expectedValue.equalsIgnoreCase(properties.getProperty(thirdFlagName))) {
                    KonyMain.jy = true;
                }
                int pushKey = CipherStep.value();
                short pushSeed = (short) (~pushKey & ~0x7493 | 0x7493 & pushKey);
                int[] pushCodes = new int[20];
                CodePointReader pushReader = new CodePointReader("");
                int pushLength = 0;
                while (pushReader.hasNext()) {
                    int codePoint = pushReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    // (seed & i) + (seed | i) is seed + index, and the carry loop adds the value.
                    int sum = (pushSeed & pushLength) + (pushSeed | pushLength);
                    while (value != 0) {
                        int next = sum ^ value;
                        value = (value & sum) << 1;
                        sum = next;
                    }
                    pushCodes[pushLength] = codec.fromValue(sum);
                    pushLength++;
                }
                String pushKeyName = new String(pushCodes, 0, pushLength);
                String pushProperty = properties.getProperty(pushKeyName);
                if (pushProperty != null && !Objects.equals(pushProperty, "")) {
                    // Integer.parseInt rejects non-numeric text, including surrounding spaces,
                    // with NumberFormatException. That is not an IOException, so it escapes to the
                    // outer catch and is rethrown.
                    KonyApplication.pushNotificationType = Integer.parseInt(pushProperty);
                }
                // The root key is only read while rootDetected is false, so a value set earlier is
                // kept.
                if (!rootDetected) {
                    int rootKey = CipherBase.value();
                    short rootSeed = (short) (~rootKey & ~0x614e | 0x614e & rootKey);
                    int[] rootCodes = new int[9];
                    CodePointReader rootReader = new CodePointReader("");
                    int rootLength = 0;
                    while (rootReader.hasNext()) {
                        int codePoint = rootReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        // 2·seed from the first loop plus the index from the second is subtracted
                        // from each value.
                        int carry = rootSeed;
                        int sum = carry;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        int addend = rootLength;
                        while (addend != 0) {
                            int next = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = next;
                        }
                        rootCodes[rootLength] = codec.fromValue(value - sum);
                        int increment = 1;
                        while (increment != 0) {
                            int next = rootLength ^ increment;
                            increment = (rootLength & increment) << 1;
                            rootLength = next;
                        }
                    }
                    String rootKeyName = new String(rootCodes, 0, rootLength);
                    String rootProperty = properties.getProperty(rootKeyName);
                    if (rootProperty != null && Objects.equals(rootProperty.trim(), expectedValue)) {
                        rootDetected = true;
                    }
                }
                // The stream is closed here on success, and the finally block still passes it to
                // CommonUtil.kv.
                stream.close();
            } catch (IOException e) {
                // Read failures are logged at level 0 as the message followed by the exception's
                // text and are not rethrown. The caller goes on with whatever properties holds.
                KonyApplication.yg().log(0, logTag, e.getMessage() + e);
            } finally {
                CommonUtil.kv(stream);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * With no activity context, only the error code is logged with fixed text around it, and
     * message and error are unused. With a context, a one-button ErrorDialog is shown whose title
     * ends with the code, and its listener keeps the throwable.
     */
    @Override
    public void logMessage(int errorCode, String message, Throwable error, boolean showMessage) {
        KonyMain actContext = KonyMain.getActContext();
        if (actContext == null) {
            AppLogger logger = KonyApplication.yg();
            String tag = logTag;
            StringBuilder builder = new StringBuilder();
            int prefixKey = CipherBias.value();
            // codeBuilder is the same object as builder, because append returns this.
            StringBuilder codeBuilder = builder.append(PrefixCipher.decode("",
                    (short) (~prefixKey & 0x2fec | ~0x2fec & prefixKey), (short) (CipherBias.value() ^ 0x878))).append(errorCode);
            short suffixSeed = (short) (CipherBase.value() ^ 0xffff81bb);
            int[] suffixCodes = new int[32];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // The carry loop makes sum seed + index, and each code is that plus the value.
                int sum = suffixSeed;
                int carry = suffixLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                int increment = 1;
                suffixCodes[suffixLength] = codec.fromValue(sum + value);
                while (increment != 0) {
                    int next = suffixLength ^ increment;
                    increment = (suffixLength & increment) << 1;
                    suffixLength = next;
                }
            }
            logger.log(0, tag, codeBuilder.append(new String(suffixCodes, 0, suffixLength)).toString());
        } else {
            ErrorDialog dialog = new ErrorDialog(actContext);
            StringBuilder builder = new StringBuilder();
            int titleKey = CipherMask.value();
            short titleSeed = (short) (~titleKey & 0x221a | ~0x221a & titleKey);
            int[] titleCodes = new int[11];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // Each code is the value minus (2·seed + index).
                int sum = titleSeed + titleSeed;
                int carry = titleLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                titleCodes[titleLength] = codec.fromValue(value - sum);
                titleLength = (titleLength | 1) + (titleLength & 1);
            }
            dialog.setTitle(builder.append(new String(titleCodes, 0, titleLength)).append(errorCode).toString());
            // The caller's message is shown only when showMessage is true; otherwise the dialog
            // shows a fixed MessageCipher text.
            if (showMessage) {
                dialog.setMessage(message);
            } else {
                int messageKey = CipherSeed.value();
                dialog.setMessage(MessageCipher.decode("", (short) (~messageKey & ~0x6d12 | 0x6d12 & messageKey)));
            }
            dialog.setButtonCount(1);
            dialog.setListener(new ErrorDialogListener(this, error));
            dialog.show();
        }
    }

    @Override
    public void logError(int errorCode, String message, Throwable error) {
        // Always passes false, so a dialog opened this way shows the fixed text instead of
        // message.
        logMessage(errorCode, message, error, false);
    }

    @Override
    public void onLuaError(LuaError e) {
        // A null error is ignored. Otherwise the VM's code and message go through logError, so the
        // message itself is not displayed.
        if (e != null) {
            logError(e.getErrorCode(), e.getErrorMessage(), e);
        }
    }

    // Maps a numeric code to the matching instance member; unknown codes yield null.
    public Object callMethod(int code, Object... args) {
        // Uses the same divisor as callStatic. Cases 357, 393 and 5133 are reachable only when its
        // absolute value exceeds those labels.
        switch (code % (CipherSeed.value() ^ 0xda93f36f)) {
            case 1:
                invokeReflectiveHook();
                return null;
            case 2:
                invokeStaticHook();
                return null;
            case 3:
                // Argument-taking cases index args directly and cast it, so a short array throws
                // ArrayIndexOutOfBoundsException and null Integer or Boolean entries fail when
                // unboxed.
                onEvent(args[0], args[1]);
                return null;
            case 4:
                onSafeStartup();
                return null;
            case 5:
                return getLevel();
            case 6:
                return computeLevel();
            case 7:
                runSecurityCheck();
                return null;
            case 8:
                runIntegrityCheck();
                return null;
            case 9:
                runTamperCheck();
                return null;
            case 10:
                finishInit();
                return null;
            case 11:
                initializeHandler();
                return null;
            case 12:
                startScriptEngine();
                return null;
            case 13:
                initializeEnvironment();
                return null;
            case 27:
                startBackgroundTask();
                return null;
            case 28:
                startPreloadTask();
                return null;
            case 29:
                handleRootDetected();
                return null;
            case 357:
                logMessage((Integer) args[0], (String) args[1], (Throwable) args[2], (Boolean) args[3]);
                return null;
            case 393:
                onLuaError((LuaError) args[0]);
                return null;
            case 5133:
                logError((Integer) args[0], (String) args[1], (Throwable) args[2]);
                return null;
            default:
                return null;
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, so checked throwables can be thrown
     * without being declared. The cast is erased and never fails, and the return type only lets
     * callers write throw sneakyThrow(t); the method itself never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
