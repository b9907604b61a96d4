/*
 * Script-facing library that accepts a small set of method names and forwards each matching call
 * to one shared delegate Library. A static block builds libraryName from an encoded character
 * stream and a key mixed with the build value. execute decodes each candidate name on the fly,
 * compares it with the requested name and forwards only on a match. The delegate is static and
 * created by the first constructor call, so execute needs some instance to have been constructed
 * first.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.Objects;

public class GuardedLibrary extends JSLibrary {
    /**
     * Set once by the static initializer; the buffer holds 12 characters, so a longer stream would
     * fail class initialization.
     */
    public static final String libraryName;
    /**
     * Shared by all instances; null until the first constructor runs, after which every instance
     * forwards to the same object.
     */
    private static Library delegate;

    static {
        int keySeed = PcgRandom.getSeedValue();
        // The key mixes the seed with the build value and is narrowed to 16 bits, so every
        // character below is shifted by a value in the short range.
        short libKey = (short) ((~keySeed | 0xcd69f3fc) & (keySeed | 0x32960c03) ^ BuildInfo.getBuildValue());
        // Decode the library name
        int[] decodedName = new int[12];
        String encStr = "";
        EncodedStringReader reader = new EncodedStringReader(encStr);
        int idx = 0;
        while (reader.hasNext()) {
            int c = reader.nextCode();
            CharDecoder decoder = CharDecoder.forCode(c);
            int raw = decoder.decodeValue(c);
            // Since (a & b) + (a | b) equals a + b, this is 3 * libKey, and each character becomes
            // raw + 3 * libKey + index; for example, key 5, index 2 and raw 100 give 117 before
            // mapCode.
            int val = (2 * libKey & libKey) + (2 * libKey | libKey);
            int ch = val + idx + raw;
            decodedName[idx] = decoder.mapCode(ch);
            // idx++
            idx = (idx | 1) + (idx & 1);
        }
        libraryName = new String(decodedName, 0, idx);
    }

    public GuardedLibrary() {
        if (delegate != null) return;
        delegate = LuaBridgeLibrary.newLibrary();
    }

    @Override
    public String getNameSpace() {
        // The namespace is not stored; it is decoded again on each call from two cached key reads.
        return StringDecoder.decodeWithKey("", (short)(KeyVault.getCachedValue() ^ 0x6cc4), (short)(KeyVault.getCachedValue() ^ 0x516d));
    }

    @Override
    public Object[] execute(String methodName, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        String interned = methodName.intern();
        String expectedName;
        String compare;

        // First candidate method name
        short key1 = (short)(KeyProviderA.getKey() ^ 0xffff8953);
        int[] nameChars = new int[6];
        String name1 = "";
        EncodedStringReader r1 = new EncodedStringReader(name1);
        int len1 = 0;
        while (r1.hasNext()) {
            int c = r1.nextCode();
            CharDecoder dec = CharDecoder.forCode(c);
            int diff = len1 ^ key1;
            // Each character is the decoded value minus (index XOR key1); for example, key 0x10 at
            // index 3 subtracts 0x13.
            int decoded = dec.mapCode(dec.decodeValue(c) - diff);
            nameChars[len1++] = decoded;
        }
        expectedName = new String(nameChars, 0, len1);
        compare = interned;
        if (!(Objects.equals(compare, expectedName))) {

            expectedName = Reflector.decode("", (short)(PcgRandom.getSeedValue() ^ 0xffffc620), (short)(PcgRandom.getSeedValue() ^ 0xffffcfc0));
            if (!(Objects.equals(compare, expectedName))) {

                // Next candidate method name
                short key2a = (short)(KeyProviderB.getKey() ^ 0xffff8950);
                short key2b = (short)(KeyProviderB.getKey() ^ 0xffffeb23);
                int[] nameChars2 = new int[11];
                String name2 = "";
                EncodedStringReader r2 = new EncodedStringReader(name2);
                int len2 = 0;
                while (r2.hasNext()) {
                    int c = r2.nextCode();
                    CharDecoder dec = CharDecoder.forCode(c);
                    int shifted = len2 + key2a;
                    int val = dec.decodeValue(c);
                    // The character is raw - (index + key2a) + key2b, so the offset grows by one
                    // for each position.
                    int diff = val - shifted + key2b;
                    nameChars2[len2++] = dec.mapCode(diff);
                }
                expectedName = new String(nameChars2, 0, len2);
                compare = interned;
                if (!(Objects.equals(compare, expectedName))) {

                    // This candidate comes from a single-key helper decoder instead of an inline
                    // loop.
                    expectedName = ReflectionUtil2.decodeWithKey("", (short)(BuildInfo.getBuildValue() ^ 0xffff9c2e));
                    if (!(Objects.equals(compare, expectedName))) {

                        // Last candidate method name
                        short key3a = (short)(KeyProviderB.getKey() ^ 0xffffff5c);
                        short key3b = (short)(KeyProviderB.getKey() ^ 0xffffdeff);
                        int[] nameChars3 = new int[10];
                        String name3 = "";
                        EncodedStringReader r3 = new EncodedStringReader(name3);
                        int len3 = 0;
                        while (r3.hasNext()) {
                            int c = r3.nextCode();
                            CharDecoder dec = CharDecoder.forCode(c);
                            int mult = len3 * key3b;
                            int xor = key3a ^ mult;
                            int val = dec.decodeValue(c);
                            // The character is raw - (key3a XOR index * key3b); at index 0 the
                            // product is 0, so only key3a is subtracted.
                            nameChars3[len3++] = dec.mapCode(val - xor);
                        }
                        expectedName = new String(nameChars3, 0, len3);
                        compare = interned;
                        if (!(Objects.equals(compare, expectedName))) {
                            // An unknown name returns null and never reaches the delegate.
                            return null;
                        }
                    }
                }
            }
        }
        // expectedName equals the caller's name here, so the delegate gets that same method name
        // with the args unchanged.
        return delegate.execute(expectedName, args);
    }
}
