/*
 * Handles script calls: execute builds a function name at runtime from code points and compares it
 * with the requested name. On a match it logs, requires exactly two table arguments, and otherwise
 * logs and throws LuaError 202. It then passes the first table as strings and the first two
 * numbers of the second table as floats to WidgetBridge2.setValues, and logs again. Whatever the
 * name, every call then sets MaskHolder's mask from NativeBridge, calls KonyMain.LR and returns
 * null. The namespace and two static strings are also built at runtime.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class DataGridLibrary extends JSLibrary {
    private static final String DECODED_TEXT;
    private static final String DECODED_LABEL;

    @Override
    public Object[] execute(String functionName, Object[] data) {
        String name = functionName.intern();
        // Each code point is lowered by nameShift plus its position before it is re-encoded; the
        // buffer holds at most five characters.
        short nameShift = (short) (RandomSource.get() ^ 0xa6b);
        int[] nameChars = new int[5];
        CodePointIterator nameReader = new CodePointIterator("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int value = nameReader.next();
            CharCodec decoder = CharCodec.of(value);
            nameChars[nameLength] = decoder.encode(decoder.decode(value) - (nameShift + nameLength));
            nameLength++;
        }
        // Only a matching name runs the logging, validation and value transfer; any other name
        // goes straight to the mask update.
        if (Objects.equals(name, new String(nameChars, 0, nameLength))) {
            AppLogger logger = KonyApplication.yg();
            short messageShiftStart = (short) (RandomSource.get() ^ 0x5a31);
            short messageShiftEnd = (short) (RandomSource.get() ^ 0x2ae7);
            int[] messageChars = new int[35];
            CodePointIterator messageReader = new CodePointIterator("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int value = messageReader.next();
                CharCodec decoder = CharCodec.of(value);
                // Each code point is raised by both shifts plus its position; the buffer holds up
                // to 35 characters.
                messageChars[messageLength] = decoder.encode(messageShiftStart + messageLength + decoder.decode(value) + messageShiftEnd);
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            short tagShift = (short) (MaskSource.get() ^ 0x6fee);
            int[] tagChars = new int[22];
            CodePointIterator tagReader = new CodePointIterator("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int value = tagReader.next();
                CharCodec decoder = CharCodec.of(value);
                tagChars[tagLength] = decoder.encode(tagShift + tagLength + decoder.decode(value));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            logger.log(1, tag, message);
            // Rejects any call that does not pass exactly two arguments, both non-nil LuaTable
            // values.
            if (data.length != 2 || data[0] == LuaNil.nil || !(data[0] instanceof LuaTable) || data[1] == LuaNil.nil
                    || !(data[1] instanceof LuaTable)) {
                AppLogger errorLogger = KonyApplication.yg();
                short errorTagShift = (short) (RandomSource.get() ^ 0x1da8);
                int[] errorTagChars = new int[16];
                CodePointIterator errorTagReader = new CodePointIterator("");
                int errorTagLength = 0;
                while (errorTagReader.hasNext()) {
                    int value = errorTagReader.next();
                    CharCodec decoder = CharCodec.of(value);
                    errorTagChars[errorTagLength] = decoder.encode(errorTagShift + errorTagShift + errorTagShift + errorTagLength + decoder.decode(value));
                    errorTagLength++;
                }
                errorLogger.log(1, new String(errorTagChars, 0, errorTagLength),
                        TextDecoder.decode("",
                        (short) (RandomSource.get() ^ 0x36c6)));
                short errorNameShiftStart = (short) (MaskSource.get() ^ 0x2435);
                short errorNameShiftEnd = (short) (MaskSource.get() ^ 0x73b9);
                int[] errorNameChars = new int[17];
                CodePointIterator errorNameReader = new CodePointIterator("");
                int errorNameLength = 0;
                while (errorNameReader.hasNext()) {
                    int value = errorNameReader.next();
                    CharCodec decoder = CharCodec.of(value);
                    errorNameChars[errorNameLength] = decoder.encode(decoder.decode(value) - (errorNameShiftStart + errorNameLength) - errorNameShiftEnd);
                    errorNameLength++;
                }
                String errorCode = new String(errorNameChars, 0, errorNameLength);
                String errorMessage = ReflectionUtil3.decodeString("",
                        (short) (SeedProvider.get() ^ 0x133f), (short) (SeedProvider.get() ^ 0x2301));
                // The error code and message strings are built at runtime, the same way as the log
                // strings.
                throw new LuaError(202, errorCode, errorMessage);
            }
            // The first table is turned into a String array of keys.
            String[] keys = NativeBridge.toStringArray(data[0]);
            LuaTable valueTable = (LuaTable)data[1];
            Vector values = valueTable.list;
            // The second table's list must hold at least two Double entries; anything else fails
            // on the cast or the index.
            float[] nativeValues = new float[]{((Double)values.get(0)).floatValue(), ((Double)values.get(1)).floatValue()};
            WidgetBridge2.setValues(keys, nativeValues);
            KonyApplication.yg()
                    .log(1, tag,
                    MessageDecoder.decode("",
                    (short) (OffsetSource.get() ^ 0xffffcdf1)));
        }
        // Runs on every call, whether or not the name matched.
        MaskHolder.setMask(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        // The namespace string is built at runtime from a key derived from KeyProviderB.
        return ReflectionUtil2.decodeWithKey("", (short) (KeyProviderB.get() ^ 0xffff944f));
    }

    static {
        // Builds both static strings once, when the class loads.
        int seed = SeedProvider.get();
        short iv = (short) (KeyProviderA.get() ^ 0xffffcaad);
        short key = (short) ((~seed | 0xf3a13f39) & (0xc5ec0c6 | seed) ^ KeyProviderA.get());
        int[] chars = new int[22];
        CodePointIterator bytes = new CodePointIterator("");
        int j = 0;

        while (bytes.hasNext()) {
            int value = bytes.next();
            CharCodec decoder = CharCodec.of(value);
            int decoded = decoder.decode(value);
            int step = j * key;
            // mixed equals step XOR iv, and the sum below equals decoded plus mixed, so each code
            // point gains (j * key) XOR iv.
            int mixed = ~step & iv | ~iv & step;
            chars[j] = decoder.encode((mixed & decoded) + (decoded | mixed));
            // Increments j by one using bitwise carry propagation.
            int carry = 1;
            while (carry != 0) {
                int sum = j ^ carry;
                carry = (j & carry) << 1;
                j = sum;
            }
        }

        // j counts the characters written, so it is the string's length.
        DECODED_TEXT = new String(chars, 0, j);
        int shiftSeed = PcgRandom.getSeedValue();
        DECODED_LABEL = StringDecoder.decodeWithShift("", (short) (~shiftSeed & ~0x5494 | 0x5494 & shiftSeed));
    }
}
