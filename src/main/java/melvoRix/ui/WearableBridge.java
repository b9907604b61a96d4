/*
 * Exposes a set of wearable operations to Lua scripts through the JSLibrary execute entry point.
 * The static initializer computes thirteen method-name keys. execute compares the incoming name
 * against each key in turn and calls the matching private or public handler. Each handler checks
 * its Lua arguments, raising LuaError code 100 when too few arguments arrive and code 101 when a
 * single argument has the wrong kind or value. It then passes the accepted values to the
 * WearableManager or WearableForeground singleton, or to static methods of the listener service.
 * Only getPendingEvents returns data to the caller; every other branch yields a null result.
 */
package melvoRix.ui;

import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.api.wearable.KonyWearableListenerService;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * JSLibrary exposing the wearable API to Lua.
 */
public class WearableBridge extends JSLibrary {

    // Method names, decoded when the class is loaded
    private static String subscribeKey = "";
    /**
     * The static initializer below assigns each key exactly once, and execute reads all thirteen
     * when matching a name. Changing how any one key is computed therefore changes which Lua name
     * reaches which handler, and two keys that produce equal text would make the later handler
     * unreachable.
     */
    private static String sendKey = "";
    private static String registerActionKey = "";
    private static String addListenerKey = "";
    private static String setDataListenerKey = "";
    private static String unsubscribeKey = "";
    private static String setCallbacksKey = "";
    private static String setListenerKey = "";
    private static String getPendingEventsKey = "";
    private static String startBridgeKey = "";
    private static String stopBridgeKey = "";
    private static String attachHandlersKey = "";
    private static String setHandlersKey = "";

    static {
        {
            // Each inline block follows the same pattern. A seed is formed by XOR-ing a seed
            // provider's value with a constant and then truncating to short, which keeps only the
            // low 16 bits. A CodePointReader walks the literal one code point at a time. The
            // CharCodec chosen for each code point turns it into a value, shifts that value by an
            // amount that depends on the position, and maps the result back to a code point.
            short seed = (short) (KeySeed.value() ^ 0xfffff3fc);
            // The array length caps how many code points the literal may hold; a longer literal
            // would overflow the array on write. The String is built from only the first i slots,
            // so unused slots never reach the key.
            int[] chars = new int[18];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The shift here is subtracted and grows by one per position. For example, with a
                // seed of 3, the code point at index 2 is moved down by 3 + 3 + 2 = 8, and the one
                // at index 5 by 11.
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
                i++;
            }
            setDataListenerKey = new String(chars, 0, i);
        }
        {
            // Unlike the block above, this one adds seed + i instead of subtracting, so the same
            // seed moves each value up rather than down.
            short seed = (short) (KeySeed.value() ^ 0xffff9018);
            int[] chars = new int[19];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                i++;
            }
            setListenerKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (MaskSeed.value() ^ 0xffffb15e);
            short offset = (short) (MaskSeed.value() ^ 0xffffbc53);
            int[] chars = new int[11];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) + offset);
                i++;
            }
            subscribeKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (ShiftSeed.value() ^ 0x1d2d);
            int[] chars = new int[31];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The shift subtracted at each position is seed + i, a single seed plus the index.
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i));
                i++;
            }
            stopBridgeKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (OffsetSeed.value() ^ 0x6429);
            int[] chars = new int[32];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // Additive operators bind tighter than XOR, so this is MASK[i mod length] ^ (seed
                // + seed + i), and the result is then added to the value. The modulo makes the
                // mask index wrap to 0 once i reaches the mask's length, so literals longer than
                // the mask reuse its entries cyclically.
                chars[i] = codec.fromValue((CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + seed + i) + value);
                i++;
            }
            startBridgeKey = new String(chars, 0, i);
        }
        // Two keys are built through shared helper methods rather than inline loops. Each helper
        // takes the literal and one or two truncated seeds.
        unsubscribeKey = TextDecoder.decodePair("", (short) (OffsetSeed.value() ^ 0x791a),
                (short) (OffsetSeed.value() ^ 0xfdb));
        sendKey = CipherTable.decodeShift("", (short) (ShiftSeed.value() ^ 0x7481));
        {
            short seed = (short) (StepSeed.value() ^ 0x240e);
            short offset = (short) (StepSeed.value() ^ 0x3013);
            int[] chars = new int[39];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Precedence makes the subtracted amount MASK[i mod length] ^ ((i * offset) +
                // seed). The step between positions is therefore offset, not 1, before the mask is
                // applied.
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ i * offset + seed));
                i++;
            }
            registerActionKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (ShiftSeed.value() ^ 0xeb7);
            short offset = (short) (ShiftSeed.value() ^ 0x513e);
            int[] chars = new int[17];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                chars[i] = codec.fromValue((CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + seed + i * offset) + value);
                i++;
            }
            getPendingEventsKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (ShiftSeed.value() ^ 0x1b98);
            int[] chars = new int[18];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The parentheses are needed here, because without them the addition would bind
                // first. XOR-ing the index into the seed makes the shift vary non-linearly with
                // position: with seed 6, index 1 gives 7 but index 2 gives 4.
                chars[i] = codec.fromValue((seed ^ i) + codec.toValue(codePoint));
                i++;
            }
            addListenerKey = new String(chars, 0, i);
        }
        attachHandlersKey = CipherTable.decodeMask("", (short) (StepSeed.value() ^ 0x6a75));
        {
            short seed = (short) (PadSeed.value() ^ 0x78ce);
            short offset = (short) (PadSeed.value() ^ 0x53c9);
            int[] chars = new int[29];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The shift is seed + i - offset, added to the value, so the two shorts partly
                // cancel each other.
                chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) - offset);
                i++;
            }
            setHandlersKey = new String(chars, 0, i);
        }
        {
            short seed = (short) (KeySeed.value() ^ 0xffffb372);
            short offset = (short) (KeySeed.value() ^ 0xffffe34e);
            int[] chars = new int[27];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Precedence gives (i * offset) ^ seed. At index 0 the subtracted amount is just
                // seed, since 0 ^ seed = seed.
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (i * offset ^ seed));
                i++;
            }
            setCallbacksKey = new String(chars, 0, i);
        }
    }

    @Override
    public Object[] execute(String method, Object[] args) {
        // method must be non-null, because intern is called on it directly. Matching still relies
        // on Objects.equals comparing contents, so interning does not change which branch is
        // taken.
        String m = method.intern();
        // Stays null for every branch except getPendingEvents, so most Lua calls receive no return
        // values.
        Object[] result = null;

        // Dispatch to appropriate handler
        if (Objects.equals(m, sendKey)) {
            // Branches are tested in this fixed order and the first equal key wins. Reordering
            // them only matters if two keys share the same text.
            sendMessage(args);
        } else if (Objects.equals(m, setHandlersKey)) {
            setHandlers(args);
        } else if (Objects.equals(m, setListenerKey)) {
            setListener(args);
        } else if (Objects.equals(m, startBridgeKey)) {
            startBridge();
        } else if (Objects.equals(m, subscribeKey)) {
            subscribe(args);
        } else if (Objects.equals(m, attachHandlersKey)) {
            attachHandlers(args);
        } else if (Objects.equals(m, setDataListenerKey)) {
            setDataListener(args);
        } else if (Objects.equals(m, stopBridgeKey)) {
            stopBridge();
        } else if (Objects.equals(m, getPendingEventsKey)) {
            // The array returned by WearableManager is handed back to the Lua side unchanged, with
            // no wrapping or copying here.
            result = getPendingEvents();
        } else if (Objects.equals(m, setCallbacksKey)) {
            setCallbacks(args);
        } else if (Objects.equals(m, unsubscribeKey)) {
            unsubscribe(args);
        } else if (Objects.equals(m, addListenerKey)) {
            addListener(args);
        } else if (Objects.equals(m, registerActionKey)) {
            registerAction(args);
        }

        // A name that matches no key falls through all branches and returns null, without raising
        // any error.
        return result;
    }

    /**
     * Validates a path, an optional payload, an optional callback and an optional options table,
     * in that order, then queues them through addDataMapRequest. The first failing check throws
     * and stops the call, so later arguments are not examined.
     */
    private void subscribe(Object[] args) {
        // The function name is rebuilt on every call, before any check runs, so that each LuaError
        // raised below can carry it.
        String funcName =
                TextDecoder.decodePair("", (short) (OffsetSeed.value() ^ 0x1aaf), (short) (OffsetSeed.value() ^ 0x7fef));

        // Validate arguments
        if (args == null || args.length < 3) {
            // Fewer than three slots gives error 100. Passing this check guarantees that indexes 0
            // to 2 exist, so the reads below cannot go out of bounds.
            String errMsg =
                    ShiftDecoder.decode("", (short) (KeySeed.value() ^ 0xffff867c), (short) (KeySeed.value() ^ 0xffffc9ce));
            throw new LuaError(100, funcName, errMsg);
        }

        // Path
        String path = null;
        if (args[0] != LuaNil.nil && args[0] != null) {
            // The slot is converted through CommonUtil.Hg with argument 2 and cast to String. A
            // null result means the value could not be used as a path and produces error 101.
            path = (String) CommonUtil.Hg(args[0], 2);
            if (path == null) {
                short seed = (short) (XorSeed.value() ^ 0xffffeefb);
                int[] chars = new int[80];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + seed + seed + i + codec.toValue(codePoint));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }

            // Path must start with the expected prefix
            short seed = (short) (StepSeed.value() ^ 0x2a1b);
            // The required prefix is computed inline with the same mask-and-seed scheme as
            // startBridgeKey. Because the array has length 1, the prefix can be at most one code
            // point long.
            int[] chars = new int[1];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                chars[i] = codec.fromValue((CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + seed + i) + value);
                i++;
            }
            // The prefix is compared case-sensitively with startsWith. A path that fails this
            // check is rejected with error 101 before the payload is inspected.
            if (!path.startsWith(new String(chars, 0, i))) {
                String errMsg =
                        CipherTable.decodeXor("", (short) (MaskSeed.value() ^ 0xfffffe1c));
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    OffsetDecoder.decode("", (short) (XorSeed.value() ^ 0xfffff50f));
            throw new LuaError(101, funcName, errMsg);
        }

        // Payload (optional): string or raw bytes
        Object payload = null;
        // The payload may be absent, in which case null is passed on. A present payload must be
        // either a String or RawBytes; numbers, tables and functions all give error 101.
        if (args[1] != LuaNil.nil && args[1] != null) {
            payload = args[1];
            if (!(payload instanceof String) && !(payload instanceof RawBytes)) {
                short seed = (short) (XorSeed.value() ^ 0xffff8f89);
                int[] chars = new int[83];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        Function callback = null;
        // The callback is optional. nil leaves it null, but any non-Function value, such as a
        // string, is rejected with error 101.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function) {
                callback = (Function) args[2];
            } else {
                short seed = (short) (MaskSeed.value() ^ 0xffffedfd);
                short offset = (short) (MaskSeed.value() ^ 0xffffe28c);
                int[] chars = new int[90];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) + offset);
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        LuaTable options = null;
        // Options are read only when a fourth slot exists. A call with exactly three arguments
        // therefore skips this block and passes null options, and an index error cannot happen.
        if (args.length > 3 && args[3] != LuaNil.nil && args[3] != null) {
            if (args[3] instanceof LuaTable) {
                options = (LuaTable) args[3];
            } else {
                short seed = (short) (StepSeed.value() ^ 0x7273);
                int[] chars = new int[83];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        // All four values reach the manager as already-checked Java objects; path is guaranteed
        // non-null and prefixed, while the others may be null.
        WearableManager.getInstance().addDataMapRequest(path, payload, callback, options);
    }

    /**
     * Validates an id, an optional non-empty serializer table, an optional callback and optional
     * options, then passes them to addDataItemRequest. The checks run in argument order and the
     * first failure throws.
     */
    private void sendMessage(Object[] args) {
        String funcName =
                CipherTable.decodeStep("", (short) (MaskSeed.value() ^ 0xffffc88f));

        // As in subscribe, three slots are required even though only the first is mandatory.
        // Trailing optional arguments must therefore be passed explicitly as nil.
        if (args == null || args.length < 3) {
            short seed = (short) (ShiftSeed.value() ^ 0x2179);
            int[] chars = new int[70];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(seed + seed + i + codec.toValue(codePoint));
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(100, funcName, errMsg);
        }

        String id = null;
        if (args[0] != LuaNil.nil && args[0] != null) {
            // A null result from CommonUtil.Hg gives error 101 before the prefix test, so
            // startsWith is never called on null.
            id = (String) CommonUtil.Hg(args[0], 2);
            if (id == null) {
                String errMsg =
                        TextUnmasker.decode("", (short) (KeySeed.value() ^ 0xffffa573), (short) (KeySeed.value() ^ 0xffffb3a6));
                throw new LuaError(101, funcName, errMsg);
            }
            // The expected prefix comes from CipherTable.decodeXor with a SaltSeed-derived seed
            // and is recomputed on each call. It is independent of the prefix that subscribe uses.
            if (!id.startsWith(
                    CipherTable.decodeXor("", (short) (SaltSeed.value() ^ 0xfffffd7f)))) {
                short seed = (short) (KeySeed.value() ^ 0xffffbd01);
                int[] chars = new int[97];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + i));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            // A missing id raises error 101 rather than 100: the argument count was sufficient,
            // but the first value is empty.
            short seed = (short) (XorSeed.value() ^ 0xffffe2fa);
            short offset = (short) (XorSeed.value() ^ 0xffff8051);
            int[] chars = new int[59];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) - offset);
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(101, funcName, errMsg);
        }

        LuaTable serializer = null;
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof LuaTable) {
                serializer = (LuaTable) args[1];
                // A table is accepted only if its backing map holds at least one entry. For
                // example, {} is rejected with error 101, while {a = 1} passes. A missing
                // serializer is allowed and is sent as null.
                if (serializer.map.size() == 0) {
                    short seed = (short) (PadSeed.value() ^ 0x1ffe);
                    int[] chars = new int[135];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[i] = codec.fromValue(seed + seed + seed + i + codec.toValue(codePoint));
                        i++;
                    }
                    String errMsg = new String(chars, 0, i);
                    throw new LuaError(101, funcName, errMsg);
                }
            } else {
                // A present serializer that is not a LuaTable, such as a string, is rejected here
                // rather than converted.
                String errMsg =
                        OffsetDecoder.decode("", (short) (OffsetSeed.value() ^ 0x760d));
                throw new LuaError(101, funcName, errMsg);
            }
        }

        Function callback = null;
        // Same optional-Function rule as in subscribe: nil gives null, and a wrong type gives
        // error 101.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function) {
                callback = (Function) args[2];
            } else {
                short seed = (short) (PadSeed.value() ^ 0x67a2);
                short offset = (short) (PadSeed.value() ^ 0x6b57);
                int[] chars = new int[90];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) - offset);
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        LuaTable options = null;
        if (args.length > 3 && args[3] != LuaNil.nil && args[3] != null) {
            if (args[3] instanceof LuaTable) {
                options = (LuaTable) args[3];
            } else {
                short seed = (short) (ShiftSeed.value() ^ 0x55e9);
                short offset = (short) (ShiftSeed.value() ^ 0x510d);
                int[] chars = new int[83];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) + offset);
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        // id is non-null and prefixed at this point, and serializer is either null or a non-empty
        // table.
        WearableManager.getInstance().addDataItemRequest(id, serializer, callback, options);
    }

    /**
     * Requires two string arguments and accepts an optional Function third. It passes all three to
     * a WearableManager method without further transformation.
     */
    private void registerAction(Object[] args) {
        String funcName =
                XorDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffec70), (short) (MaskSeed.value() ^ 0xfffff17b));

        // Three slots are required even though the handler may be nil.
        if (args == null || args.length < 3) {
            short seed = (short) (XorSeed.value() ^ 0xffffd16c);
            short offset = (short) (XorSeed.value() ^ 0xffffe063);
            int[] chars = new int[98];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) + offset);
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(100, funcName, errMsg);
        }

        String capability = null;
        if (args[0] != LuaNil.nil && args[0] != null) {
            // capability goes through the same CommonUtil.Hg conversion as the path arguments
            // elsewhere. A null result rejects the call with error 101.
            capability = (String) CommonUtil.Hg(args[0], 2);
            if (capability == null) {
                String errMsg =
                        TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffd26c));
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    CipherTable.decodeOffset("", (short) (PadSeed.value() ^ 0x78aa));
            throw new LuaError(101, funcName, errMsg);
        }

        String actionId = null;
        // actionId is checked independently of capability and is also mandatory. Both nil and an
        // unconvertible value give error 101, with different messages.
        if (args[1] != LuaNil.nil && args[1] != null) {
            actionId = (String) CommonUtil.Hg(args[1], 2);
            if (actionId == null) {
                String errMsg =
                        CipherTable.decodeShift("", (short) (OffsetSeed.value() ^ 0x69c4));
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    TextDecoder.decodePair("", (short) (XorSeed.value() ^ 0xffffe541), (short) (XorSeed.value() ^ 0xffff85a7));
            throw new LuaError(101, funcName, errMsg);
        }

        Function handler = null;
        // The handler is optional, so a nil third argument still reaches the manager as null.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function) {
                handler = (Function) args[2];
            } else {
                short seed = (short) (XorSeed.value() ^ 0xffffd97f);
                short offset = (short) (XorSeed.value() ^ 0xffff8be9);
                int[] chars = new int[118];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ i * offset + seed));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        // capability and actionId are guaranteed non-null when this line runs.
        WearableManager.getInstance().openAppInPlayStore(capability, actionId, handler);
    }

    /**
     * Requires a path string and a callback Function, then starts getCapabilityAsync with them.
     * Unlike subscribe, no prefix rule is applied to the path.
     */
    private void addListener(Object[] args) {
        String funcName =
                CharUnscrambler.decode("", (short) (KeySeed.value() ^ 0xffff9a8d), (short) (KeySeed.value() ^ 0xffff94cc));

        // Two slots are needed here, because this handler reads only indexes 0 and 1.
        if (args == null || args.length < 2) {
            String errMsg =
                    StringUnmasker.decode("", (short) (ShiftSeed.value() ^ 0x6a95));
            throw new LuaError(100, funcName, errMsg);
        }

        String path = null;
        if (args[0] != LuaNil.nil && args[0] != null) {
            path = (String) CommonUtil.Hg(args[0], 2);
            if (path == null) {
                String errMsg =
                        TextDecoder.decodeCross("", (short) (PadSeed.value() ^ 0x7f30), (short) (PadSeed.value() ^ 0x3d5b));
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    CipherTable.decodeMask("", (short) (StepSeed.value() ^ 0x5142));
            throw new LuaError(101, funcName, errMsg);
        }

        // The callback is mandatory in this handler. The async request is issued inside the type
        // check, so a non-Function or nil value throws before any manager call is made.
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function) {
                Function callback = (Function) args[1];
                WearableManager.getInstance().getCapabilityAsync(path, callback);
            } else {
                short seed = (short) (PadSeed.value() ^ 0x26ec);
                int[] chars = new int[87];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + i));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            // A nil callback is rejected with error 101. This is the only handler in which the
            // second Function argument cannot be omitted.
            short seed = (short) (PadSeed.value() ^ 0x3bdb);
            short offset = (short) (PadSeed.value() ^ 0x1c25);
            int[] chars = new int[65];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (i * offset ^ seed));
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(101, funcName, errMsg);
        }
    }

    /**
     * Registers a single, possibly null, callback through the listener service's static yg method.
     * The argument count is checked only after the function name has been built.
     */
    private void setDataListener(Object[] args) {
        // The name is built inline into a five-slot array, so it can be at most five code points
        // long.
        short nameSeed = (short) (KeySeed.value() ^ 0xffffcc4c);
        short nameOffset = (short) (KeySeed.value() ^ 0xffffd04e);
        int[] nameChars = new int[5];
        CodePointReader nameReader = new CodePointReader("");
        int n = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameChars[n] = codec.fromValue(nameSeed + n + codec.toValue(codePoint) - nameOffset);
            n++;
        }
        String funcName = new String(nameChars, 0, n);

        Function callback = null;
        // The branch order here is inverted compared with the other handlers. A null or empty args
        // array reaches the else branch and raises error 100, while a present first slot is
        // inspected below.
        if (args != null && args.length >= 1) {
            // A nil first argument is accepted and leaves callback null, so Lua can pass nil to yg
            // explicitly.
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (args[0] instanceof Function) {
                    callback = (Function) args[0];
                } else {
                    short seed = (short) (MaskSeed.value() ^ 0xffffc49b);
                    int[] chars = new int[71];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[i] = codec.fromValue(seed + seed + i + codec.toValue(codePoint));
                        i++;
                    }
                    String errMsg = new String(chars, 0, i);
                    throw new LuaError(101, funcName, errMsg);
                }
            }
        } else {
            short seed = (short) (XorSeed.value() ^ 0xffff9af7);
            int[] chars = new int[77];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue((seed ^ i) + codec.toValue(codePoint));
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(100, funcName, errMsg);
        }

        // callback may be null here. What yg does with null is decided by the listener service.
        KonyWearableListenerService.yg(callback);
    }

    /**
     * Same shape as setDataListener: one optional Function is checked and passed to the listener
     * service's static zg method.
     */
    private void setListener(Object[] args) {
        String funcName =
                CharUnscrambler.decode("", (short) (OffsetSeed.value() ^ 0x5568), (short) (OffsetSeed.value() ^ 0x574e));

        Function callback = null;
        // Empty or null args give error 100. A present non-Function value gives error 101, and nil
        // passes through as null.
        if (args != null && args.length >= 1) {
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (args[0] instanceof Function) {
                    callback = (Function) args[0];
                } else {
                    short seed = (short) (StepSeed.value() ^ 0x6f0);
                    int[] chars = new int[72];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + i));
                        i++;
                    }
                    String errMsg = new String(chars, 0, i);
                    throw new LuaError(101, funcName, errMsg);
                }
            }
        } else {
            String errMsg =
                    TextUnmasker.decode("", (short) (XorSeed.value() ^ 0xfffff3fd), (short) (XorSeed.value() ^ 0xffffb346));
            throw new LuaError(100, funcName, errMsg);
        }

        // callback may be null when Lua passed nil.
        KonyWearableListenerService.zg(callback);
    }

    /**
     * Requires a class-name string and a success Function, with an optional failure Function. It
     * registers them through WearableManager.addListener.
     */
    private void setCallbacks(Object[] args) {
        String funcName =
                CipherTable.decodeOffset("", (short) (StepSeed.value() ^ 0x6daa));

        // Three slots are required even though the failure callback may be nil.
        if (args == null || args.length < 3) {
            short seed = (short) (ShiftSeed.value() ^ 0x5b5);
            short offset = (short) (ShiftSeed.value() ^ 0x39f8);
            int[] chars = new int[86];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) - offset);
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(100, funcName, errMsg);
        }

        String className = null;
        // className passes through CommonUtil.Hg like the other string arguments. It is mandatory,
        // since both nil and an unconvertible value give error 101.
        if (args[0] != LuaNil.nil && args[0] != null) {
            className = (String) CommonUtil.Hg(args[0], 2);
            if (className == null) {
                String errMsg =
                        OffsetDecoder.decodeMasked("", (short) (SaltSeed.value() ^ 0xffffd619));
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    OffsetDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffebf4));
            throw new LuaError(101, funcName, errMsg);
        }

        Function successCallback = null;
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function) {
                successCallback = (Function) args[1];
            } else {
                short seed = (short) (XorSeed.value() ^ 0xffff8b64);
                int[] chars = new int[111];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            String errMsg =
                    CipherTable.decodeXor("", (short) (XorSeed.value() ^ 0xffffe225));
            throw new LuaError(101, funcName, errMsg);
        }

        Function failureCallback = null;
        // The failure callback is optional. When it is absent, the manager receives null for it
        // while className and successCallback are guaranteed non-null.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function) {
                failureCallback = (Function) args[2];
            } else {
                short seed = (short) (StepSeed.value() ^ 0x63d2);
                short offset = (short) (StepSeed.value() ^ 0x2177);
                int[] chars = new int[105];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) + offset);
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        }

        //Set Callback
        WearableManager.getInstance().addListener(className, successCallback, failureCallback);

    }

    /**
     * Converts one mandatory path argument and passes it to WearableManager.removeListener.
     */
    private void unsubscribe(Object[] args) {
        String funcName =
                StringUnmasker.decode("", (short) (OffsetSeed.value() ^ 0x2f3c));

        // Only one slot is required, because nothing beyond index 0 is read.
        if (args == null || args.length < 1) {
            String errMsg =
                    CipherTable.decodeShift("", (short) (PadSeed.value() ^ 0x2032));
            throw new LuaError(100, funcName, errMsg);
        }

        String path = null;
        // Any present value that CommonUtil.Hg cannot turn into a string gives error 101. The path
        // is not checked against a prefix here.
        if (args[0] != LuaNil.nil && args[0] != null) {
            path = (String) CommonUtil.Hg(args[0], 2);
            if (path == null) {
                short seed = (short) (OffsetSeed.value() ^ 0x4cb);
                short offset = (short) (OffsetSeed.value() ^ 0x206f);
                int[] chars = new int[99];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    chars[i] = codec.fromValue((CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + seed + i * offset) + value);
                    i++;
                }
                String errMsg = new String(chars, 0, i);
                throw new LuaError(101, funcName, errMsg);
            }
        } else {
            // A nil path is rejected with error 101 instead of removing every listener.
            short seed = (short) (PadSeed.value() ^ 0x48c7);
            short offset = (short) (PadSeed.value() ^ 0x29ec);
            int[] chars = new int[84];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (CipherTable.MASK[i % CipherTable.MASK.length] ^ i * offset + seed));
                i++;
            }
            String errMsg = new String(chars, 0, i);
            throw new LuaError(101, funcName, errMsg);
        }

        //Remove Listeners
        WearableManager.getInstance().removeListener(path);
    }

    /**
     * Returns the connected-node array from WearableManager as is. It is the only handler whose
     * value execute passes back.
     */
    private Object[] getPendingEvents() {
        return WearableManager.getInstance().getConnectedNodes();
    }

    /**
     * Public handler that requires an onMessage Function and accepts an optional onError Function.
     * It installs both on WearableForeground through setMessageCallbacks. Because it is public,
     * Java code can call it directly, bypassing execute.
     */
    public void attachHandlers(final Object[] args) {
        final String fname =
                CipherTable.decodeOffset("", (short) (StepSeed.value() ^ 0x7861));
        Function onMessage = null;
        Function onError = null;
        // Both slots must exist even though onError may be nil, so a one-argument call gives error
        // 100.
        if (args == null || args.length < 2) {
            //throw error
            final String cause =
                    OffsetDecoder.decodeMasked("", (short) (MaskSeed.value() ^ 0xffffad21));
            throw new LuaError(100, fname, cause);
        }
        // onMessage is mandatory. A nil value goes to the else branch and a wrong type is rejected
        // here, both with error 101.
        if (args[0] != LuaNil.nil && args[0] != null) {
            if (args[0] instanceof Function) {
                onMessage = (Function) args[0];
            } else {
                short seed = (short) (XorSeed.value() ^ 0xffff9ca0);
                int[] chars = new int[98];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                    i++;
                }
                final String cause = new String(chars, 0, i);
                throw new LuaError(101, fname, cause);
            }
        } else {
            // This message covers a missing onMessage, which is distinct from the wrong-type
            // message above.
            short seed = (short) (PadSeed.value() ^ 0x5110);
            int[] chars = new int[88];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
                i++;
            }
            final String cause = new String(chars, 0, i);
            throw new LuaError(101, fname, cause);
        }

        // onError stays null when nil is passed. The foreground singleton then receives a real
        // message callback paired with a null error callback.
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function) {
                onError = (Function) args[1];
            } else {
                final String cause =
                        StepDecoder.decode("", (short) (KeySeed.value() ^ 0xffff982e), (short) (KeySeed.value() ^ 0xffffddbe));
                throw new LuaError(101, fname, cause);
            }
        }


        //Set Callbacks
        WearableForeground.getInstance().setMessageCallbacks(onMessage, onError);
    }

    @Override
    public String getNameSpace() {
        // No namespace is reported for this library.
        return null;
    }

    public void startBridge() {
        // Takes no arguments and only calls removeDataListener on WearableForeground. Any args
        // passed through execute are ignored.
        WearableForeground.getInstance().removeDataListener();
    }

    public void stopBridge() {
        // Takes no arguments and only calls removeMessageListener on WearableForeground.
        WearableForeground.getInstance().removeMessageListener();
    }


    /**
     * Public counterpart of attachHandlers for data changes. It requires onDataChange, accepts an
     * optional onError, and installs both through setDataCallbacks.
     */
    public void setHandlers(final Object[] args) {
        short nameSeed = (short) (ShiftSeed.value() ^ 0x1627);
        short nameOffset = (short) (ShiftSeed.value() ^ 0x2705);
        int[] nameChars = new int[5];
        CodePointReader nameReader = new CodePointReader("");
        int n = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // The function name is built inline using the same mask formula as
            // getPendingEventsKey, into a five-slot array. Precedence gives MASK ^ (nameSeed +
            // nameSeed + n * nameOffset).
            nameChars[n] = codec.fromValue((CipherTable.MASK[n % CipherTable.MASK.length] ^ nameSeed + nameSeed + n * nameOffset) + value);
            n++;
        }
        final String fname = new String(nameChars, 0, n);
        Function onDataChange = null;
        Function onError = null;
        // Fewer than two slots gives error 100, so a caller must pass nil explicitly to omit
        // onError.
        if (args == null || args.length < 2) {
            //throw error
            short seed = (short) (SaltSeed.value() ^ 0xffffda2c);
            int[] chars = new int[89];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                chars[i] = codec.fromValue((CipherTable.MASK[i % CipherTable.MASK.length] ^ seed + seed + i) + value);
                i++;
            }
            final String cause = new String(chars, 0, i);
            throw new LuaError(100, fname, cause);
        }
        if (args[0] != LuaNil.nil && args[0] != null) {
            if (args[0] instanceof Function) {
                onDataChange = (Function) args[0];
            } else {
                short seed = (short) (KeySeed.value() ^ 0xffff83c5);
                int[] chars = new int[102];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + i));
                    i++;
                }
                final String cause = new String(chars, 0, i);
                throw new LuaError(101, fname, cause);
            }
        } else {
            final String cause =
                    TextDecoder.decodePair("", (short) (PadSeed.value() ^ 0x2462), (short) (PadSeed.value() ^ 0x5ff9));
            throw new LuaError(101, fname, cause);
        }

        // onError is optional and stays null when nil is passed. A value that is not a Function is
        // rejected with error 101.
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function) {
                onError = (Function) args[1];
            } else {
                final String cause =
                        PairDecoder.decode("", (short) (ShiftSeed.value() ^ 0x1efc), (short) (ShiftSeed.value() ^ 0x6601));
                throw new LuaError(101, fname, cause);
            }
        }

        //Set Callbacks
        WearableForeground.getInstance().setDataCallbacks(onDataChange, onError);
    }
}
