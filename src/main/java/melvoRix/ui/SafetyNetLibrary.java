/*
 * Exposes a script library with one recognised method name and a namespace, both built at run time
 * by shifting code points with keys from several key sources. On a matching call, execute rejects
 * a first argument that is not a LuaTable with LuaError 202 after logging. Otherwise it converts
 * the table to a string array for SettingsStore.apply, with a log line before and after. For every
 * call that does not throw, execute then runs ResourceCleaner.clean with NativeBridge.getMask()
 * and KonyMain.LR(), and returns null. Two static strings are built once when the class loads.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class SafetyNetLibrary extends JSLibrary {
    public SafetyNetLibrary() {
    }

    /**
     * A null s throws NullPointerException at intern. On a match, array must have at least one
     * element, because array[0] is read without a length check.
     */
    @Override
    public Object[] execute(final String s, final Object[] array) {
        if (Objects.equals(s.intern(), StringDecoder.decodeWithOffset("", (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFE668), (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFD4FE)))) {
            // Rejects a nil or non-table first argument before any settings are applied.
            if (array[0] == LuaNil.nil || !(array[0] instanceof LuaTable)) {
                AppLogger logger = KonyApplication.yg();
                String tag = ReflectUtil.decodeString("", (short)(RandomSource.nextInt() ^ 0x3FF1));
                // Each code point is lowered by the key plus its position and then by the offset,
                // and the buffer has 49 slots.
                short messageKey = (short)(CharKeySource.value() ^ 0xFFFFDDC1);
                short messageOffset = (short)(CharKeySource.value() ^ 0xFFFF8887);
                // decode the obfuscated log text
                int[] messageChars = new int[49];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    messageChars[messageLength] = mapper.encode(mapper.decode(codePoint) - (messageKey + messageLength) - messageOffset);
                    messageLength++;
                }
                logger.log(1, tag, new String(messageChars, 0, messageLength));
                short errorKey = (short)(StringKeySource.value() ^ 0xFFFFB952);
                short errorOffset = (short)(StringKeySource.value() ^ 0xFFFF857B);
                int[] errorChars = new int[17];
                CodePointIterator errorIterator = new CodePointIterator("");
                int errorLength = 0;
                while (errorIterator.hasNext()) {
                    int codePoint = errorIterator.next();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    errorChars[errorLength] = mapper.encode(mapper.decode(codePoint) - (errorKey + errorLength) + errorOffset);
                    errorLength++;
                }
                String errorName = new String(errorChars, 0, errorLength);
                String errorMessage = ReflectionUtil2.decodeWithKey("", (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFE21D));
                // Throwing here skips the cleanup at the end of execute for this call.
                throw new LuaError(202, errorName, errorMessage);
            }
            AppLogger logger = KonyApplication.yg();
            // The message is built by raising each code point by the key plus its position.
            short messageKey = (short)(StringKeySource.value() ^ 0xFFFFC3ED);
            int[] messageChars = new int[31];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                messageChars[messageLength] = mapper.encode(messageKey + messageLength + mapper.decode(codePoint));
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            // This tag is shared by both log lines of the success path.
            short tagKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFEEC1);
            int[] tagChars = new int[18];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                tagChars[tagLength] = mapper.encode(mapper.decode(codePoint) - (tagKey + tagKey + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            logger.log(1, tag, message);
            // The completion log line below runs only if apply returns normally.
            SettingsStore.apply(NativeBridge.toStringArray(array[0]));
            AppLogger secondLogger = KonyApplication.yg();
            short doneKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFE676);
            int[] doneChars = new int[15];
            CodePointIterator doneIterator = new CodePointIterator("");
            int doneLength = 0;
            while (doneIterator.hasNext()) {
                int codePoint = doneIterator.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                doneChars[doneLength] = mapper.encode(doneKey + doneKey + doneKey + doneLength + mapper.decode(codePoint));
                doneLength++;
            }
            secondLogger.log(1, tag, new String(doneChars, 0, doneLength));
        }
        // Runs for matched and unmatched names alike, after the settings step when there is one.
        ResourceCleaner.clean(NativeBridge.getMask());
        KonyMain.LR();
        // Returns null rather than an empty array.
        return null;
    }
    
    @Override
    public String getNameSpace() {
        // The namespace is rebuilt on every call. Each code point is lowered by (position *
        // multiplier) ^ key; for example, position 2 with multiplier 3 and key 5 subtracts 6 ^ 5 =
        // 3.
        short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFBAC0);
        short multiplier = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFC82B);
        int[] chars = new int[15];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            chars[length] = mapper.encode(mapper.decode(codePoint) - (length * multiplier ^ key));
            length++;
        }
        return new String(chars, 0, length);
    }
    
    /**
     * Both strings are built once in the static initializer.
     */
    private static final String decodedName;
    private static final String decodedValue;
    
    static {
        int keySeed = MersenneTwisterRandom.nextInt();
        // The mask expression equals keySeed ^ 0xFFFFA777, whose low 16 bits are kept by the short
        // cast.
        short key = (short)((~keySeed | 0x5888) & (keySeed | 0xFFFFA777));
        int[] nameChars = new int[18];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int value = mapper.decode(codePoint);
            short tableKey = KeyTable.keys[nameLength % KeyTable.keys.length];
            // adds the key to itself with carry-propagating bit arithmetic
            int addend = key;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int shifted = sum + nameLength;
            // This is tableKey ^ shifted written with and, or and not, so each character becomes
            // (tableKey ^ (2 * key + position)) plus the code point. For example, key 3 and
            // position 0 give shifted 6.
            int mixed = ~tableKey & shifted | ~shifted & tableKey;
            // adds the decoded value the same way
            while (value != 0) {
                int partial = mixed ^ value;
                value = (value & mixed) << 1;
                mixed = partial;
            }
            nameChars[nameLength] = mapper.encode(mixed);
            nameLength++;
        }
        decodedName = new String(nameChars, 0, nameLength);
        int vaultValue = KeyVault.getCachedValue();
        // The mask expression equals vaultValue ^ 0x47B44454, because the two constants are
        // bitwise complements; the result is then XORed with SeedProvider.value() to form the key.
        decodedValue = KeyTable.decode("", (short)((~vaultValue & 0x47B44454 | 0xB84BBBAB & vaultValue) ^ SeedProvider.value()));
    }
}
