/*
 * Provides a script-callable library whose execute entry point matches an incoming method name
 * against five names built at run time. Four of them lead to a handler that checks the argument
 * count and types, logs, forwards the arguments to the ModuleRegistry singleton and logs again, or
 * else throws a LuaError. The fifth calls ModuleRegistry's cancelOperation directly. Every string
 * literal, including the method names, log tags and error texts, is rebuilt on use by walking a
 * StringCursor and shifting each code point with a key derived from one of the seed classes. The
 * static initializer fills six label constants the same way, and the class holds no other state.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * Each entry point handles its own argument validation, so callers receive either a completed
 * ModuleRegistry call or a LuaError, never a partial result.
 */
public class NamespaceBridgeLibrary extends JSLibrary {
	/**
	 * These six constants are assigned exactly once, in the static block at the end of the class,
	 * each by its own key derivation; being final, they cannot change after class initialization.
	 */
	public static final String primaryLabel;
    public static final String secondaryLabel;
    public static final String tertiaryLabel;
    public static final String fallbackLabel;
    public static final String tagLabel;
    public static final String finalLabel;

    /**
     * The namespace string is computed anew on every call rather than cached, so it stays stable
     * only while MaskSeed.value() returns the same value.
     */
    @Override
    public String getNameSpace() {
        return FormatDecoder.decode("", (short) (MaskSeed.value() ^ 0x2b53), (short) (MaskSeed.value() ^ 0x1833));
    }

    /**
     * Always returns null; the only visible effects are logging, ModuleRegistry calls and
     * LuaErrors thrown by the handlers.
     */
    @Override
    public final Object[] execute(String methodName, Object[] args) {
        // A null methodName fails here with a NullPointerException, before any comparison;
        // Objects.equals below compares contents, so interning does not change which branch is
        // taken.
        String method = methodName.intern();
        // This is the only comparison string built before the tag; the other four are built
        // lazily, each only after every earlier name has failed to match.
        boolean isFunctionPair = Objects.equals(method,
                NameDecoder.decode("", (short) (BlendSeed.value() ^ 0x2791),
                (short) (BlendSeed.value() ^ 0x5a52)));
        // The cast keeps the low 16 bits of the XOR, so the key can be negative once sign-extended
        // into the int arithmetic below.
        short tagKey = (short) (MixSeed.value() ^ 0xffffeef2);
        int[] tagChars = new int[18];
        StringCursor tagCursor = new StringCursor("");
        int tagIndex = 0;
        // For each code point, the loop subtracts three times the key plus the position from its
        // CharCodec value, so each position has its own shift; for example, with key 2, position 0
        // is shifted by 6 and position 1 by 7.
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagChars[tagIndex] = codec.fromValue(codec.toValue(ch) - (tagKey + tagKey + tagKey + tagIndex));
            tagIndex++;
        }
        // Only the first tagIndex entries are used, so the unused tail of the fixed 18-slot array
        // does not affect the tag; a source longer than 18 code points would overflow the array.
        String tag = new String(tagChars, 0, tagIndex);
        // The tag built above is shared by the log call in every matching branch, and the handler
        // logs again with its own tag.
        if (isFunctionPair) {
            KonyApplication.yg().log(1, tag, StringDecoder.decodeSpread("", (short) (OffsetSeed.value() ^ 0xffffda95), (short) (OffsetSeed.value() ^ 0xffffbf77)));
            registerFunctionPair(args);
        } else if (Objects.equals(method, StringDecoder.decodeSingle("", (short) (PadSeed.value() ^ 0xacb)))) {
            KonyApplication.yg().log(1, tag, KeyTable.decodeRotated("", (short) (MaskSeed.value() ^ 0x362c)));
            registerFunctionWithTable(args);
        } else {
            // The two keys are simply added together with the position, so their order in the sum
            // does not matter.
            short cancelKey = (short) (PadSeed.value() ^ 0x1b8e);
            short cancelOffset = (short) (PadSeed.value() ^ 0x2b98);
            int[] cancelChars = new int[26];
            StringCursor cancelCursor = new StringCursor("");
            int cancelIndex = 0;
            while (cancelCursor.hasNext()) {
                int ch = cancelCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cancelChars[cancelIndex] = codec.fromValue(cancelKey + cancelIndex + codec.toValue(ch) + cancelOffset);
                cancelIndex++;
            }
            // The cancel branch takes no arguments; args is ignored entirely, and nothing is
            // logged after cancelOperation returns.
            if (Objects.equals(method, new String(cancelChars, 0, cancelIndex))) {
                KonyApplication.yg().log(1, tag, KeyTable.decodeShifted("", (short) (ShiftSeed.value() ^ 0xffffbf32)));
                ModuleRegistry.getInstance().cancelOperation();
            } else {
                // The bundle name uses twice the key plus the position, unlike the tag's three
                // times, so the same source text would decode differently here.
                short bundleKey = (short) (MixSeed.value() ^ 0xffff99db);
                int[] bundleChars = new int[26];
                StringCursor bundleCursor = new StringCursor("");
                int bundleIndex = 0;
                while (bundleCursor.hasNext()) {
                    int ch = bundleCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    bundleChars[bundleIndex] = codec.fromValue(codec.toValue(ch) - (bundleKey + bundleKey + bundleIndex));
                    bundleIndex++;
                }
                // A name that matches none of the five comparisons falls through every else
                // branch, so nothing is logged or called, and execute still returns null.
                if (Objects.equals(method, new String(bundleChars, 0, bundleIndex))) {
                    AppLogger logger = KonyApplication.yg();
                    short bundleLogKey = (short) (ShiftSeed.value() ^ 0xffff8a3e);
                    int[] bundleLogChars = new int[32];
                    StringCursor bundleLogCursor = new StringCursor("");
                    int bundleLogIndex = 0;
                    while (bundleLogCursor.hasNext()) {
                        int ch = bundleLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        bundleLogChars[bundleLogIndex] = codec.fromValue(bundleLogKey + bundleLogKey + bundleLogKey + bundleLogIndex + codec.toValue(ch));
                        bundleLogIndex++;
                    }
                    // This log line is decoded with a key added rather than subtracted; the
                    // decoders differ per string, so each loop must stay paired with its own
                    // source text.
                    logger.log(1, tag, new String(bundleLogChars, 0, bundleLogIndex));
                    createNativeBundle(args);
                } else {
                    short promiseKey = (short) (MaskSeed.value() ^ 0x3023);
                    int[] promiseChars = new int[28];
                    StringCursor promiseCursor = new StringCursor("");
                    int promiseIndex = 0;
                    while (promiseCursor.hasNext()) {
                        int ch = promiseCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The offset here is the key XORed with the position rather than added to
                        // it; for example, with key 4, positions 0, 1 and 2 are shifted by 4, 5
                        // and 6, but position 4 is shifted by 0.
                        promiseChars[promiseIndex] = codec.fromValue(codec.toValue(ch) - (promiseKey ^ promiseIndex));
                        promiseIndex++;
                    }
                    if (Objects.equals(method, new String(promiseChars, 0, promiseIndex))) {
                        AppLogger logger = KonyApplication.yg();
                        short promiseLogKey = (short) (SaltSeed.value() ^ 0x266c);
                        short promiseLogOffset = (short) (SaltSeed.value() ^ 0x33fb);
                        int[] promiseLogChars = new int[34];
                        StringCursor promiseLogCursor = new StringCursor("");
                        int promiseLogIndex = 0;
                        while (promiseLogCursor.hasNext()) {
                            int ch = promiseLogCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracting (key + position) and then the offset equals subtracting
                            // key + offset + position, so each successive code point is shifted
                            // down by one more.
                            promiseLogChars[promiseLogIndex] = codec.fromValue(codec.toValue(ch) - (promiseLogKey + promiseLogIndex) - promiseLogOffset);
                            promiseLogIndex++;
                        }
                        logger.log(1, tag, new String(promiseLogChars, 0, promiseLogIndex));
                        executePromise(args);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Expects args[0] to be a LuaTable. With that, it logs, forwards args[0] and logs again. If at
     * least one argument is present but args[0] is something else, it throws a LuaError with code
     * 100. For null or empty args, it throws with code 101.
     */
    void createNativeBundle(Object[] args) {
        // The message is built before the branch because both error paths pass it to LuaError as
        // the second argument.
        short messageKey = (short) (MaskSeed.value() ^ 0x33e);
        int[] messageChars = new int[5];
        StringCursor messageCursor = new StringCursor("");
        int messageIndex = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Since + binds tighter than ^, the offset is keys[i] XOR (messageKey + i), and the
            // index wraps around KeyTable.keys by modulo.
            messageChars[messageIndex] = codec.fromValue(codec.toValue(ch) - (KeyTable.keys[messageIndex % KeyTable.keys.length] ^ messageKey + messageIndex));
            messageIndex++;
        }
        String message = new String(messageChars, 0, messageIndex);
        // The instanceof check also rejects a null args[0], which then takes the code-100 branch
        // because args.length is still at least one.
        if (args != null && args.length >= 1 && args[0] instanceof LuaTable) {
            // The simple class name of the actual argument is put into the log line, so the log
            // shows the concrete table type passed in.
            String paramType = args[0].getClass().getSimpleName();
            Object[] formatArgs = new Object[2];
            short nameKey = (short) (PadSeed.value() ^ 0x1731);
            short nameStep = (short) (PadSeed.value() ^ 0x17e7);
            int[] nameChars = new int[26];
            StringCursor nameCursor = new StringCursor("");
            int nameIndex = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // This evaluates as (nameIndex * nameStep) XOR nameKey, since * binds tighter than
                // ^; for example, with step 3 and key 1, position 2 gives 6 ^ 1 = 7.
                nameChars[nameIndex] = codec.fromValue(codec.toValue(ch) - (nameIndex * nameStep ^ nameKey));
                nameIndex++;
            }
            formatArgs[0] = new String(nameChars, 0, nameIndex);
            formatArgs[1] = paramType;
            // The decoded format string must take two arguments in order: the decoded name first,
            // then the parameter type.
            String logMessage = String.format(StringDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffc49d), (short) (OffsetSeed.value() ^ 0xffffe925)), formatArgs);
            AppLogger logger = KonyApplication.yg();
            short tagKey = (short) (RoundSeed.value() ^ 0xffff877e);
            int[] tagChars = new int[18];
            StringCursor tagCursor = new StringCursor("");
            int tagIndex = 0;
            while (tagCursor.hasNext()) {
                int ch = tagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // This tag uses its own key and adds the offset, so it is distinct from the tag in
                // execute even though both arrays hold 18 code points.
                tagChars[tagIndex] = codec.fromValue(tagKey + tagKey + tagIndex + codec.toValue(ch));
                tagIndex++;
            }
            String tag = new String(tagChars, 0, tagIndex);
            logger.log(1, tag, logMessage);
            // The registry call happens between the two log lines, so if it throws, the second log
            // line is not written.
            ModuleRegistry.getInstance().createNativeBundle(args[0]);
            KonyApplication.yg().log(1, tag, ShortStringDecoder.decode("", (short) (RoundSeed.value() ^ 0xffffc666)));
        } else if (args != null && args.length >= 1) {
            short errorKey = (short) (RoundSeed.value() ^ 0xffffb75b);
            short errorStep = (short) (RoundSeed.value() ^ 0xffffc4f8);
            int[] errorChars = new int[127];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toValue(ch);
                // This evaluates as keys[i] XOR (2 * errorKey + i * errorStep), which is then
                // added to the code point's value.
                errorChars[errorIndex] = codec.fromValue((KeyTable.keys[errorIndex % KeyTable.keys.length] ^ errorKey + errorKey + errorIndex * errorStep) + value);
                errorIndex++;
            }
            throw new LuaError(100, message, new String(errorChars, 0, errorIndex));
        } else {
            short errorKey = (short) (ShiftSeed.value() ^ 0xffff9c29);
            short errorStep = (short) (ShiftSeed.value() ^ 0xffffb5f4);
            int[] errorChars = new int[79];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The offset is keys[i] XOR (i * errorStep + errorKey), which is subtracted here
                // instead of added as in the sibling branch above.
                errorChars[errorIndex] = codec.fromValue(codec.toValue(ch) - (KeyTable.keys[errorIndex % KeyTable.keys.length] ^ errorIndex * errorStep + errorKey));
                errorIndex++;
            }
            throw new LuaError(101, message, new String(errorChars, 0, errorIndex));
        }
    }

    /**
     * Mirrors createNativeBundle with its own strings. A LuaTable in args[0] is logged and passed
     * to ModuleRegistry.executePromise. Any other first argument gives code 100. Null or empty
     * args give code 101.
     */
    void executePromise(Object[] args) {
        // Unlike createNativeBundle, the message comes from NameDecoder instead of an inline loop,
        // but it plays the same role as the LuaError message.
        String message = NameDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffff82d0), (short) (ShiftSeed.value() ^ 0xffffd14d));
        if (args != null && args.length >= 1 && args[0] instanceof LuaTable) {
            String paramType = args[0].getClass().getSimpleName();
            Object[] formatArgs = new Object[2];
            short nameKey = (short) (RoundSeed.value() ^ 0xffffa91c);
            int[] nameChars = new int[28];
            StringCursor nameCursor = new StringCursor("");
            int nameIndex = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The shift is three times the key plus the position, the same scheme as the tag
                // in execute, but with a different seed.
                nameChars[nameIndex] = codec.fromValue(codec.toValue(ch) - (nameKey + nameKey + nameKey + nameIndex));
                nameIndex++;
            }
            formatArgs[0] = new String(nameChars, 0, nameIndex);
            formatArgs[1] = paramType;
            // The decoded format string must consume the name and the parameter type, in that
            // order.
            String logMessage = String.format(StringDecoder.decodeSpread("", (short) (RoundSeed.value() ^ 0xffffbb5a), (short) (RoundSeed.value() ^ 0xffffacb8)), formatArgs);
            AppLogger logger = KonyApplication.yg();
            short tagKey = (short) (SaltSeed.value() ^ 0x2580);
            int[] tagChars = new int[18];
            StringCursor tagCursor = new StringCursor("");
            int tagIndex = 0;
            while (tagCursor.hasNext()) {
                int ch = tagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toValue(ch);
                // This evaluates as keys[i] XOR (2 * tagKey + i), which is then added to the
                // value.
                tagChars[tagIndex] = codec.fromValue((KeyTable.keys[tagIndex % KeyTable.keys.length] ^ tagKey + tagKey + tagIndex) + value);
                tagIndex++;
            }
            String tag = new String(tagChars, 0, tagIndex);
            logger.log(1, tag, logMessage);
            // Only the table in args[0] is forwarded; any further elements of args are ignored.
            ModuleRegistry.getInstance().executePromise(args[0]);
            KonyApplication.yg().log(1, tag, KeyTable.decodeRotated("", (short) (RoundSeed.value() ^ 0xffffa640)));
        } else if (args != null && args.length >= 1) {
            short errorKey = (short) (SaltSeed.value() ^ 0x36b9);
            short errorOffset = (short) (SaltSeed.value() ^ 0x4b5c);
            int[] errorChars = new int[126];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The two keys and the position are all added, so consecutive code points are
                // shifted up by one more each.
                errorChars[errorIndex] = codec.fromValue(errorKey + errorIndex + codec.toValue(ch) + errorOffset);
                errorIndex++;
            }
            throw new LuaError(100, message, new String(errorChars, 0, errorIndex));
        } else {
            short errorKey = (short) (BlendSeed.value() ^ 0x372f);
            int[] errorChars = new int[81];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // A single key plus the position is added; this is the simplest shift among the
                // error strings.
                errorChars[errorIndex] = codec.fromValue(errorKey + errorIndex + codec.toValue(ch));
                errorIndex++;
            }
            throw new LuaError(101, message, new String(errorChars, 0, errorIndex));
        }
    }

    /**
     * Needs at least two arguments, both Function instances. It logs, passes both to
     * ModuleRegistry.registerFunctionPair and logs again. Count is checked before type: a single
     * valid Function still gets code 101.
     */
    void registerFunctionPair(Object[] args) {
        String message = KeyTable.decodeMixed("", (short) (BlendSeed.value() ^ 0x1ed1));
        // The type of args[0] is checked here, and the type of args[1] one level down, so each
        // failure reaches its own code-100 error.
        if (args != null && args.length >= 2 && args[0] instanceof Function) {
            // When args[0] is a Function but args[1] is not, the LuaError detail comes from
            // KeyTable.decodeShifted rather than an inline loop.
            if (args[1] instanceof Function) {
                Object[] formatArgs = new Object[3];
                String funcName = args[0].getClass().getSimpleName();
                String cancelFuncName = args[1].getClass().getSimpleName();
                // The first format argument is a decoded constant, followed by the simple class
                // names of the two Function objects.
                formatArgs[0] = StringDecoder.decodeSpread("", (short) (RoundSeed.value() ^ 0xffffcccf), (short) (RoundSeed.value() ^ 0xffff8d3a));
                formatArgs[1] = funcName;
                formatArgs[2] = cancelFuncName;
                // The format string must accept three arguments in the order built above.
                String logMessage = String.format(StringDecoder.decodeSingle("", (short) (RoundSeed.value() ^ 0xfffff0d9)), formatArgs);
                AppLogger logger = KonyApplication.yg();
                short tagKey = (short) (SaltSeed.value() ^ 0x22fe);
                int[] tagChars = new int[18];
                StringCursor tagCursor = new StringCursor("");
                int tagIndex = 0;
                while (tagCursor.hasNext()) {
                    int ch = tagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tagChars[tagIndex] = codec.fromValue(codec.toValue(ch) - (tagKey + tagIndex));
                    tagIndex++;
                }
                String tag = new String(tagChars, 0, tagIndex);
                logger.log(1, tag, logMessage);
                // Only the first two arguments are passed on; any extra elements of args are
                // dropped.
                ModuleRegistry.getInstance().registerFunctionPair(args[0], args[1]);
                KonyApplication.yg().log(1, tag, ResultDecoder.decode("", (short) (RoundSeed.value() ^ 0xffffc3dd), (short) (RoundSeed.value() ^ 0xffffaf86)));
            } else {
                throw new LuaError(100, message, KeyTable.decodeShifted("", (short) (ShiftSeed.value() ^ 0xffffd2b5)));
            }
        } else if (args != null && args.length >= 2) {
            short errorKey = (short) (ShiftSeed.value() ^ 0xffff9117);
            int[] errorChars = new int[121];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Twice the key plus the position is subtracted, so the shift grows by one per
                // code point.
                errorChars[errorIndex] = codec.fromValue(codec.toValue(ch) - (errorKey + errorKey + errorIndex));
                errorIndex++;
            }
            throw new LuaError(100, message, new String(errorChars, 0, errorIndex));
        } else {
            short errorKey = (short) (MaskSeed.value() ^ 0x40e0);
            int[] errorChars = new int[80];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                errorChars[errorIndex] = codec.fromValue(errorKey + errorKey + errorKey + errorIndex + codec.toValue(ch));
                errorIndex++;
            }
            throw new LuaError(101, message, new String(errorChars, 0, errorIndex));
        }
    }

    /**
     * Needs at least three arguments: a Function, a Function and a LuaTable, checked in that
     * order. Each type mismatch throws code 100 with its own detail string, and too few arguments
     * or null throws code 101.
     */
    void registerFunctionWithTable(Object[] args) {
        String message = TagDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffeb4f));
        if (args != null && args.length >= 3 && args[0] instanceof Function) {
            if (args[1] instanceof Function) {
                // With a correct count, the first failing type check decides the detail string; a
                // wrong third argument reaches the StringDecoder-built detail.
                if (args[2] instanceof LuaTable) {
                    String funcName = args[0].getClass().getSimpleName();
                    String paramName = args[1].getClass().getSimpleName();
                    String paramType = args[2].getClass().getSimpleName();
                    Object[] formatArgs = new Object[4];
                    short nameKey = (short) (BlendSeed.value() ^ 0x525d);
                    short nameOffset = (short) (BlendSeed.value() ^ 0x2260);
                    int[] nameChars = new int[27];
                    StringCursor nameCursor = new StringCursor("");
                    int nameIndex = 0;
                    while (nameCursor.hasNext()) {
                        int ch = nameCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Subtracting (key + position) and then the offset equals subtracting key
                        // + offset + position.
                        nameChars[nameIndex] = codec.fromValue(codec.toValue(ch) - (nameKey + nameIndex) - nameOffset);
                        nameIndex++;
                    }
                    formatArgs[0] = new String(nameChars, 0, nameIndex);
                    formatArgs[1] = funcName;
                    formatArgs[2] = paramName;
                    formatArgs[3] = paramType;
                    // The format string must take four arguments: the decoded name, then the class
                    // names of the two functions and the table.
                    String logMessage = String.format(FormatDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff924c), (short) (OffsetSeed.value() ^ 0xffffc310)), formatArgs);
                    AppLogger logger = KonyApplication.yg();
                    short tagKey = (short) (SaltSeed.value() ^ 0x67cd);
                    int[] tagChars = new int[18];
                    StringCursor tagCursor = new StringCursor("");
                    int tagIndex = 0;
                    while (tagCursor.hasNext()) {
                        int ch = tagCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // This evaluates as keys[i] XOR (tagKey + i), since + binds before ^.
                        tagChars[tagIndex] = codec.fromValue(codec.toValue(ch) - (KeyTable.keys[tagIndex % KeyTable.keys.length] ^ tagKey + tagIndex));
                        tagIndex++;
                    }
                    String tag = new String(tagChars, 0, tagIndex);
                    logger.log(1, tag, logMessage);
                    // All three validated arguments are forwarded in their original order.
                    ModuleRegistry.getInstance().registerFunctionWithTable(args[0], args[1], args[2]);
                    KonyApplication.yg().log(1, tag, MessageDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffa34b), (short) (OffsetSeed.value() ^ 0xffffecd0)));
                } else {
                    throw new LuaError(100, message, StringDecoder.decode("", (short) (RoundSeed.value() ^ 0xffffc27d), (short) (RoundSeed.value() ^ 0xffffec05)));
                }
            } else {
                throw new LuaError(100, message, KeyTable.decode("", (short) (SaltSeed.value() ^ 0x54f2)));
            }
        } else if (args != null && args.length >= 3) {
            short errorKey = (short) (ShiftSeed.value() ^ 0xffffc8a0);
            int[] errorChars = new int[121];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The key is XORed with the position, not added, before being added to the value.
                errorChars[errorIndex] = codec.fromValue((errorKey ^ errorIndex) + codec.toValue(ch));
                errorIndex++;
            }
            throw new LuaError(100, message, new String(errorChars, 0, errorIndex));
        } else {
            short errorKey = (short) (SaltSeed.value() ^ 0x1a43);
            short errorStep = (short) (SaltSeed.value() ^ 0x4791);
            int[] errorChars = new int[80];
            StringCursor errorCursor = new StringCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toValue(ch);
                // This evaluates as keys[i] XOR (2 * errorKey + i * errorStep), which is added to
                // the value; it is the same form as the code-100 error in createNativeBundle, but
                // with different seeds.
                errorChars[errorIndex] = codec.fromValue((KeyTable.keys[errorIndex % KeyTable.keys.length] ^ errorKey + errorKey + errorIndex * errorStep) + value);
                errorIndex++;
            }
            throw new LuaError(101, message, new String(errorChars, 0, errorIndex));
        }
    }

    static {
        // Runs once when the class is initialized, so the seed classes it calls are initialized
        // first, and any exception here makes the class unusable.
        int maskSeed = MaskSeed.value();
        // 0x365018da is the bitwise complement of 0xc9afe725, so (~m | ~C) & (C | m) is m XOR C;
        // the key is therefore MaskSeed XOR 0xc9afe725 XOR ShiftSeed, truncated to 16 bits.
        short primaryKey = (short) ((~maskSeed | 0x365018da) & (0xc9afe725 | maskSeed) ^ ShiftSeed.value());
        int[] primaryChars = new int[18];
        StringCursor primaryCursor = new StringCursor("");
        int primaryIndex = 0;
        while (primaryCursor.hasNext()) {
            int ch = primaryCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toValue(ch);
            short tableKey = KeyTable.keys[primaryIndex % KeyTable.keys.length];
            int offset = primaryKey + primaryIndex;
            // The expression (~a | ~b) & (a | b) is a XOR b; for example, a = 5 and b = 3 give ~1
            // & 7 = 6, which equals 5 ^ 3.
            primaryChars[primaryIndex] = codec.fromValue(value - ((~tableKey | ~offset) & (tableKey | offset)));
            // adds one to the index through carry propagation
            int carry = 1;
            while (carry != 0) {
                int sum = primaryIndex ^ carry;
                carry = (primaryIndex & carry) << 1;
                primaryIndex = sum;
            }
        }
        // The carry loop leaves primaryIndex equal to the number of code points read, so it serves
        // directly as the string length.
        primaryLabel = new String(primaryChars, 0, primaryIndex);
        short secondaryKey = (short) (MixSeed.value() ^ 0x991eecd2 ^ SaltSeed.value());
        int saltSeed = SaltSeed.value();
        // 0xffffb0e1 is the complement of 0x4f1e in the low 16 bits, so after the short cast this
        // is SaltSeed XOR 0x4f1e.
        short secondaryStep = (short) ((~saltSeed | 0xffffb0e1) & (saltSeed | 0x4f1e));
        int[] secondaryChars = new int[28];
        StringCursor secondaryCursor = new StringCursor("");
        int secondaryIndex = 0;
        while (secondaryCursor.hasNext()) {
            int ch = secondaryCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This evaluates as (i * step) XOR key, so the step only has an effect from position 1
            // onward.
            secondaryChars[secondaryIndex] = codec.fromValue(codec.toValue(ch) - (secondaryIndex * secondaryStep ^ secondaryKey));
            secondaryIndex++;
        }
        secondaryLabel = new String(secondaryChars, 0, secondaryIndex);
        int padSeed = PadSeed.value();
        // 0x47b44252 and 0xb84bbdad are complements, so the second key reduces to PadSeed XOR
        // 0xb84bbdad XOR RoundSeed, truncated to a short.
        tertiaryLabel = StringDecoder.decode("",
                (short) (RoundSeed.value() ^ 0xffffe887), (short) ((~padSeed | 0x47b44252) & (0xb84bbdad | padSeed) ^ RoundSeed.value()));
        int roundSeed = RoundSeed.value();
        // The constants are complements, so the key is RoundSeed XOR 0xcd69d038 XOR MaskSeed.
        fallbackLabel = KeyTable.decode("",
                (short) ((~roundSeed | 0x32962fc7) & (0xcd69d038 | roundSeed) ^ MaskSeed.value()));
        tagLabel = ShortStringDecoder.decode("", (short) (MixSeed.value() ^ 0xffff9795));
        int shiftSeed = ShiftSeed.value();
        // 0x256c27e8 is the complement of 0xda93d817, so this selects bits to form ShiftSeed XOR
        // 0xda93d817.
        int shiftMask = ~shiftSeed & 0xda93d817 | 0x256c27e8 & shiftSeed;
        int blendSeed = BlendSeed.value();
        // This is the same XOR identity as above, so finalKey is the low 16 bits of shiftMask XOR
        // BlendSeed.
        short finalKey = (short) ((~shiftMask | ~blendSeed) & (blendSeed | shiftMask));
        int stepSeed = BlendSeed.value();
        // This is ~s & C | ~C & s, which equals BlendSeed XOR 0x3cd6, truncated to a short.
        short finalStep = (short) (~stepSeed & 0x3cd6 | ~0x3cd6 & stepSeed);
        int[] finalChars = new int[26];
        StringCursor finalCursor = new StringCursor("");
        int finalIndex = 0;
        while (finalCursor.hasNext()) {
            int ch = finalCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toValue(ch);
            short tableKey = KeyTable.keys[finalIndex % KeyTable.keys.length];
            // (k & k) + (k | k) is just 2k, so the offset is 2 * finalKey + i * finalStep.
            int offset = (finalKey & finalKey) + (finalKey | finalKey) + finalIndex * finalStep;
            // The masked expression is keys[i] XOR offset, which is then added to the code point's
            // value.
            finalChars[finalIndex] = codec.fromValue((~tableKey & offset | ~offset & tableKey) + value);
            // (i | 1) + (i & 1) always equals i + 1; for example, 2 gives 3 + 0 = 3, and 3 gives 3
            // + 1 = 4.
            finalIndex = (finalIndex | 1) + (finalIndex & 1);
        }
        // As with the other labels, finalIndex ends as the count of code points written and serves
        // as the string length.
        finalLabel = new String(finalChars, 0, finalIndex);
    }
}
