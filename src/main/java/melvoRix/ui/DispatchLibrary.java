/*
 * Script-facing library that resolves a command name by comparing it against a series of names
 * decoded at run time, and forwards a matching call to a shared PersistentStoreLibrary. Both
 * public entry points pass fixed selectors to one private dispatch method, and the selector's
 * remainder picks the branch. The static initializer decodes libName once when the class loads,
 * and the static target is created inside dispatch if it is still null, then reused by every
 * instance. Each decoding loop turns a code point into an ordinal through CharDecoder, shifts it
 * by a key derived from a cached provider value, and rebuilds the string from the resulting code
 * points.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class DispatchLibrary extends JSLibrary {
    /**
     * Decoded once in the static block below, whose buffer holds at most 18 code points.
     */
    private static final String libName;
    /**
     * Public and static, so it is shared by all instances and outlives any one library object;
     * dispatch only creates it when it finds it null.
     */
    public static PersistentStoreLibrary target;

    static {
        String encoded = "";
        // The short cast keeps the low 16 bits of the XOR, so the key lies in -32768..32767.
        short key = (short) (KeyProviderB.getCachedValue() ^ 41207);
        // Sized for at most 18 code points; a longer encoded string would throw
        // ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[18];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int index;
        for (index = 0; iterator.hasNext(); index++) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int ordinal = decoder.toOrdinal(codePoint);
            int tableValue = KeyTable.table[index % KeyTable.table.length];
            // (key & index) + (key | index) always equals key + index; for key 5 and index 3 that
            // is 1 + 7 = 8.
            int sum = (key & index) + (key | index);
            // The expression equals tableValue XOR sum, so each ordinal drops by table[index mod
            // length] ^ (key + index), with the table cycling once index passes its length.
            int mixed = (~tableValue | ~sum) & (tableValue | sum);
            codePoints[index] = decoder.fromOrdinal(ordinal - mixed);
        }
        // Only the first index slots were filled, so the string is built from that count, not from
        // the array length.
        libName = new String(codePoints, 0, index);
    }

    // The selector's remainder picks the operation: 1343 runs a command on the target, 1983 yields the namespace.
    private Object dispatch(int byteVar, Object... args) {
        try {
            // Java's remainder takes the dividend's sign, so a negative selector gives a
            // non-positive branch that reaches default and returns null.
            int branch = byteVar % (MersenneTwisterRandom.getCachedValue() ^ 0xda93f36f);
            switch (branch) {
                case 1343: {
                    // args[0] must be a String and args[1] an Object[]; a wrong type or fewer than
                    // two args throws, and the catch below rethrows it unchanged.
                    String name = (String) args[0];
                    Object[] callArgs = (Object[]) args[1];
                    // Both calls run before any name is compared, on every command, whether or not
                    // it matches.
                    TaskRunner.runPending();
                    ModuleBootstrap.invokeStaticHook();
                    if (target == null) {
                        target = new PersistentStoreLibrary();
                    }

                    // A null name throws NullPointerException here, before any comparison.
                    String key = name.intern();
                    short firstKey = (short) (SeedProvider.getCachedValue() ^ 18401);
                    short secondKey = (short) (SeedProvider.getCachedValue() ^ 28024);
                    int[] codePoints = new int[3];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index;
                    for (index = 0; iterator.hasNext(); index++) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int ordinal = decoder.toOrdinal(codePoint);
                        // Precedence makes this (index * secondKey) ^ firstKey, so at index 0 the
                        // shift is just firstKey.
                        int shift = index * secondKey ^ firstKey;
                        codePoints[index] = decoder.fromOrdinal(ordinal - shift);
                    }

                    String command = new String(codePoints, 0, index);
                    // Candidates are tried in a fixed order, and the first one equal by content
                    // wins.
                    boolean matched = Objects.equals(key, command);
                    String encodedMessage = "";
                    // The log message and tag are decoded before matching, so they are built even
                    // when no candidate matches.
                    short messageBase = (short) (KeyVault.getCachedValue() ^ 8838);
                    short messageOffset = (short) (KeyVault.getCachedValue() ^ 28036);
                    int[] messageCodePoints = new int[18];
                    CodePointIterator messageIterator = new CodePointIterator(encodedMessage);
                    int messageIndex;
                    for (messageIndex = 0; messageIterator.hasNext(); messageIndex++) {
                        int codePoint = messageIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int ordinal = decoder.toOrdinal(codePoint);
                        // Each ordinal shifts by messageBase - messageOffset plus its index, so
                        // index 2 gets two more than index 0.
                        int shifted = messageBase + messageIndex + ordinal - messageOffset;
                        messageCodePoints[messageIndex] = decoder.fromOrdinal(shifted);
                    }

                    String message = new String(messageCodePoints, 0, messageIndex);
                    String encodedTag = "";
                    short tagKey = (short) (PcgRandom.getCachedValue() ^ 34390);
                    String tag = KeyTable.decodeTag(encodedTag, tagKey);
                    // Later candidates are decoded only when every earlier one has failed, each
                    // nested in the previous one's failure branch.
                    if (!matched) {
                        short alternateKey = (short) (KeyVault.getCachedValue() ^ 13224);
                        int[] alternateCodePoints = new int[7];
                        CodePointIterator alternateIterator = new CodePointIterator("");
                        int alternateIndex;
                        for (alternateIndex = 0; alternateIterator.hasNext(); alternateIndex++) {
                            int codePoint = alternateIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int ordinal = decoder.toOrdinal(codePoint);
                            // Unlike the first candidate, this shift of alternateKey ^ index is
                            // added rather than subtracted.
                            int shift = alternateKey ^ alternateIndex;
                            int shifted = ordinal + shift;
                            alternateCodePoints[alternateIndex] = decoder.fromOrdinal(shifted);
                        }

                        // command is reused, so a match here falls through to the shared
                        // log-and-execute at the end of the case and returns the target's result.
                        command = new String(alternateCodePoints, 0, alternateIndex);
                        if (!Objects.equals(key, command)) {
                            short pairedFirstKey = (short) (MersenneTwisterRandom.getCachedValue() ^ 51878);
                            short pairedSecondKey = (short) (MersenneTwisterRandom.getCachedValue() ^ 37528);
                            String pairedCommand = ReflectionHelper.decode("", pairedFirstKey, pairedSecondKey);
                            // A match on this third candidate logs and runs the command, but the
                            // case then returns null instead of the target's result.
                            if (Objects.equals(key, pairedCommand)) {
                                KonyApplication.yg().log(1, tag, message.concat(""));
                                target.execute(pairedCommand, callArgs);
                            } else {
                                short tableOffset = (short) (KeyProviderB.getCachedValue() ^ 53457);
                                short tableFactor = (short) (KeyProviderB.getCachedValue() ^ 64180);
                                int[] tableCodePoints = new int[10];
                                CodePointIterator tableIterator = new CodePointIterator("");
                                int tableIndex = 0;

                                while (tableIterator.hasNext()) {
                                    int codePoint = tableIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int ordinal = decoder.toOrdinal(codePoint);
                                    int tableValue = KeyTable.table[tableIndex % KeyTable.table.length];
                                    // Precedence gives tableValue ^ ((tableIndex * tableFactor) +
                                    // tableOffset).
                                    int shift = tableValue ^ tableIndex * tableFactor + tableOffset;
                                    tableCodePoints[tableIndex] = decoder.fromOrdinal(ordinal - shift);
                                    ++tableIndex;
                                }

                                String tableCommand = new String(tableCodePoints, 0, tableIndex);
                                // On a match here, control skips to the log-and-execute after this
                                // block and then returns null.
                                if (!Objects.equals(key, tableCommand)) {
                                    short tripleKey = (short) (PcgRandom.getCachedValue() ^ 55580);
                                    int[] tripleCodePoints = new int[5];
                                    CodePointIterator tripleIterator = new CodePointIterator("");
                                    int tripleIndex;
                                    for (tripleIndex = 0; tripleIterator.hasNext(); tripleIndex++) {
                                        int codePoint = tripleIterator.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int ordinal = decoder.toOrdinal(codePoint);
                                        // The shift is three times the key plus the index; key 2
                                        // at index 1 gives 7.
                                        int shift = tripleKey + tripleKey + tripleKey + tripleIndex;
                                        tripleCodePoints[tripleIndex] = decoder.fromOrdinal(ordinal - shift);
                                    }

                                    // tableCommand is overwritten, so if this fifth name matches,
                                    // the shared call after the outer block runs it and null is
                                    // returned.
                                    tableCommand = new String(tripleCodePoints, 0, tripleIndex);
                                    if (!Objects.equals(key, tableCommand)) {
                                        short lastOffset = (short) (ShortKeyProvider.getCachedValue() ^ 65);
                                        short lastFactor = (short) (ShortKeyProvider.getCachedValue() ^ 25019);
                                        int[] lastCodePoints = new int[6];
                                        CodePointIterator lastIterator = new CodePointIterator("");
                                        int lastIndex;
                                        for (lastIndex = 0; lastIterator.hasNext(); lastIndex++) {
                                            int codePoint = lastIterator.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int ordinal = decoder.toOrdinal(codePoint);
                                            // Precedence gives ((lastIndex * lastFactor) ^
                                            // lastOffset), which is added to the ordinal.
                                            int shifted = (lastIndex * lastFactor ^ lastOffset) + ordinal;
                                            lastCodePoints[lastIndex] = decoder.fromOrdinal(shifted);
                                        }

                                        String lastCommand = new String(lastCodePoints, 0, lastIndex);
                                        // Among the nested candidates, only this sixth one returns
                                        // the target's result to the caller.
                                        if (Objects.equals(key, lastCommand)) {
                                            KonyApplication.yg().log(1, tag, message.concat(""));
                                            return target.execute(lastCommand, callArgs);
                                        }

                                        // No candidate matched, so nothing is logged or executed.
                                        return null;
                                    }
                                }

                                KonyApplication.yg().log(1, tag, message.concat(""));
                                target.execute(tableCommand, callArgs);
                            }
                            return null;
                        }
                    }

                    // Reached when the first or second candidate matches; the target's result is
                    // returned.
                    KonyApplication.yg().log(1, tag, message.concat(""));
                    return target.execute(command, callArgs);
                }
                case 1983:
                    String encodedNamespace = "";
                    short namespaceKey = (short) (ShortKeyProvider.getCachedValue() ^ 10369);
                    // Decoded again on every call rather than cached.
                    return StringDecoder.decode(encodedNamespace, namespaceKey);
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as the same object without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the raw selector through, so a caller can reach either branch, or get null for any
     * other remainder.
     */
    public Object invoke(int byteVar, Object... args) {
        return dispatch(byteVar, args);
    }

    public Object[] execute(String name, Object[] args) {
        // The fixed selector targets the command branch; a non-null result of another type throws
        // ClassCastException, while null passes through.
        Object result = dispatch(258093, name, args);
        return (Object[]) result;
    }

    public String getNameSpace() {
        // No arguments are passed, because the namespace branch reads none.
        Object result = dispatch(479538);
        return (String) result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
