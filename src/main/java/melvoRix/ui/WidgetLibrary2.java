/*
 * Script-facing library with one routed method name and a cleanup step. execute rebuilds that name
 * from code points and checks for a match. On a match it logs, checks for exactly a LuaTable and a
 * number, passes them to WidgetBridge2.setCount and logs again; on bad arguments it logs an error
 * and throws LuaError 202. Any call that does not throw, whether or not the name matched, ends by
 * running ResourceCleaner.clean with NativeBridge's mask and then KonyMain.LR. getNameSpace
 * rebuilds its namespace string on each call.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WidgetLibrary2 extends JSLibrary {

    private static final String lookupKey;

    private static final String lookupValue;

    static {
        int mask = CipherKeySource.key() ^ 0x66e1243b;
        int seed = SeedProvider.key() ^ 0xc5e95e5;
        int salt = CipherSaltSource.key();
        // mask & ~salt | ~mask & salt is mask ^ salt; the second key XORs seed with a fresh
        // CipherSaltSource read.
        lookupKey = TextCipher.decode("", (short) (mask & ~salt | ~mask & salt),
                (short) (seed ^ CipherSaltSource.key()));
        short first = (short) (KeyVault.key() ^ 0x5e3f);
        int vaultKey = KeyVault.key();
        // The second key reduces to vaultKey ^ 0x2a88.
        lookupValue = StringCipher.decodePair("", first, (short) (~vaultKey & 0x2a88 | ~0x2a88 & vaultKey));
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {

        // A null methodName throws NullPointerException before any other work is done.
        String name = methodName.intern();

        short nameKey = (short) (SeedProvider.key() ^ 0x2ae4);

        int[] nameChars = new int[5];

        CodePointIterator nameIt = new CodePointIterator("");

        int nameLength = 0;

        while (nameIt.hasNext()) {
            int cp = nameIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            // Position i adds 2 * nameKey + i; e.g. nameKey 3 at index 1 adds 7.
            nameChars[nameLength] = decoder.toChar(nameKey + nameKey + nameLength + decoder.toValue(cp));
            nameLength++;
        }

        // The name is rebuilt on every call rather than cached.
        if (name.equals(new String(nameChars, 0, nameLength))) {

            KonyLogger logger = KonyApplication.yg();

            short messageKey = (short) (ConstantSource.key() ^ 0x1b41);

            int[] messageChars = new int[19];

            CodePointIterator messageIt = new CodePointIterator("");

            int messageLength = 0;

            while (messageIt.hasNext()) {
                int cp = messageIt.next();
                CharDecoder decoder = CharDecoder.of(cp);
                // Position i adds messageKey ^ i to the decoded value.
                messageChars[messageLength] = decoder.toChar((messageKey ^ messageLength) + decoder.toValue(cp));
                messageLength++;
            }

            String message = new String(messageChars, 0, messageLength);

            short tagBase = (short) (ConstantSource.key() ^ 0x4197);
            short tagStep = (short) (ConstantSource.key() ^ 0x52cd);

            int[] tagChars = new int[21];

            CodePointIterator tagIt = new CodePointIterator("");

            int tagLength = 0;

            while (tagIt.hasNext()) {
                int cp = tagIt.next();
                CharDecoder decoder = CharDecoder.of(cp);
                int value = decoder.toValue(cp);
                tagChars[tagLength] = decoder.toChar(
                        (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagBase + tagBase + tagLength * tagStep) + value);
                tagLength++;
            }

            String tag = new String(tagChars, 0, tagLength);

            // This entry log is written before the arguments are checked, so it appears even for
            // calls that then fail.
            logger.log(1, tag, message);

            // Exactly two arguments are required, a non-nil LuaTable followed by a non-nil Double;
            // any other shape takes the error branch, and a null args array throws here.
            if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof Double) {

                // NativeBridge.toStringArray converts the table, and intValue truncates the
                // Double, so 3.7 becomes 3.
                WidgetBridge2.setCount(NativeBridge.toStringArray(args[0]), ((Double) args[1]).intValue());

                KonyLogger kl = KonyApplication.yg();

                short doneBase = (short) (KeyVault.key() ^ 0x3b5e);
                short doneStep = (short) (KeyVault.key() ^ 0x6504);

                int[] doneChars = new int[18];

                CodePointIterator doneIt = new CodePointIterator("");

                int doneLength = 0;

                while (doneIt.hasNext()) {
                    int cp = doneIt.next();
                    CharDecoder decoder = CharDecoder.of(cp);
                    doneChars[doneLength] = decoder.toChar(decoder.toValue(cp)
                            - (KeyTable.keys[doneLength % KeyTable.keys.length] ^ doneLength * doneStep + doneBase));
                    doneLength++;
                }

                // This reuses the tag built above, so the entry log and the success log share one
                // tag.
                kl.log(1, tag, new String(doneChars, 0, doneLength));

            } else {

                KonyLogger errorLogger = KonyApplication.yg();

                short errorKey = (short) (CipherKeySource.key() ^ 0xffffdf09);

                int[] errorChars = new int[16];

                CodePointIterator errorIt = new CodePointIterator("");

                int errorLength = 0;

                while (errorIt.hasNext()) {
                    int cp = errorIt.next();
                    CharDecoder decoder = CharDecoder.of(cp);
                    // Position i subtracts 3 * errorKey + i.
                    errorChars[errorLength] = decoder.toChar(decoder.toValue(cp) - (errorKey + errorKey + errorKey + errorLength));
                    errorLength++;
                }

                errorLogger.log(1, new String(errorChars, 0, errorLength),
                        StringCipher.decodeMixed("",
                        (short) (ConstantSource.key() ^ 0x159f), (short) (ConstantSource.key() ^ 0x21ac)));

                // Throwing here skips the cleanup below.
                throw new LuaError(202, StringCipher.decode("", (short) (PcgRandom.key() ^ 0xfffffba8)),
                        KeyTable.decode("", (short) (ConstantSource.key() ^ 0x410f)));
            }
        }

        // Reached after a successful setCount or when the name did not match at all.
        ResourceCleaner.clean(NativeBridge.getMask());

        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {

        short base = (short) (CipherSaltSource.key() ^ 0xffffdee2);
        short offset = (short) (CipherSaltSource.key() ^ 0xfffff26f);

        int[] chars = new int[15];

        CodePointIterator it = new CodePointIterator("");

        int length = 0;

        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder decoder = CharDecoder.of(cp);
            // Position i adds base + offset + i; with base 1 and offset 2, index 4 adds 7.
            chars[length] = decoder.toChar(base + length + decoder.toValue(cp) + offset);
            length++;
        }

        return new String(chars, 0, length);
    }
}
