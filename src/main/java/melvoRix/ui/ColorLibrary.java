/*
 * Exposes one script-callable function that recolours a widget. On each call, execute rebuilds an
 * expected function name from encoded code points, using a key-derived offset. Only on a match
 * does it log, check the two table arguments, turn them into a widget reference and three colour
 * components, and call WidgetBridge2.setColor. Every call, matched or not, ends in
 * ResourceCleaner.releaseAll and KonyMain.LR and returns null. The namespace and the static labels
 * are built with the same per-code-point decoding.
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

public class ColorLibrary extends JSLibrary {
    /**
     * labelA and labelB are each built once, in the static initializer.
     */
    private static final String labelA;

    private static final String labelB;

    @Override
    public Object[] execute(String functionName, Object[] parameters) {
        String function = functionName.intern();
        short nameSeed = (short) (SeedProvider.getSeed() ^ 0x108);
        // Holds at most ten characters, so a longer encoded name would throw
        // ArrayIndexOutOfBoundsException.
        int[] nameCodes = new int[10];
        EncodedStringReader nameReader = new EncodedStringReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each character is offset by the seed XORed with its position, so with seed 0x10 the
            // character at index 2 gets 0x12 added.
            nameCodes[nameIndex] = decoder.toChar((nameSeed ^ nameIndex) + decoder.toValue(codePoint));
            nameIndex++;
        }
        // Any other name skips straight to the cleanup at the end.
        if (Objects.equals(function, new String(nameCodes, 0, nameIndex))) {
            AppLogger logger = KonyApplication.yg();
            short messageSeed = (short) (KeyVault.getCachedValue() ^ 0x39ad);
            short messageStep = (short) (KeyVault.getCachedValue() ^ 0x194b);
            int[] messageCodes = new int[22];
            EncodedStringReader messageReader = new EncodedStringReader("");
            int messageIndex = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int value = decoder.toValue(codePoint);
                // Because + binds tighter than ^, the table entry is XORed with 2*messageSeed +
                // messageIndex*messageStep, and the decoded value is added afterwards; the modulo
                // wraps the table index.
                messageCodes[messageIndex] = decoder.toChar((KeyTable.table[messageIndex % KeyTable.table.length] ^ messageSeed + messageSeed + messageIndex * messageStep) + value);
                messageIndex++;
            }
            String message = new String(messageCodes, 0, messageIndex);
            String tag = StringUnmasker.unmask("",
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9589), (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff82d));
            logger.log(1, tag, message);
            // Anything other than exactly two LuaTable arguments is logged and rejected with
            // LuaError code 202 before any widget is touched.
            if (parameters.length != 2 || parameters[0] == LuaNil.nil || !(parameters[0] instanceof LuaTable) || parameters[1] == LuaNil.nil
                    || !(parameters[1] instanceof LuaTable)) {
                KonyApplication.yg().log(1,
                        StringDecoder.decodeWithOffset("", (short) (SeedProvider.getSeed() ^ 0x3865), (short) (SeedProvider.getSeed() ^ 0xf09)),
                        StringDecoder.decodeWithCounter("", (short) (PcgRandom.getSeedValue() ^ 0xffff9faf)));
                short errorSeed = (short) (SeedProvider.getSeed() ^ 0xda8);
                int[] errorCodes = new int[17];
                EncodedStringReader errorReader = new EncodedStringReader("");
                int errorIndex = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    errorCodes[errorIndex] = decoder.toChar(decoder.toValue(codePoint) - (errorSeed + errorIndex));
                    errorIndex++;
                }
                String errorType = new String(errorCodes, 0, errorIndex);
                String errorMessage = StringUnscrambler.unscramble("", (short) (MaskProvider.getKey() ^ 0x4cb),
                        (short) (MaskProvider.getKey() ^ 0x53da));
                throw new LuaError(202, errorType, errorMessage);
            }
            String[] widgetRef = NativeBridge.toStringArray(parameters[0]);
            NativeBridge.indexOfMarker(widgetRef);
            // The table's list is read directly, and its entries must be Double or the casts below
            // throw ClassCastException.
            Vector colorValues = ((LuaTable) parameters[1]).list;
            int green;
            int red;
            int blue;
            // Only a three-entry list gives real components, each truncated by intValue (12.9
            // becomes 12); any other length sends -1 for all three.
            if (colorValues.size() == 3) {
                green = ((Double) colorValues.get(0)).intValue();
                red = ((Double) colorValues.get(1)).intValue();
                blue = ((Double) colorValues.get(2)).intValue();
            } else {
                green = -1;
                blue = -1;
                red = -1;
            }
            // red is passed before green, so the list's second entry comes before its first in
            // this call.
            WidgetBridge2.setColor(widgetRef, red, green, blue);
            KonyApplication.yg().log(1, tag, KeyTable.decodeString("", (short) (OffsetProvider.getKey() ^ 0x556a)));
        }
        ResourceCleaner.releaseAll(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        short seed = (short) (PcgRandom.getSeedValue() ^ 0xffffd8c4);
        int[] codes = new int[15];
        EncodedStringReader reader = new EncodedStringReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each character gets the seed plus its index added.
            codes[index] = decoder.toChar(seed + index + decoder.toValue(codePoint));
            index++;
        }
        return new String(codes, 0, index);
    }

    static {
        short key = (short) (KeyVault.getCachedValue() ^ 0x55c1);
        short offset = (short) (KeyVault.getCachedValue() ^ 0x18b3);
        int[] labelACodes = new int[23];
        EncodedStringReader labelAReader = new EncodedStringReader("");
        int labelAIndex = 0;
        while (labelAReader.hasNext()) {
            int codePoint = labelAReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            // (key & i) + (key | i) equals key + i: with key 5 and index 2 it is 0 + 7 = 7.
            int shifted = (key & labelAIndex) + (key | labelAIndex);
            // By the same identity this is value + shifted - offset.
            labelACodes[labelAIndex] = decoder.toChar((shifted & value) + (value | shifted) - offset);
            // (i | 1) + (i & 1) is i + 1: index 2 gives 3 + 0, and index 3 gives 3 + 1.
            labelAIndex = (labelAIndex | 1) + (labelAIndex & 1);
        }
        labelA = new String(labelACodes, 0, labelAIndex);
        int vaultValue = KeyVault.getCachedValue();
        // The two constants are bitwise complements, so the parenthesised part equals vaultValue
        // XOR 0xb84be02d before it is XORed with KeyProviderA's key.
        short labelBSeed = (short) ((~vaultValue & 0xb84be02d | 0x47b41fd2 & vaultValue) ^ KeyProviderA.getKey());
        int[] labelBCodes = new int[10];
        EncodedStringReader labelBReader = new EncodedStringReader("");
        int labelBIndex = 0;
        while (labelBReader.hasNext()) {
            int codePoint = labelBReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // (s & s) + (s | s) is 2*s, so each character is offset by twice the seed plus its
            // index.
            labelBCodes[labelBIndex] = decoder.toChar((labelBSeed & labelBSeed) + (labelBSeed | labelBSeed) + labelBIndex + decoder.toValue(codePoint));
            labelBIndex = (labelBIndex | 1) + (labelBIndex & 1);
        }
        labelB = new String(labelBCodes, 0, labelBIndex);
    }
}
