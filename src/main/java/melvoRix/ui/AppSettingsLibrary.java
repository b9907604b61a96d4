package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

public class AppSettingsLibrary extends JSLibrary {
    private static final String KEY_PREFIX;
    private static final String KEY_ENABLED;
    private static final String KEY_VALUE;
    private static final String KEY_DEFAULT;
    private static final String KEY_NAME;

    @Override
    public Object[] execute(String functionName, Object[] params) {
        String name = functionName.intern();
        short firstKey = (short) (ConstantKeys.value() ^ 0xffffdf66);
        int[] firstCodes = new int[5];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstLength = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            firstCodes[firstLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (firstKey + firstKey + firstLength));
            firstLength++;
        }
        if (!Objects.equals(name, new String(firstCodes, 0, firstLength))) {
            short secondKey = (short) (KeyProvider.value() ^ 0x3fa9);
            int[] secondCodes = new int[21];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondLength = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                secondCodes[secondLength] = decoder.fromIndex(secondKey + secondKey + secondKey + secondLength + decoder.toIndex(codePoint));
                secondLength++;
            }
            if (Objects.equals(name, new String(secondCodes, 0, secondLength))) {
                if (params.length >= 2 && params[0] != LuaNil.nil && params[0] instanceof String && params[1] != LuaNil.nil) {
                    boolean isNumber = params[1] instanceof Double;
                }
            } else {
                short thirdKey = (short) (PcgRandom.getSeedValue() ^ 0xffffff2a);
                int[] thirdCodes = new int[12];
                CodePointIterator thirdIterator = new CodePointIterator("");
                int thirdLength = 0;
                while (thirdIterator.hasNext()) {
                    int codePoint = thirdIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    thirdCodes[thirdLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (thirdKey ^ thirdLength));
                    thirdLength++;
                }
                if (Objects.equals(name, new String(thirdCodes, 0, thirdLength))) {
                    if (params.length == 1 && params[0] instanceof String) {
                        KonyApplication.zg().zg = (String) params[0];
                    }
                } else {
                    short fourthKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd8b3);
                    short fourthOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd386);
                    int[] fourthCodes = new int[12];
                    CodePointIterator fourthIterator = new CodePointIterator("");
                    int fourthLength = 0;
                    while (fourthIterator.hasNext()) {
                        int codePoint = fourthIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        fourthCodes[fourthLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (fourthKey + fourthLength) - fourthOffset);
                        fourthLength++;
                    }
                    if (Objects.equals(name, new String(fourthCodes, 0, fourthLength))) {
                        return new Object[]{KonyApplication.zg().zg};
                    }
                    if (Objects.equals(name,
                            ShiftDecoder.decode("",
                            (short) (ConstantSourceY.value() ^ 0xffffa02d), (short) (ConstantSourceY.value() ^ 0xffffb13d))) && params.length == 1
                            && params[0] instanceof Boolean) {
                        KonyApplication.zg().nHg((Boolean) params[0]);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getNameSpace() {
        short rSeed = (short)(KeyVault.getCachedValue()^0x6315);
        return ReflectionUtil2.decodeWithKey("", rSeed);
    }

    static {
        int prefixSeed = ConstantSourceY.value() ^ 0x66e161b4;
        int providerSeed = SeedProvider.value();
        int prefixMask = ~providerSeed & 0xc5eb907 | 0xf3a146f8 & providerSeed;
        short prefixKey = (short) (prefixSeed ^ MersenneTwisterRandom.nextInt());
        int randomSeed = MersenneTwisterRandom.nextInt();
        KEY_PREFIX = OffsetDecoder.decodeWithOffset("", prefixKey, (short) ((~prefixMask | ~randomSeed) & (randomSeed | prefixMask)));

        int sourceSeed = RandomSource.nextInt2();
        short enabledKey = (short) ((~sourceSeed & 0xbf43fcce | 0x40bc0331 & sourceSeed) ^ MersenneTwisterRandom.nextInt());
        int[] enabledCodes = new int[5];
        CodePointIterator enabledIterator = new CodePointIterator("");
        int enabledLength = 0;
        while (enabledIterator.hasNext()) {
            int codePoint = enabledIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.toIndex(codePoint);
            short tableKey = KeyTable.keys[enabledLength % KeyTable.keys.length];
            int offset = enabledKey + enabledKey;
            int carry = enabledLength;
            // Adds the position to the offset with a bitwise carry loop
            while (carry != 0) {
                int sum = offset ^ carry;
                carry = (offset & carry) << 1;
                offset = sum;
            }
            int mixed = (~tableKey | ~offset) & (tableKey | offset);
            while (index != 0) {
                int sum = mixed ^ index;
                index = (index & mixed) << 1;
                mixed = sum;
            }
            enabledCodes[enabledLength] = decoder.fromIndex(mixed);
            enabledLength = (enabledLength | 1) + (enabledLength & 1);
        }
        KEY_ENABLED = new String(enabledCodes, 0, enabledLength);

        int seedValue = PcgRandom.getSeedValue();
        KEY_VALUE = KeyTable.decode("", (short) ((~seedValue | 0x1233) & (seedValue | 0xffffedcc)));

        int constantSeed = ConstantKeys.value();
        int defaultMask = (~constantSeed | 0x3296655a) & (0xcd699aa5 | constantSeed);
        int randomSeed2 = MersenneTwisterRandom.nextInt();
        int defaultOffsetMask = ~randomSeed2 & 0xda93c67a | 0x256c3985 & randomSeed2;
        int providerSeedA = SeedProvider.value();
        int providerSeedB = SeedProvider.value();
        KEY_DEFAULT = SystemUtil.decodeString("", (short) ((~defaultMask | ~providerSeedA) & (providerSeedA | defaultMask)),
                (short) (defaultOffsetMask & ~providerSeedB | ~defaultOffsetMask & providerSeedB));

        int keySeed = KeyProvider.value();
        short nameKey = (short) (~keySeed & 0x7251 | ~0x7251 & keySeed);
        int[] nameCodes = new int[36];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            nameCodes[nameLength] = decoder.fromIndex((nameKey & nameLength) + (nameKey | nameLength) + decoder.toIndex(codePoint));
            int carry = 1;
            while (carry != 0) {
                int sum = nameLength ^ carry;
                carry = (nameLength & carry) << 1;
                nameLength = sum;
            }
        }
        KEY_NAME = new String(nameCodes, 0, nameLength);
    }
}
