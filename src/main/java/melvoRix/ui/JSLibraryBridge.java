/*
 * Script library entry point that forwards each call to one shared Library built by
 * LuaBridgeLibrary.createLibrary. The first constructed instance builds it in the static field and
 * later instances reuse it. The namespace and the TEXT constant are both decoded from encoded
 * strings, the namespace on every call and TEXT once at class load.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

public class JSLibraryBridge extends JSLibrary {

    private static Library library = null;
    public static final String TEXT = decodeText();

    public JSLibraryBridge() {
        if (library != null) {
            return;
        }
        library = LuaBridgeLibrary.createLibrary();
    }

    @Override
    public final Object[] execute(String str, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        String funcName = str.intern();
        return library.execute(funcName, objArr);
    }

    @Override
    public String getNameSpace() {
        short s = (short) (SeedProvider.value() ^ 22061);
        short s2 = (short) (SeedProvider.value() ^ 26067);
        int[] codePoints = new int[12];
        int index = 0;
        for (EncodedStringReader reader = new EncodedStringReader(""); reader.hasNext(); index++) {
            int codePoint = reader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each code point is shifted down by s plus its index, then by s2; at most 12 code
            // points fit the array.
            codePoints[index] = decoder.fromOffset(decoder.toOffset(codePoint) - (s + index) - s2);
        }
        return new String(codePoints, 0, index);
    }

    // decoded once when the class is loaded
    private static String decodeText() {
        int key = ConstantSourceK.value();
        // mask is key XOR 0xc9afe614, because 0x365019eb is the bitwise complement of that
        // constant; the next expression makes s likewise the low 16 bits of mask XOR buildKey.
        int mask = (~key | 0x365019eb) & (0xc9afe614 | key);
        int buildKey = BuildInfo.value();
        short s = (short) ((~mask | ~buildKey) & (buildKey | mask));
        int[] codePoints = new int[9];
        int index = 0;
        // The step (index | 1) + (index & 1) equals index + 1: for example, 2 gives 3 + 0 and 3
        // gives 3 + 1.
        for (EncodedStringReader reader = new EncodedStringReader(""); reader.hasNext(); index = (index | 1) + (index & 1)) {
            int codePoint = reader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The subtracted term (~index & s | ~s & index) is index XOR s.
            codePoints[index] = decoder.fromOffset(decoder.toOffset(codePoint) - (~index & s | ~s & index));
        }
        return new String(codePoints, 0, index);
    }
}
