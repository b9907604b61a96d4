/*
 * Exposes a script-callable library whose name and namespace are decoded strings, and forwards
 * calls to a shared delegate library. The static block builds NAME once at class load, and the
 * first constructor call creates the delegate. execute accepts only two decoded method names,
 * passes a matching name with the arguments to the delegate, and returns null for any other
 * request.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.Objects;

public class TextBox2Library extends JSLibrary {
    private static Library library;
    public static final String NAME;

    static {
        // Shift and offset come from provider values XORed with fixed constants; each code is
        // reduced by shift plus its index and then raised by offset.
        int key = RandomSource.getValue() ^ 0x40bc16a6;
        int seed = SeedProvider.getSeed();
        short shift = (short) (key ^ KeySource.getKeyValue());
        short offset = (short) (seed ^ 0xf3a15605 ^ KeySource.getKeyValue());
        int[] codes = new int[13];
        EncodedReader reader = new EncodedReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (shift + length) + offset);
            length++;
        }
        NAME = new String(codes, 0, length);
    }

    public TextBox2Library() {
        // The delegate is static, so only the first instance creates it and all later instances
        // share it.
        if (library != null) {
            return;
        }
        library = LuaBridgeLibrary.newLibrary();
    }

    @Override
    public final Object[] execute(String request, Object[] args) throws
            ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {

        // intern throws NullPointerException on a null request before any comparison is made.
        String method = request.intern();
        String name = TextDecoder.decode("", (short) (ConstantKeys.getKey() ^ 0xffffd989));
        // The first accepted name is decoded above; only if the request differs is the second name
        // decoded and compared, and a mismatch on both returns null without calling the delegate.
        if (!Objects.equals(method, name)) {
            short key = (short) (RandomSource.getValue() ^ 0x1623);
            short step = (short) (RandomSource.getValue() ^ 0x5249);
            int[] codes = new int[12];
            EncodedReader reader = new EncodedReader("");
            int length = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
                length++;
            }
            name = new String(codes, 0, length);
            if (!Objects.equals(method, name)) {
                return null;
            }
        }
        // The delegate receives the decoded name, equal in content to the request, together with
        // the arguments unchanged.
        return library.execute(name, args);
    }

    @Override
    public String getNameSpace() {
        // The namespace is decoded anew on every call, with no caching.
        short shift = (short) (SeedProvider.getSeed() ^ 0x4705);
        short offset = (short) (SeedProvider.getSeed() ^ 0x57f0);
        int[] codes = new int[16];
        EncodedReader reader = new EncodedReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(shift + length + codec.toCode(ch) - offset);
            length++;
        }
        return new String(codes, 0, length);
    }
}
