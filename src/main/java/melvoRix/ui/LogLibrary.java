/*
 * A script library whose execute call logs each invocation and then dispatches on the called
 * function name. One name loads a module synchronously and returns it; another starts an
 * asynchronous load with optional callbacks. The library name, both function names, the namespace
 * and the log and error texts are all produced by decoding routines keyed by values from provider
 * classes. Argument checks run in order, and a missing or non-String first argument is logged and
 * raised as a LuaError with code 11001.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

public class LogLibrary extends JSLibrary
    {
    /**
     * Assigned once in the static block from the decoded characters, and fixed after class
     * initialisation.
     */
    public static final String libName;
    private static String primaryName;
    private static String altName;

    static {
        LogLibrary.altName = "";
        LogLibrary.primaryName = "";
        // altName selects the asynchronous load path and primaryName the synchronous one. Both are
        // compared in execute against the interned call name.
        LogLibrary.altName = ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt() ^ 0x782e),
                (short) (RandomSource.nextInt() ^ 0x38fc));
        LogLibrary.primaryName = ReflectionUtil2.decodeWithKey("", (short) (SeedProvider.getSeed() ^ 0x6416));
        final short base = (short) (KeyProvider.getKey() ^ 0xffffd1b6);
        final short step = (short) (KeyProvider.getKey() ^ 0xffffff8b);
        // A capacity of 21 limits the decoded name to 21 characters; more input would throw
        // ArrayIndexOutOfBoundsException.
        final int[] charValues = new int[21];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int count = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // Java precedence applies the XOR to the whole of count*step+base. At index 0 the
            // subtracted key is KeyTable.values[0] ^ base; at index 1 it is values[1] ^ (step +
            // base), with the table index cycling.
            charValues[count] = charDecoder.toChar(charDecoder.shift(codePoint) - (KeyTable.values[count % KeyTable.values.length] ^ count * step + base));
            count++;
        }
        libName = new String(charValues, 0, count);
    }

    @Override
    public Object[] execute(final String s, final Object[] array) {
        // The logger is fetched here only for the entry line; later log calls fetch it again
        // through KonyApplication.yg().
        final AppLogger logger = KonyApplication.yg();
        final StringBuilder sb = new StringBuilder();
        final short offset = (short) (OffsetProvider.getOffset() ^ 0xffff986d);
        final int[] callChars = new int[20];
        final CodePointIterator callIterator = new CodePointIterator("");
        int callCount = 0;
        while (callIterator.hasNext()) {
            final int codePoint = callIterator.next();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // The key at index i is 3*offset + i, so successive characters are shifted by
            // consecutive amounts.
            callChars[callCount] = charDecoder.toChar(charDecoder.shift(codePoint) - (offset + offset + offset + callCount));
            callCount++;
        }
        // The entry message is the decoded text followed by the called function name. It is logged
        // at level 1 under the decoded tag before any dispatch.
        final String callMessage = sb.append(new String(callChars, 0, callCount)).append(s).toString();
        final String tag = TextUnscrambler.unscramble("", (short) (MaskProvider.getMask() ^ 0x6171),
                (short) (MaskProvider.getMask() ^ 0x1c20));
        logger.log(1, tag, callMessage);
        // s must be non-null here, because intern throws NullPointerException otherwise.
        final String internedName = s.intern();
        final boolean equals = Objects.equals(internedName, LogLibrary.primaryName);
        final short shift = (short) (ShiftProvider.getShift() ^ 0x57e0);
        final int[] suffixChars = new int[24];
        final CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixCount = 0;
        while (suffixIterator.hasNext()) {
            final int codePoint = suffixIterator.next();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            final int shifted = charDecoder.shift(codePoint);
            // For the suffix the key is added rather than subtracted: the KeyTable entry XOR
            // (2*shift + index), added to the shifted code point.
            suffixChars[suffixCount] = charDecoder.toChar((KeyTable.values[suffixCount % KeyTable.values.length] ^ shift + shift + suffixCount) + shifted);
            suffixCount++;
        }
        final String computedSuffix = new String(suffixChars, 0, suffixCount);
        final String keyedSuffix = KeyTable.decodeWithKey("", (short) (OffsetProvider.getOffset() ^ 0xffffe36e));
        final short low = (short) (OffsetProvider.getOffset() ^ 0xffffc4cd);
        final short high = (short) (OffsetProvider.getOffset() ^ 0xfffffdac);
        final int[] prefixChars = new int[19];
        final CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixIterator.hasNext()) {
            final int codePoint = prefixIterator.next();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // Each prefix character adds low + high + its index to the shifted code point.
            prefixChars[prefixCount] = charDecoder.toChar(low + prefixCount + charDecoder.shift(codePoint) + high);
            prefixCount++;
        }
        final String messagePrefix = new String(prefixChars, 0, prefixCount);
        Object[] array2;
        // Synchronous path. The first argument must be a String module name, and the loaded module
        // is returned as the only result.
        if (equals) {
            // With no arguments the log line uses the keyed suffix; a non-String first argument
            // uses the computed suffix instead. Both cases throw with code 11001.
            if (array.length == 0) {
                KonyApplication.yg().log(1, tag, messagePrefix + s + keyedSuffix);
                throw new LuaError(KeyTable.decodeWithShift("", (short) (SeedProvider.getSeed() ^ 0x2a0)), 11001);
            }
            final Object o = array[0];
            if (!(o instanceof String)) {
                KonyApplication.yg().log(1, tag, messagePrefix + s + computedSuffix);
                throw new LuaError(KeyTable.decodeWithMask("", (short) (SeedProvider.getSeed() ^ 0x7f56)), 11001);
            }
            array2 = new Object[] { ModuleLoader.loadModuleByName((String) o) };
            // Logged only after the load returns, so a load that throws writes no completion line.
            KonyApplication.yg().log(1, tag, messagePrefix + s);
        }
        else {
            // A name that matches neither static name leaves array2 null, so execute returns null
            // after writing only the entry line.
            final boolean isAltName = Objects.equals(internedName, LogLibrary.altName);
            array2 = null;
            if (isAltName) {
                if (array.length == 0) {
                    KonyApplication.yg().log(1, tag, messagePrefix + s + computedSuffix);
                    final short salt = (short) (SaltProvider.getSalt() ^ 0xffffdf50);
                    final int[] errorChars = new int[85];
                    final CodePointIterator errorIterator = new CodePointIterator("");
                    int errorCount = 0;
                    while (errorIterator.hasNext()) {
                        final int codePoint = errorIterator.next();
                        final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
                        // The key at index i is salt XOR i, subtracted from the shifted code
                        // point. The buffer holds up to 85 characters.
                        errorChars[errorCount] = charDecoder.toChar(charDecoder.shift(codePoint) - (salt ^ errorCount));
                        errorCount++;
                    }
                    throw new LuaError(new String(errorChars, 0, errorCount), 11001);
                }
                final Object o2 = array[0];
                if (!(o2 instanceof String)) {
                    KonyApplication.yg().log(1, tag, messagePrefix + s + keyedSuffix);
                    throw new LuaError(MessageDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffa1d9)), 11001);
                }
                // The second and third arguments become callbacks only when present and not
                // LuaNil.nil. Any other value there is cast to Function and throws
                // ClassCastException if it is not one. This path returns null even on success.
                ModuleLoader.loadAsync((String) o2, (array.length > 1 && array[1] != LuaNil.nil) ? ((Function) array[1]) : null, (array.length > 2 && array[2] != LuaNil.nil) ? ((Function) array[2]) : null);
                KonyApplication.yg().log(1, tag, messagePrefix + s);
            }
        }
        return array2;
    }

    @Override
    public String getNameSpace() {
        // The namespace is decoded again on every call rather than stored, using two keys from
        // PcgRandom.
        return NameDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffebea), (short) (PcgRandom.getSeedValue() ^ 0xfffffa91));
    }
}
