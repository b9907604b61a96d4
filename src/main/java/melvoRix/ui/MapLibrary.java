/*
 * A Lua library whose execute method, for one decoded method name, checks its two arguments and
 * passes them to WidgetBridge2.setValue, logging before and after. The arguments must be a Lua
 * table, which NativeBridge.toStringArray turns into a String array, and a non-nil value;
 * otherwise the method logs and throws LuaError 202. Every call, matched or not, ends with
 * ResourceCleaner.release and LR() and returns null. The namespace and both static strings are
 * built by the same loop: CharMapper maps each code point to an index, the index is shifted by an
 * amount that depends on its position, and the result is mapped back.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class MapLibrary extends JSLibrary
{
    private static final String encodedName;
    private static final String encodedValue;

    @Override
    public Object[] execute(final String methodName, final Object[] args) {
        final String method = methodName.intern();
        // Decode the protected strings character by character.
        final short mask = (short)(PcgRandom.getSeedValue() ^ 0xFFFF9645);
        final short step = (short)(PcgRandom.getSeedValue() ^ 0xFFFFE013);
        final int[] chars = new int[5];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Java precedence makes the shift (length * step) ^ mask, so position 2 subtracts (2 *
            // step) ^ mask from the index. chars holds at most 5 code points, and a longer input
            // would overflow it.
            chars[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (length * step ^ mask));
            length++;
        }
        // A method name that does not match skips the whole body but still reaches the cleanup
        // calls at the end.
        if (Objects.equals(method, new String(chars, 0, length))) {
            final KonyLogger logger = KonyApplication.yg();
            final short add = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFDED3);
            final short sub = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFCDF0);
            final int[] messageChars = new int[26];
            final CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                final int codePoint = messageReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the shift is added rather than subtracted: index + add + position - sub.
                messageChars[messageLength] = mapper.fromIndex(add + messageLength + mapper.toIndex(codePoint) - sub);
                messageLength++;
            }
            final String message = new String(messageChars, 0, messageLength);
            final String tag = KeyTable.decodeKey("", (short)(SeedProvider.getSeed() ^ 0x6D69));
            logger.log(1, tag, message);
            // The length check comes first, so args[0] and args[1] are only read when exactly two
            // arguments exist. The instanceof test also rejects a first argument that is Java
            // null.
            if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil) {
                final KonyLogger errorLogger = KonyApplication.yg();
                final String errorTag = ReflectionHelper.decodeString("", (short)(KeyProviderA.getKey() ^ 0xFFFFE866), (short)(KeyProviderA.getKey() ^ 0xFFFFC3D0));
                final short base = (short)(SeedProvider.getSeed() ^ 0x2E52);
                final short factor = (short)(SeedProvider.getSeed() ^ 0x1804);
                final int[] errorChars = new int[60];
                final CodePointReader errorReader = new CodePointReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    final int codePoint = errorReader.next();
                    final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Because + binds tighter than ^, the amount is keys[i % keys.length] ^ (i *
                    // factor + base), and the key table is reused cyclically.
                    errorChars[errorLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.keys[errorLength % KeyTable.keys.length] ^ errorLength * factor + base));
                    errorLength++;
                }
                errorLogger.log(1, errorTag, new String(errorChars, 0, errorLength));
                final short offset = (short)(SeedProvider.getSeed() ^ 0x5F3B);
                final int[] nameChars = new int[17];
                final CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    final int codePoint = nameReader.next();
                    final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // The shift is 3 * offset + position, so position 4 subtracts 3 * offset + 4.
                    nameChars[nameLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (offset + offset + offset + nameLength));
                    nameLength++;
                }
                final String errorName = new String(nameChars, 0, nameLength);
                final String errorMessage = StringDecoder.decodeWithOffset("", (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFF97A1), (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFE478));
                throw new LuaError(202, errorName, errorMessage);
            }
            // Reached only with valid arguments; the table becomes the String array passed as the
            // first argument.
            WidgetBridge2.setValue(NativeBridge.toStringArray(args[0]), args[1]);
            KonyApplication.yg().log(1, tag, ReflectionUtil2.decodeString("", (short)(PcgRandom.getSeedValue() ^ 0xFFFF9123)));
        }
        ResourceCleaner.release(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }
    
    @Override
    public String getNameSpace() {
        final short offset = (short)(KeySource.getKey() ^ 0x2B01);
        final int[] chars = new int[15];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
            final int index = mapper.toIndex(codePoint);
            // Because + binds tighter than ^, the amount added is keys[i % keys.length] ^ (2 *
            // offset + i). The string is rebuilt on every call.
            chars[length] = mapper.fromIndex((KeyTable.keys[length % KeyTable.keys.length] ^ offset + offset + length) + index);
            length++;
        }
        return new String(chars, 0, length);
    }
    
    static {
        // Both static strings are computed once, when the class loads.
        encodedName = TextDecoder.decode("", (short)(SeedProvider.getSeed() ^ 0x39A8), (short)(SeedProvider.getSeed() ^ 0x1C1F));
        final short offset = (short)(RandomSource.nextInt2() ^ 0x16F0);
        final int[] chars = new int[5];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
            final int index = mapper.toIndex(codePoint);
            // With the parentheses, the amount subtracted is keys[i % keys.length] ^ (offset + i).
            chars[length] = mapper.fromIndex(index - (KeyTable.keys[length % KeyTable.keys.length] ^ (offset + length)));
            length++;
        }
        encodedValue = new String(chars, 0, length);
    }
}
