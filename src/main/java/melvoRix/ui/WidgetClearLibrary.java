/*
 * Exposes one script-callable function that clears a widget. execute compares the requested name
 * with a decoded one and, on a match, logs and requires a single LuaTable argument. That argument
 * is passed as a string array to WidgetBridge2.clearWidget, and the call is then logged again
 * under the same tag. Every call ends with ResourceCleaner.releaseAll and KonyMain.LR and returns
 * null. The namespace, label and key strings are decoded from encoded input with key-derived
 * offsets.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class WidgetClearLibrary extends JSLibrary {
    /**
     * label and key are each set once, in the static initializer.
     */
    private static final String label;

    private static final String key;

    @Override
    public Object[] execute(String functionName, Object[] parameters) {
        if (Objects.equals(functionName.intern(), StringDecoder.decodeWithOffset("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8a3c), (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffc7b)))) {
            AppLogger logger = KonyApplication.yg();
            short messageSeed = (short) (KeyVault.getCachedValue() ^ 0x74f1);
            int[] messageCodes = new int[20];
            EncodedStringReader messageReader = new EncodedStringReader("");
            int messageIndex = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int value = decoder.toValue(codePoint);
                // With + binding tighter than ^, the table entry is XORed with 2*messageSeed +
                // messageIndex before the value is added, so seed 3 at index 4 XORs with 10.
                messageCodes[messageIndex] = decoder.toChar((KeyTable.table[messageIndex % KeyTable.table.length] ^ messageSeed + messageSeed + messageIndex) + value);
                messageIndex++;
            }
            String message = new String(messageCodes, 0, messageIndex);
            String tag = KeyTable.decodeWithOffset("", (short) (PcgRandom.getSeedValue() ^ 0xfffffae1));
            logger.log(1, tag, message);
            Object argument;
            // Requires exactly one LuaTable argument, which is captured in argument inside the
            // condition for the call below; anything else is logged and thrown as LuaError code
            // 202.
            if (parameters.length != 1 || parameters[0] == LuaNil.nil || !((argument = parameters[0]) instanceof LuaTable)) {
                AppLogger errorLogger = KonyApplication.yg();
                short errorSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff969a);
                int[] errorCodes = new int[16];
                EncodedStringReader errorReader = new EncodedStringReader("");
                int errorIndex = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Each character gets the seed plus its index added.
                    errorCodes[errorIndex] = decoder.toChar(errorSeed + errorIndex + decoder.toValue(codePoint));
                    errorIndex++;
                }
                errorLogger.log(1, new String(errorCodes, 0, errorIndex),
                        KeyTable.decodeWithCounter("", (short) (PcgRandom.getSeedValue() ^ 0xffffac4c)));
                throw new LuaError(202, ReflectUtil.decodeChecked("", (short) (SeedProvider.getSeed() ^ 0x24d0)), ReflectUtil.decodeShifted("", (short) (SeedProvider.getSeed() ^ 0xe44)));
            }
            WidgetBridge2.clearWidget(NativeBridge.toStringArray(argument));
            KonyApplication.yg().log(1, tag,
                    StringUnscrambler.unscramble("", (short) (PcgRandom.getSeedValue() ^ 0xffff9658), (short) (PcgRandom.getSeedValue() ^ 0xffff8d7f)));
        }
        ResourceCleaner.releaseAll(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        return Reflector.decode("", (short) (SeedProvider.getSeed() ^ 0x328d), (short) (SeedProvider.getSeed() ^ 0x51be));
    }

    static {
        int primaryKey = KeyProviderA.getKey();
        // The constants are bitwise complements and & binds tighter than ^, so this is the
        // complement of primaryKey XOR 0x991e9f54, XORed with KeyProviderB's key.
        short seed = (short) ((~primaryKey | 0x991e9f54) & (0x66e160ab | primaryKey) ^ KeyProviderB.getKey());
        int secondaryKey = KeyProviderB.getKey();
        // Keeps the bits where secondaryKey agrees with 0x7136, which is the complement of their
        // XOR.
        short step = (short) (~secondaryKey & ~0x7136 | 0x7136 & secondaryKey);
        int[] codes = new int[6];
        EncodedStringReader reader = new EncodedStringReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            short tableEntry = KeyTable.table[index % KeyTable.table.length];
            int sum = index * step;
            int carry = seed;
            // adds the seed to sum bit by bit
            while (carry != 0) {
                int partial = sum ^ carry;
                // The shared bits become the carry, shifted left. For example, sum 3 with carry 1
                // passes through sum 2 carry 2, then sum 0 carry 4, and ends at 4 with no carry.
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // (~t | ~s) & (t | s) is t XOR s, so the table entry XOR the offset sum is subtracted
            // from the value.
            codes[index] = decoder.toChar(value - ((~tableEntry | ~sum) & (tableEntry | sum)));
            index++;
        }
        label = new String(codes, 0, index);
        int mask = MaskProvider.getKey() ^ 0xc9afad91;
        int keyValue = KeyProviderA.getKey();
        // mask & ~k | ~mask & k is mask XOR k, because & binds tighter than |.
        key = KeyTable.decodeString("", (short) (mask & ~keyValue | ~mask & keyValue));
    }
}
