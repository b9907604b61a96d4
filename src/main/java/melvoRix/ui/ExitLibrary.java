/*
 * Exposes one script-callable operation through JSLibrary. execute compares the requested name
 * with a string built from a literal and seed values, then logs a message. It checks that exactly
 * two arguments arrived, the first a LuaTable and neither of them nil. It then passes the
 * converted table and the second argument to ExitHandler.handle and logs again. Bad arguments are
 * logged under their own tag and end in a LuaError with code 202. When nothing throws, every call,
 * matching or not, ends with ResourceCleaner.release and KonyMain.LR and returns null. The static
 * block fills nameSpace and errorMessage once, at class load.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class ExitLibrary extends JSLibrary {
    /**
     * Set once by the static block through TextUtil3.decodeString; getNameSpace does not read it
     * and builds its own value.
     */
    private static String nameSpace;
    /**
     * Holds the text assembled character by character in the static block's first loop.
     */
    private static String errorMessage;

    static {
        nameSpace = "";
        errorMessage = "";
        short seed = (short) (PcgRandom.getSeedValue() ^ 0xffff82cc);
        int seedValue = PcgRandom.getSeedValue();
        // Equal to (short) ~(seedValue ^ 0x298b), because 0xffffd674 is the bitwise complement of
        // 0x298b and (~s | k) & (s | ~k) is the complement of s ^ k.
        short mask = (short) ((~seedValue | 0x298b) & (seedValue | 0xffffd674));
        // Room for 25 code points; a longer literal would overrun the array and throw
        // ArrayIndexOutOfBoundsException during class initialization.
        int[] chars = new int[25];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.getValue(codePoint);
            // Adds seed and length through xor and carry.
            int sum = seed;
            int carry = length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // Each value is reduced by seed plus its position, so equal input characters at
            // different positions give different results.
            int shifted = value - sum;
            // (a & m) + (a | m) equals a + m: for a = 5 and m = 3 it is 1 + 7 = 8, so this adds
            // mask to shifted.
            chars[length] = decoder.toChar((shifted & mask) + (shifted | mask));
            // Increments length by one: 2 gives 3 + 0 = 3, and 3 gives 3 + 1 = 4.
            length = (length | 1) + (length & 1);
        }
        errorMessage = new String(chars, 0, length);
        int nameSeed = PcgRandom.getSeedValue();
        nameSpace = TextUtil3.decodeString("",
                (short) ((~nameSeed | 0x32962c02) & (0xcd69d3fd | nameSeed) ^ RandomSource.getRandomSeed()));
    }

    @Override
    public Object[] execute(String methodName, Object[] params) {
        // The target name is rebuilt on every call from two SeedProvider-derived shorts; any other
        // name goes straight to the cleanup at the end.
        if (Objects.equals(methodName.intern(), ReflectiveLauncher.decrypt("", (short) (SeedProvider.getKey() ^ 0x16a9), (short) (SeedProvider.getKey() ^ 0x5924)))) {
            KonyLogger logger = KonyApplication.yg();
            short messageSeed = (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffb1fc);
            short messageOffset = (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffffdb);
            int[] messageChars = new int[29];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Each character is its code point value plus messageSeed and its index, minus
                // messageOffset.
                messageChars[messageLength] = decoder.toChar(
                        messageSeed + messageLength + decoder.getValue(codePoint) - messageOffset);
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            short tagSeed = (short) (RandomSource.getRandomSeed() ^ 0x2afd);
            int[] tagChars = new int[25];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Adds twice tagSeed and the index; the resulting tag is reused for the completion
                // log after ExitHandler.handle.
                tagChars[tagLength] = decoder.toChar(tagSeed + tagSeed + tagLength + decoder.getValue(codePoint));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            logger.log(1, tag, message);
            // The length test runs first, so params[0] and params[1] are read only when exactly
            // two arguments exist; a nil second argument or a non-LuaTable first argument also
            // fails.
            if (params.length != 2 || params[0] == LuaNil.nil || !(params[0] instanceof LuaTable) || params[1] == LuaNil.nil) {
                KonyLogger errorLogger = KonyApplication.yg();
                short errorTagSeed = (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffe336);
                short errorTagStep = (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffbdfa);
                int[] errorTagChars = new int[16];
                CodePointIterator errorTagIterator = new CodePointIterator("");
                int errorTagLength = 0;
                while (errorTagIterator.hasNext()) {
                    int codePoint = errorTagIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int value = decoder.getValue(codePoint);
                    // Because + binds tighter than ^, the KeyTable entry (cycled by index modulo
                    // the table length) is xored with twice errorTagSeed plus index times
                    // errorTagStep.
                    errorTagChars[errorTagLength] = decoder.toChar((KeyTable.keys[errorTagLength % KeyTable.keys.length]
                            ^ errorTagSeed + errorTagSeed + errorTagLength * errorTagStep) + value);
                    errorTagLength++;
                }
                String errorTag = new String(errorTagChars, 0, errorTagLength);
                short detailSeed = (short) (KeyProviderB.getKey() ^ 0xffffcd96);
                short detailStep = (short) (KeyProviderB.getKey() ^ 0xffffec69);
                int[] detailChars = new int[63];
                CodePointIterator detailIterator = new CodePointIterator("");
                int detailLength = 0;
                while (detailIterator.hasNext()) {
                    int codePoint = detailIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    detailChars[detailLength] = decoder.toChar(decoder.getValue(codePoint)
                            - (KeyTable.keys[detailLength % KeyTable.keys.length] ^ detailLength * detailStep + detailSeed));
                    detailLength++;
                }
                errorLogger.log(1, errorTag, new String(detailChars, 0, detailLength));
                short errorNameSeed = (short) (KeyVault.getKey() ^ 0x173c);
                int[] errorNameChars = new int[17];
                CodePointIterator errorNameIterator = new CodePointIterator("");
                int errorNameLength = 0;
                while (errorNameIterator.hasNext()) {
                    int codePoint = errorNameIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorNameChars[errorNameLength] = decoder.toChar(decoder.getValue(codePoint)
                            - (errorNameSeed + errorNameSeed + errorNameSeed + errorNameLength));
                    errorNameLength++;
                }
                String errorName = new String(errorNameChars, 0, errorNameLength);
                String errorDetail = DataUtil2.decrypt("",
                        (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffd40f),
                        (short) (MersenneTwisterRandom.getRandomSeed() ^ 0xffffc4da));
                // Throwing here means ExitHandler, ResourceCleaner.release and KonyMain.LR do not
                // run for this call.
                throw new LuaError(202, errorName, errorDetail);
            }
            // Only the first argument is converted, through NativeBridge.fromLuaTable; the second
            // reaches the handler as received.
            ExitHandler.handle(NativeBridge.fromLuaTable(params[0]), params[1]);
            KonyApplication.yg()
                    .log(1, tag, TextUtil3.decrypt("", (short) (KeyProviderA.getKey() ^ 0xffffeed3)));
        }
        // Reached for every name when nothing earlier throws, including names that matched
        // nothing.
        ResourceCleaner.release(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        // Built on each call from a literal and a SeedProvider key, instead of returning the
        // nameSpace field.
        return DataUtil2.decryptSingleKey("", (short) (SeedProvider.getKey() ^ 0x5d08));
    }
}
