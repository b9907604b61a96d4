/*
 * JavaScript-facing library that exposes one namespace and one operation. Its name strings, log
 * texts, error texts and table keys are all produced at run time by keyed per-code-point
 * transforms through CharDecoder, not held as literals. When execute receives the matching
 * operation name, it logs, checks for two LuaTable arguments, turns the first into a string array,
 * reads two numbers from the second and passes all three to WidgetBridge2.setRange. Every call
 * that does not throw then runs ResourceCleaner.clean and KonyMain.LR and returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class NativeLibrary extends JSLibrary {
    private static final String libraryName;
    private static final String logTag;

    static {
        int seed = SeedProvider.getValue();
        // The key is mixed from two SeedProvider reads and fixed masks, then cut to 16 bits by the
        // short cast.
        short nameKey = (short) ((~seed | 0xc5ea9d3) & (0xf3a1562c | seed) ^ SeedProvider.getValue());
        int[] nameChars = new int[23];
        CodePointIterator nameIterator = new CodePointIterator("");
        int i = 0;
        // Each turn maps one code point through its CharDecoder, adding a position-dependent shift
        // to the decoder's offset; more than 23 code points would overflow nameChars.
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int offset = decoder.offsetOf(codePoint);
            // (a & a) + (a | a) is 2a and (a & b) + (a | b) is a + b, so shift = 2 * nameKey + i;
            // with nameKey 5 and i 3, shift is 13, and the next line adds it to offset the same
            // way.
            int doubledKey = (nameKey & nameKey) + (nameKey | nameKey);
            int shift = (doubledKey & i) + (doubledKey | i);
            nameChars[i] = decoder.toChar((shift & offset) + (offset | shift));
            // (i | 1) + (i & 1) equals i + 1; for i = 2 it gives 3 + 0 = 3, so i ends as the count
            // of decoded code points.
            i = (i | 1) + (i & 1);
        }
        libraryName = new String(nameChars, 0, i);
        int tagSeed = KeyProviderB.getValue();
        // (~s & ~m) | (m & s) is the bitwise complement of s ^ m, so tagKey is ~(tagSeed ^ 0x3d86)
        // cut to 16 bits.
        short tagKey = (short) (~tagSeed & ~0x3d86 | 0x3d86 & tagSeed);
        int[] tagChars = new int[5];
        CodePointIterator tagIterator = new CodePointIterator("");
        int j = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            tagChars[j] = decoder.toChar((tagKey ^ j) + decoder.offsetOf(codePoint));
            j = (j | 1) + (j & 1);
        }
        logTag = new String(tagChars, 0, j);
    }

    @Override // com.solvavo.libintf.JSLibrary
    public String getNameSpace() {
        // The namespace is decoded again on every call, not cached, with a key taken from
        // KeyProviderB.
        return ReflectUtil.decodeString("", (short) (KeyProviderB.getValue() ^ 0xffff8ffb));
    }

    @Override // com.solvavo.libintf.JSLibrary
    public Object[] execute(String str, Object[] objArr) {
        // str.intern() throws NullPointerException for a null name; any other name skips straight
        // to the cleanup calls at the end.
        if (Objects.equals(str.intern(), ReflectionHelper.decodeString("", (short) (KeyProviderC.getValue() ^ 22390), (short) (KeyProviderC.getValue() ^ 1233)))) {
            KonyLogger logger = KonyApplication.yg();
            short messageKey = (short) (RandomSource.nextInt2() ^ 0x3bd0);
            short messageStep = (short) (RandomSource.nextInt2() ^ 0x4741);
            int[] messageChars = new int[21];
            CodePointIterator messageIterator = new CodePointIterator("");
            int i = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Each character subtracts an XorCipher.keyTable entry, cycled by i modulo the
                // table length, XORed with i * messageStep + messageKey, since ^ binds looser than
                // * and +.
                messageChars[i] = decoder.toChar(decoder.offsetOf(codePoint) - (XorCipher.keyTable[i % XorCipher.keyTable.length] ^ i * messageStep + messageKey));
                i++;
            }
            String message = new String(messageChars, 0, i);
            short tagKey = (short) (KeyProviderC.getValue() ^ 0x1bb9);
            int[] tagChars = new int[23];
            CodePointIterator tagIterator = new CodePointIterator("");
            int j = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // tagKey + tagKey + tagKey + j is 3 * tagKey + j; this tag is reused for the
                // completion log line.
                tagChars[j] = decoder.toChar(decoder.offsetOf(codePoint) - (tagKey + tagKey + tagKey + j));
                j++;
            }
            String tag = new String(tagChars, 0, j);
            // The level 1 log is written before the argument checks, so it appears even when the
            // call then fails.
            logger.log(1, tag, message);
            // Exactly two arguments are required, both LuaTable; LuaNil, any other type or a
            // different count goes to the error path.
            if (objArr.length != 2 || objArr[0] == LuaNil.nil || !(objArr[0] instanceof LuaTable) || objArr[1] == LuaNil.nil || !(objArr[1] instanceof LuaTable)) {
                KonyLogger errorLogger = KonyApplication.yg();
                short errorTagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe36d);
                short errorTagShift = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe5bb);
                int[] errorTagChars = new int[16];
                CodePointIterator errorTagIterator = new CodePointIterator("");
                int k = 0;
                while (errorTagIterator.hasNext()) {
                    int codePoint = errorTagIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorTagChars[k] = decoder.toChar(errorTagKey + k + decoder.offsetOf(codePoint) + errorTagShift);
                    k++;
                }
                errorLogger.log(1, new String(errorTagChars, 0, k),
                        XorCipher.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffff73)));
                short errorNameKey = (short) (KeyProviderA.getValue() ^ 0xffffa56c);
                int[] errorNameChars = new int[17];
                CodePointIterator errorNameIterator = new CodePointIterator("");
                int m = 0;
                while (errorNameIterator.hasNext()) {
                    int codePoint = errorNameIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorNameChars[m] = decoder.toChar(decoder.offsetOf(codePoint) - (errorNameKey + errorNameKey + m));
                    m++;
                }
                String errorName = new String(errorNameChars, 0, m);
                short errorMessageKey = (short) (RandomSource.nextInt2() ^ 0x7f31);
                int[] errorMessageChars = new int[34];
                CodePointIterator errorMessageIterator = new CodePointIterator("");
                int n = 0;
                while (errorMessageIterator.hasNext()) {
                    int codePoint = errorMessageIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorMessageChars[n] = decoder.toChar(errorMessageKey + errorMessageKey + errorMessageKey + n + decoder.offsetOf(codePoint));
                    n++;
                }
                String errorMessage = new String(errorMessageChars, 0, n);
                // Throws LuaError code 202 with the decoded name and message, so the cleanup calls
                // at the end of execute are skipped.
                throw new LuaError(202, errorName, errorMessage);
            }
            // The first table becomes a string array through NativeBridge; the second supplies the
            // two numeric fields.
            String[] stringArray = NativeBridge.toStringArray(objArr[0]);
            LuaTable table = (LuaTable) objArr[1];
            short firstKeyBase = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb516);
            short firstKeyStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffb18);
            int[] firstKeyChars = new int[3];
            CodePointIterator firstKeyIterator = new CodePointIterator("");
            int p = 0;
            while (firstKeyIterator.hasNext()) {
                int codePoint = firstKeyIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Key characters shift by (p * firstKeyStep) ^ firstKeyBase; the step scales with
                // position before the XOR.
                firstKeyChars[p] = decoder.toChar((p * firstKeyStep ^ firstKeyBase) + decoder.offsetOf(codePoint));
                p++;
            }
            // Both fields are cast to Double and truncated by intValue, so 3.9 becomes 3; a value
            // that is not a Double fails with ClassCastException and a null one with
            // NullPointerException, escaping execute.
            WidgetBridge2.setRange(stringArray, ((Double) table.getTable(new String(firstKeyChars, 0, p))).intValue(),
                    ((Double) ((LuaTable) objArr[1]).getTable(XInt.decodeString("", (short) (KeyProviderC.getValue() ^ 0x588d)))).intValue());
            KonyLogger doneLogger = KonyApplication.yg();
            short doneKey = (short) (RandomSource.nextInt2() ^ 0x5da3);
            int[] doneChars = new int[20];
            CodePointIterator doneIterator = new CodePointIterator("");
            int q = 0;
            while (doneIterator.hasNext()) {
                int codePoint = doneIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                doneChars[q] = decoder.toChar(decoder.offsetOf(codePoint) - (doneKey + q));
                q++;
            }
            doneLogger.log(1, tag, new String(doneChars, 0, q));
        }
        // Reached after a matching call finishes or when the name does not match; a thrown error
        // bypasses it.
        ResourceCleaner.clean(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }
}
