/*
 * Library entry that forwards every execute call to one shared delegate created by
 * LuaBridgeLibrary.newHWLibrary(). libNameSpace and getNameSpace both produce their names by
 * decoding at run time.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

public class KonyLibraryBridge
extends JSLibrary {
    private static Library delegate;
    public static final String libNameSpace;

    static {
        int n = RandomSource.nextInt2();
        int n2 = RandomSource.nextInt2();
        // (~n & 0x284d | ~0x284d & n) equals n ^ 0x284d. The second key likewise reduces to n2 ^
        // 0x44a4, because 0xbb5b and 0x44a4 are complements in the low 16 bits.
        libNameSpace = ReflectiveLauncher.decodeString("", (short)(~n & 0x284d | ~0x284d & n), (short)((~n2 | 0xffffbb5b) & (n2 | 0x44a4)));
    }

    public KonyLibraryBridge() {
        // The delegate is static, so only the first construction creates it and later instances
        // reuse it.
        if (delegate != null) {
            return;
        }
        delegate = LuaBridgeLibrary.newHWLibrary();
    }

    @Override
    public Object[] execute(String string, Object[] objectArray) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        // Interning makes equal names the same String instance before they reach the delegate.
        string = string.intern();
        return delegate.execute(string, objectArray);
    }

    @Override
    public String getNameSpace() {
        short s = (short) (RandomSource.nextInt2() ^ 0x2c7b);
        short bias = (short) (RandomSource.nextInt2() ^ 0x1dfa);
        int[] nameChars = new int[20];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int length = 0;
        while (codePointIterator.hasNext()) {
            int i = codePointIterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(i);
            int mask = charDecoder.getMask(i);
            int withIndex = s + length;
            int withMask = withIndex + mask;
            // Each output character comes from s + position + mask - bias, so the same input
            // character decodes differently at each position.
            int value = withMask - bias;
            nameChars[length++] = charDecoder.decode(value);
        }
        return new String(nameChars, 0, length);
    }

}
