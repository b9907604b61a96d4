/*
 * Exposes three widget operations to script as a JSLibrary. execute compares the called name with
 * three names decoded at call time. On a match it requires exactly one LuaTable argument, then
 * hands that argument's strings to WidgetBridge2 to refresh, to refresh and then show, or to reset
 * a widget. A failed check throws LuaError 202, and the show path also logs. Every path that does
 * not throw ends with resource release and KonyMain.LR, then returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class WidgetBridgeLibrary extends JSLibrary {
    private static final String labelA;

    private static final String labelB;

    private static final String labelC;

    private static final String labelD;

    @Override
    public Object[] execute(String functionName, Object[] parameters) {
        // The first argument is converted before any name is matched, so the conversion also runs
        // for names that match no branch.
        String[] strings = NativeBridge.toStringArray(parameters[0]);
        String function = functionName.intern();
        short refreshSeed = (short) (MaskProvider.getKey() ^ 0x2ed3);
        int[] refreshCodes = new int[6];
        EncodedStringReader refreshReader = new EncodedStringReader("");
        int refreshIndex = 0;
        while (refreshReader.hasNext()) {
            int codePoint = refreshReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each code point becomes its value minus (3 × seed + index); for seed 5 at index 2,
            // that subtracts 17.
            refreshCodes[refreshIndex] = decoder.toChar(decoder.toValue(codePoint) - (refreshSeed + refreshSeed + refreshSeed + refreshIndex));
            refreshIndex++;
        }
        boolean isRefresh = Objects.equals(function, new String(refreshCodes, 0, refreshIndex));
        // The error message and error type are built on every call, before dispatch, because three
        // branches throw with them.
        String errorMessage = StringDecoder.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xffff8e8b),
                (short) (KeyProviderA.getKey() ^ 0xffffcf71));
        short errorSeed = (short) (SeedProvider.getSeed() ^ 0x2a5);
        int[] errorCodes = new int[17];
        EncodedStringReader errorReader = new EncodedStringReader("");
        int errorIndex = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            // Because + binds tighter than ^, the table entry is XORed with (2 × seed + index) and
            // the value is then added; the table is read cyclically, by index modulo its length.
            errorCodes[errorIndex] = decoder.toChar((KeyTable.table[errorIndex % KeyTable.table.length] ^ errorSeed + errorSeed + errorIndex) + value);
            errorIndex++;
        }
        String errorType = new String(errorCodes, 0, errorIndex);
        if (isRefresh) {
            // Requires exactly one argument, and it must be a LuaTable; a nil, a non-table or a
            // second argument throws code 202.
            if (parameters.length != 1 || parameters[0] == LuaNil.nil || !(parameters[0] instanceof LuaTable)) {
                throw new LuaError(202, errorType, errorMessage);
            }
            WidgetBridge2.refreshWidget(strings);
        } else {
            short showSeed = (short) (SeedProvider.getSeed() ^ 0x3473);
            int[] showCodes = new int[7];
            EncodedStringReader showReader = new EncodedStringReader("");
            int showIndex = 0;
            while (showReader.hasNext()) {
                int codePoint = showReader.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Here the shift is seed + index; for example, seed 5 at index 3 subtracts 8.
                showCodes[showIndex] = decoder.toChar(decoder.toValue(codePoint) - (showSeed + showIndex));
                showIndex++;
            }
            if (Objects.equals(function, new String(showCodes, 0, showIndex))) {
                // The show path logs at level 1 before validating, so this entry is written even
                // when the call then fails.
                AppLogger logger = KonyApplication.yg();
                short messageSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8b59);
                short messageOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe75c);
                int[] messageCodes = new int[21];
                EncodedStringReader messageReader = new EncodedStringReader("");
                int messageIndex = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    messageCodes[messageIndex] = decoder.toChar(messageSeed + messageIndex + decoder.toValue(codePoint) + messageOffset);
                    messageIndex++;
                }
                logger.log(1, new String(messageCodes, 0, messageIndex),
                        KeyTable.decodeWithTable("", (short) (KeyProviderA.getKey() ^ 0xffff89ba)));
                // On failure this branch also logs a decoded tag and detail at level 1, then
                // throws the same 202 error as the other branches.
                if (parameters.length != 1 || parameters[0] == LuaNil.nil || !(parameters[0] instanceof LuaTable)) {
                    AppLogger errorLogger = KonyApplication.yg();
                    short tagSeed = (short) (OffsetProvider.getKey() ^ 0x26da);
                    int[] tagCodes = new int[16];
                    EncodedStringReader tagReader = new EncodedStringReader("");
                    int tagIndex = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        tagCodes[tagIndex] = decoder.toChar(decoder.toValue(codePoint) - (tagSeed + tagSeed + tagIndex));
                        tagIndex++;
                    }
                    String tag = new String(tagCodes, 0, tagIndex);
                    short detailSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff830c);
                    int[] detailCodes = new int[54];
                    EncodedStringReader detailReader = new EncodedStringReader("");
                    int detailIndex = 0;
                    while (detailReader.hasNext()) {
                        int codePoint = detailReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        detailCodes[detailIndex] = decoder.toChar(detailSeed + detailSeed + detailSeed + detailIndex + decoder.toValue(codePoint));
                        detailIndex++;
                    }
                    errorLogger.log(1, tag, new String(detailCodes, 0, detailIndex));
                    throw new LuaError(202, errorType, errorMessage);
                }
                // The same validated strings go to refresh first and then to show.
                WidgetBridge2.refreshWidget(strings);
                WidgetBridge2.showWidget(strings);
            } else {
                short resetSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd1b6);
                int[] resetCodes = new int[6];
                EncodedStringReader resetReader = new EncodedStringReader("");
                int resetIndex = 0;
                while (resetReader.hasNext()) {
                    int codePoint = resetReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Unlike the other loops, the shift here is seed XOR index; for example, seed
                    // 6 at index 3 gives 5.
                    resetCodes[resetIndex] = decoder.toChar(decoder.toValue(codePoint) - (resetSeed ^ resetIndex));
                    resetIndex++;
                }
                // A name that matches none of the three branches falls through with no error,
                // straight to the cleanup below.
                if (Objects.equals(function, new String(resetCodes, 0, resetIndex))) {
                    if (parameters.length != 1 || parameters[0] == LuaNil.nil || !(parameters[0] instanceof LuaTable)) {
                        throw new LuaError(202, errorType, errorMessage);
                    }
                    WidgetBridge2.resetWidget(strings);
                }
            }
        }
        // Runs on every path that does not throw, including unmatched names; a thrown LuaError
        // skips both this call and the LR call.
        ResourceCleaner.releaseAll(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        // Both keys come from separate KeyProviderB.getKey calls, each XORed with its own constant
        // and narrowed to short.
        return Reflector.decode("", (short) (KeyProviderB.getKey() ^ 0xffff81e6), (short) (KeyProviderB.getKey() ^ 0xfffff875));
    }

    static {
        int offsetKey = OffsetProvider.getKey();
        // (~k | 0xfffff3e2) & (k | 0xc1d) equals k XOR 0xc1d, because the two constants are
        // bitwise complements; the result is narrowed to short.
        labelA = KeyTable.decodeWithIndex("",
                (short) ((~offsetKey | 0xfffff3e2) & (offsetKey | 0xc1d)));
        int maskKey = MaskProvider.getKey();
        // The two constants are complements, so this reduces to maskKey XOR 0x36500b80.
        int combinedMask = (~maskKey | 0xc9aff47f) & (0x36500b80 | maskKey);
        int labelBOffset = OffsetProvider.getKey();
        // (~a | ~b) & (b | a) is a XOR b, so the seed is combinedMask XOR the offset key,
        // truncated to 16 bits.
        short labelBSeed = (short) ((~combinedMask | ~labelBOffset) & (labelBOffset | combinedMask));
        int[] labelBCodes = new int[6];
        EncodedStringReader labelBReader = new EncodedStringReader("");
        int labelBIndex = 0;
        while (labelBReader.hasNext()) {
            int codePoint = labelBReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            int shift = labelBSeed ^ labelBIndex;
            // (shift & value) + (value | shift) equals value + shift, so each code point is its
            // value raised by seed XOR index.
            labelBCodes[labelBIndex] = decoder.toChar((shift & value) + (value | shift));
            int carry = 1;
            // increments the index bit by bit
            while (carry != 0) {
                // Worked example: index 3 (011) gives partial 010 and carry 010, then 000 and
                // carry 100, then 100 and carry 0, so the index becomes 4.
                int partial = labelBIndex ^ carry;
                carry = (labelBIndex & carry) << 1;
                labelBIndex = partial;
            }
        }
        labelB = new String(labelBCodes, 0, labelBIndex);
        int labelCSeedKey = SeedProvider.getSeed();
        // The constants are complements, so this equals seedKey XOR 0xf3a15539.
        int combinedSeed = ~labelCSeedKey & 0xf3a15539 | 0xc5eaac6 & labelCSeedKey;
        short labelCFirst = (short) (OffsetProvider.getKey() ^ 0x2b9e);
        int labelCOffset = OffsetProvider.getKey();
        labelC = ReflectionHelper.decodeString("", labelCFirst, (short) ((~combinedSeed | ~labelCOffset) & (labelCOffset | combinedSeed)));
        int labelDSeedKey = SeedProvider.getSeed();
        short labelDBase = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa0d4);
        // & binds tighter than ^, so the masked part reduces to seedKey XOR 0xc5ef278, which is
        // then XORed with a fresh random draw.
        short labelDStep = (short) ((~labelDSeedKey | 0xf3a10d87) & (0xc5ef278 | labelDSeedKey) ^ MersenneTwisterRandom.nextInt());
        int[] labelDCodes = new int[7];
        EncodedStringReader labelDReader = new EncodedStringReader("");
        int labelDIndex = 0;
        while (labelDReader.hasNext()) {
            int codePoint = labelDReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            short tableEntry = KeyTable.table[labelDIndex % KeyTable.table.length];
            int product = labelDIndex * labelDStep;
            // Because + binds tighter than ^, and (p & b) + (p | b) equals p + b, the shift is the
            // table entry XOR (index × step + base); for example, step 2 and base 1 at index 3 XOR
            // the entry with 7.
            labelDCodes[labelDIndex] = decoder.toChar(value - (tableEntry ^ (product & labelDBase) + (product | labelDBase)));
            labelDIndex++;
        }
        labelD = new String(labelDCodes, 0, labelDIndex);
    }
}
