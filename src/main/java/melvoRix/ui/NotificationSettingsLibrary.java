/*
 * Exposes notification-settings operations to script code as a JSLibrary. execute logs each call
 * with a prefix and then dispatches on the method name, comparing it with computed strings one
 * after another. Only the branches for createAction and createCategory return a value. Every other
 * branch, including a name that matches nothing, returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class NotificationSettingsLibrary extends JSLibrary{
    /**
     * Filled once by the static initializer when the class is loaded.
     */
    private static String namespace = "";

    static {
        int key = KeyProvider.getKey();
        // The & is applied before ^, so this is ((~key | C1) & (C2 | key)) XOR seed, where C1 and
        // C2 are the two masks. The cast keeps only the low 16 bits.
        short first = (short) ((~key | 0xc9afe5d8) & (0x36501a27 | key) ^ SeedProvider.getSeed());
        int seed = SeedProvider.getSeed();
        // (~seed & m) | (~m & seed) is the identity for seed XOR m with m = 0x29ec. The cast keeps
        // the low 16 bits.
        short second = (short) (~seed & 0x29ec | ~0x29ec & seed);

        namespace = ReflectiveLauncher.decodeString("", first, second);

    }


    @Override
    public String getNameSpace() {
        return KeyTable.decode("", (short) (RandomSource.nextKey() ^ 0x5deb));
    }


    @Override
    public Object[] execute(String invokedMethod, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // A null name throws NullPointerException here. Objects.equals below compares content, so
        // interning does not change which branch matches.
        invokedMethod = invokedMethod.intern();
        int prefixKey = SeedProvider.getSeed() ^ 0x15af;
        short prefixOffset = (short) (SeedProvider.getSeed() ^ 0x99d);
        StringBuilder sb = new StringBuilder(StringDecoder.decodeWithKey("", (short) prefixKey, prefixOffset));
        sb.append(invokedMethod);
        // Each call is logged at level 1 as the decoded prefix followed by the method name.
        KonyApplication.yg().log(1, KeyTable.decodeTag("", (short) (PcgRandom.getSeedValue() ^ 0xffffe125)), sb.toString());
        Object[] result;

        if (Objects.equals(invokedMethod, ReflectionStrings.decodeString("", (short) (KeyProvider.getKey() ^ 0x6a35)))) {

                result = NotificationSettingsManager.createAction(args);

        } else if (Objects.equals(invokedMethod, ReflectionHelper.decodeString("",  (short) (SeedProvider.getSeed() ^ 0x4179),  (short) (SeedProvider.getSeed() ^ 0x25f8)))) {
            result = NotificationSettingsManager.createCategory(args);

        } else if (Objects.equals(invokedMethod, ReflectionUtil.decodeString("",
                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc27c),  (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc65e)))) {
            // registerCategory returns nothing here, so this call yields null.
            NotificationSettingsManager.registerCategory(args);
            result = null;
        } else if (Objects.equals(invokedMethod, KeyTable.decodeIdentifier(""
                , (short) (RandomSource.nextKey() ^ 0x62b4)))) {

            // The same applies to setProperties: nothing is returned and the call yields null.
            NotificationSettingsManager.setProperties(args);
            result = null;

        }
        else {
            short xorKey = (short) (KeyVault.getCachedValue() ^ 0x7d7b);
            short stepKey = (short) (KeyVault.getCachedValue() ^ 0x49da);
            // Buffers of 12 and 38 ints cap how many code points each name can hold. A longer
            // source would throw ArrayIndexOutOfBoundsException.
            int[] decoded = new int[12];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Multiplication comes first, then XOR: the offset is (length*stepKey) XOR xorKey,
                // so index 0 is offset by xorKey alone.
                decoded[length] = decoder.toChar((length * stepKey ^ xorKey) + decoder.toInt(codePoint));
                length++;
            }
            if (Objects.equals(invokedMethod, new String(decoded, 0, length))) {
                NotificationSettingsManager.setShowBadge(args);
            } else {
                short tableKey = (short) (KeyProvider.getKey() ^ 0x2ab7);
                int[] decodedLong = new int[38];
                CodePointIterator longIterator = new CodePointIterator("");
                int longLength = 0;
                while (longIterator.hasNext()) {
                    int codePoint = longIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    int value = decoder.toInt(codePoint);
                    // Because + binds tighter than ^, each code point is offset by keys[i mod
                    // length] XOR (2*tableKey + i).
                    decodedLong[longLength] = decoder.toChar((KeyTable.keys[longLength % KeyTable.keys.length] ^ tableKey + tableKey + longLength) + value);
                    longLength++;
                }
                // When neither extra name matches, nothing is called and null is returned.
                if (Objects.equals(invokedMethod, new String(decodedLong, 0, longLength))) {
                    NotificationSettingsManager.pickTitleAndDescriptionFromPushPayload(args);
                }
            }
            result = null;

        }

        return result;
    }

}
