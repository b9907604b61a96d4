/*
 * Script library whose execute call picks one of three behaviours by method name: run a table's
 * entries with a function, return the current result from ScriptRunner, or register a handler
 * function. Each name it compares against, and the namespace, is rebuilt from encoded text by a
 * per-character loop that combines each character's offset with keys from the seed providers and
 * the character's position. The names are rebuilt on each call rather than kept.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class BrowserSettingsLibrary extends JSLibrary {
    /**
     * Set once in the static block and not read by getNameSpace, which rebuilds its own name.
     */
    public static final String NAME_SPACE;

    // string constants are stored encoded and decoded at run time
    static {
        int keyC1 = KeyVault.getCachedValue();
        // (x ^ k) & (x | k) equals x ^ k, so keyC2 is the cached value XOR the constant.
        int keyC2 = (keyC1 ^ 0xb84bde66) & (keyC1 | 0xb84bde66);
        int keyC3 = PcgRandom.getSeedValue();
        // a & ~b | ~a & b is a ^ b, so s1 is the low 16 bits of keyC2 ^ keyC3.
        short s1 = (short)(keyC2 & ~keyC3 | ~keyC2 & keyC3);
        short s2 = (short)(PcgRandom.getSeedValue() ^ 0xffffe8e3);
        EncodedStringReader r0 = new EncodedStringReader("");
        // The buffer holds up to 20 characters, so the encoded text must not decode to more.
        int[] t0 = new int[20];
        int t0p = 0;
        while (r0.hasMore()) {
            int encoded = r0.nextChar();
            CharDecoder dec = CharDecoder.forCode(encoded);
            int c = dec.getOffset(encoded);
            int mask1 = s1 + t0p;
            // adds c to mask1 bit by bit
            while (c != 0) {
                // For mask1 = 5 and c = 3 the pair (mask1, c) passes through (6, 2), (4, 4), (0,
                // 8) and stops with mask1 = 8.
                int sum = mask1 ^ c;
                c = (c & mask1) << 1;
                mask1 = sum;
            }
            t0[t0p++] = dec.toChar(mask1 - s2);
        }
        NAME_SPACE = new String(t0, 0, t0p);
    }

    @Override
    public final Object[] execute(String name, Object[] objects) {
        // Objects.equals compares content, so interning does not change which branch is taken.
        String str1 = name.intern();
        short s5 = (short)(RandomSource.nextInt2() ^ 26528);
        EncodedStringReader r0 = new EncodedStringReader("");
        int[] t0 = new int[24];
        int t0p = 0;
        while (r0.hasMore()) {
            int encoded0 = r0.nextChar();
            CharDecoder dec0 = CharDecoder.forCode(encoded0);
            t0[t0p] = dec0.toChar(s5 + s5 + t0p + dec0.getOffset(encoded0));
            t0p++;
        }
        String str2 = new String(t0, 0, t0p);
        if (Objects.equals(str1, str2)) {
            // Exactly two arguments are required, a table and a function; anything else ends in a
            // LuaError with code 11001.
            if (objects != null && objects.length == 2 && objects[0] instanceof LuaTable && objects[1] instanceof Function) {
                LuaTable table = (LuaTable)objects[0];
                // An empty list returns without calling runAll.
                if (table.list.size() > 0) {
                    Function func = (Function)objects[1];
                    ScriptRunner.runAll(table.list, func);
                }
                return null;
            }
            throw new LuaError(ReflectionUtil2.decodeString("", (short)(KeyProviderA.nextKey() ^ 0xffffc558)), 11001);
        } else {
            short k1 = (short)(KeyVault.getCachedValue() ^ 0x52f9);
            short k2 = (short)(KeyVault.getCachedValue() ^ 3361);
            EncodedStringReader r1 = new EncodedStringReader("");
            int[] t1 = new int[31];
            int t1p = 0;
            while (r1.hasMore()) {
                int encoded1 = r1.nextChar();
                CharDecoder dec1 = CharDecoder.forCode(encoded1);
                int c1 = dec1.getOffset(encoded1);
                int key = KeyTable.keys[t1p % KeyTable.keys.length];
                int mask3 = (k1 + k1 + (t1p * k2)) ^ key;
                t1[t1p++] = dec1.toChar(mask3 + c1);
            }
            if (Objects.equals(str1, new String(t1, 0, t1p))) {
                // The result is wrapped in a one-element array, since execute returns an array of
                // values.
                return new Object[]{ScriptRunner.getResult()};
            } else {
                String str3 = ReflectionUtil.decodeString("", (short)(KeyProviderA.nextKey() ^ 50310), (short)(KeyProviderA.nextKey() ^ 52971));
                if (Objects.equals(str1, str3)) {
                    // A missing or non-function first argument raises LuaError 11001; extra
                    // arguments are ignored.
                    if (objects == null || objects.length <= 0 || !(objects[0] instanceof Function)) {
                        short s6 = (short)(SeedProvider.getSeed() ^ 0x63cf);
                        EncodedStringReader r3 = new EncodedStringReader("");
                        int[] t3 = new int[123];
                        int t3p = 0;
                        while (r3.hasMore()) {
                            int encoded3 = r3.nextChar();
                            CharDecoder dec3 = CharDecoder.forCode(encoded3);
                            t3[t3p] = dec3.toChar(dec3.getOffset(encoded3) - (s6 + s6 + s6 + t3p));
                            t3p++;
                        }
                        throw new LuaError(new String(t3, 0, t3p), 11001);
                    }
                    Function func1 = (Function)objects[0];
                    ScriptRunner.setHandler(func1);
                }
                // A name matching none of the three also ends here, with no return values.
                return null;
            }
        }
    }

    @Override
    public String getNameSpace() {
        // Rebuilds the namespace on every call from its own encoded text and keys.
        short k1 = (short)(KeyVault.getCachedValue() ^ 11555);
        short k2 = (short)(KeyVault.getCachedValue() ^ 6830);
        EncodedStringReader r2 = new EncodedStringReader("");
        int[] t2 = new int[23];
        int t2p = 0;
        while (r2.hasMore()) {
            int encoded2 = r2.nextChar();
            CharDecoder dec2 = CharDecoder.forCode(encoded2);
            int c2 = dec2.getOffset(encoded2);
            int mask4 = (t2p * k2) ^ k1;
            t2[t2p++] = dec2.toChar(mask4 + c2);
        }
        return new String(t2, 0, t2p);
    }
}
