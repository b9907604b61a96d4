/*
 * Exposes three script-callable methods on a camera widget: one sets an image classifier as its
 * preview callback, the other two pause and resume it. The method names, namespace and error texts
 * are built at run time from key-derived values, so the static initializer must finish before
 * getMethods or execute can match a name. execute compares the incoming name with the three
 * decoded names and raises a LuaError for bad arguments or an unknown name.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.util.Objects;

public class ActionLibrary2 extends JSLibrary {

    /**
     * Stay empty until the static initializer runs; the per-instance methods array reads whatever
     * they hold at construction.
     */
    private static String openAction = "";
    private static String closeAction = "";
    private static String throwAction = "";

    static {
        openAction = SystemUtil.decodeString("", (short)(XorKeyProviderB.getSeedValue() ^ 0xffffdba8), (short)(XorKeyProviderB.getSeedValue() ^ 0xffffbed3));
        closeAction = KeyTable.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd2aa));
        short key = (short)(SaltSource.value() ^ 0x5c56);
        // Sized for 18 code points, so the decoded name can be at most 18 long.
        int[] codes = new int[18];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        // Decodes the name code point by code point against the key table.
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            // Addition binds before XOR, so the key-table entry (cycling by position) is XORed
            // with key + key + i, and the decoded code point is then added.
            codes[i] = codec.encode((KeyTable.keys[i % KeyTable.keys.length] ^ key + key + i) + decoded);
            i++;
        }
        throwAction = new String(codes, 0, i);
    }
    private String label = KeyTable.unmask("", (short)(XorKeyProviderB.getSeedValue() ^ 0xffffe02a));
    /**
     * Order is throw, close, open; getMethods hands back this same array rather than a copy.
     */
    private String methods[] = {
        throwAction, closeAction, openAction
    };

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return Reflector.decode("", (short)(KeySource.value() ^ 30730), (short)((short)(KeySource.value() ^ 29901)));
    }

    @Override
    public Object[] execute(String s, Object args[]) {
        String methodName = s.intern();
        if(Objects.equals(methodName, throwAction)) {
            // Needs at least two arguments with the second an ImageClassifier; args[0] is then
            // cast to CameraWidget and throws ClassCastException if it is anything else.
            if(args.length > 1 && (args[1] instanceof ImageClassifier))
                ((CameraWidget)args[0]).setPreviewCallback((ImageClassifier)args[1]);
            else {
                short key = (short)(KeyVault.getCachedValue() ^ 0x2a09);
                int[] codes = new int[5];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
                    i++;
                }
                String errorName = new String(codes, 0, i);
                String errorMessage = ReflectUtil.decodeChecked("", (short)(XorKeyProviderB.getSeedValue() ^ 0xffffd044));
                // Code 101 signals a missing or wrongly typed classifier argument.
                throw new LuaError(101, errorName, errorMessage);
            }
        } else
            if(Objects.equals(methodName, closeAction)){
                ((CameraWidget)args[0]).pause();
            }else if(Objects.equals(methodName, openAction)){
                ((CameraWidget)args[0]).resume();
            }else{
                short key = (short)(KeyVault.getCachedValue() ^ 0x7b1b);
                int[] codes = new int[34];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[i] = codec.encode(codec.decode(codePoint) - (key ^ i));
                    i++;
                }
                // Any name other than the three registered ones ends here with code 108.
                throw new LuaError(new String(codes, 0, i), 108);
            }
        // Every handled call returns null, so scripts receive no result values.
        return null;
    }
}
