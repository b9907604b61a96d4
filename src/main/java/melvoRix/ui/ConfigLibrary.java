/*
 * Exposes a script-callable library whose execute call logs the requested method name and then
 * acts on it. The static block builds three string constants. Execute rebuilds its tag, both
 * method names and a log prefix on every call, using one per-code-point scheme: CharCodec turns
 * each code point into a value, that value is shifted by a key taken from a seed provider plus the
 * character's index, and CharCodec turns it back. The first recognised name calls LuaBridge.reset,
 * the second passes a number to LuaBridge.update, and every call that gets through the dispatch
 * then cleans the native bridge's resources. After the first name or any unrecognised name,
 * KonyMain.LR is also called.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class ConfigLibrary extends JSLibrary {
    private static final String primaryKey;
    private static final String resetMethod;
    private static final String tagKey;

    // Decode the protected strings.
    static {
        // Casting to short keeps only the low 16 bits, and those bits widen back to int with sign
        // extension. For a seed of 0 the key would be (short) 0xffffe054, that is -8108.
        short key0 = (short) (PcgRandom.seed() ^ 0xffffe054);
        CodePointReader reader0 = new CodePointReader("");
        // The buffer holds 21 code points. If the reader yielded more, the store below would throw
        // ArrayIndexOutOfBoundsException.
        int[] chars0 = new int[21];
        int read0 = 0;

        while (reader0.hasNext()) {
            int cp0 = reader0.next();
            CharCodec dec0 = CharCodec.forCodePoint(cp0);
            // The index is XORed into the key, so the shift changes with position. With key -8108,
            // position 0 subtracts -8108 and position 1 subtracts -8107.
            chars0[read0] = dec0.fromValue(dec0.toValue(cp0) - (key0 ^ read0));
            read0++;
        }

        // Only the first read0 entries reach the string, so the unused tail of the buffer is
        // ignored. An invalid code point would make this String constructor throw.
        primaryKey = new String(chars0, 0, read0);
        int mixed1 = KeyProviderB.seed() ^ 0xc9d23b6a;
        int mixed2 = MersenneTwisterRandom.seed() ^ 0x256c4c08;
        short k1 = (short) (mixed1 ^ KeyProviderA.seed());
        short k2 = (short) (mixed2 ^ KeyProviderA.seed());
        CodePointReader reader1 = new CodePointReader("");
        int[] chars1 = new int[6];
        int read1 = 0;

        while (reader1.hasNext()) {
            int cp1 = reader1.next();
            CharCodec dec1 = CharCodec.forCodePoint(cp1);
            // Here the index is added rather than XORed, so the amount subtracted grows by one per
            // position, on top of both keys.
            chars1[read1] = dec1.fromValue(dec1.toValue(cp1) - (k1 + read1) - k2);
            read1++;
        }

        resetMethod = new String(chars1, 0, read1);
        int mixed3 = KeyProviderB.seed() ^ 0xc9d263e5;
        short k3 = (short) (PcgRandom.seed() ^ 0xffffb774);
        short k4 = (short) (mixed3 ^ PcgRandom.seed());
        CodePointReader reader2 = new CodePointReader("");
        int[] chars2 = new int[10];
        int read2 = 0;

        while (reader2.hasNext()) {
            int cp2 = reader2.next();
            CharCodec dec2 = CharCodec.forCodePoint(cp2);
            chars2[read2] = dec2.fromValue(dec2.toValue(cp2) - (k3 + read2) + k4);
            read2++;
        }

        tagKey = new String(chars2, 0, read2);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        KonyLogger logger = KonyApplication.yg();
        String message = TextDecoder.decodeString("", (short) (MersenneTwisterRandom.seed() ^ 44471)) + methodName;
        short k0 = (short) (MersenneTwisterRandom.seed() ^ 0xfffffe9a);
        short k1 = (short) (MersenneTwisterRandom.seed() ^ 0xffff9f87);
        CodePointReader reader0 = new CodePointReader("");
        int[] chars0 = new int[21];
        int read0 = 0;

        while (reader0.hasNext()) {
            int cp = reader0.next();
            CharCodec dec0 = CharCodec.forCodePoint(cp);
            // The index is multiplied by k1 and then XORed into k0, so position 0 subtracts k0
            // unchanged.
            int shift = read0 * k1;
            chars0[read0] = dec0.fromValue(dec0.toValue(cp) - (k0 ^ shift));
            read0++;
        }

        String tag = new String(chars0, 0, read0);
        logger.log(1, tag, message);
        boolean shouldExit = false;
        // Objects.equals compares string contents, so interning does not change which branch
        // matches.
        String internedMethod = methodName.intern();
        short k2 = (short) (KeyVault.seed() ^ 25784);
        short k3 = (short) (KeyVault.seed() ^ 20203);
        CodePointReader reader1 = new CodePointReader("");
        int[] chars1 = new int[10];
        int read1 = 0;

        while (reader1.hasNext()) {
            int cp = reader1.next();
            CharCodec dec1 = CharCodec.forCodePoint(cp);
            int v = dec1.toValue(cp) + read1;
            // The index is added to each value before the key difference k2 - k3 is applied, so
            // the offset rises by one per character.
            chars1[read1] = dec1.fromValue(k2 + v - k3);
            read1++;
        }

        String firstMethodName = new String(chars1, 0, read1);
        boolean equalsResult0 = Objects.equals(internedMethod, firstMethodName);
        short k4 = (short) (PcgRandom.seed() ^ 61329);
        CodePointReader reader2 = new CodePointReader("");
        int[] chars2 = new int[13];
        int read2 = 0;

        while (reader2.hasNext()) {
            int cp = reader2.next();
            CharCodec dec2 = CharCodec.forCodePoint(cp);
            int v1 = k4 + k4;
            chars2[read2] = dec2.fromValue(v1 + read2 + dec2.toValue(cp));
            read2++;
        }

        String logPrefix = new String(chars2, 0, read2);
        // Both names are rebuilt before the dispatch, and the log prefix is needed by both
        // recognised branches.
        if (equalsResult0) {
            LuaBridge.reset();
            KonyApplication.yg().log(1, tag, logPrefix + methodName);
            // A reset is followed by KonyMain.LR further down.
            shouldExit = true;
        } else {
            short k5 = (short) (KeyProviderA.seed() ^ 0xffffae7f);
            CodePointReader reader3 = new CodePointReader("");
            int[] chars3 = new int[6];
            int read3 = 0;

            while (reader3.hasNext()) {
                int cp = reader3.next();
                CharCodec dec3 = CharCodec.forCodePoint(cp);
                int shift = k5 ^ read3;
                chars3[read3] = dec3.fromValue(shift + dec3.toValue(cp));
                read3++;
            }

            String secondMethodName = new String(chars3, 0, read3);
            boolean equalsResult1 = Objects.equals(internedMethod, secondMethodName);
            if (equalsResult1) {
                // args[0] must be a Double, and its fraction is truncated: 3.7 becomes 3. A
                // missing or differently typed argument throws before any cleanup runs.
                LuaBridge.update(((Double) args[0]).intValue());
                KonyApplication.yg().log(1, tag, logPrefix + methodName);
            } else {
                // Any name other than the two recognised ones is not rejected. It takes the same
                // exit path as a reset, but LuaBridge is left untouched.
                shouldExit = true;
            }
        }

        // Cleanup runs after both recognised branches and after the fallthrough, and always before
        // KonyMain.LR.
        ResourceCleaner.clean(NativeBridge.instance());
        if (shouldExit) {
            KonyMain.LR();
        }

        // Callers always get null, whatever the method did.
        return null;
    }

    @Override
    public String getNameSpace() {
        // The namespace string is rebuilt on every call from two keys derived from KeyProviderA's
        // seed.
        return ReflectionHelper.decodeString("",
            (short) (KeyProviderA.seed() ^ 63395), (short) (KeyProviderA.seed() ^ 0xffff9430));
    }
}
