/*
 * Serves script calls for widget operations. execute dispatches on the function name to
 * WidgetBridge2.setScale, setIndex, setSize, setOffset or applyValues, passing the widget ids
 * taken from the first argument, which must be a LuaTable. A table second argument supplies two
 * numbers, read under firstKey and secondKey; setIndex takes a Double instead. Function names,
 * table keys, log tags, log texts and error messages are rebuilt on every call by shifting each
 * code point with keys from the seed classes and MersenneTwisterRandom. A table call that does not
 * throw ends with ResourceCleaner.clean and KonyMain.LR() and returns null, while bad arguments
 * raise LuaError.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class MapLibrary2 extends JSLibrary {
    // Decoded once when the class loads; not read in this class.
    private static final String CACHED_LABEL;
    private static final String CACHED_TITLE;
    private static final String CACHED_HINT;
    private static final String CACHED_NAME;
    private static final String CACHED_TAG;
    private static final String CACHED_CODE;

    static {
        // Each key is a fresh MersenneTwisterRandom.nextInt() XORed with a constant and cut to 16
        // bits, so the keys depend on how many values the generator has already produced when the
        // class loads.
        CACHED_LABEL = TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbc0f),
                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd733));
        int maskSeed = MaskSeed.value();
        // The two constants are bitwise complements, so the masked OR equals maskSeed ^
        // 0xc9af9122. That result is then XORed with XorSeed.value() and cut to a short.
        CACHED_TITLE = CharDecoder.decodeString("",
                (short) ((~maskSeed & 0xc9af9122 | 0x36506edd & maskSeed) ^ XorSeed.value()));
        int shiftSeed = ShiftSeed.value();
        CACHED_HINT = LiteralDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb38b),
                (short) ((~shiftSeed | 0x991efc74) & (0x66e1038b | shiftSeed) ^ MersenneTwisterRandom.nextInt()));
        int randomSeed = MersenneTwisterRandom.nextInt();
        int offsetSeed = OffsetSeed.value();
        // Complementary constants make this offsetSeed ^ 0xf3a15b14.
        int offsetMask = ~offsetSeed & 0xf3a15b14 | 0xc5ea4eb & offsetSeed;
        // This works out to randomSeed ^ 0xda93a811 ^ PadSeed.value(), cut to 16 bits.
        short nameKey = (short) ((~randomSeed & 0xda93a811 | 0x256c57ee & randomSeed) ^ PadSeed.value());
        int padSeed = PadSeed.value();
        // (~a | ~b) & (a | b) is a ^ b, so the second key is offsetMask ^ padSeed.
        CACHED_NAME = StringCipher.decode("", nameKey, (short) ((~offsetMask | ~padSeed) & (padSeed | offsetMask)));
        int tagSeed = MaskSeed.value();
        // This is tagSeed ^ 0x4eb5, cut to a short.
        short tagKey = (short) (~tagSeed & 0x4eb5 | ~0x4eb5 & tagSeed);
        // The buffer holds ten code points, so an input that yields more than ten would throw
        // ArrayIndexOutOfBoundsException.
        int[] tagChars = new int[10];
        CodePointReader tagReader = new CodePointReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            // The mapper is chosen from the original code point, and that same mapper converts the
            // shifted value back. The result therefore stays within the mapping of the source
            // character.
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            // Adds the index to the doubled key without using '+'
            int sum = tagKey + tagKey;
            int carry = tagIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Each output is toChar(2 * tagKey + index + value). For example, with tagKey 3 at
            // index 2, the carry loop gives 8, which is then added to value.
            tagChars[tagIndex] = mapper.toChar(sum + value);
            tagIndex++;
        }
        // Only the first tagIndex entries are turned into a String, so unused buffer slots are
        // ignored.
        CACHED_TAG = new String(tagChars, 0, tagIndex);
        int codeSeed = OffsetSeed.value();
        short codeKey = (short) ((~codeSeed | 0xffff8ee7) & (codeSeed | 0x7118));
        int[] codeChars = new int[5];
        CodePointReader codeReader = new CodePointReader("");
        int codeIndex = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            // (k | i) & (~k | ~i) equals codeKey ^ codeIndex.
            int mixed = (codeKey | codeIndex) & (~codeKey | ~codeIndex);
            // Since a + b equals (a & b) + (a | b), the argument is mixed + value.
            codeChars[codeIndex] = mapper.toChar((mixed & value) + (value | mixed));
            // (i | 1) + (i & 1) equals i + 1. For i = 2 it gives 3 + 0 = 3, and for i = 3 it gives
            // 3 + 1 = 4.
            codeIndex = (codeIndex | 1) + (codeIndex & 1);
        }
        CACHED_CODE = new String(codeChars, 0, codeIndex);
    }

    @Override
    public Object[] execute(String functionName, Object[] args) {
        // A null args array throws NullPointerException here, before any checks.
        int numArgs = args.length;

        short messageBase = (short) (OffsetSeed.value() ^ 0x6fdb);
        short messageStep = (short) (OffsetSeed.value() ^ 0x3721);
        int[] messageChars = new int[34];
        CodePointReader messageReader = new CodePointReader("");
        int traceIndex = 0;
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            messageChars[messageIndex] = mapper.toChar(
                    (KeyTable.keys[messageIndex % KeyTable.keys.length] ^ messageBase + messageBase + messageIndex * messageStep) + value);
            messageIndex++;
        }
        // This message and errorType are reused by every LuaError 202 thrown below.
        final String argsErrorMessage = new String(messageChars, 0, messageIndex);
        final String errorType = TextUnscrambler.decode("", (short) (CharSeed.value() ^ 0x4caa),
                (short) (CharSeed.value() ^ 0x6ca5));

        // Calls with no arguments, or with a first argument that is not a LuaTable, skip to the
        // final throw.
        if (numArgs >= 1) {
            Object firstArg = args[0];

            if (firstArg instanceof LuaTable) {
                String[] widgetIds = NativeBridge.toStringArray(firstArg);
                String method = functionName.intern();

                short scaleKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9c06);
                int[] scaleChars = new int[5];
                CodePointReader scaleReader = new CodePointReader("");
                int scaleIndex = 0;
                while (scaleReader.hasNext()) {
                    int codePoint = scaleReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    // Each code point is lowered by three times scaleKey plus its index.
                    scaleChars[scaleIndex] = mapper.toChar(mapper.toValue(codePoint) - (scaleKey + scaleKey + scaleKey + scaleIndex));
                    scaleIndex++;
                }
                // This name is compared first; the other names are built only when the earlier
                // comparisons fail.
                boolean isScaleCall = Objects.equals(method, new String(scaleChars, 0, scaleIndex));

                short tagBase = (short) (PadSeed.value() ^ 0x1e48);
                short tagStep = (short) (PadSeed.value() ^ 0x2c53);
                int[] tagChars = new int[16];
                CodePointReader tagReader = new CodePointReader("");
                int tagIndex = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    // Since * binds tighter than ^, the shift is (tagIndex * tagStep) ^ tagBase.
                    tagChars[tagIndex] = mapper.toChar((tagIndex * tagStep ^ tagBase) + mapper.toValue(codePoint));
                    tagIndex++;
                }
                final String logTag = new String(tagChars, 0, tagIndex);

                final String valueErrorMessage = StringCipher.unscramble("",
                        (short) (MaskSeed.value() ^ 0x63));

                // secondKey and firstKey name the two entries that every table-taking branch reads
                // from the second argument.
                short secondKeySeed = (short) (RotSeed.value() ^ 0xffffa4a8);
                int[] secondKeyChars = new int[3];
                CodePointReader secondKeyReader = new CodePointReader("");
                int secondKeyIndex = 0;
                while (secondKeyReader.hasNext()) {
                    int codePoint = secondKeyReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    secondKeyChars[secondKeyIndex] = mapper.toChar(mapper.toValue(codePoint) - (secondKeySeed + secondKeyIndex));
                    secondKeyIndex++;
                }
                final String secondKey = new String(secondKeyChars, 0, secondKeyIndex);
                final String firstKey = NameDecoder.decode("", (short) (MaskSeed.value() ^ 0x7d54),
                        (short) (MaskSeed.value() ^ 0x46a4));

                if (isScaleCall) {
                    // The AppLogger gets level 1 with traceTag, and the start text is logged
                    // before any argument is validated.
                    AppLogger logger = KonyApplication.yg();
                    short startKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbde1);
                    int[] startChars = new int[16];
                    CodePointReader startReader = new CodePointReader("");
                    int startIndex = 0;
                    while (startReader.hasNext()) {
                        int codePoint = startReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        startChars[startIndex] = mapper.toChar(startKey + startIndex + mapper.toValue(codePoint));
                        startIndex++;
                    }
                    String startMessage = new String(startChars, 0, startIndex);
                    short traceKey = (short) (ShiftSeed.value() ^ 0xffffeea0);
                    int[] traceChars = new int[20];
                    CodePointReader traceReader = new CodePointReader("");
                    while (traceReader.hasNext()) {
                        int codePoint = traceReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        // traceIndex comes from the outer declaration and is advanced only here,
                        // so it starts at zero for this buffer of 20.
                        traceChars[traceIndex] = mapper.toChar(mapper.toValue(codePoint) - (traceKey + traceKey + traceIndex));
                        traceIndex++;
                    }
                    String traceTag = new String(traceChars, 0, traceIndex);
                    logger.log(1, traceTag, startMessage);

                    Object options;
                    // The check requires exactly two arguments, a non-nil table first and a
                    // non-nil table second. Short-circuiting means options is assigned whenever
                    // the whole condition is false, which lets it be used after the if.
                    if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)
                            || args[1] == LuaNil.nil || !((options = args[1]) instanceof LuaTable)) {
                        AppLogger errorLogger = KonyApplication.yg();
                        short errorKey = (short) (MaskSeed.value() ^ 0x2ba);
                        int[] errorChars = new int[50];
                        CodePointReader errorReader = new CodePointReader("");
                        int errorIndex = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            // Each code point is lowered by errorKey ^ errorIndex.
                            errorChars[errorIndex] = mapper.toChar(mapper.toValue(codePoint) - (errorKey ^ errorIndex));
                            errorIndex++;
                        }
                        errorLogger.log(1, logTag, new String(errorChars, 0, errorIndex));
                        // The failure is logged under logTag first; the throw then ends the call
                        // before the cleanup steps.
                        throw new LuaError(202, errorType, argsErrorMessage);
                    }

                    if (((LuaTable) options).getTable(firstKey) == LuaNil.nil
                            || ((LuaTable) args[1]).getTable(secondKey) != LuaNil.nil) {
                        throw new LuaError(206, errorType, valueErrorMessage);
                    }

                    // Each entry is parsed from its toString(), so a non-numeric entry throws
                    // NumberFormatException. For example, 0.75 becomes "0.75" and then 0.75f, and
                    // the float cast drops precision beyond float range.
                    WidgetBridge2.setScale(widgetIds,
                            (float) Double.parseDouble(((LuaTable) args[1]).getTable(firstKey).toString()),
                            (float) Double.parseDouble(((LuaTable) args[1]).getTable(secondKey).toString()));

                    AppLogger doneLogger = KonyApplication.yg();
                    short doneKey = (short) (CharSeed.value() ^ 0x863);
                    int[] doneChars = new int[30];
                    CodePointReader doneReader = new CodePointReader("");
                    int doneIndex = 0;
                    while (doneReader.hasNext()) {
                        int codePoint = doneReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        doneChars[doneIndex] = mapper.toChar(doneKey + doneKey + doneKey + doneIndex + mapper.toValue(codePoint));
                        doneIndex++;
                    }
                    // This uses the same traceTag as the start message and is reached only if
                    // setScale returns normally.
                    doneLogger.log(1, traceTag, new String(doneChars, 0, doneIndex));
                } else if (Objects.equals(method, LiteralCipher.decode("", (short) (PadSeed.value() ^ 0x6f0d),
                        (short) (PadSeed.value() ^ 0x7532)))) {
                    Object indexArg;
                    if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)
                            || args[1] == LuaNil.nil || !((indexArg = args[1]) instanceof Double)) {
                        throw new LuaError(202, errorType, argsErrorMessage);
                    }
                    // intValue() truncates toward zero, so 2.9 becomes index 2 and -1.5 becomes
                    // -1.
                    WidgetBridge2.setIndex(widgetIds, ((Double) indexArg).intValue());
                } else {
                    short sizeBase = (short) (XorSeed.value() ^ 0xffffd942);
                    short sizeShift = (short) (XorSeed.value() ^ 0xffffbbe9);
                    int[] sizeChars = new int[10];
                    CodePointReader sizeReader = new CodePointReader("");
                    int sizeIndex = 0;
                    while (sizeReader.hasNext()) {
                        int codePoint = sizeReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        // Each code point becomes value - (sizeBase + sizeIndex) + sizeShift.
                        sizeChars[sizeIndex] = mapper.toChar(mapper.toValue(codePoint) - (sizeBase + sizeIndex) + sizeShift);
                        sizeIndex++;
                    }

                    if (Objects.equals(method, new String(sizeChars, 0, sizeIndex))) {
                        Object options;
                        if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)
                                || args[1] == LuaNil.nil || !((options = args[1]) instanceof LuaTable)) {
                            // Unlike the scale branch, this log text is decoded with a single key.
                            KonyApplication.yg().log(1, logTag,
                                    CharDecoder.decodeString("", (short) (ShiftSeed.value() ^ 0xffffad3f)));
                            throw new LuaError(202, errorType, argsErrorMessage);
                        }

                        if (((LuaTable) options).getTable(firstKey) == LuaNil.nil
                                || ((LuaTable) args[1]).getTable(secondKey) != LuaNil.nil) {
                            throw new LuaError(206, errorType, valueErrorMessage);
                        }

                        // The entries are parsed and narrowed the same way as for setScale.
                        WidgetBridge2.setSize(widgetIds,
                                (float) Double.parseDouble(((LuaTable) args[1]).getTable(firstKey).toString()),
                                (float) Double.parseDouble(((LuaTable) args[1]).getTable(secondKey).toString()));
                    } else if (Objects.equals(method, LiteralDecoder.decode("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd6db),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff4c0)))) {
                        // The offset branch applies the same two-table argument check as setScale
                        // and setSize.
                        Object options;
                        if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)
                                || args[1] == LuaNil.nil || !((options = args[1]) instanceof LuaTable)) {
                            AppLogger logger = KonyApplication.yg();
                            short offsetBase = (short) (OffsetSeed.value() ^ 0x3a00);
                            short offsetShift = (short) (OffsetSeed.value() ^ 0x4c4b);
                            int[] offsetChars = new int[62];
                            CodePointReader offsetReader = new CodePointReader("");
                            int offsetIndex = 0;
                            while (offsetReader.hasNext()) {
                                int codePoint = offsetReader.next();
                                GlyphMapper mapper = GlyphMapper.of(codePoint);
                                // Each code point becomes offsetBase + offsetIndex + value -
                                // offsetShift.
                                offsetChars[offsetIndex] = mapper.toChar(offsetBase + offsetIndex + mapper.toValue(codePoint) - offsetShift);
                                offsetIndex++;
                            }
                            logger.log(1, logTag, new String(offsetChars, 0, offsetIndex));
                            throw new LuaError(202, errorType, argsErrorMessage);
                        }

                        if (((LuaTable) options).getTable(firstKey) == LuaNil.nil
                                || ((LuaTable) args[1]).getTable(secondKey) != LuaNil.nil) {
                            throw new LuaError(206, errorType, valueErrorMessage);
                        }

                        WidgetBridge2.setOffset(widgetIds,
                                (float) Double.parseDouble(((LuaTable) args[1]).getTable(firstKey).toString()),
                                (float) Double.parseDouble(((LuaTable) args[1]).getTable(secondKey).toString()));
                    } else {
                        short valuesKey = (short) (PadSeed.value() ^ 0x5e36);
                        int[] valuesChars = new int[14];
                        CodePointReader valuesReader = new CodePointReader("");
                        int valuesIndex = 0;
                        while (valuesReader.hasNext()) {
                            int codePoint = valuesReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            // Each code point is raised by twice valuesKey plus its index.
                            valuesChars[valuesIndex] = mapper.toChar(valuesKey + valuesKey + valuesIndex + mapper.toValue(codePoint));
                            valuesIndex++;
                        }

                        // If this last name also fails to match, no bridge call is made, yet
                        // control still reaches the cleanup and returns null instead of throwing.
                        if (Objects.equals(method, new String(valuesChars, 0, valuesIndex))) {
                            Object options;
                            if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)
                                    || args[1] == LuaNil.nil || !((options = args[1]) instanceof LuaTable)) {
                                throw new LuaError(202, errorType, argsErrorMessage);
                            }

                            if (((LuaTable) options).getTable(firstKey) == LuaNil.nil
                                    || ((LuaTable) args[1]).getTable(secondKey) != LuaNil.nil) {
                                throw new LuaError(206, errorType, valueErrorMessage);
                            }

                            WidgetBridge2.applyValues(widgetIds,
                                    (float) Double.parseDouble(((LuaTable) args[1]).getTable(firstKey).toString()),
                                    (float) Double.parseDouble(((LuaTable) args[1]).getTable(secondKey).toString()));
                        }
                    }
                }

                // These steps run in this order after any table call that did not throw.
                ResourceCleaner.clean(NativeBridge.getMask());
                KonyMain.LR();
                return null;
            }
        }

        // This is reached only when the guards at the top fail.
        throw new LuaError(202, errorType, argsErrorMessage);
    }

    @Override
    public String getNameSpace() {
        // The namespace is rebuilt on each call from a single key derived from PadSeed.
        return CharDecoder.unscramble("", (short) (PadSeed.value() ^ 0x4d4));
    }

}
