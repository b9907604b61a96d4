package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class GeometryLibrary extends JSLibrary {
    private static final String prefixText;
    private static final String messageText;
    private static final String tagText;
    private static final String titleText;
    private static final String codeText;
    private static final String suffixText;

    // decodes the protected string constants
    static {
        int offsetSeed = OffsetSeed.value();
        short prefixKey = (short) (~offsetSeed & ~0x484 | 0x484 & offsetSeed);
        int offsetSeed2 = OffsetSeed.value();
        short prefixShift = (short) ((~offsetSeed2 | 0x6841) & (offsetSeed2 | 0xffff97be));
        int[] prefixChars = new int[3];
        CharIterator prefixIterator = new CharIterator("");
        int prefixLength = 0;
        while (true) {
            boolean hasNext = prefixIterator.hasNext();
            int step = 1;
            if (!hasNext) {
                break;
            }
            int ch = prefixIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            int sum = (prefixKey & prefixLength) + (prefixKey | prefixLength);
            // adds value to sum using carries only
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            prefixChars[prefixLength] = codec.toChar(sum - prefixShift);
            while (step != 0) {
                int partial = prefixLength ^ step;
                step = (prefixLength & step) << 1;
                prefixLength = partial;
            }
        }
        prefixText = new String(prefixChars, 0, prefixLength);
        int shiftSeed = ShiftSeed.value();
        short messageKey = (short) ((~shiftSeed | 0xc5e97c0) & (0xf3a1683f | shiftSeed) ^ ShiftSeed.value());
        int[] messageChars = new int[22];
        CharIterator messageIterator = new CharIterator("");
        int messageLength = 0;
        while (messageIterator.hasNext()) {
            int ch = messageIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            int doubledKey = messageKey + messageKey;
            messageChars[messageLength] = codec.toChar((doubledKey & messageLength) + (doubledKey | messageLength) + value);
            messageLength = (messageLength | 1) + (messageLength & 1);
        }
        messageText = new String(messageChars, 0, messageLength);
        int shiftSeed2 = ShiftSeed.value();
        int tagMask = (~shiftSeed2 | 0xc5ee6b8) & (0xf3a11947 | shiftSeed2);
        int lengthSeed = LengthSeed.value();
        tagText = SingleKeyDecoder.decode("", (short) ((~tagMask | ~lengthSeed) & (lengthSeed | tagMask)));
        int keySeed = KeySeed.value();
        int titleMask = (~keySeed | 0xc9af81bd) & (0x36507e42 | keySeed);
        int titleShiftMask = GuardSeed.value() ^ 0xda93fd36;
        int querySeed = QuerySeed.value();
        titleText = PairKeyDecoder.decode("", (short) (titleMask & ~querySeed | ~titleMask & querySeed), (short) (titleShiftMask ^ QuerySeed.value()));
        int codeMask = ShiftSeed.value() ^ 0xc5ecc44;
        int hashSeed = HashSeed.value();
        short codeKey = (short) (~hashSeed & ~0x6848 | 0x6848 & hashSeed);
        int hashSeed2 = HashSeed.value();
        short codeStep = (short) (codeMask & ~hashSeed2 | ~codeMask & hashSeed2);
        int[] codeChars = new int[3];
        CharIterator codeIterator = new CharIterator("");
        int codeLength = 0;
        while (codeIterator.hasNext()) {
            int ch = codeIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            short tableKey = StringCipher.KEY_TABLE[codeLength % StringCipher.KEY_TABLE.length];
            int scaled = codeLength * codeStep;
            codeChars[codeLength] = codec.toChar(value - (tableKey ^ (scaled & codeKey) + (scaled | codeKey)));
            codeLength = (codeLength | 1) + (codeLength & 1);
        }
        codeText = new String(codeChars, 0, codeLength);
        int keySeed2 = KeySeed.value();
        int suffixMask = ~keySeed2 & 0x365036c6 | 0xc9afc939 & keySeed2;
        int shiftSeed3 = ShiftSeed.value();
        short suffixKey = (short) (suffixMask & ~shiftSeed3 | ~suffixMask & shiftSeed3);
        int[] suffixChars = new int[9];
        CharIterator suffixIterator = new CharIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int ch = suffixIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            int carry = suffixKey;
            int doubled = carry;
            while (carry != 0) {
                int partial = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = partial;
            }
            int total = (doubled & suffixKey) + (doubled | suffixKey);
            int addend = suffixLength;
            while (addend != 0) {
                int partial = total ^ addend;
                addend = (total & addend) << 1;
                total = partial;
            }
            suffixChars[suffixLength] = codec.toChar(value - total);
            suffixLength++;
        }
        suffixText = new String(suffixChars, 0, suffixLength);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        AppLogger logger = KonyApplication.yg();
        String callMessage = MessageDecoder.decode("", (short) (KeySeed.value() ^ 0x143f), (short) (KeySeed.value() ^ 0x38f7))
                + methodName;
        short tagKey = (short) (OffsetSeed.value() ^ 0xffffedc3);
        int[] tagChars = new int[22];
        CharIterator tagIterator = new CharIterator("");
        int pairMessageLength = 0;
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int ch = tagIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            tagChars[tagLength] = codec.toChar((StringCipher.KEY_TABLE[tagLength % StringCipher.KEY_TABLE.length] ^ tagKey + tagKey + tagLength) + value);
            tagLength++;
        }
        logger.log(1, new String(tagChars, 0, tagLength), callMessage);
        Object first = args[0];
        LuaNil nil = LuaNil.nil;
        String logSuffix = StringCipher.reveal("",
                (short) (ShiftSeed.value() ^ 0x249a));
        String logPrefix = LabelDecoder.decode("", (short) (GuardSeed.value() ^ 0xffff8eae),
                (short) (GuardSeed.value() ^ 0xffff86b7));
        String warningTag = StringCipher.unmask("", (short) (QuerySeed.value() ^ 0x35bd));
        String invalidArgsMessage = StringCipher.unwrap("",
                (short) (LengthSeed.value() ^ 0x5970));
        short errorKey = (short) (VectorSeed.value() ^ 0xffff9085);
        int[] errorChars = new int[16];
        CharIterator errorIterator = new CharIterator("");
        int errorLength = 0;
        while (errorIterator.hasNext()) {
            int ch = errorIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            errorChars[errorLength] = codec.toChar(errorKey + errorKey + errorKey + errorLength + codec.toValue(ch));
            errorLength++;
        }
        String errorName = new String(errorChars, 0, errorLength);
        if (first != nil) {
            Object tableArg = args[0];
            if (tableArg instanceof LuaTable) {
                String[] array = NativeBridge.toStringArray(tableArg);
                String text = methodName.intern();
                boolean isUpdateCall = Objects.equals(text, NameDecoder.decode("", (short) (LengthSeed.value() ^ 0x5922)));
                short pairMessageKey = (short) (GuardSeed.value() ^ 0xffffd433);
                short pairMessageShift = (short) (GuardSeed.value() ^ 0xffffc23a);
                int[] pairMessageChars = new int[30];
                CharIterator pairMessageIterator = new CharIterator("");
                while (pairMessageIterator.hasNext()) {
                    int ch = pairMessageIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    pairMessageChars[pairMessageLength] = codec.toChar(codec.toValue(ch) - (pairMessageKey + pairMessageLength) - pairMessageShift);
                    pairMessageLength++;
                }
                String pairMissingMessage = new String(pairMessageChars, 0, pairMessageLength);
                short amountMessageKey = (short) (GuardSeed.value() ^ 0xfffff6af);
                short amountMessageShift = (short) (GuardSeed.value() ^ 0xfffffb53);
                int[] amountMessageChars = new int[32];
                CharIterator amountMessageIterator = new CharIterator("");
                int amountMessageLength = 0;
                while (amountMessageIterator.hasNext()) {
                    int ch = amountMessageIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    amountMessageChars[amountMessageLength] = codec.toChar(codec.toValue(ch) - (amountMessageKey + amountMessageLength) + amountMessageShift);
                    amountMessageLength++;
                }
                String amountMissingMessage = new String(amountMessageChars, 0, amountMessageLength);
                String pairKey = SingleKeyDecoder.decodeShifted("", (short) (GuardSeed.value() ^ 0xfffff6f9));
                String amountKey = FieldDecoder.decode("", (short) (LengthSeed.value() ^ 0x6b47), (short) (LengthSeed.value() ^ 0x5299));
                if (isUpdateCall) {
                    Object second;
                    if (args.length != 2 || args[1] == LuaNil.nil || !((second = args[1]) instanceof LuaTable)) {
                        AppLogger warningLogger = KonyApplication.yg();
                        StringBuilder builder = new StringBuilder().append(logPrefix).append(methodName);
                        short argsSuffixKey = (short) (ShiftSeed.value() ^ 0x4422);
                        int[] argsSuffixChars = new int[35];
                        CharIterator argsSuffixIterator = new CharIterator("");
                        int argsSuffixLength = 0;
                        while (argsSuffixIterator.hasNext()) {
                            int ch = argsSuffixIterator.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            argsSuffixChars[argsSuffixLength] = codec.toChar((argsSuffixKey ^ argsSuffixLength) + codec.toValue(ch));
                            argsSuffixLength++;
                        }
                        warningLogger.log(1, warningTag, builder.append(new String(argsSuffixChars, 0, argsSuffixLength)).toString());
                        throw new LuaError(202, errorName, invalidArgsMessage);
                    }
                    LuaTable table = (LuaTable) second;
                    Double[] pair = new Double[2];
                    if (table.getTable(pairKey) == LuaNil.nil) {
                        throw new LuaError(202, errorName, pairMissingMessage);
                    }
                    LuaTable pairTable = (LuaTable) table.getTable(pairKey);
                    pair[0] = (Double) pairTable.list.get(0);
                    pair[1] = (Double) pairTable.list.get(1);
                    if (table.getTable(amountKey) == LuaNil.nil) {
                        throw new LuaError(202, errorName, amountMissingMessage);
                    }
                    int amount = ((Double) table.getTable(amountKey)).intValue();
                    short optionNameKey = (short) (VectorSeed.value() ^ 0xffffe3d0);
                    short optionNameShift = (short) (VectorSeed.value() ^ 0xffffc78e);
                    int[] optionNameChars = new int[4];
                    CharIterator optionNameIterator = new CharIterator("");
                    int optionNameLength = 0;
                    while (optionNameIterator.hasNext()) {
                        int ch = optionNameIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        optionNameChars[optionNameLength] = codec.toChar(optionNameKey + optionNameLength + codec.toValue(ch) - optionNameShift);
                        optionNameLength++;
                    }
                    String optionKey = new String(optionNameChars, 0, optionNameLength);
                    if (table.getTable(optionKey) == LuaNil.nil) {
                        throw new LuaError(202, errorName, invalidArgsMessage);
                    }
                    int option = ((Double) table.getTable(optionKey)).intValue();
                    // only the values 1 and 2 are accepted
                    if (option != 1 && option != 2) {
                        short invalidOptionKey = (short) (VectorSeed.value() ^ 0xffff904e);
                        int[] invalidOptionChars = new int[29];
                        CharIterator invalidOptionIterator = new CharIterator("");
                        int invalidOptionLength = 0;
                        while (invalidOptionIterator.hasNext()) {
                            int ch = invalidOptionIterator.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            invalidOptionChars[invalidOptionLength] = codec.toChar(invalidOptionKey + invalidOptionKey + invalidOptionLength + codec.toValue(ch));
                            invalidOptionLength++;
                        }
                        String invalidOptionMessage = new String(invalidOptionChars, 0, invalidOptionLength);
                        throw new LuaError(203, errorName, invalidOptionMessage);
                    }
                    WidgetDispatcher.dispatchWidgetEvent(array, pair, amount, option);
                } else {
                    short resultNameKey = (short) (ShiftSeed.value() ^ 0x6816);
                    short resultNameStep = (short) (ShiftSeed.value() ^ 0x62dd);
                    int[] resultNameChars = new int[5];
                    CharIterator resultNameIterator = new CharIterator("");
                    int resultNameLength = 0;
                    while (resultNameIterator.hasNext()) {
                        int ch = resultNameIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int value = codec.toValue(ch);
                        resultNameChars[resultNameLength] = codec.toChar((StringCipher.KEY_TABLE[resultNameLength % StringCipher.KEY_TABLE.length] ^ resultNameKey + resultNameKey + resultNameLength * resultNameStep) + value);
                        resultNameLength++;
                    }
                    boolean isResultCall = Objects.equals(text, new String(resultNameChars, 0, resultNameLength));
                    short tableSuffixKey = (short) (KeySeed.value() ^ 0x37a5);
                    short tableSuffixStep = (short) (KeySeed.value() ^ 0x3b96);
                    int[] tableSuffixChars = new int[36];
                    CharIterator tableSuffixIterator = new CharIterator("");
                    int tableSuffixLength = 0;
                    while (tableSuffixIterator.hasNext()) {
                        int ch = tableSuffixIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        tableSuffixChars[tableSuffixLength] = codec.toChar(codec.toValue(ch) - (StringCipher.KEY_TABLE[tableSuffixLength % StringCipher.KEY_TABLE.length] ^ tableSuffixLength * tableSuffixStep + tableSuffixKey));
                        tableSuffixLength++;
                    }
                    String tableSuffix = new String(tableSuffixChars, 0, tableSuffixLength);
                    if (isResultCall) {
                        Object second;
                        if (args.length != 2 || args[1] == LuaNil.nil || !((second = args[1]) instanceof LuaTable)) {
                            KonyApplication.yg().log(1, warningTag, logPrefix + methodName + tableSuffix);
                            throw new LuaError(202, errorName, invalidArgsMessage);
                        }
                        LuaTable table = (LuaTable) second;
                        Double[] pair = new Double[2];
                        if (table.getTable(pairKey) == LuaNil.nil) {
                            throw new LuaError(202, errorName, pairMissingMessage);
                        }
                        LuaTable pairTable = (LuaTable) table.getTable(pairKey);
                        pair[0] = (Double) pairTable.list.get(0);
                        pair[1] = (Double) pairTable.list.get(1);
                        if (table.getTable(amountKey) == LuaNil.nil) {
                            throw new LuaError(202, errorName, amountMissingMessage);
                        }
                        int amount = ((Double) table.getTable(amountKey)).intValue();
                        String levelKey = StringCipher.restore("", (short) (QuerySeed.value() ^ 0x513));
                        if (table.getTable(levelKey) == LuaNil.nil) {
                            short levelMessageKey = (short) (LengthSeed.value() ^ 0x5706);
                            short levelMessageStep = (short) (LengthSeed.value() ^ 0x67e7);
                            int[] levelMessageChars = new int[39];
                            CharIterator levelMessageIterator = new CharIterator("");
                            int levelMessageLength = 0;
                            while (levelMessageIterator.hasNext()) {
                                int ch = levelMessageIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                levelMessageChars[levelMessageLength] = codec.toChar((levelMessageLength * levelMessageStep ^ levelMessageKey) + codec.toValue(ch));
                                levelMessageLength++;
                            }
                            String levelMissingMessage = new String(levelMessageChars, 0, levelMessageLength);
                            throw new LuaError(202, errorName, levelMissingMessage);
                        }
                        WidgetDispatcher.callWidgetEvent(array, pair, amount, ((Double) table.getTable(levelKey)).intValue());
                    } else {
                        short dataNameKey = (short) (GuardSeed.value() ^ 0xffff84b0);
                        int[] dataNameChars = new int[9];
                        CharIterator dataNameIterator = new CharIterator("");
                        int dataNameLength = 0;
                        while (dataNameIterator.hasNext()) {
                            int ch = dataNameIterator.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int value = codec.toValue(ch);
                            dataNameChars[dataNameLength] = codec.toChar((StringCipher.KEY_TABLE[dataNameLength % StringCipher.KEY_TABLE.length] ^ dataNameKey + dataNameKey + dataNameLength) + value);
                            dataNameLength++;
                        }
                        if (Objects.equals(text, new String(dataNameChars, 0, dataNameLength))) {
                            Object second;
                            if (args.length != 2 || args[1] == LuaNil.nil || !((second = args[1]) instanceof LuaTable)) {
                                KonyApplication.yg().log(1, warningTag, logPrefix + methodName + logSuffix);
                                throw new LuaError(202, errorName, invalidArgsMessage);
                            }
                            LuaTable table = (LuaTable) second;
                            Double[] pair = new Double[2];
                            if (table.getTable(pairKey) == LuaNil.nil) {
                                throw new LuaError(202, errorName, pairMissingMessage);
                            }
                            LuaTable pairTable = (LuaTable) table.getTable(pairKey);
                            pair[0] = (Double) pairTable.list.get(0);
                            pair[1] = (Double) pairTable.list.get(1);
                            if (table.getTable(amountKey) == LuaNil.nil) {
                                throw new LuaError(202, errorName, amountMissingMessage);
                            }
                            WidgetDispatcher.applyWidgetCall(array, pair, ((Double) table.getTable(amountKey)).intValue());
                        } else {
                            short tableNameKey = (short) (HashSeed.value() ^ 0xfffffee2);
                            int[] tableNameChars = new int[5];
                            CharIterator tableNameIterator = new CharIterator("");
                            int tableNameLength = 0;
                            while (tableNameIterator.hasNext()) {
                                int ch = tableNameIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                tableNameChars[tableNameLength] = codec.toChar(codec.toValue(ch) - (tableNameKey + tableNameLength));
                                tableNameLength++;
                            }
                            boolean isTableUpdateCall = Objects.equals(text, new String(tableNameChars, 0, tableNameLength));
                            short thirdKeyBase = (short) (ShiftSeed.value() ^ 0x64b);
                            short thirdKeyShift = (short) (ShiftSeed.value() ^ 0x5950);
                            int[] thirdKeyChars = new int[3];
                            CharIterator thirdKeyIterator = new CharIterator("");
                            int thirdKeyLength = 0;
                            while (thirdKeyIterator.hasNext()) {
                                int ch = thirdKeyIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                thirdKeyChars[thirdKeyLength] = codec.toChar(thirdKeyBase + thirdKeyLength + codec.toValue(ch) + thirdKeyShift);
                                thirdKeyLength++;
                            }
                            String thirdTableKey = new String(thirdKeyChars, 0, thirdKeyLength);
                            String secondTableKey = StringCipher.unmask("", (short) (LengthSeed.value() ^ 0x42ed));
                            short firstKeyBase = (short) (ShiftSeed.value() ^ 0x697);
                            int[] firstKeyChars = new int[5];
                            CharIterator firstKeyIterator = new CharIterator("");
                            int firstKeyLength = 0;
                            while (firstKeyIterator.hasNext()) {
                                int ch = firstKeyIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                firstKeyChars[firstKeyLength] = codec.toChar(codec.toValue(ch) - (firstKeyBase + firstKeyBase + firstKeyLength));
                                firstKeyLength++;
                            }
                            String firstTableKey = new String(firstKeyChars, 0, firstKeyLength);
                            if (isTableUpdateCall) {
                                Object second;
                                if (args.length != 2 || args[1] == LuaNil.nil || !((second = args[1]) instanceof LuaTable)) {
                                    KonyApplication.yg().log(1, warningTag, logPrefix + methodName + tableSuffix);
                                    throw new LuaError(202, errorName, invalidArgsMessage);
                                }
                                LuaTable table = (LuaTable) second;
                                if (table.getTable(amountKey) == LuaNil.nil) {
                                    throw new LuaError(202, errorName, amountMissingMessage);
                                }
                                int amount = ((Double) table.getTable(amountKey)).intValue();
                                Object firstValue = table.getTable(firstTableKey);
                                LuaTable firstTable = firstValue != LuaNil.nil ? (LuaTable) firstValue : null;
                                Object secondValue = table.getTable(secondTableKey);
                                LuaTable secondTable = secondValue != LuaNil.nil ? (LuaTable) secondValue : null;
                                Object thirdValue = table.getTable(thirdTableKey);
                                WidgetDispatcher.updateWidgetEntry(array, firstTable, secondTable, thirdValue != LuaNil.nil ? (LuaTable) thirdValue : null, amount);
                            } else if (Objects.equals(text, NameDecoder.decodeKey("", (short) (KeySeed.value() ^ 0x4661)))) {
                                Object second;
                                if (args.length != 2 || args[1] == LuaNil.nil || !((second = args[1]) instanceof LuaTable)) {
                                    KonyApplication.yg().log(1, warningTag, logPrefix + methodName + tableSuffix);
                                    throw new LuaError(202, errorName, invalidArgsMessage);
                                }
                                LuaTable table = (LuaTable) second;
                                if (table.getTable(amountKey) == LuaNil.nil) {
                                    throw new LuaError(202, errorName, amountMissingMessage);
                                }
                                int amount = ((Double) table.getTable(amountKey)).intValue();
                                Object firstValue = table.getTable(firstTableKey);
                                LuaTable firstTable = firstValue != LuaNil.nil ? (LuaTable) firstValue : null;
                                Object secondValue = table.getTable(secondTableKey);
                                LuaTable secondTable = secondValue != LuaNil.nil ? (LuaTable) secondValue : null;
                                Object thirdValue = table.getTable(thirdTableKey);
                                WidgetDispatcher.invalidateWidgetEntry(array, firstTable, secondTable, thirdValue != LuaNil.nil ? (LuaTable) thirdValue : null, amount);
                            }
                        }
                    }
                }
                StateDispatcher.dispatch(NativeBridge.getState());
                KonyMain.LR();
                return null;
            }
        }
        KonyApplication.yg().log(1, warningTag, logPrefix + methodName + logSuffix);
        throw new LuaError(202, errorName, invalidArgsMessage);
    }

    @Override
    public String getNameSpace() {
        short nameKey = (short) (QuerySeed.value() ^ 0x1c70);
        int[] nameChars = new int[15];
        CharIterator nameIterator = new CharIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int ch = nameIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            nameChars[nameLength] = codec.toChar(codec.toValue(ch) - (nameKey ^ nameLength));
            nameLength++;
        }
        return new String(nameChars, 0, nameLength);
    }
}
