/*
 * Sets up a metrics record (size, half size, line height, spacing, offset and a list of int
 * values) from a numeric category. Categories 1 to 3 each build an argument set and then, by
 * reflection on this instance, invoke a method found from a class name and method name built at
 * run time. The lookup asks for configure's parameter list: four ints and then an int array. Any
 * other category builds a message and throws IllegalArgumentException. Within this class only
 * configure writes the fields, and getValues hands out a copy of the stored array.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectiveMetrics {
    public int halfSize;
    public int lineHeight;
    public int offset;
    public int size;
    public int spacing;
    private int[] values;

    /**
     * Declares Throwable because a failure inside the invoked method is unwrapped from
     * InvocationTargetException and rethrown as its original cause, whether checked or not.
     */
    public ReflectiveMetrics(int category) throws Throwable {
        Class<?> intArrayClass = int[].class;
        switch (category) {
            case 1: {
                // Category 1 fixes lineHeight at 20 and the values at the single entry 8; size,
                // spacing and offset come from the key sources.
                int[] valuesArg = {8};
                int maskKey = MaskSource.value();
                int sizeArg = (~maskKey | 0x256c189b) & (0xda93e764 | maskKey);
                int spacingArg = NoiseSource.value() ^ 0x362dcdc6;
                int saltKey = SaltSource.value();
                int seedKey = SeedProvider.value();
                int classKey = ~seedKey & 0xc5ede8a | 0xf3a12175 & seedKey;
                int indexKey = IndexKey.value();
                // Class.forName throws ClassNotFoundException if the decoded name names no
                // loadable class.
                Class<?> targetClass = Class.forName(KeyTable.decodeClassName("",
                        (short) ((~classKey | ~indexKey) & (indexKey | classKey))));
                // getDeclaredMethod matches parameter types exactly, so the int slots must be
                // int.class rather than Integer.class, and the varargs slot must be int[].class.
                Class<?>[] parameterTypes = new Class<?>[5];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[2] = int.class;
                parameterTypes[IndexKey.value() ^ 0xcd69a257] = int.class;
                parameterTypes[4] = intArrayClass;
                // Argument order mirrors the parameter order; the ints autobox to Integer, and
                // invoke unboxes them back.
                Object[] arguments = {sizeArg, 20, spacingArg, (~saltKey | 0x66e106b7) & (0x991ef948 | saltKey), valuesArg};
                int saltKey2 = SaltSource.value();
                int nameKey = ~saltKey2 & 0x66e1250b | 0x991edaf4 & saltKey2;
                short offsetKey = (short) (IndexKey.value() ^ 0xfffff9d9);
                int indexKey2 = IndexKey.value();
                short stepKey = (short) (nameKey & ~indexKey2 | ~nameKey & indexKey2);
                // Holds the decoded method name, with room for two code points; a longer decoded
                // name would throw ArrayIndexOutOfBoundsException.
                int[] nameCodePoints = new int[2];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int decoded = decoder.lookup(codePoint);
                    // Additions are spelled out as carry-propagating loops
                    int sum = offsetKey;
                    int addend = length;
                    // XOR adds without carries and the shifted AND holds the carries, so the loop
                    // ends once no carry is left; for 3 plus 5 the sum goes 6, 4, 0, 8.
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (addend & sum) << 1;
                        sum = partial;
                    }
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    int stepAddend = stepKey;
                    while (stepAddend != 0) {
                        int partial = sum ^ stepAddend;
                        stepAddend = (stepAddend & sum) << 1;
                        sum = partial;
                    }
                    // Each character is its decoded value plus offsetKey, its position and
                    // stepKey.
                    nameCodePoints[length] = decoder.toChar(sum);
                    // Adds one to length with the same carry loop; 1 becomes 2 after two passes.
                    int carry = 1;
                    while (carry != 0) {
                        int partial = length ^ carry;
                        carry = (carry & length) << 1;
                        length = partial;
                    }
                }
                // getDeclaredMethod searches only the target class itself and not its
                // superclasses, so the method must be declared there.
                Method declaredMethod = targetClass.getDeclaredMethod(new String(nameCodePoints, 0, length), parameterTypes);
                try {
                    // Needed so that invoke can reach a private method such as configure.
                    declaredMethod.setAccessible(true);
                    // The receiver is this, so the target class must be this class or one of its
                    // supertypes, or invoke throws IllegalArgumentException.
                    declaredMethod.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return;
            }
            case 2: {
                // Category 2 fixes lineHeight at 21, offset at 3 and the values at 9 and 12.
                int[] valuesArg = {9, 12};
                int sizeArg = KeyVault.value() ^ 0x47b45e73;
                int maskKey = MaskSource.value();
                int spacingArg = ~maskKey & 0xda93e768 | 0x256c1897 & maskKey;
                short classKey = (short) (SaltSource.value() ^ 0x66e169b8 ^ IndexKey.value());
                int indexKey = IndexKey.value();
                Class<?> targetClass = Class.forName(StringDecoder.decodeClassName("", classKey,
                        (short) ((~indexKey | 0x1464) & (indexKey | 0xffffeb9b))));
                Class<?>[] parameterTypes = new Class<?>[5];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[2] = int.class;
                parameterTypes[IndexKey.value() ^ 0xcd69a257] = int.class;
                parameterTypes[SeedProvider.value() ^ 0xf3a11660] = intArrayClass;
                int lengthKey = KeyVault.value();
                // The array length and two slot indexes come from key values; any slot left null
                // would make invoke fail to unbox an int parameter.
                Object[] arguments = new Object[~lengthKey & 0x47b45e70 | 0xb84ba18f & lengthKey];
                arguments[0] = sizeArg;
                arguments[1] = 21;
                int spacingIndexKey = KeyVault.value();
                arguments[(~spacingIndexKey | 0xb84ba188) & (0x47b45e77 | spacingIndexKey)] = spacingArg;
                arguments[3] = 3;
                int valuesIndexKey = SeedProvider.value();
                arguments[~valuesIndexKey & 0xf3a11660 | 0xc5ee99f & valuesIndexKey] = valuesArg;
                int providerKey = KeyProvider.value();
                int nameKey = ~providerKey & 0x365008cc | 0xc9aff733 & providerKey;
                int offsetKey = OffsetSource.value();
                Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decodeMethodName("",
                        (short) (nameKey & ~offsetKey | ~nameKey & offsetKey)), parameterTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return;
            }
            case 3: {
                // Category 3 fixes size at 8 and the values at 12 and 16; line height, spacing and
                // offset come from the key sources.
                int[] valuesArg = {12, 16};
                int providerKey = KeyProvider.value();
                int lineHeightArg = (~providerKey | 0xc9af9d1b) & (0x365062e4 | providerKey);
                int spacingArg = 0xda93e768 ^ MaskSource.value();
                int saltKey = SaltSource.value();
                int offsetArg = (~saltKey | 0x66e106b6) & (0x991ef949 | saltKey);
                int vaultKey = KeyVault.value() ^ 0xb84bd6b0;
                int noiseKey = NoiseSource.value();
                short offsetKey = (short) (~vaultKey & noiseKey | vaultKey & ~noiseKey);
                int noiseKey2 = NoiseSource.value();
                short stepKey = (short) (~noiseKey2 & ~0x3a6a | 0x3a6a & noiseKey2);
                // Room for 19 code points of decoded class name.
                int[] classNameCodePoints = new int[19];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int decoded = decoder.lookup(codePoint);
                    short tableKey = KeyTable.keys[length % KeyTable.keys.length];
                    int mixed = length * stepKey + offsetKey;
                    // The mask expression is tableKey XOR mixed, so each character is its decoded
                    // value minus that XOR; the table key cycles through KeyTable.keys by position
                    // modulo its length.
                    classNameCodePoints[length] = decoder.toChar(decoded - ((tableKey | mixed) & (~mixed | ~tableKey)));
                    length++;
                }
                Class<?> targetClass = Class.forName(new String(classNameCodePoints, 0, length));
                Class<?>[] parameterTypes = new Class<?>[5];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[2] = int.class;
                int indexKey = IndexKey.value();
                parameterTypes[(~indexKey | 0x32965da8) & (0xcd69a257 | indexKey)] = int.class;
                parameterTypes[4] = intArrayClass;
                Object[] arguments = {8, lineHeightArg, spacingArg, offsetArg, valuesArg};
                int maskKey = MaskSource.value();
                Method declaredMethod = targetClass.getDeclaredMethod(KeyTable.decodeMethodName("",
                        (short) (~maskKey & ~0x273c | 0x273c & maskKey)), parameterTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return;
            }
            default: {
                // Every category other than 1, 2 or 3 ends here by throwing, so no instance is
                // produced; the message holds at most 12 code points.
                int baseKey = SeedProvider.value() ^ 0xf3a136ee;
                int vaultKey = KeyVault.value();
                short offsetKey = (short) ((~baseKey | ~vaultKey) & (vaultKey | baseKey));
                short stepKey = (short) (KeyVault.value() ^ 0x3fd0);
                int[] messageCodePoints = new int[12];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int decoded = decoder.lookup(codePoint);
                    short tableKey = KeyTable.keys[length % KeyTable.keys.length];
                    // (x & x) + (x | x) is 2x, so the sum starts at twice offsetKey; for example,
                    // offsetKey 5 gives 10.
                    int sum = (offsetKey & offsetKey) + (offsetKey | offsetKey);
                    int addend = length * stepKey;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    // The table key is XORed with the running sum, and the decoded value is then
                    // added.
                    messageCodePoints[length] = decoder.toChar((~tableKey & sum | ~sum & tableKey) + decoded);
                    // Equals length + 1 for both parities: 2 gives 3 + 0 = 3, and 3 gives 3 + 1 =
                    // 4.
                    length = (length | 1) + (length & 1);
                }
                throw new IllegalArgumentException(new String(messageCodePoints, 0, length));
            }
        }
    }

    /**
     * halfSize uses integer division truncating toward zero, so size 9 gives 4 and -9 gives -4;
     * the varargs array is stored as passed.
     */
    private void configure(int size, int lineHeight2, int spacing2, int offset2, int... values2) {
        this.size = size;
        this.halfSize = size / 2;
        this.lineHeight = lineHeight2;
        this.spacing = spacing2;
        this.offset = offset2;
        this.values = values2;
    }

    /**
     * Returns a copy so that changes made by callers never reach the stored array.
     */
    public int[] getValues() {
        int[] iArr = this.values;
        return Arrays.copyOf(iArr, iArr.length);
    }
}
