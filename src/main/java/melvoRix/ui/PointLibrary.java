/*
 * JSLibrary whose execute matches the method name against names decoded at run time. For a
 * matching name with table arguments, it passes the first table to NativeBridge.call. Whatever
 * branch runs, execute then releases the NativeBridge mask through ResourceCleaner, calls
 * KonyMain.LR and returns null. The four token fields are decoded once at class load, and
 * getNameSpace decodes its name again on each call.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class PointLibrary extends JSLibrary {
    private static final String tokenOne;
    private static final String tokenTwo;
    private static final String tokenThree;
    private static final String tokenFour;

    static {
        int keyA = KeyProviderB.key();
        // The pattern (~x | M) & (~M | x) is the XNOR of x and M, because the two masks are
        // bitwise complements. Here that XNOR is then XORed with the seed, because & binds tighter
        // than ^.
        tokenOne = Decryptor.decrypt("", (short) ((~keyA | 0xc9d234cc) & (0x362dcb33 | keyA) ^ SeedProvider.value()));
        int offset = OffsetSource.value();
        // The same XNOR pattern, because 0x32962262 is the complement of 0xcd69dd9d.
        int mixed = (~offset | 0xcd69dd9d) & (0x32962262 | offset);
        int keyB = KeyProviderB.key();
        int keyC = KeyProviderB.key();
        // (~keyB & ~0x616b | 0x616b & keyB) is the XNOR of keyB and 0x616b, and the short cast
        // keeps its low 16 bits.
        tokenTwo = Reflector.decode("", (short) (~keyB & ~0x616b | 0x616b & keyB),
                (short) (mixed & ~keyC | ~mixed & keyC));
        tokenThree = calcTokenThree();
        tokenFour = calcTokenFour();
    }

    private static String calcTokenThree() {
        int a = RandomSource.nextInt2();
        // XNOR of a with 0xbf43cdee, because the two masks are complements.
        int r = (~a | 0xbf43cdee) & (0x40bc3211 | a);
        int k = SeedProvider.value();
        // This expression equals k ^ 0x1f74, and k2 is combined with r the same way two lines
        // below.
        short key = (short) (~k & 0x1f74 | ~0x1f74 & k);
        int k2 = SeedProvider.value();
        short offset = (short) (r & ~k2 | ~r & k2);
        int[] arr = new int[11];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            int v = cd.toIndex(cp);
            // adds the index to the key with carry propagation
            int sum = key;
            // For example, with key 5 and i 3: 5^3=6 with carry 2, 6^2=4 with carry 4, 4^4=0 with
            // carry 8, and 0^8=8 with carry 0, so sum is 8.
            int carry = i;
            while (carry != 0) {
                int xor = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = xor;
            }
            // Each code point becomes its index minus (key + position) plus offset, mapped back
            // through the same decoder.
            arr[i] = cd.fromIndex(v - sum + offset);
            i++;
        }
        return new String(arr, 0, i);
    }

    private static String calcTokenFour() {
        int h = MersenneTwisterRandom.nextInt();
        // Equals h ^ 0xda93e14f, because 0x256c1eb0 is that mask's complement. The next line then
        // XORs the result with the seed register value.
        int seed = ~h & 0xda93e14f | 0x256c1eb0 & h;
        int sreg = SeedProvider.value();
        short key0 = (short) (seed & ~sreg | ~seed & sreg);
        int[] arr = new int[6];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            int v = cd.toIndex(cp);
            // Table keys repeat cyclically: with 4 keys, position 5 uses keys[1].
            short tableKey = KeyTable.keys[i % KeyTable.keys.length];
            int k1 = key0 + i;
            // (~tableKey & k1 | ~k1 & tableKey) is tableKey ^ k1, and that value is subtracted
            // from the code point's index.
            arr[i] = cd.fromIndex(v - (~tableKey & k1 | ~k1 & tableKey));
            // increments i with carry propagation
            int step = 1;
            while (step != 0) {
                // For example, with i 3: 3^1=2 with carry 2, 2^2=0 with carry 4, and 0^4=4 with
                // carry 0, so i becomes 4.
                int t = i ^ step;
                step = (i & step) << 1;
                i = t;
            }
        }
        return new String(arr, 0, i);
    }

    @Override
    public Object[] execute(String methodName, Object[] params) {
        String intern = methodName.intern();
        short k = (short) (KeyVault.getCachedValue() ^ 0xffffac3b);
        short add = (short) (KeyVault.getCachedValue() ^ 0xffffebc4);
        int[] letters = new int[6];
        CodePointIterator it = new CodePointIterator("");
        int cnt = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            // Multiplication binds tighter than ^, so the shift is (cnt * add) ^ k. At position 0
            // the shift is just k.
            letters[cnt] = cd.fromIndex(cd.toIndex(cp) - (cnt * add ^ k));
            cnt++;
        }
        String str = new String(letters, 0, cnt);
        if (Objects.equals(intern, str)) {
            // This branch acts only on exactly four non-nil LuaTable arguments. Otherwise it skips
            // straight to the shared cleanup.
            if (params.length == 4 && params[0] != LuaNil.nil && params[0] instanceof LuaTable && params[1] != LuaNil.nil && params[1] instanceof LuaTable && params[2] != LuaNil.nil && params[2] instanceof LuaTable && params[3] != LuaNil.nil && params[3] instanceof LuaTable) {
                NativeBridge.call(params[0]);
                Vector VerticalCoords = ((LuaTable) params[1]).list;
                Vector HorizontalCoords = ((LuaTable) params[2]).list;
                Vector VerticalTargets = ((LuaTable) params[3]).list;
                float[] ratioX = new float[2];
                float[] ratioY = new float[2];
                // Reads the first two entries of the second and fourth tables as Doubles narrowed
                // to float, so each of those lists needs at least two numeric entries.
                for (int i = 0; i < 2; i++) {
                    ratioX[i] = ((Double) VerticalCoords.get(i)).floatValue();
                    ratioY[i] = ((Double) VerticalTargets.get(i)).floatValue();
                }
            }
        } else if (Objects.equals(intern, TextDecoder.decode("", (short) (KeySchedule.value() ^ 0x50c0), (short) (KeySchedule.value() ^ 0x5eb3)))) {
            // The remaining names read params[0] without a length check, so they need at least one
            // argument.
            if (params[0] != LuaNil.nil && (params[0] instanceof LuaTable)) {
                NativeBridge.call(params[0]);
            }
        } else {
            short k2 = (short) (RandomSource.nextInt2() ^ 0x745a);
            int[] letters2 = new int[11];
            CodePointIterator it2 = new CodePointIterator("");
            int cnt2 = 0;
            while (it2.hasNext()) {
                int cp = it2.next();
                CharDecoder cd = CharDecoder.forCodePoint(cp);
                // Each code point is shifted up by twice k2 plus its position.
                letters2[cnt2] = cd.fromIndex(k2 + k2 + cnt2 + cd.toIndex(cp));
                cnt2++;
            }
            if (Objects.equals(intern, new String(letters2, 0, cnt2))) {
                if (params[0] != LuaNil.nil && (params[0] instanceof LuaTable)) {
                    NativeBridge.call(params[0]);
                }
            } else if (Objects.equals(intern, StringDecoder.unscramble("", (short) (KeyRegistry.value() ^ 0x26bc)))
                    && params[0] != LuaNil.nil) {
                if (params[0] instanceof LuaTable) {
                    NativeBridge.call(params[0]);
                }
            }
        }
        // Runs after every branch, whether or not a name matched, and before KonyMain.LR and the
        // null return.
        ResourceCleaner.release(NativeBridge.getMask());

        KonyMain.LR();
        return null;
    }


    @Override
    public String getNameSpace() {
        short mask = (short) (KeyRegistry.value() ^ 0x6ba6);
        short start = (short) (KeyRegistry.value() ^ 0x26ab);
        int[] codes = new int[15];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int val = decoder.toIndex(cp);
            int mod = KeyTable.keys.length;
            // + and * bind tighter than ^, so each table key is XORed with mask + mask + idx *
            // start before the code point's index is added.
            codes[idx] = decoder.fromIndex((KeyTable.keys[idx % mod] ^ mask + mask + idx * start) + val);
            idx++;
        }
        return new String(codes, 0, idx);
    }
}
