/*
 * Exposes key-value persistence to the script runtime as a JSLibrary. Both execute and
 * getNameSpace pass an integer operation code to dispatch. Its branches save a LuaTable under a
 * string key, load a value by key, remove a key, return a name string, or route a function name to
 * one of three internal codes through the wrapper methods. Each data branch creates a new
 * DataStore over the Context given to the constructor, checks its argument array, and raises
 * LuaError with a distinct code for each missing or mistyped argument. Log tags, messages and
 * error texts are built at run time from seed-derived keys.
 */
package melvoRix.ui;

import android.content.Context;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class NetworkLibrary extends JSLibrary {
    /**
     * Kept for the life of the library and passed to every DataStore that the save, load and
     * remove branches create.
     */
    public Context context;
    /**
     * The four static tags are assigned once, in the static initializer below, and cannot change
     * afterward.
     */
    public static final String primaryTag;
    public static final String secondaryTag;
    private static final String fallbackTag;
    public static final String tertiaryTag;

    static {
        // The two OR masks are bitwise complements, so mixed equals ~(seed ^ 0x66e17f1a): a bit is
        // 1 exactly where seed and the constant agree.
        int seed = AlphaSeed.value();
        int mixed = (~seed | 0x66e17f1a) & (0x991e80e5 | seed);
        int otherSeed = BetaSeed.value();
        // mixed & ~otherSeed | ~mixed & otherSeed is an XOR. The short cast keeps the low 16 bits,
        // and these sign-extend when key takes part in int arithmetic below.
        short key = (short) (mixed & ~otherSeed | ~mixed & otherSeed);
        int[] codes = new int[4];
        // Each code point of the source is shifted by a key-dependent amount through its own
        // GlyphMapper. The codes array holds at most four results, so a longer source would
        // overflow it.
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (true) {
            boolean hasNext = reader.hasNext();
            // carry is reset to 1 on every pass, so the bit loop at the end of the pass adds
            // exactly one to count. count therefore equals the number of code points written.
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // For any ints, a & b plus a | b equals a + b, so the shift is key + count; for key 5
            // and count 2 it is 0 + 7 = 7.
            codes[count] = mapper.fromOffset((key & count) + (key | count) + mapper.toOffset(codePoint));
            // adds the carry to count bit by bit
            while (carry != 0) {
                int sum = count ^ carry;
                carry = (count & carry) << 1;
                count = sum;
            }
        }
        // Only the first count entries reach the string. new String(int[], offset, count) throws
        // IllegalArgumentException for any out-of-range code point.
        primaryTag = new String(codes, 0, count);
        int secondSeed = GammaSeed.value();
        // Same XOR pattern as above, with 0x110f as the mask.
        short secondKey = (short) (~secondSeed & 0x110f | ~0x110f & secondSeed);
        int[] secondCodes = new int[4];
        CodePointReader secondReader = new CodePointReader("");
        int secondCount = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            // doubles the key by carry addition
            int addend = secondKey;
            int doubled = addend;
            // Trace for secondKey 3: the first pass gives doubled 0 and addend 6, the second gives
            // doubled 6 and addend 0, so the loop ends with 6.
            while (addend != 0) {
                int partial = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = partial;
            }
            // By the AND-plus-OR identity the subtracted amount is 2 * secondKey + secondCount, so
            // each position is shifted back by a different amount.
            secondCodes[secondCount] = mapper.fromOffset(offset - ((doubled & secondCount) + (doubled | secondCount)));
            secondCount++;
        }
        secondaryTag = new String(secondCodes, 0, secondCount);
        // XORing DeltaSeed.value() in twice cancels it whenever both calls return the same value,
        // leaving the low 16 bits of 0x329608ad.
        short thirdKey = (short) (DeltaSeed.value() ^ 0x329608ad ^ DeltaSeed.value());
        int[] thirdCodes = new int[6];
        CodePointReader thirdReader = new CodePointReader("");
        int thirdCount = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            // doubles the key by carry addition
            int addend = thirdKey;
            int doubled = addend;
            while (addend != 0) {
                int partial = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = partial;
            }
            // (doubled & thirdKey) + (doubled | thirdKey) is 2k + k = 3k. With thirdKey 2, doubled
            // is 4 and 4 & 2 plus 4 | 2 is 0 + 6 = 6; the position and the code point's own offset
            // are then added.
            thirdCodes[thirdCount] = mapper.fromOffset((doubled & thirdKey) + (doubled | thirdKey) + thirdCount + offset);
            thirdCount++;
        }
        tertiaryTag = new String(thirdCodes, 0, thirdCount);
        int lastSeed = EpsilonSeed.value();
        // (~lastSeed & ~0x642) | (0x642 & lastSeed) sets a bit where lastSeed and 0x642 agree,
        // which is the complement of their XOR.
        fallbackTag = IotaDecoder.decode("", (short) (~lastSeed & ~0x642 | 0x642 & lastSeed));
    }

    /**
     * Does no other setup; dispatch reads context only when a data branch creates a DataStore.
     */
    public NetworkLibrary(Context context) {
        this.context = context;
    }

    /**
     * Wraps the caller's argument array as the single vararg element, so the handler branch reads
     * it back as objArr[0]; dispatchSecond and dispatchThird use the same shape.
     */
    private java.lang.Object[] dispatchDefault(Object[] array) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return (java.lang.Object[]) dispatch(118110, new java.lang.Object[]{array});
    }

    // Routes an operation code to the matching handler
    private java.lang.Object dispatch(int i, java.lang.Object... objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // The remainder of i divided by a seed-derived divisor chooses the branch. Remainders
            // 3, 4, 5, 1343 and 1983 have handlers, and any other remainder returns null. In Java
            // the remainder takes the sign of i.
            int op = i % (ZetaSeed.value() ^ 0xda93f36f);
            java.lang.Object result;
            if (op != 3) {
                if (op != 4) {
                    if (op == 5) {
                        java.lang.Object[] args = (java.lang.Object[]) objArr[0];
                        AppLogger logger = KonyApplication.yg();
                        // The start message is logged at level 0 before any argument is checked,
                        // so it appears even for calls that then fail.
                        String startMessage = KappaDecoder.decode("", (short) (EtaSeed.value() ^ 0x206));
                        String tag = LambdaDecoder.decode("", (short) (BetaSeed.value() ^ 0x3909), (short) (BetaSeed.value() ^ 0x42e9));
                        logger.log(0, tag, startMessage);
                        // Checks run in order. Fewer than two arguments raises code 701, a first
                        // argument that is not a LuaTable raises 702, and a second argument that
                        // is not a String raises 703. Nothing is saved unless all three pass.
                        if (args.length >= 2) {
                            if (args[0] instanceof LuaTable) {
                                if (args[1] instanceof String) {
                                    DataStore dataStore = new DataStore(context);
                                    boolean saved;
                                    // The second argument is the key and the first is the value. A
                                    // failed save is logged at level 3 with the store's
                                    // errorMessage but does not throw; the caller simply receives
                                    // false.
                                    if (!dataStore.saveObject(args[1].toString(), args[0])) {
                                        KonyApplication.yg().log(3, tag,
                                                KappaDecoder.unmask("", (short) (AlphaSeed.value() ^ 0xffffb9e1)) + dataStore.errorMessage);
                                        saved = false;
                                    } else {
                                        saved = true;
                                    }
                                    AppLogger endLogger = KonyApplication.yg();
                                    short key = (short) (EtaSeed.value() ^ 0x3894);
                                    int[] codes = new int[18];
                                    CodePointReader reader = new CodePointReader("");
                                    int count = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                                        // Each code point is shifted back by 2 * key + count, so
                                        // neighbouring positions use offsets one apart.
                                        codes[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + count));
                                        count++;
                                    }
                                    endLogger.log(1, tag, new String(codes, 0, count));
                                    // Returns a one-element array, which fits the Object[] cast
                                    // made by execute and the wrapper methods.
                                    return new java.lang.Object[]{new Boolean(saved)};
                                }
                                AppLogger errorLogger = KonyApplication.yg();
                                short key = (short) (DeltaSeed.value() ^ 0xffffab33);
                                int[] codes = new int[41];
                                CodePointReader reader = new CodePointReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                                    // Here the shift is added rather than subtracted: three times
                                    // key plus the position.
                                    codes[count] = mapper.fromOffset(key + key + key + count + mapper.toOffset(codePoint));
                                    count++;
                                }
                                errorLogger.log(1, tag, new String(codes, 0, count));
                                short errorKey = (short) (EpsilonSeed.value() ^ 0xffffcd18);
                                int[] errorCodes = new int[45];
                                CodePointReader errorReader = new CodePointReader("");
                                int errorCount = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                                    // The position is XORed into errorKey rather than added, so
                                    // the per-position offset does not grow steadily.
                                    errorCodes[errorCount] = mapper.fromOffset(mapper.toOffset(codePoint) - (errorKey ^ errorCount));
                                    errorCount++;
                                }
                                String error = new String(errorCodes, 0, errorCount);
                                throw new LuaError(error, 703);
                            }
                            AppLogger errorLogger = KonyApplication.yg();
                            short key = (short) (AlphaSeed.value() ^ 0xffffb134);
                            short offsetKey = (short) (AlphaSeed.value() ^ 0xffffc8f6);
                            int[] codes = new int[40];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                                // Subtracts key + count and then offsetKey, which is key +
                                // offsetKey + count in total.
                                codes[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + count) - offsetKey);
                                count++;
                            }
                            errorLogger.log(1, tag, new String(codes, 0, count));
                            String error = MuDecoder.decode("",
                                    (short) (DeltaSeed.value() ^ 0xffffb911), (short) (DeltaSeed.value() ^ 0xffffd768));
                            throw new LuaError(error, 702);
                        }
                        KonyApplication.yg().log(1, tag, NuDecoder.decode("", (short) (ThetaSeed.value() ^ 0x59eb)));
                        short key = (short) (DeltaSeed.value() ^ 0xffff9483);
                        short step = (short) (DeltaSeed.value() ^ 0xffff84b8);
                        int[] codes = new int[47];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            // * binds tighter than ^, so the offset is (count * step) XOR key; for
                            // count 2, step 3 and key 1 that is 6 ^ 1 = 7.
                            codes[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (count * step ^ key));
                            count++;
                        }
                        String error = new String(codes, 0, count);
                        throw new LuaError(error, 701);
                    }
                    if (op != 1343) {
                        if (op != 1983) {
                            return null;
                        }
                        // This branch reads nothing from objArr, so an empty vararg array is
                        // enough. It returns a String rather than an array.
                        return KappaDecoder.unmask("", (short) (AlphaSeed.value() ^ 0xffffd885));
                    }
                    // Expects objArr[0] to hold the function name and objArr[1] its argument
                    // array, which is the order execute passes them in.
                    String name = (String) objArr[0];
                    java.lang.Object[] args = (java.lang.Object[]) objArr[1];
                    // invokes a parameterless static method looked up by name
                    Class<?> checkClass = Class.forName(XiDecoder.decode("", (short) (GammaSeed.value() ^ 0x5409),
                            (short) (GammaSeed.value() ^ 0x2bcf)));
                    Class[] parameterTypes = new Class[0];
                    java.lang.Object[] arguments = new java.lang.Object[0];
                    Method checkMethod = checkClass.getDeclaredMethod(KappaDecoder.unscramble("", (short) (AlphaSeed.value() ^ 0xffffd455)), parameterTypes);
                    try {
                        // invoke with a null receiver works only for a static method;
                        // setAccessible allows the call even when the method is not public.
                        checkMethod.setAccessible(true);
                        checkMethod.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        // Unwrapping passes the check method's own exception upward instead of the
                        // reflection wrapper. The outer catch then rethrows it unchanged, so a
                        // failing check stops the call before any name is matched.
                        throw e.getCause();
                    }
                    // A null name throws NullPointerException here, which also leaves through the
                    // outer catch. Interning does not change the matches below, because
                    // Objects.equals compares contents.
                    String internedName = name.intern();
                    boolean isDefault = Objects.equals(internedName, NuDecoder.unmask("", (short) (GammaSeed.value() ^ 0x525a)));
                    short key = (short) (ZetaSeed.value() ^ 0xffffb9b4);
                    short step = (short) (ZetaSeed.value() ^ 0xffffafcd);
                    int[] codes = new int[12];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int offset = mapper.toOffset(codePoint);
                        // + and * bind tighter than ^, so each position XORs a cycling entry of
                        // KappaDecoder.keys with 2 * key + count * step. The code point's offset
                        // is then added to the result.
                        codes[count] = mapper.fromOffset((KappaDecoder.keys[count % KappaDecoder.keys.length] ^ key + key + count * step) + offset);
                        count++;
                    }
                    String tag = new String(codes, 0, count);
                    // Names are tried in a fixed order: the default name first, then the second,
                    // then the third. The first match wins, and any other name raises 708.
                    if (!isDefault) {
                        short nameKey = (short) (EpsilonSeed.value() ^ 0xffffb3ee);
                        int[] nameCodes = new int[4];
                        CodePointReader nameReader = new CodePointReader("");
                        int nameCount = 0;
                        while (nameReader.hasNext()) {
                            int codePoint = nameReader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            nameCodes[nameCount] = mapper.fromOffset(mapper.toOffset(codePoint) - (nameKey + nameKey + nameKey + nameCount));
                            nameCount++;
                        }
                        // A match logs a message and forwards the argument array through
                        // dispatchSecond; that result becomes this call's result.
                        if (Objects.equals(internedName, new String(nameCodes, 0, nameCount))) {
                            KonyApplication.yg().log(1, tag,
                                    XiDecoder.unscramble("", (short) (ThetaSeed.value() ^ 0xd02), (short) (ThetaSeed.value() ^ 0x641a)));
                            return dispatchSecond(args);
                        }
                        if (!Objects.equals(internedName, XiDecoder.unmask("", (short) (ZetaSeed.value() ^ 0xffff99b9)))) {
                            String error = LambdaDecoder.decode("",
                                    (short) (ThetaSeed.value() ^ 0x6dec), (short) (ThetaSeed.value() ^ 0xb34));
                            throw new LuaError(error, 708);
                        }
                        AppLogger logger = KonyApplication.yg();
                        short logKey = (short) (ZetaSeed.value() ^ 0xffff9b6e);
                        int[] logCodes = new int[21];
                        CodePointReader logReader = new CodePointReader("");
                        int logCount = 0;
                        while (logReader.hasNext()) {
                            int codePoint = logReader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            logCodes[logCount] = mapper.fromOffset(mapper.toOffset(codePoint) - (logKey + logCount));
                            logCount++;
                        }
                        logger.log(1, tag, new String(logCodes, 0, logCount));
                        return dispatchThird(args);
                    }
                    KonyApplication.yg().log(1, tag,
                            OmicronDecoder.decode("", (short) (EtaSeed.value() ^ 0x1c49), (short) (EtaSeed.value() ^ 0x6b13)));
                    // The default name is logged and forwarded through dispatchDefault.
                    return dispatchDefault(args);
                } else {
                    // Loads a stored value. It needs at least one argument, and args[0] must be a
                    // String key.
                    java.lang.Object[] args = (java.lang.Object[]) objArr[0];
                    int length = args.length;
                    String tag = NuDecoder.unmask("", (short) (ThetaSeed.value() ^ 0x643));
                    // An empty argument array logs a message and raises 705.
                    if (length < 1) {
                        KonyApplication.yg().log(1, tag,
                                XiDecoder.unscramble("", (short) (EpsilonSeed.value() ^ 0xffff9d0a), (short) (EpsilonSeed.value() ^ 0xffff93f3)));
                        short key = (short) (ThetaSeed.value() ^ 0x52c);
                        int[] codes = new int[47];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            int offset = mapper.toOffset(codePoint);
                            // Same precedence as above: the keys entry XOR (2 * key + count), with
                            // the offset then added.
                            codes[count] = mapper.fromOffset((KappaDecoder.keys[count % KappaDecoder.keys.length] ^ key + key + count) + offset);
                            count++;
                        }
                        String error = new String(codes, 0, count);
                        throw new LuaError(error, 705);
                    }
                    // A key that is not a String logs a message and raises 706; any arguments
                    // after the first are ignored.
                    if (!(args[0] instanceof String)) {
                        AppLogger logger = KonyApplication.yg();
                        short key = (short) (EpsilonSeed.value() ^ 0xffff8097);
                        short step = (short) (EpsilonSeed.value() ^ 0xffffeda1);
                        int[] codes = new int[43];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            // Here the keys entry is XORed with count * step + key, and that
                            // result is subtracted from the offset.
                            codes[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (KappaDecoder.keys[count % KappaDecoder.keys.length] ^ count * step + key));
                            count++;
                        }
                        logger.log(1, tag, new String(codes, 0, count));
                        String error = KappaDecoder.reveal("", (short) (ZetaSeed.value() ^ 0xffff99f8));
                        throw new LuaError(error, 706);
                    }
                    DataStore dataStore = new DataStore(context);
                    java.lang.Object value = dataStore.loadObject(args[0].toString());
                    // A null value with no errorMessage means nothing was stored, and it becomes
                    // LuaNil.nil in the result. A null value with an errorMessage skips this
                    // block.
                    if (value != null || dataStore.errorMessage == null) {
                        KonyApplication.yg().log(1, tag,
                                PiDecoder.decode("", (short) (BetaSeed.value() ^ 0x416d), (short) (BetaSeed.value() ^ 0x294f)));
                        java.lang.Object[] values = new java.lang.Object[1];
                        result = values;
                        values[0] = value == null ? LuaNil.nil : value;
                        return result;
                    }
                }
                // Reached only when the load returned null and set errorMessage, so the branch
                // then returns null instead of a one-element array.
                result = null;
            } else {
                // Removes a stored key, using the same argument rules as the load branch: 705 for
                // no arguments and 706 for a first argument that is not a String.
                java.lang.Object[] args = (java.lang.Object[]) objArr[0];
                int length = args.length;
                String tag = RhoDecoder.decode("", (short) (BetaSeed.value() ^ 0x67d1), (short) (BetaSeed.value() ^ 0x8b2));
                if (length < 1) {
                    AppLogger logger = KonyApplication.yg();
                    short key = (short) (AlphaSeed.value() ^ 0xffff8f6b);
                    short offsetKey = (short) (AlphaSeed.value() ^ 0xffff985e);
                    int[] codes = new int[46];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        // The shift is key + count - offsetKey, added to each code point's offset.
                        codes[count] = mapper.fromOffset(key + count + mapper.toOffset(codePoint) - offsetKey);
                        count++;
                    }
                    logger.log(1, tag, new String(codes, 0, count));
                    String error = KappaDecoder.unscramble("", (short) (ThetaSeed.value() ^ 0x3065));
                    throw new LuaError(error, 705);
                }
                if (!(args[0] instanceof String)) {
                    KonyApplication.yg().log(1, tag, NuDecoder.decode("", (short) (DeltaSeed.value() ^ 0xfffff635)));
                    String error = SigmaDecoder.decode("",
                            (short) (EtaSeed.value() ^ 0x1430), (short) (EtaSeed.value() ^ 0x3e24));
                    throw new LuaError(error, 706);
                }
                java.lang.Object[] values = new java.lang.Object[1];
                DataStore dataStore = new DataStore(context);
                // The message is logged before the removal, so it appears whatever removeObject
                // returns.
                KonyApplication.yg().log(1, tag,
                        MuDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffff90cf), (short) (ZetaSeed.value() ^ 0xfffff4a1)));
                boolean removed = dataStore.removeObject(args[0].toString());
                // The removal outcome is boxed into the one-element result array.
                values[0] = new Boolean(removed);
                result = values;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the array to dispatch under a fixed code; name routing uses it for the second
     * recognised name.
     */
    private java.lang.Object[] dispatchSecond(Object[] array) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return (java.lang.Object[]) dispatch(400534, new java.lang.Object[]{array});
    }

    /**
     * Same wrapping, used for the third recognised name.
     */
    private java.lang.Object[] dispatchThird(Object[] array) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return (java.lang.Object[]) dispatch(318373, new java.lang.Object[]{array});
    }

    /**
     * Public pass-through that lets outside code call dispatch with any operation code and any
     * arguments.
     */
    public java.lang.Object invokeDispatch(int i, java.lang.Object... objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return dispatch(i, objArr);
    }

    @Override
    public java.lang.Object[] execute(String str, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return (java.lang.Object[]) dispatch(304308, str, objArr);
    }

    @Override
    public String getNameSpace() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return (String) dispatch(479538);
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as it is, even
     * when it is checked. The RuntimeException return type only lets callers write throw
     * rethrow(...); no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
