package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class SecureLibrary extends JSLibrary {
    private static final String prefix;
    private static final String label;
    private static final String suffix;

    static {
        int seed = PcgRandom.getSeedValue();
        prefix = StringDecoder3.decodeWithKey("", (short) (~seed & ~0x155d | 0x155d & seed));
        int providerKey = KeyProviderA.getKey();
        int mask = RandomSource.nextInt2() ^ 0xbf43bbd8;
        short offsetKey = (short) ((~providerKey & 0x66e1253f | 0x991edac0 & providerKey) ^ PcgRandom.getSeedValue());
        int strideSeed = PcgRandom.getSeedValue();
        short stride = (short) (mask & ~strideSeed | ~mask & strideSeed);
        int[] labelChars = new int[24];
        CodePointIterator labelIterator = new CodePointIterator("");
        int labelIndex = 0;
        while (labelIterator.hasNext()) {
            int codePoint = labelIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int offset = decoder.getOffset(codePoint);
            int step = labelIndex * stride;
            labelChars[labelIndex] = decoder.toChar(offset - ((~step | ~offsetKey) & (step | offsetKey)));
            labelIndex++;
        }
        label = new String(labelChars, 0, labelIndex);
        int vaultMask = KeyVault.getCachedValue() ^ 0xb84bf435;
        int vaultValue = KeyVault.getCachedValue();
        int combined = (~vaultValue | 0x47b4539f) & (0xb84bac60 | vaultValue);
        short firstKey = (short) (vaultMask ^ KeyProviderA.getKey());
        int secondSeed = KeyProviderA.getKey();
        suffix = StringDecoder.decodeWithKey("", firstKey, (short) (combined & ~secondSeed | ~combined & secondSeed));
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        String name = methodName.intern();
        boolean isFill = Objects.equals(name, KeyTable.lookup("", (short) (KeyProviderB.getValue() ^ 0xffffb60a)));
        short successKey = (short) (KeyProviderA.getKey() ^ 0xffff8280);
        int[] successChars = new int[9];
        CodePointIterator successIterator = new CodePointIterator("");
        int tagIndex = 0;
        int successIndex = 0;
        while (successIterator.hasNext()) {
            int codePoint = successIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            successChars[successIndex] = decoder.toChar((successKey ^ successIndex) + decoder.getOffset(codePoint));
            successIndex++;
        }
        String successMessage = new String(successChars, 0, successIndex);
        String callMessage = ReflectionHelper.decodeString("", (short) (KeyProviderB.getValue() ^ 0xffffc34e), (short) (KeyProviderB.getValue() ^ 0xffffaff2));
        short invalidArgsBase = (short) (RandomSource.nextInt2() ^ 0x1078);
        short invalidArgsStride = (short) (RandomSource.nextInt2() ^ 0x3af9);
        int[] invalidArgsChars = new int[44];
        CodePointIterator invalidArgsIterator = new CodePointIterator("");
        int invalidArgsIndex = 0;
        while (invalidArgsIterator.hasNext()) {
            int codePoint = invalidArgsIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            invalidArgsChars[invalidArgsIndex] = decoder.toChar(decoder.getOffset(codePoint) - (KeyTable.keys[invalidArgsIndex % KeyTable.keys.length] ^ invalidArgsIndex * invalidArgsStride + invalidArgsBase));
            invalidArgsIndex++;
        }
        String invalidArgsMessage = new String(invalidArgsChars, 0, invalidArgsIndex);
        short errorKey = (short) (KeyProviderC.getKey() ^ 0x3334);
        int[] errorChars = new int[17];
        CodePointIterator errorIterator = new CodePointIterator("");
        int errorIndex = 0;
        while (errorIterator.hasNext()) {
            int codePoint = errorIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            errorChars[errorIndex] = decoder.toChar(decoder.getOffset(codePoint) - (errorKey + errorKey + errorKey + errorIndex));
            errorIndex++;
        }
        String errorName = new String(errorChars, 0, errorIndex);
        short notInitializedBase = (short) (PcgRandom.getSeedValue() ^ 0xffffd50a);
        short notInitializedStride = (short) (PcgRandom.getSeedValue() ^ 0xffffb859);
        int[] notInitializedChars = new int[39];
        CodePointIterator notInitializedIterator = new CodePointIterator("");
        int notInitializedIndex = 0;
        while (notInitializedIterator.hasNext()) {
            int codePoint = notInitializedIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            notInitializedChars[notInitializedIndex] = decoder.toChar((notInitializedIndex * notInitializedStride ^ notInitializedBase) + decoder.getOffset(codePoint));
            notInitializedIndex++;
        }
        String notInitializedMessage = new String(notInitializedChars, 0, notInitializedIndex);
        short tagKey = (short) (KeyProviderA.getKey() ^ 0xffff821c);
        int[] tagChars = new int[24];
        CodePointIterator tagIterator = new CodePointIterator("");
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int offset = decoder.getOffset(codePoint);
            tagChars[tagIndex] = decoder.toChar((KeyTable.keys[tagIndex % KeyTable.keys.length] ^ tagKey + tagKey + tagIndex) + offset);
            tagIndex++;
        }
        String logTag = new String(tagChars, 0, tagIndex);
        if (isFill) {
            KonyApplication.yg().hmg(1, logTag, callMessage + name);
            if (!SocketState.ready) {
                KonyApplication.yg().hmg(2, logTag, notInitializedMessage);
                throw new LuaError(203, errorName, notInitializedMessage);
            }
            if (args != null && args.length > 0) {
                Object table = args[0];
                if (table instanceof LuaTable) {
                    SocketState.sendTable((LuaTable) table);
                    KonyApplication.yg().hmg(1, logTag, successMessage + name);
                    return null;
                }
            }
            KonyApplication.yg().hmg(2, logTag, invalidArgsMessage);
            throw new LuaError(203, errorName, invalidArgsMessage);
        }
        short collectKey = (short) (RandomSource.nextInt2() ^ 0x657f);
        int[] collectChars = new int[14];
        CodePointIterator collectIterator = new CodePointIterator("");
        int collectIndex = 0;
        while (collectIterator.hasNext()) {
            int codePoint = collectIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            collectChars[collectIndex] = decoder.toChar(decoder.getOffset(codePoint) - (collectKey + collectIndex));
            collectIndex++;
        }
        if (Objects.equals(name, new String(collectChars, 0, collectIndex))) {
            KonyApplication.yg().hmg(1, logTag, callMessage + name);
            if (!SocketState.ready) {
                KonyApplication.yg().hmg(2, logTag, notInitializedMessage);
                throw new LuaError(203, errorName, notInitializedMessage);
            }
            if (args != null && args.length > 0) {
                Object table = args[0];
                if (table instanceof LuaTable) {
                    Object[] result = SocketState.updateSession((LuaTable) table);
                    KonyApplication.yg().hmg(1, logTag, successMessage + name);
                    return result;
                }
            }
            KonyApplication.yg().hmg(2, logTag, invalidArgsMessage);
            throw new LuaError(203, errorName, invalidArgsMessage);
        }
        return null;
    }

    @Override
    public String getNameSpace() {
        short base = (short) (RandomSource.nextInt2() ^ 0x33ac);
        short extra = (short) (RandomSource.nextInt2() ^ 0x5817);
        int[] nameChars = new int[15];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            nameChars[index] = decoder.toChar(base + index + decoder.getOffset(codePoint) + extra);
            index++;
        }
        return new String(nameChars, 0, index);
    }
}
