package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class LuaBridgeLibrary3 extends JSLibrary {
    private static final String encodedTargetName;
    private static final String encodedSourceTag;

    // Both names are decoded at class load time.
    static {
        int seed = KeySeed.getValue();
        short key = (short) ((~seed | 0xffffcd3c) & (seed | 0x32c3));
        int[] codes = new int[30];
        EncodedStringReader reader = new EncodedStringReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[index] = codec.fromCode(codec.toCode(code) - ((key & index) + (key | index)));
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        encodedTargetName = new String(codes, 0, index);
        int shift = KeyShift.getValue();
        short tagKey = (short) ((~shift | 0xc9afe896) & (0x36501769 | shift) ^ KeyMask.getValue());
        int mask = KeyMask.getValue();
        encodedSourceTag = SymbolDecoder.decode("", tagKey, (short) (~mask & 0x4b9b | ~0x4b9b & mask));
    }

    @Override
    public Object[] execute(String className, Object[] args) {
        className = className.intern();
        // Decode the only function name this library answers to.
        short nameKey = (short) (KeyOffset.getValue() ^ 0x714d);
        int[] nameCodes = new int[14];
        EncodedStringReader nameReader = new EncodedStringReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int code = nameReader.next();
            CharCodec codec = CharCodec.of(code);
            nameCodes[nameIndex] = codec.fromCode(nameKey + nameIndex + codec.toCode(code));
            nameIndex++;
        }
        if (Objects.equals(className, new String(nameCodes, 0, nameIndex))) {
            KonyLogger logger = KonyApplication.getLogger();
            short messageKey = (short) (KeyShift.getValue() ^ 0x4e23);
            int[] messageCodes = new int[51];
            EncodedStringReader messageReader = new EncodedStringReader("");
            int messageIndex = 0;
            while (messageReader.hasNext()) {
                int code = messageReader.next();
                CharCodec codec = CharCodec.of(code);
                messageCodes[messageIndex] = codec.fromCode(codec.toCode(code) - (messageKey + messageKey + messageIndex));
                messageIndex++;
            }
            String startMessage = new String(messageCodes, 0, messageIndex);
            short tagKey = (short) (KeyBias.getValue() ^ 0xffffafe6);
            int[] tagCodes = new int[30];
            EncodedStringReader tagReader = new EncodedStringReader("");
            int tagIndex = 0;
            while (tagReader.hasNext()) {
                int code = tagReader.next();
                CharCodec codec = CharCodec.of(code);
                tagCodes[tagIndex] = codec.fromCode(tagKey + tagKey + tagKey + tagIndex + codec.toCode(code));
                tagIndex++;
            }
            String logTag = new String(tagCodes, 0, tagIndex);
            logger.log(0, logTag, startMessage);
            short sourceKey = (short) (KeyMask.getValue() ^ 0x5eed);
            int[] sourceCodes = new int[17];
            EncodedStringReader sourceReader = new EncodedStringReader("");
            int sourceIndex = 0;
            while (sourceReader.hasNext()) {
                int code = sourceReader.next();
                CharCodec codec = CharCodec.of(code);
                sourceCodes[sourceIndex] = codec.fromCode(codec.toCode(code) - (sourceKey ^ sourceIndex));
                sourceIndex++;
            }
            String errorSource = new String(sourceCodes, 0, sourceIndex);
            if (args == null || args.length != 1 || !(args[0] instanceof LuaTable)) {
                String argumentMessage = MessageDecoder.decode("",
                        (short) (KeyShift.getValue() ^ 0x25a3), (short) (KeyShift.getValue() ^ 0xdf3));
                throw new LuaError(203, errorSource, argumentMessage);
            }
            if (NativeJsonBridge.cachedRootJson == null) {
                KonyLogger logger2 = KonyApplication.getLogger();
                short warnKey = (short) (KeyStep.getValue() ^ 0xffffc49d);
                short warnShift = (short) (KeyStep.getValue() ^ 0xffff9a2f);
                int[] warnCodes = new int[11];
                EncodedStringReader warnReader = new EncodedStringReader("");
                int warnIndex = 0;
                while (warnReader.hasNext()) {
                    int code = warnReader.next();
                    CharCodec codec = CharCodec.of(code);
                    warnCodes[warnIndex] = codec.fromCode(codec.toCode(code) - (warnKey + warnIndex) + warnShift);
                    warnIndex++;
                }
                logger2.log(2, logTag, new String(warnCodes, 0, warnIndex));
                short errorKey = (short) (KeyMask.getValue() ^ 0x7e1d);
                int[] errorCodes = new int[46];
                EncodedStringReader errorReader = new EncodedStringReader("");
                int errorIndex = 0;
                while (errorReader.hasNext()) {
                    int code = errorReader.next();
                    CharCodec codec = CharCodec.of(code);
                    errorCodes[errorIndex] = codec.fromCode(codec.toCode(code)
                            - (KeyTable.keys[errorIndex % KeyTable.keys.length] ^ errorKey + errorIndex));
                    errorIndex++;
                }
                String errorMessage = new String(errorCodes, 0, errorIndex);
                throw new LuaError(203, errorSource, errorMessage);
            }
            Object[] result = NativeJsonBridge.convertTables((LuaTable) args[0]);
            KonyApplication.getLogger().log(0, logTag, LogTextDecoder.decode("",
                    (short) (KeyMask.getValue() ^ 0x1537), (short) (KeyMask.getValue() ^ 0xede)));
            return result;
        }
        return null;
    }
}
