/*
 * Script-facing library that exposes two method names to the runtime and dispatches calls on an
 * ImageClassifier passed as the first argument. Each user-visible string is rebuilt at run time: a
 * CodePointIterator walks source code points, CharDecoder maps each one to a value, that value is
 * shifted by a key mixed from the key sources and KeyTable, and the result is collected into an
 * int array. The constructor fills methodNames, which getMethods hands out. execute routes by
 * comparing the method name against rebuilt names, and createInstance either delegates to
 * InstanceFactory or raises a LuaError.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.util.Objects;

public class ByteStreamLibrary extends JSLibrary {

    private static final String hiddenName;

    private static final String errorName;

    private static final String streamName;

    /**
     * Set once in the constructor to two rebuilt names; getMethods returns this array reference,
     * not a copy.
     */
    private String[] methodNames;

    static {
        // The cast keeps only the low 16 bits of the XOR, and they are sign-extended when later
        // added to int values.
        short hiddenKey = (short) (CipherKeySource.key() ^ 0xfffffcf4);
        // Capacity caps the rebuilt name at 20 code points; a longer source would overflow the
        // array.
        int[] hiddenChars = new int[20];
        CodePointIterator hiddenIt = new CodePointIterator("");
        int hiddenLength = 0;
        while (hiddenIt.hasNext()) {
            int cp = hiddenIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            int value = decoder.toValue(cp);
            short tableKey = KeyTable.keys[hiddenLength % KeyTable.keys.length];
            int shifted = hiddenKey + hiddenLength;
            // (~a | ~b) & (a | b) is a ^ b, so each value is reduced by the table key XOR
            // (hiddenKey + position); e.g. table key 3 at position 2 with hiddenKey 5 subtracts 3
            // ^ 7 = 4.
            hiddenChars[hiddenLength] = decoder.toChar(value - ((~tableKey | ~shifted) & (tableKey | shifted)));
            // (n | 1) + (n & 1) equals n + 1: n = 4 gives 5 + 0, and n = 5 gives 5 + 1.
            hiddenLength = (hiddenLength | 1) + (hiddenLength & 1);
        }
        // Only the filled prefix becomes the string, so unused capacity is dropped.
        hiddenName = new String(hiddenChars, 0, hiddenLength);

        int vaultMask = KeyVault.key() ^ 0xb84bbb5f;
        int salt = CipherSaltSource.key();
        // 0x793c and 0x86c3 are complements in the low 16 bits, so this is the complement of salt
        // ^ 0x793c, which is salt ^ 0x86c3 once cast to short.
        short errorBase = (short) ((~salt | 0x793c) & (salt | 0xffff86c3));
        int nextSalt = CipherSaltSource.key();
        // a & ~b | ~a & b is vaultMask ^ nextSalt.
        short errorStep = (short) (vaultMask & ~nextSalt | ~vaultMask & nextSalt);
        int[] errorChars = new int[15];
        CodePointIterator errorIt = new CodePointIterator("");
        int errorLength = 0;
        while (errorIt.hasNext()) {
            int cp = errorIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            // Multiplication binds before ^, so position i subtracts (i * errorStep) ^ errorBase,
            // and position 0 subtracts errorBase alone.
            errorChars[errorLength] = decoder.toChar(decoder.toValue(cp) - (errorLength * errorStep ^ errorBase));
            errorLength = (errorLength | 1) + (errorLength & 1);
        }
        errorName = new String(errorChars, 0, errorLength);

        int constantMask = ConstantSource.key() ^ 0x36503833;
        int xorKey = XorKeySource.key();
        int seed = SeedProvider.key();
        // Both keys reduce to XORs: constantMask ^ seed, and (xorKey ^ 0x40bc3852) ^ a fresh
        // SeedProvider key, because the two constants are complements and & binds before ^.
        streamName = StringCipher.decodePair("", (short) ((~constantMask | ~seed) & (seed | constantMask)),
                (short) ((~xorKey | 0xbf43c7ad) & (0x40bc3852 | xorKey) ^ SeedProvider.key()));
    }

    @Override
    public Object createInstance(Object[] args, long address) {

        // Any argument makes InstanceFactory build the instance from the first argument and the
        // native address; a null or empty array falls through to the error path.
        if(args != null && args.length != 0) {
            return InstanceFactory.create(args[0], address);
        }

        short titleBase = (short) (SeedProvider.key() ^ 0x2c41);
        short titleStep = (short) (SeedProvider.key() ^ 0x5aeb);

        int[] titleChars = new int[5];

        CodePointIterator titleIt = new CodePointIterator("");

        int titleLength = 0;

        while(titleIt.hasNext()) {
            int cp = titleIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            int value = decoder.toValue(cp);
            titleChars[titleLength] = decoder.toChar(
                    (KeyTable.keys[titleLength % KeyTable.keys.length] ^ titleBase + titleBase + titleLength * titleStep) + value);
            titleLength++;
        }

        String title = new String(titleChars, 0, titleLength);

        short messageBase = (short) (CipherKeySource.key() ^ 0xffffc927);
        short messageStep = (short) (CipherKeySource.key() ^ 0xffffdebc);

        int[] messageChars = new int[57];

        CodePointIterator messageIt = new CodePointIterator("");

        int messageLength = 0;

        while(messageIt.hasNext()) {
            int cp = messageIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            messageChars[messageLength] = decoder.toChar(decoder.toValue(cp)
                    - (KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageLength * messageStep + messageBase));
            messageLength++;
        }

        String message = new String(messageChars, 0, messageLength);

        // Reached only when there are no arguments, so creating an instance with no arguments
        // always fails with code 100.
        throw new LuaError(100, title, message);
    }

    @Override
    public String[] getMethods() {
        return this.methodNames;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {

        // Stays null for a null or empty argument array; a first argument that is not a classifier
        // throws ClassCastException at the cast below.
        ImageClassifier classifier = null;

        if(args != null && args.length != 0) {
            classifier = (ImageClassifier)args[0];
        }

        // Without a classifier the call logs at level 1 and returns null instead of throwing.
        if(classifier == null) {

            KonyLogger logger = KonyApplication.yg();

            short tagKey = (short) (CipherSaltSource.key() ^ 0xffff8d94);

            int[] tagChars = new int[20];

            CodePointIterator tagIt = new CodePointIterator("");

            int tagLength = 0;

            while(tagIt.hasNext()) {
                int cp = tagIt.next();
                CharDecoder decoder = CharDecoder.of(cp);
                // Each position subtracts three times tagKey plus the index; e.g. tagKey 2 at
                // index 4 subtracts 10.
                tagChars[tagLength] = decoder.toChar(decoder.toValue(cp) - (tagKey + tagKey + tagKey + tagLength));
                tagLength++;
            }

            String tag = new String(tagChars, 0, tagLength);

            short messageBase = (short) (CipherKeySource.key() ^ 0xffffc1c1);
            short messageStep = (short) (CipherKeySource.key() ^ 0xffff9ca0);
            int[] messageChars = new int[35];

            CodePointIterator messageIt = new CodePointIterator("");

            int messageLength = 0;

            while(messageIt.hasNext()) {
                int cp = messageIt.next();
                CharDecoder decoder = CharDecoder.of(cp);
                // Position i adds (i * messageStep) ^ messageBase to the decoded value.
                messageChars[messageLength] = decoder.toChar((messageLength * messageStep ^ messageBase) + decoder.toValue(cp));
                messageLength++;
            }

            String message = new String(messageChars, 0, messageLength);
            logger.log(1, tag, message);

            return null;
        } else {

            // A null methodName throws NullPointerException here, before any comparison.
            String h = methodName.intern();

            // This branch needs a RawBytes second argument; anything else, including a missing or
            // null one, ends in the LuaError below.
            if(Objects.equals(h, StringCipher.decode("", (short) (CipherSaltSource.key() ^ 0xffffac25)))) {
                if(args.length > 1) {
                    Object bytes = args[1];
                    if(bytes != null && bytes instanceof RawBytes) {
                        classifier.processRawBytes((RawBytes)bytes);
                        return null;
                    }
                }

                short titleKey = (short) (CipherSaltSource.key() ^ 0xffffa940);
                int[] titleChars = new int[5];

                CodePointIterator titleIt = new CodePointIterator("");

                int titleLength = 0;

                while(titleIt.hasNext()) {
                    int cp = titleIt.next();
                    CharDecoder decoder = CharDecoder.of(cp);
                    // Position i subtracts titleKey + i.
                    titleChars[titleLength] = decoder.toChar(decoder.toValue(cp) - (titleKey + titleLength));
                    titleLength++;
                }

                String title = new String(titleChars, 0, titleLength);

                short messageBase = (short) (CipherKeySource.key() ^ 0xffff8e12);
                short messageOffset = (short) (CipherKeySource.key() ^ 0xffffa6fc);

                int[] messageChars = new int[63];

                CodePointIterator messageIt = new CodePointIterator("");

                int messageLength = 0;

                while(messageIt.hasNext()) {
                    int cp = messageIt.next();
                    CharDecoder decoder = CharDecoder.of(cp);
                    // The sum makes the effective key messageBase + messageOffset + i, added to
                    // the decoded value.
                    messageChars[messageLength] = decoder.toChar(messageBase + messageLength + decoder.toValue(cp) + messageOffset);
                    messageLength++;
                }

                String message = new String(messageChars, 0, messageLength);

                throw new LuaError(100, title, message);
            } else {
                // Names that match neither branch return null without touching the classifier.
                if(Objects.equals(h, KeyTable.unmask("", (short) (ConstantSource.key() ^ 0x34dc)))) {
                    classifier.releaseResource();
                }

                return null;
            }
        }
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    public ByteStreamLibrary() {

        short firstKey = (short) (KeyVault.key() ^ 0x68d);

        int[] firstChars = new int[14];

        CodePointIterator firstIt = new CodePointIterator("");

        int firstLength = 0;

        while(firstIt.hasNext()) {
            int cp = firstIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            // Position i adds 2 * firstKey + i to the decoded value.
            firstChars[firstLength] = decoder.toChar(firstKey + firstKey + firstLength + decoder.toValue(cp));
            firstLength++;
        }

        String firstName = new String(firstChars, 0, firstLength);

        short secondKey = (short) (ConstantSource.key() ^ 0x557a);
        int[] secondChars = new int[15];

        CodePointIterator secondIt = new CodePointIterator("");

        int secondLength = 0;

        while(secondIt.hasNext()) {
            int cp = secondIt.next();
            CharDecoder decoder = CharDecoder.of(cp);
            // Position i adds secondKey ^ i; e.g. secondKey 8 at index 3 adds 11.
            secondChars[secondLength] = decoder.toChar((secondKey ^ secondLength) + decoder.toValue(cp));
            secondLength++;
        }

        String secondName = new String(secondChars, 0, secondLength);
        // This order sets the order in which getMethods reports the names.
        this.methodNames = new String[]{firstName, secondName};
    }
}
