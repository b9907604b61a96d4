/*
 * Exposes a shared Library to scripts as a JSLibrary. The first constructor call creates the
 * Library and stores it in a static field that later instances reuse. execute accepts a method
 * name only when it equals one of two names decoded at call time. It then forwards the arguments
 * to the library under that name, and returns null for any other name.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.Objects;

public class LibraryBridge extends JSLibrary {

    public static final String NAMESPACE;
    private static Library library;

    static {
        int n;
        n = KeyVault.getCachedValue();
        int nR = ~n;
        // 0xffffabe5 is the complement of 0x541a, so key1 is the cached value XOR 0x541a in 16
        // bits.
        int nROr = nR | 0xffffabe5;
        int nOR = n | 0x541a;
        int nOR_Result = nOR & nROr;
        short key1 = (short) nOR_Result;
        n = KeyVault.getCachedValue();
        short key2 = (short) (n ^ 0x4fd3);
        NAMESPACE = StringCipher.decode("", key1, key2);
    }

    public LibraryBridge() {
        if(library != null) {
            return;
        }
        library = LibraryFactory.create();
    }

    @Override
    public final Object[] execute(String method, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        method = method.intern();
        short seed1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff117);
        short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffb70);
        short seed3;
        int[] buf = new int[17];
        CodePointIterator iter = new CodePointIterator("");
        int intResult = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            // Each code point is shifted by seed1 + index - seed2.
            buf[intResult] = dec.encode(seed1 + intResult + dec.decode(cp) - seed2);
            intResult++;
        }
        String nameNoSign = new String(buf, 0, intResult);
        // On a mismatch, a second name is tried, with each code point shifted by 2*seed3 + index;
        // a second mismatch returns null.
        if(!Objects.equals(method, nameNoSign)) {
            seed3 = (short) (RandomSource.nextInt2() ^ 0x4785);
            int[] buf3 = new int[20];
            CodePointIterator iter2 = new CodePointIterator("");
            int intResult2 = 0;
            while (iter2.hasNext()) {
                int cp = iter2.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(cp);
                buf3[intResult2] = dec.encode(seed3 + seed3 + intResult2 + dec.decode(cp));
                intResult2++;
            }
            nameNoSign = new String(buf3, 0, intResult2);
            if(!Objects.equals(method, nameNoSign)) {
                return null;
            }
        }

        Object[] result = library.execute(nameNoSign, args);
        return result;
    }

    @Override
    public String getNameSpace() {
        // The namespace is decoded anew on each call from KeyProviderA, separately from NAMESPACE.
        return TextDecoder.decode("", (short) (KeyProviderA.value() ^ 0xffffb372));
    }
}
