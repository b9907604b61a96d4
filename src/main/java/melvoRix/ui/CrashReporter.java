/*
 * Collects crash and device diagnostics for an Android app and stores them as a serialized
 * DataRecord in app-private storage. The static helpers each pass a fixed opcode and their
 * arguments to dispatch, whose switch on the opcode's remainder runs the matching body and returns
 * a boxed result for the helper to cast. Installing swaps in a CrashReporter instance as the
 * default uncaught-exception handler and saves the one it replaced in previousHandler; on a crash,
 * handleUncaught formats the failing thread and every other live thread, fills a record, hands it
 * to sendReport and then passes the exception on to the saved handler. The installed, userTag and
 * previousHandler fields are the only state shared across calls, so install must come before any
 * crash can be captured, and uninstall restores the saved handler. Other bodies sample heap,
 * battery, storage and CPU figures, read a saved report back, or delete files, mostly through
 * reflective calls on the application Context.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * An instance is created by the install case of dispatch and set as the process-wide default
 * handler; everything else in the class is static and works through the fields below.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Computed once during class initialization from two keys derived from KeyPart.value(); an
     * exception here would make the class fail to initialize, so every static helper depends on it
     * succeeding.
     */
    private static final String tagPrefix = TextCipher.decode("",
            (short) (KeyPart.value() ^ 0xffffc666), (short) (KeyPart.value() ^ 0xffffc458));
    /**
     * Guards install and uninstall: the install case returns at once when it is true, the
     * uninstall case returns at once when it is false, so repeated calls of either have no further
     * effect.
     */
    private static boolean installed = false;
    /**
     * Written by the dispatch case that stores args[0]; handleUncaught reads it once per crash and
     * stores its toString() in the record, leaving the record's userTag null when this is null.
     */
    private static Object userTag = null;
    /**
     * The default handler found at install time, restored by uninstall and called by
     * handleUncaught after a report is saved; it stays null when no handler was set before
     * install.
     */
    static Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Passes no arguments and ignores the result; the switch body chosen by the opcode does the
     * work.
     */
    public static void deleteLegacyFile() {
        dispatch(190000);
    }

    /**
     * The boxed result is cast to Double and unboxed, so a null return from dispatch would throw
     * NullPointerException here rather than yield a number.
     */
    private static double getAvailableSpace(File file) {
        return (Double) dispatch(313247, file);
    }

    /**
     * Casts the dispatch result to String; a body that returns null reaches the caller as null.
     */
    private static String getBuildInfo() {
        return (String) dispatch(169462);
    }

    private static double getTotalSpace(File file) {
        return (Double) dispatch(333792, file);
    }

    /**
     * Public so other code can format a thread's stack; the two arguments are forwarded in order
     * as args[0] and args[1].
     */
    public static String getThreadStackTrace(Thread thread,
                                             StackTraceElement[] stack) {
        return (String) dispatch(251633, thread, stack);
    }

    /**
     * Returns whatever the selected body yields cast to DataRecord, which can be null when the
     * body finds nothing or hits an error it logs.
     */
    public static DataRecord getCachedReport() {
        return (DataRecord) dispatch(128388);
    }

    /**
     * Unboxing the Double means this helper needs a body that returns a number for every input,
     * including its -1.0 fallback.
     */
    private static double getProcessCpuUsage(int pid) {
        return (Double) dispatch(297839, pid);
    }

    /**
     * Public entry point; the install body it reaches is guarded by the installed flag, so calling
     * it again has no additional effect once a previous install has completed.
     */
    public static void installHandler() {
        dispatch(5154);
    }

    public static void uninstallHandler() {
        dispatch(267042);
    }

    /**
     * Mutates the passed record in place; nothing is returned to the caller.
     */
    private static void logDeviceInfo(DataRecord rec) {
        dispatch(390276, rec);
    }

    // Every member forwards here with its opcode; the remainder of the opcode selects the body.
    public static Object dispatch(int opcode, Object... args) {
        // Everything thrown inside the switch, including causes rethrown from reflective calls and
        // Errors, reaches the final catch and is rethrown unchanged by rethrow, without wrapping.
        try {
            // statFs and blockCount are assigned only by the two storage cases that break out of
            // the switch; every other case returns, which keeps both variables definitely assigned
            // for the shared tail after the switch.
            StatFs statFs;
            long blockCount;
            // The divisor is KeyModulus.value() XORed with a constant, so an opcode reaches a case
            // only when its remainder matches a label below; any other remainder falls to default
            // and returns null.
            switch (opcode % (KeyModulus.value() ^ 0xda93f36f)) {
                case 3: {
                    // Nothing is added to the buffer
                    StringBuffer sb = (StringBuffer) args[0];
                    return null;
                }
                case 4:
                    // Both deletion helpers run in this order; an exception escaping the first
                    // would skip the second.
                    deleteLegacyFile();
                    deleteTempFile();
                    return null;
                case 5: {
                    try {
                        Context context = KonyMain.getAppContext();
                        // The class name comes from LabelCipher.decode with two keys derived from
                        // KeySeed.value(); Class.forName throws if no such class exists, which the
                        // catch below absorbs.
                        String className = LabelCipher.decode("",
                                (short) (KeySeed.value() ^ 0xffffbb4b), (short) (KeySeed.value() ^ 0xffffa94e));
                        Class contextClass = Class.forName(className);
                        // Empty parameter and argument arrays select and call a method that takes
                        // no arguments.
                        Class[] varParams = new Class[0];
                        Object[] varArgs = new Object[0];
                        String m;
                        {
                            short key = (short) (KeyBase.value() ^ 0x7724);
                            // The loop writes one slot per code point, so the reader must yield no
                            // more than the array's 11 slots.
                            int[] chars = new int[11];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Each decoded value is lowered by three times the key plus the
                                // character's index; with a key of 5, the character at index 2 is
                                // lowered by 17 before being re-encoded.
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + key + key + length));
                                length++;
                            }
                            m = new String(chars, 0, length);
                        }
                        Method getDirectory = contextClass.getMethod(m, varParams);
                        Object fileRetVal;
                        try {
                            // setAccessible is applied before invoke so the call is not refused by
                            // access checks on the reflected method.
                            getDirectory.setAccessible(true);
                            fileRetVal = getDirectory.invoke(context, varArgs);
                        } catch (InvocationTargetException invocationError) {
                            // Unwrapping the InvocationTargetException lets the method's real
                            // failure reach the catch below instead of the reflective wrapper.
                            throw invocationError.getCause();
                        }
                        File rootDir = (File) fileRetVal;
                        String path;
                        {
                            short key = (short) (KeyOffset.value() ^ 0xffff94dd);
                            short factor = (short) (KeyOffset.value() ^ 0xffffb299);
                            int[] chars = new int[11];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Multiplication binds tighter than XOR, so the shift is (length *
                                // factor) ^ key; with factor 3, key 5 and index 2 that is 6 ^ 5 =
                                // 3, added to the decoded value.
                                chars[length] = decoder.encode((length * factor ^ key) + decoder.decode(codePoint));
                                length++;
                            }
                            path = new String(chars, 0, length);
                        }
                        // The file is looked up under the directory returned by the reflective
                        // call, and deletion is attempted only when it exists; the boolean from
                        // delete is not checked.
                        File prev = new File(rootDir, path);
                        if (prev.exists()) {
                            prev.delete();
                        }
                    } catch (Exception ex) {
                        // Failures are ignored
                    }
                    // Returns null both after a deletion and after a swallowed failure, so callers
                    // cannot tell the two apart.
                    return null;
                }
                // Deletes two files from two directories in sequence; any exception in the first
                // lookup or deletion skips the second and is logged by the catch at the end.
                case 6: {
                    try {
                        Context context = KonyMain.getAppContext();
                        String className;
                        {
                            short key = (short) (KeyBase.value() ^ 0x1298);
                            int[] chars = new int[23];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                // Addition binds tighter than XOR, so each character adds
                                // KeyTable.keys[i] ^ (2 * key + i) to its value; with keys[0] = 3
                                // and key = 1, index 0 adds 3 ^ 2 = 1.
                                chars[length] = decoder.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length) + value);
                                length++;
                            }
                            className = new String(chars, 0, length);
                        }
                        Class contextClass = Class.forName(className);
                        Class[] varParams = new Class[0];
                        Object[] varArgs = new Object[0];
                        String m;
                        {
                            short key = (short) (KeyPart.value() ^ 0xffffc371);
                            int[] chars = new int[11];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Each character is lowered by the key plus its index, so later
                                // characters are shifted by one more than the previous one.
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length));
                                length++;
                            }
                            m = new String(chars, 0, length);
                        }
                        Method getDirectory = contextClass.getMethod(m, varParams);
                        Object fileRetVal;
                        try {
                            getDirectory.setAccessible(true);
                            fileRetVal = getDirectory.invoke(context, varArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        File rootDir = (File) fileRetVal;
                        String path;
                        {
                            short key = (short) (KeySeed.value() ^ 0xffffc66a);
                            short offset = (short) (KeySeed.value() ^ 0xffff82f4);
                            int[] chars = new int[16];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(key + length + decoder.decode(codePoint) + offset);
                                length++;
                            }
                            path = new String(chars, 0, length);
                        }
                        // The first target is resolved against the directory returned by the
                        // reflected method on contextClass.
                        File prev = new File(rootDir, path);
                        // Delete the first file
                        if (prev.exists()) {
                            prev.delete();
                        }
                        // A second context reference and a separate reflective lookup are used for
                        // the second directory, so the two targets may live under different roots.
                        Context secondContext = KonyMain.getAppContext();
                        String secondClassName = KeyTable.unmask("", (short) (KeyBase.value() ^ 0x63a6));
                        Class secondClass = Class.forName(secondClassName);
                        Class[] secondParams = new Class[0];
                        Object[] secondArgs = new Object[0];
                        String secondMethodName;
                        {
                            short key = (short) (KeyPart.value() ^ 0xffffef53);
                            int[] chars = new int[11];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Lowers each character by twice the key plus its index; with key
                                // 4 and index 3 the shift is 11.
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + key + length));
                                length++;
                            }
                            secondMethodName = new String(chars, 0, length);
                        }
                        Method getTempDir = secondClass.getMethod(secondMethodName, secondParams);
                        Object fileRetVal1;
                        try {
                            getTempDir.setAccessible(true);
                            fileRetVal1 = getTempDir.invoke(secondContext, secondArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        File f = (File) fileRetVal1;
                        String path2 = PhraseCipher.decode("", (short) (KeyMask.value() ^ 0x4b8e));
                        // The second target is resolved against the directory returned by the
                        // second reflected method.
                        File second = new File(f, path2);
                        // Delete the second file
                        if (second.exists()) {
                            second.delete();
                        }
                        return null;
                    } catch (Exception ex) {
                        // The logger comes from KonyApplication.yg() and the message is
                        // ex.toString(), so only the exception's class and message are recorded,
                        // not its stack.
                        AppLogger logger = KonyApplication.yg();
                        String tag;
                        {
                            short key = (short) (KeyMask.value() ^ 0xaa6);
                            int[] chars = new int[20];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key ^ length));
                                length++;
                            }
                            tag = new String(chars, 0, length);
                        }
                        // Logged at level 2, while the informational messages elsewhere in this
                        // class use level 0.
                        logger.log(2, tag, ex.toString());
                        return null;
                    }
                }
                // Picks one of three strings: the first FeatureFlags.isApiCompatible check that
                // passes decides, and the last block is the fallback when neither passes.
                case 7: {
                    if (FeatureFlags.isApiCompatible(1)) {
                        return NameCipher.decode("",
                                (short) (KeyBase.value() ^ 0x7287), (short) (KeyBase.value() ^ 0x70b1));
                    }
                    if (FeatureFlags.isApiCompatible(0)) {
                        short key = (short) (KeyPart.value() ^ 0xffffe3c1);
                        short offset = (short) (KeyPart.value() ^ 0xffff9498);
                        int[] chars = new int[13];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // The shift is the key plus the index, taken away, followed by adding
                            // offset; offset is the same for every character.
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length) + offset);
                            length++;
                        }
                        return new String(chars, 0, length);
                    }
                    short key = (short) (KeyOffset.value() ^ 0xffff8278);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        chars[length] = decoder.encode(decoder.decode(codePoint)
                                - (KeyTable.keys[length % KeyTable.keys.length] ^ key + length));
                        length++;
                    }
                    return new String(chars, 0, length);
                }
                // Starts from -1.0 so a missing application context yields that value instead of a
                // percentage.
                case 8: {
                    double batteryPct = -1.0D;
                    Context context = KonyMain.getAppContext();
                    if (context != null) {
                        String action;
                        {
                            short key = (short) (KeyShift.value() ^ 0x3bd);
                            short factor = (short) (KeyShift.value() ^ 0x2521);
                            int[] chars = new int[37];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Lowers each character by (length * factor) ^ key, since
                                // multiplication is applied before the XOR.
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (length * factor ^ key));
                                length++;
                            }
                            action = new String(chars, 0, length);
                        }
                        // The reflected method receives a null first argument and an IntentFilter
                        // built from the computed action string as its second.
                        Object[] varArgs = new Object[2];
                        varArgs[0] = null;
                        varArgs[1] = new IntentFilter(action);
                        Class<?> contextClass = Class.forName(SymbolCipher.decode("",
                                (short) (KeyShift.value() ^ 0x606b), (short) (KeyShift.value() ^ 0x40d2)));
                        // The two parameter types are loaded by name so that getMethod matches the
                        // exact two-argument signature.
                        Class[] varParams = {Class.forName(KeyTable.unshift("",
                                (short) (KeyOffset.value() ^ 0xffff8c78))),
                                Class.forName(TokenCipher.decode("",
                                        (short) (KeyBase.value() ^ 0x51a6)))};
                        Method registerReceiver = contextClass.getMethod(TextCipher.decode("",
                                (short) (KeyShift.value() ^ 0x264), (short) (KeyShift.value() ^ 0x1ad1)), varParams);
                        Object fileRetVal;
                        try {
                            registerReceiver.setAccessible(true);
                            fileRetVal = registerReceiver.invoke(context, varArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        // The reflective result is read as an Intent; the extras below are taken
                        // from it.
                        Intent batteryStatus = (Intent) fileRetVal;
                        String levelExtra;
                        {
                            short key = (short) (KeyShift.value() ^ 0x588c);
                            short factor = (short) (KeyShift.value() ^ 0x4dd0);
                            int[] chars = new int[5];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint)
                                        - (KeyTable.keys[length % KeyTable.keys.length] ^ length * factor + key));
                                length++;
                            }
                            levelExtra = new String(chars, 0, length);
                        }
                        // A missing level extra counts as 0.
                        double level = batteryStatus.getIntExtra(levelExtra, 0);
                        String scaleExtra;
                        {
                            short key = (short) (KeyShift.value() ^ 0x3f21);
                            int[] chars = new int[5];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + key + key + length));
                                length++;
                            }
                            scaleExtra = new String(chars, 0, length);
                        }
                        // A missing scale extra counts as 100, so a level alone is read as a
                        // percentage.
                        double scale = batteryStatus.getIntExtra(scaleExtra, 100);
                        // Computed in double: a level of 3 on a scale of 5 gives 60.0, a level of
                        // 45 on a scale of 100 gives 45.0, and a scale of 0 gives Infinity, or NaN
                        // when the level is also 0.
                        batteryPct = level * 100.0 / scale;
                    }
                    return batteryPct;
                }
                case 9: {
                    // args[0] must be an Integer; the cast and unboxing throw on anything else or
                    // on null, and that exception leaves through the outer catch.
                    int pid = (Integer) args[0];
                    String systemPath = SymbolCipher.unscramble("", (short) (KeyPart.value() ^ 0xffffad65),
                            (short) (KeyPart.value() ^ 0xfffff3aa));
                    String separator = SymbolCipher.unmask("", (short) (KeyOffset.value() ^ 0xffffadf0));
                    String mode = KeyTable.unscramble("", (short) (KeyShift.value() ^ 0x33b5));
                    // Declared outside the try so the catch can still pass the last opened file to
                    // CommonUtil.kv.
                    RandomAccessFile file = null;
                    try {
                        file = new RandomAccessFile(systemPath, mode);
                        String load = file.readLine();
                        file.close();
                        // String.split treats separator as a regular expression, so it must be
                        // written as a pattern, not as literal text.
                        String[] toks = load.split(separator);
                        // Sums tokens 1 through 7 of the first line and skips token 0; fewer than
                        // eight tokens or a non-numeric token throws, which the catch below turns
                        // into -1.0.
                        long totalBefore = Long.parseLong(toks[1]) + Long.parseLong(toks[2])
                                + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                                + Long.parseLong(toks[5]) + Long.parseLong(toks[6])
                                + Long.parseLong(toks[7]);
                        StringBuilder builder = new StringBuilder();
                        String prefix = MessageCipher.decode("", (short) (KeyMask.value() ^ 0x6257),
                                (short) (KeyMask.value() ^ 0x7cbe));
                        // The per-process path is the prefix, the pid, then the suffix.
                        builder.append(prefix).append(pid);
                        String suffix;
                        {
                            short key = (short) (KeyPart.value() ^ 0xffffe53a);
                            int[] chars = new int[5];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(key + length + decoder.decode(codePoint));
                                length++;
                            }
                            suffix = new String(chars, 0, length);
                        }
                        String processPath = builder.append(suffix).toString();
                        file = new RandomAccessFile(processPath, mode);
                        load = file.readLine();
                        file.close();
                        toks = load.split(separator);
                        // Tokens 13 and 14 (zero-based) of the process line are read as its user
                        // and system times.
                        long userTimeBefore = Long.parseLong(toks[13]);
                        long systemTimeBefore = Long.parseLong(toks[14]);
                        try {
                            // Both files are read again after a 200 ms pause, so the result covers
                            // only that window.
                            Thread.sleep(200L);
                        } catch (Exception ignored) {
                            // The second sample is taken anyway
                        }
                        file = new RandomAccessFile(systemPath, mode);
                        load = file.readLine();
                        file.close();
                        toks = load.split(separator);
                        // Adds the same seven tokens as the first sample in a different order, so
                        // the two totals can be subtracted directly.
                        long totalAfter = Long.parseLong(toks[1]) + Long.parseLong(toks[3])
                                + Long.parseLong(toks[5]) + Long.parseLong(toks[4])
                                + Long.parseLong(toks[6]) + Long.parseLong(toks[7])
                                + Long.parseLong(toks[2]);
                        file = new RandomAccessFile(processPath, mode);
                        load = file.readLine();
                        file.close();
                        toks = load.split(separator);
                        long userTimeAfter = Long.parseLong(toks[13]);
                        long systemTimeAfter = Long.parseLong(toks[14]);
                        // Example: user time going 50 to 52 and system time 20 to 23 gives (3 + 2)
                        // * 100 = 500; with the total rising 1000 to 1040, total is 40 and the
                        // result is 12.5.
                        double work = (systemTimeAfter - systemTimeBefore + userTimeAfter - userTimeBefore) * 100L;
                        // When the total does not change between samples, the double division
                        // returns NaN, or Infinity when work is nonzero, not an exception.
                        double total = totalAfter - totalBefore;
                        return work / total;
                    } catch (Exception ex) {
                        CommonUtil.kv(file);
                        KonyApplication.yg()
                                .log(2,
                                        KeyTable.unrotate("", (short) (KeyOffset.value() ^ 0xffff939c)),
                                        Log.getStackTraceString(ex));
                        // -1.0 marks a failed sample, matching the value used when no measurement
                        // is taken at all.
                        return -1.0D;
                    }
                }
                // Runs an external command on a per-process path and returns the first line it
                // prints, or null when it prints nothing.
                case 10: {
                    int pid = (Integer) args[0];
                    // The path is the prefix from PhraseCipher.decode, then the pid, then the
                    // suffix built below.
                    StringBuilder builder = new StringBuilder()
                            .append(PhraseCipher.decode("",
                                    (short) (KeyOffset.value() ^ 0xffff95f7))).append(pid);
                    String suffix;
                    {
                        short key = (short) (KeyBase.value() ^ 0x2ad5);
                        int[] chars = new int[2];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key ^ length));
                            length++;
                        }
                        suffix = new String(chars, 0, length);
                    }
                    String path = builder.append(suffix).toString();
                    String program;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffa2a9);
                        short offset = (short) (KeyPart.value() ^ 0xffff99f3);
                        int[] chars = new int[2];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length) - offset);
                            length++;
                        }
                        program = new String(chars, 0, length);
                    }
                    // The command array holds the program, one argument, then the path, passed to
                    // exec without a shell.
                    String[] command = {program,
                            WordCipher.decode("", (short) (KeyPart.value() ^ 0xffffb7d7),
                                    (short) (KeyPart.value() ^ 0xffffabac)), path};
                    // An IOException from exec or from reading propagates through the outer catch
                    // to the caller, which is why readProcessInfo declares throws Exception.
                    InputStream inputStream = Runtime.getRuntime().exec(command).getInputStream();
                    InputStreamReader in = new InputStreamReader(inputStream);
                    return new BufferedReader(in).readLine();
                }
                case 11:
                    // No CPU usage is measured
                    return -1.0D;
                // Counts the blocks available to the app, then breaks to the shared tail that
                // converts blocks to megabytes.
                case 12: {
                    String absolutePath = ((File) args[0]).getAbsolutePath();
                    statFs = new StatFs(absolutePath);
                    blockCount = statFs.getAvailableBlocksLong();
                    break;
                }
                // Reads a previously saved record back; the tag is built before the try so both
                // catch blocks can log with it.
                case 13: {
                    String tag;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffff8b12);
                        short offset = (short) (KeyPart.value() ^ 0xffffe62c);
                        int[] chars = new int[20];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(key + length + decoder.decode(codePoint) - offset);
                            length++;
                        }
                        tag = new String(chars, 0, length);
                    }
                    try {
                        Context context = KonyMain.getAppContext();
                        String path = KeyTable.unshift("", (short) (KeyShift.value() ^ 0xb7e));
                        String className = TokenCipher.decode("",
                                (short) (KeyModulus.value() ^ 0xfffffece));
                        Class contextClass = Class.forName(className);
                        // A single parameter type is resolved by name so getMethod selects the
                        // one-argument overload that takes the path.
                        Class[] varParams = new Class[1];
                        String parameterClassName;
                        {
                            short key = (short) (KeyOffset.value() ^ 0xffffe859);
                            short factor = (short) (KeyOffset.value() ^ 0xffffa328);
                            int[] chars = new int[16];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                chars[length] = decoder.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length * factor) + value);
                                length++;
                            }
                            parameterClassName = new String(chars, 0, length);
                        }
                        varParams[0] = Class.forName(parameterClassName);
                        // The only argument is the path from KeyTable.unshift, passed to the
                        // reflected method on the context.
                        Object[] varArgs = new Object[]{path};
                        String m;
                        {
                            short key = (short) (KeyBase.value() ^ 0x7c2c);
                            short factor = (short) (KeyBase.value() ^ 0x511);
                            int[] chars = new int[13];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint)
                                        - (KeyTable.keys[length % KeyTable.keys.length] ^ length * factor + key));
                                length++;
                            }
                            m = new String(chars, 0, length);
                        }
                        Method openFileInput = contextClass.getMethod(m, varParams);
                        Object fileRetVal;
                        try {
                            openFileInput.setAccessible(true);
                            fileRetVal = openFileInput.invoke(context, varArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        // The reflective result must be a FileInputStream; the stream is wrapped
                        // for Java deserialization.
                        FileInputStream fis = (FileInputStream) fileRetVal;
                        // Throws ClassCastException if the stored object is not a DataRecord; that
                        // lands in the generic catch, which logs and returns null.
                        return (DataRecord) new ObjectInputStream(fis).readObject();
                    } catch (FileNotFoundException ex) {
                        // No report has been saved yet
                        KonyApplication.yg()
                                .log(0, tag,
                                        KeyTable.unwrap("",
                                                (short) (KeyBase.value() ^ 0x180)));
                        // Logged at level 0, unlike other failures, and returns null just as the
                        // generic catch does.
                        return null;
                    } catch (Exception ex) {
                        // Any other failure, including deserialization errors, is logged at level
                        // 2 with ex.toString().
                        KonyApplication.yg().log(2, tag, ex.toString());
                        return null;
                    }
                }
                // Builds a record from two values read with CommonUtil.jg, logging each step at
                // level 0 under the same tag.
                case 14: {
                    AppLogger logger = KonyApplication.yg();
                    String message;
                    {
                        short key = (short) (KeySalt.value() ^ 0x5661);
                        short factor = (short) (KeySalt.value() ^ 0x214a);
                        int[] chars = new int[34];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode((length * factor ^ key) + decoder.decode(codePoint));
                            length++;
                        }
                        message = new String(chars, 0, length);
                    }
                    String tag;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffedcf);
                        int[] chars = new int[20];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            chars[length] = decoder.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length) + value);
                            length++;
                        }
                        tag = new String(chars, 0, length);
                    }
                    logger.log(0, tag, message);
                    // Each value is looked up with its own key string; either may be null, and the
                    // branches below handle each case.
                    String firstValue = CommonUtil.jg(KeyTable.unscramble("", (short) (KeyModulus.value() ^ 0xffffcb76)));
                    String secondValue = CommonUtil.jg(MessageCipher.decode("", (short) (KeyBase.value() ^ 0xdc1),
                            (short) (KeyBase.value() ^ 0x6b49)));
                    // With both values missing, no record is produced: a message is logged and
                    // null is returned.
                    if (firstValue == null && secondValue == null) {
                        AppLogger emptyLogger = KonyApplication.yg();
                        String emptyMessage;
                        {
                            short key = (short) (KeyOffset.value() ^ 0xffff8e1e);
                            int[] chars = new int[45];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(key + length + decoder.decode(codePoint));
                                length++;
                            }
                            emptyMessage = new String(chars, 0, length);
                        }
                        emptyLogger.log(0, tag, emptyMessage);
                        return null;
                    }
                    KonyApplication.yg()
                            .log(0, tag,
                                    KeyTable.unrotate("",
                                            (short) (KeyModulus.value() ^ 0xffffce8c)) + firstValue);
                    StringBuffer details = new StringBuffer();
                    // If only firstValue is null, string concatenation writes the word null into
                    // the title.
                    String title = PhraseCipher.decode("", (short) (KeySalt.value() ^ 0x4b3))
                            + firstValue;
                    details.append(title + PhraseCipher.unmask("", (short) (KeyBase.value() ^ 0x18e3)));
                    String fallback = NameCipher.decode("",
                            (short) (KeyModulus.value() ^ 0xffffac50), (short) (KeyModulus.value() ^ 0xfffffabb));
                    // secondValue is preferred, and the fallback text from NameCipher.decode is
                    // used in its place when it is null.
                    if (secondValue != null) {
                        details.append(secondValue);
                    } else {
                        details.append(fallback);
                    }
                    // The summary buffer wraps the details between a heading and a trailer and is
                    // used only for the log line below.
                    StringBuffer summary = new StringBuffer()
                            .append(WordCipher.decode("",
                                    (short) (KeyShift.value() ^ 0x2ba5), (short) (KeyShift.value() ^ 0x1986)))
                            .append(details.toString() + TokenCipher.unmask("", (short) (KeyPart.value() ^ 0xffffe169)));
                    String closing;
                    {
                        short key = (short) (KeyShift.value() ^ 0x7f85);
                        short factor = (short) (KeyShift.value() ^ 0x584e);
                        int[] chars = new int[56];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (length * factor ^ key));
                            length++;
                        }
                        closing = new String(chars, 0, length);
                    }
                    summary.append(closing);
                    KonyApplication.yg().log(0, tag, summary.toString());
                    DataRecord rec = new DataRecord();
                    rec.title = title;
                    rec.details = details.toString();
                    // The record's summary field receives the title, not the longer summary text,
                    // which is only logged.
                    rec.summary = title;
                    if (secondValue != null) {
                        // The stack trace field follows the same choice as the details,
                        // secondValue or the fallback.
                        rec.stackTrace = secondValue;
                    } else {
                        rec.stackTrace = fallback;
                    }
                    // The session token here is a fixed computed string, while crash records take
                    // it from the activity context.
                    rec.sessionToken = SymbolCipher.decode("",
                            (short) (KeyModulus.value() ^ 0xffff8bfb), (short) (KeyModulus.value() ^ 0xffff8637));
                    return rec;
                }
                // Example: 64 MiB total and 16 MiB free gives 50331648 bytes in use, divided by
                // 1048576 to give 48.0.
                case 15:
                    // Used heap in megabytes
                    return Long.valueOf(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
                            .doubleValue() / 1048576.0;
                case 16: {
                    // Fills the passed record in place and returns null; the caller keeps using
                    // the same object.
                    DataRecord rec = (DataRecord) args[0];
                    // Fields are filled by separate helper calls in this order; value6 is fetched
                    // before the two storage figures, and both storage figures use the data
                    // directory.
                    rec.value1 = getMemoryUsage();
                    rec.value2 = getBatteryLevel();
                    rec.value6 = getBuildInfo();
                    rec.value3 = getTotalSpace(Environment.getDataDirectory());
                    rec.value4 = getAvailableSpace(Environment.getDataDirectory());
                    rec.value5 = getCpuUsage();
                    StringBuffer strBuf = new StringBuffer();
                    String heading;
                    {
                        short key = (short) (KeyShift.value() ^ 0x52a1);
                        int[] chars = new int[51];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(key + key + length + decoder.decode(codePoint));
                            length++;
                        }
                        heading = new String(chars, 0, length);
                    }
                    strBuf.append(heading);
                    StringBuilder memoryLine = new StringBuilder()
                            .append(TokenCipher.decode("",
                                    (short) (KeyMask.value() ^ 0x6e03))).append(rec.value1);
                    String lineEnd;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffa2a6);
                        short factor = (short) (KeyPart.value() ^ 0xffffcc4b);
                        // The one-character line end is built once and reused for every line
                        // below, including the build-info line.
                        int[] chars = new int[1];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            // Adds KeyTable.keys[i] ^ (2 * key + i * factor) to each value, as
                            // addition and multiplication bind tighter than XOR.
                            chars[length] = decoder.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length * factor) + value);
                            length++;
                        }
                        lineEnd = new String(chars, 0, length);
                    }
                    strBuf.append(memoryLine.append(lineEnd).toString());
                    StringBuilder batteryLine = new StringBuilder();
                    String batteryLabel;
                    {
                        short key = (short) (KeyMask.value() ^ 0x76ad);
                        short factor = (short) (KeyMask.value() ^ 0x138b);
                        int[] chars = new int[14];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint)
                                    - (KeyTable.keys[length % KeyTable.keys.length] ^ length * factor + key));
                            length++;
                        }
                        batteryLabel = new String(chars, 0, length);
                    }
                    // The battery line and the build-info line (value6) are appended in the same
                    // chain, so build info follows battery in the text.
                    strBuf.append(batteryLine.append(batteryLabel)
                                    .append(rec.value2).append(lineEnd).toString())
                            .append(KeyTable.unwrap("", (short) (KeyOffset.value() ^ 0xffff9d0f))
                                    + rec.value6 + lineEnd);
                    StringBuilder totalLine = new StringBuilder();
                    String totalLabel;
                    {
                        short key = (short) (KeyModulus.value() ^ 0xffffd515);
                        short factor = (short) (KeyModulus.value() ^ 0xffffc87d);
                        int[] chars = new int[13];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each character adds (i * factor) ^ key to its value before being
                            // re-encoded.
                            chars[length] = decoder.encode((length * factor ^ key) + decoder.decode(codePoint));
                            length++;
                        }
                        totalLabel = new String(chars, 0, length);
                    }
                    strBuf.append(totalLine.append(totalLabel)
                            .append(rec.value3).append(lineEnd).toString());
                    StringBuilder availableLine = new StringBuilder();
                    String availableLabel;
                    {
                        short key = (short) (KeyMask.value() ^ 0x481a);
                        int[] chars = new int[14];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.decode(codePoint);
                            // Adds KeyTable.keys[i] ^ (2 * key + i) to each value; the table index
                            // wraps with the modulo.
                            chars[length] = decoder.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length) + value);
                            length++;
                        }
                        availableLabel = new String(chars, 0, length);
                    }
                    strBuf.append(availableLine.append(availableLabel)
                            .append(rec.value4).append(lineEnd).toString());
                    StringBuilder cpuLine = new StringBuilder();
                    String cpuLabel;
                    {
                        short key = (short) (KeyBase.value() ^ 0x4357);
                        int[] chars = new int[14];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Lowers each character by the key plus its index.
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length));
                            length++;
                        }
                        cpuLabel = new String(chars, 0, length);
                    }
                    strBuf.append(cpuLine.append(cpuLabel)
                            .append(rec.value5).append(lineEnd).toString());
                    String footer;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffc050);
                        short offset = (short) (KeyPart.value() ^ 0xffffed27);
                        int[] chars = new int[49];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Raises each character by key, index and offset together; offset is
                            // the same for every character.
                            chars[length] = decoder.encode(key + length + decoder.decode(codePoint) + offset);
                            length++;
                        }
                        footer = new String(chars, 0, length);
                    }
                    strBuf.append(footer);
                    AppLogger logger = KonyApplication.yg();
                    String tag;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffffdee0);
                        int[] chars = new int[20];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(key + length + decoder.decode(codePoint));
                            length++;
                        }
                        tag = new String(chars, 0, length);
                    }
                    // The text is only logged at level 0; the numbers stay in the record for
                    // whoever serializes it.
                    logger.log(0, tag, strBuf.toString());
                    return null;
                }
                // Counts all blocks on the file system, then breaks to the same megabyte
                // conversion as the available-space case.
                case 17: {
                    String absolutePath = ((File) args[0]).getAbsolutePath();
                    statFs = new StatFs(absolutePath);
                    blockCount = statFs.getBlockCountLong();
                    break;
                }
                case 18: {
                    // args[1] may be null, in which case the thread's current stack is used below.
                    Thread thread = (Thread) args[0];
                    StackTraceElement[] stack = (StackTraceElement[]) args[1];
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuilder headBuffer = new StringBuilder();
                    String nameLabel;
                    {
                        short key = (short) (KeyMask.value() ^ 0x25dc);
                        int[] chars = new int[9];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key + key + length));
                            length++;
                        }
                        nameLabel = new String(chars, 0, length);
                    }
                    // The header holds name, id and state, each preceded by its own label string.
                    headBuffer.append(nameLabel).append(thread.getName());
                    String idLabel;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffde4b);
                        int[] chars = new int[6];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(key + key + key + length + decoder.decode(codePoint));
                            length++;
                        }
                        idLabel = new String(chars, 0, length);
                    }
                    headBuffer.append(idLabel).append(thread.getId());
                    String stateLabel;
                    {
                        short key = (short) (KeyPart.value() ^ 0xffffdd27);
                        int[] chars = new int[10];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key ^ length));
                            length++;
                        }
                        stateLabel = new String(chars, 0, length);
                    }
                    headBuffer.append(stateLabel)
                            .append(thread.getState().name());
                    String headEnd;
                    {
                        short key = (short) (KeyMask.value() ^ 0xc73);
                        short offset = (short) (KeyMask.value() ^ 0x624);
                        int[] chars = new int[2];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length) - offset);
                            length++;
                        }
                        headEnd = new String(chars, 0, length);
                    }
                    // The header is closed by headEnd before any frames are added.
                    stringBuffer.append(headBuffer.append(headEnd).toString());
                    // A null stack falls back to the thread's live stack at this moment; a
                    // non-null array, such as an exception's trace, is used as given.
                    if (stack == null) {
                        stack = thread.getStackTrace();
                    }
                    // An empty array leaves only the header in the result.
                    for (StackTraceElement element : stack) {
                        StringBuilder bodyBuffer = new StringBuilder();
                        String elementClassName;
                        {
                            short key = (short) (KeyPart.value() ^ 0xffffa47e);
                            short offset = (short) (KeyPart.value() ^ 0xffff94d8);
                            int[] chars = new int[27];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length) + offset);
                                length++;
                            }
                            elementClassName = new String(chars, 0, length);
                        }
                        // The class is loaded by name for every frame, and a no-argument method on
                        // it is called with the frame as its receiver.
                        Class<?> elementClass = Class.forName(elementClassName);
                        Class[] argsClasses = new Class[0];
                        Object[] argsObj = new Object[0];
                        Method method = elementClass.getMethod(TokenCipher.unmask("",
                                (short) (KeySalt.value() ^ 0x4643)), argsClasses);
                        Object text;
                        try {
                            method.setAccessible(true);
                            text = method.invoke(element, argsObj);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        // The reflective result is cast to String, so a method returning anything
                        // else throws ClassCastException here.
                        bodyBuffer.append((String) text);
                        String lineEnd;
                        {
                            short key = (short) (KeyPart.value() ^ 0xffffd007);
                            short factor = (short) (KeyPart.value() ^ 0xffff84ed);
                            int[] chars = new int[1];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint) - (length * factor ^ key));
                                length++;
                            }
                            lineEnd = new String(chars, 0, length);
                        }
                        // Each frame becomes one line ending with the one-character lineEnd.
                        stringBuffer.append(bodyBuffer.append(lineEnd).toString());
                    }
                    return stringBuffer.toString();
                }
                case 19: {
                    // An earlier install that completed leaves this flag set, so the previous
                    // handler is never overwritten by this instance.
                    if (installed) {
                        return null;
                    }
                    // The current default is saved before being replaced so it can be restored on
                    // uninstall and chained after each crash.
                    previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // From here on, uncaught exceptions on any thread without its own handler
                    // reach uncaughtException.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
                    Context context = KonyMain.getAppContext();
                    String className;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffff8f96);
                        short offset = (short) (KeySeed.value() ^ 0xfffff7a2);
                        int[] chars = new int[23];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[length] = decoder.encode(key + length + decoder.decode(codePoint) - offset);
                            length++;
                        }
                        className = new String(chars, 0, length);
                    }
                    Class<?> contextClass = Class.forName(className);
                    Class[] varParams = new Class[0];
                    Object[] varArgs = new Object[0];
                    Method getDirectory = contextClass.getMethod(KeyTable.unshift("",
                            (short) (KeyModulus.value() ^ 0xffffceae)), varParams);
                    Object fileRetVal;
                    try {
                        getDirectory.setAccessible(true);
                        fileRetVal = getDirectory.invoke(context, varArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getCause();
                    }
                    // The path of the directory returned by the reflective call on the context is
                    // handed to KonyJSVM.registerSignalHandler.
                    KonyJSVM.registerSignalHandler(((File) fileRetVal).getPath());
                    // Set last, so an exception in the lookup or registration leaves the flag
                    // false even though the default handler has already been replaced.
                    installed = true;
                    return null;
                }
                case 20: {
                    DataRecord rec = (DataRecord) args[0];
                    // logDeviceInfo runs on the record before it is written, so whatever it sets
                    // on rec is part of the saved object.
                    logDeviceInfo(rec);
                    try {
                        Context context = KonyMain.getAppContext();
                        String path = TokenCipher.decode("", (short) (KeyPart.value() ^ 0xffffb9e2));
                        String className = TextCipher.decode("",
                                (short) (KeySalt.value() ^ 0x5763), (short) (KeySalt.value() ^ 0x1445));
                        Class contextClass = Class.forName(className);
                        Class[] varParams = new Class[2];
                        String parameterClassName;
                        {
                            short key = (short) (KeySeed.value() ^ 0xffffe802);
                            short factor = (short) (KeySeed.value() ^ 0xffffca65);
                            int[] chars = new int[16];
                            CodePointReader reader = new CodePointReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[length] = decoder.encode(decoder.decode(codePoint)
                                        - (KeyTable.keys[length % KeyTable.keys.length] ^ length * factor + key));
                                length++;
                            }
                            parameterClassName = new String(chars, 0, length);
                        }
                        varParams[0] = Class.forName(parameterClassName);
                        // The second parameter is a primitive int, so getMethod matches an
                        // overload taking (path, int).
                        varParams[1] = int.class;
                        // The 0 passed as the second argument is boxed to Integer and unboxed by
                        // the reflective call.
                        Object[] varArgs = new Object[]{path, 0};
                        String m = KeyTable.unwrap("",
                                (short) (KeyShift.value() ^ 0x2e3f));
                        Method openFileOutput = contextClass.getMethod(m, varParams);
                        Object fileRetVal;
                        try {
                            openFileOutput.setAccessible(true);
                            fileRetVal = openFileOutput.invoke(context, varArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        FileOutputStream fos = (FileOutputStream) fileRetVal;
                        ObjectOutputStream os = new ObjectOutputStream(fos);
                        // rec must be serializable, or writeObject throws and the catch logs the
                        // stack trace.
                        os.writeObject(rec);
                        os.flush();
                        // Closing os also closes the FileOutputStream beneath it; the second close
                        // below has no further effect.
                        os.close();
                        fos.close();
                        return null;
                    } catch (Exception ex) {
                        // Failures are logged at level 2 with the full stack trace, and the caller
                        // gets null just as on success.
                        KonyApplication.yg()
                                .log(2,
                                        SymbolCipher.unscramble("",
                                                (short) (KeyPart.value() ^ 0xffffd0d5), (short) (KeyPart.value() ^ 0xffffb5a7)),
                                        Log.getStackTraceString(ex));
                        return null;
                    }
                }
                case 21:
                    // Stored as is; converted with toString() only when a crash record is built.
                    userTag = args[0];
                    return null;
                // Undoes install: restores the saved handler only when one exists, then clears the
                // flag.
                case 22: {
                    if (!installed) {
                        return null;
                    }
                    Thread.UncaughtExceptionHandler handler = previousHandler;
                    if (handler != null) {
                        // When previousHandler is null, this instance stays the default handler
                        // even though installed becomes false.
                        Thread.setDefaultUncaughtExceptionHandler(handler);
                    }
                    installed = false;
                    return null;
                }
                default:
                    // Unknown remainders return null without touching any state.
                    return null;
            }
            // Space in megabytes from the block count and block size
            Long blocks = blockCount;
            Long blockSize = statFs.getBlockSizeLong();
            // Example: 2,097,152 blocks of 4096 bytes gives 2048.0 times 4.0, which is 8192
            // megabytes; this equals blocks times block size divided by 1048576.
            double kiloBlocks = blocks.doubleValue() / 1024.0;
            double size = blockSize.longValue();
            return kiloBlocks * (size / 1024.0);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword here only satisfies the compiler's
            // return rules.
            throw rethrow(thrown);
        }
    }

    /**
     * The buffer is passed through so the selected body can append to it in place.
     */
    private static void appendHeader(StringBuffer sb) {
        dispatch(179728, sb);
    }

    /**
     * The record comes back from dispatch cast to DataRecord and may be null when the body decides
     * there is nothing to report.
     */
    public static DataRecord createReport() {
        return (DataRecord) dispatch(436489);
    }

    /**
     * Any object is accepted; null clears the tag so later crash records carry no user tag.
     */
    public static void setUserTag(Object tag) {
        dispatch(410821, tag);
    }

    /**
     * Builds and saves the crash record and then chains to the saved handler; it is an instance
     * method because it runs as the registered handler.
     */
    private Object handleUncaught(int opcode, Object... args) {
        // The body runs only when the opcode's remainder equals 4994; any other opcode returns
        // null with no effect.
        if (opcode % (KeyModulus.value() ^ 0xda93f36f) != 4994) {
            return null;
        }
        // args[0] is the thread that failed and args[1] the exception, in the order
        // uncaughtException passes them.
        Thread th = (Thread) args[0];
        Throwable ex = (Throwable) args[1];
        StringBuffer sb = new StringBuffer();
        // appendHeader writes first, so whatever it adds precedes the summary in the details text.
        appendHeader(sb);

        // The title joins the exception's package name and simple class name with the separator
        // from SymbolCipher.unmask.
        String title = ex.getClass().getPackage().getName()
                + SymbolCipher.unmask("", (short) (KeySalt.value() ^ 0x6be))
                + ex.getClass().getSimpleName();
        // A null exception message appears as the text null in the summary through string
        // concatenation.
        String summary = title
                + KeyTable.unscramble("", (short) (KeyMask.value() ^ 0x7a11))
                + ex.getMessage();
        String separator = MessageCipher.decode("", (short) (KeySeed.value() ^ 0xffffc048),
                (short) (KeySeed.value() ^ 0xffff98f9));
        sb.append(summary + separator);

        // Trace of the thread that threw
        String stackTrace = getThreadStackTrace(th, ex.getStackTrace());
        // The failing thread's entry uses the exception's own stack trace, not the thread's
        // current stack.
        sb.append(stackTrace + separator);

        // Include a dump of every other thread
        for (Map.Entry<Thread, StackTraceElement[]> threadEntry : Thread.getAllStackTraces()
                .entrySet()) {
            // Compared by identity, so the failing thread is not listed a second time among the
            // other threads.
            if (th == threadEntry.getKey()) {
                continue;
            }
            sb.append(getThreadStackTrace(threadEntry.getKey(),
                    threadEntry.getValue()));
            sb.append(separator);
        }

        AppLogger logger = KonyApplication.yg();
        // Reports twice the character count, as Java stores each char in two bytes; a
        // 5000-character report is logged as 10000.
        String sizeMessage = KeyTable.unmask("", (short) (KeyShift.value() ^ 0x5275))
                + sb.length() * 2;
        logger.log(0, KeyTable.unrotate("", (short) (KeyPart.value() ^ 0xffff8d4d)), sizeMessage);

        DataRecord rec = new DataRecord();
        rec.title = title;
        rec.summary = summary;
        rec.stackTrace = stackTrace;
        // Read once into a local so the null check and toString() see the same value.
        Object tag = userTag;
        rec.userTag = tag != null ? tag.toString()
                : null;
        rec.details = sb.toString();

        // The session token is filled only while an activity context exists; otherwise the field
        // keeps whatever DataRecord's constructor leaves there.
        if (KonyMain.getActivityContext() != null) {
            rec.sessionToken = KonyMain
                    .getActivityContext().qv();
        }

        // Serialize and save
        sendReport(rec);

        // After saving, the saved handler still receives the crash; when none was saved, handling
        // ends here.
        Thread.UncaughtExceptionHandler handler = previousHandler;
        if (handler != null) {
            handler.uncaughtException(th, ex);
        }
        // Returns null in every case; the value matters only to callers of dispatchUncaught.
        return null;
    }

    /**
     * Private and reached through the opcode-4 branch of dispatch together with deleteLegacyFile.
     */
    private static void deleteTempFile() {
        dispatch(123246);
    }

    /**
     * Relies on the selected body returning a Double; a null result would fail on unboxing.
     */
    private static double getMemoryUsage() {
        return (Double) dispatch(272170);
    }

    /**
     * Hands the finished crash record over for saving; any failure there is handled by the body
     * dispatch selects.
     */
    private static void sendReport(DataRecord rec) {
        dispatch(292715, rec);
    }

    /**
     * Public and takes no arguments; the work depends on the body the opcode selects.
     */
    public static void clearReports() {
        dispatch(272159);
    }

    /**
     * Declares Exception because dispatch rethrows checked exceptions, such as IOException from
     * exec, unchanged.
     */
    private static String readProcessInfo(int pid) throws Exception {
        return (String) dispatch(133520, pid);
    }

    /**
     * Unboxes the result, so the selected body must return a number on both success and failure.
     */
    private static double getCpuUsage() {
        return (Double) dispatch(46226);
    }

    /**
     * Unboxes the result; the battery body's -1.0 stands for no available context.
     */
    private static double getBatteryLevel() {
        return (Double) dispatch(451888);
    }

    /**
     * Public instance entry point that passes any opcode straight to handleUncaught, which ignores
     * those that fail its remainder check.
     */
    public Object dispatchUncaught(int id, Object... args) {
        return handleUncaught(id, args);
    }

    @Override
    public void uncaughtException(Thread th, Throwable ex) {
        // Runs on the thread that threw, with the same thread and exception order that
        // handleUncaught expects in args.
        handleUncaught(462009, th, ex);
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable object is thrown
        // as is, with no wrapping and no change to its stack trace.
        throw (T) thrown;
    }
}
