/*
 * Static helpers that turn coded strings into text and use the results for reflective lookups.
 * decodeString and decodeWithKey map each code point through CharDecoder using a key mixed with
 * its position. readConfigPrefix and loadRuntimeHook read a static field from a class whose names
 * come from such decoders and return null when the lookup fails. invokeIntMethod computes an int,
 * passes it to a static method found reflectively, and XORs the result with its flag. Twelve
 * one-line variants return their text unchanged.
 */
package melvoRix.ui;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil2 {
    public static void runRepeated(int value) {
        int count = SharedCounters.count;
        // (a & b) + (a | b) equals a + b, so limit is (count + value) % 8; a negative sum gives a
        // limit of zero or less, so no calls.
        int limit = ((count & value) + (count | value)) % 8;
        int step = 0;

        while (step < limit) {
            ReflectionUtil.setSharedLevel(value);
            // Equals step + 4, so setSharedLevel runs ceil(limit / 4) times; for example, count 3
            // and value 2 give limit 5 and two calls, at step 0 and step 4.
            step = (step | 4) + (step & 4);
        }

    }

    public static String decodeString(String encoded, short key) {
        // Sized by UTF-16 length, which is at least the number of code points, so index never
        // overruns the array.
        int[] chars = new int[encoded.length()];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int index = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int charKey = decoder.keyFor(codePoint);
            int mixed = key ^ index;
            // (m & k) + (k | m) is m + k, so each output is toChar(charKey + (key ^ index)).
            chars[index] = decoder.toChar((mixed & charKey) + (charKey | mixed));
            ++index;
        }

        return new String(chars, 0, index);
    }

    public static String readConfigPrefix() {
        int vaultValue = KeyVault.getCachedValue();
        // (~v | 0xfffffdc4) & (v | 0x23b) equals v ^ 0x23b, because the two constants are bitwise
        // complements.
        String className = ReflectionHelper.decodeString("", (short) ((~vaultValue | 0xfffffdc4) & (vaultValue | 0x23b)), (short) (KeyVault.getCachedValue() ^ 0x637a));

        Class cls;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            return null;
        }

        String fieldName = ReflectionUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffb178), (short) (PcgRandom.getSeedValue() ^ 0xffffedc9));

        try {
            Field field = cls.getField(fieldName);
            Object val = field.get(null);
            String conf = (String) val;
            // Returns at most the first 32 characters; a null or non-String field value fails
            // inside the try and yields null.
            return conf.substring(0, Math.min(conf.length(), 32));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean checkFlag(int value) {
        return false;
    }

    public static String decodeWithKey(String encoded, short key) {
        int[] chars = new int[encoded.length()];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int index = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int charKey = decoder.keyFor(codePoint);
            // The table keys cycle by position; an empty KeyTable.keys would make the modulo throw
            // ArithmeticException.
            short tableKey = KeyTable.keys[index % KeyTable.keys.length];
            int sum = key;
            int carry = index;

            // adds index to key without the + operator
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }

            // ((~t | ~s) & (t | s)) is t ^ s, so each char is toChar(charKey - (tableKey ^ (key +
            // index))).
            chars[index] = decoder.toChar(charKey - ((~tableKey | ~sum) & (tableKey | sum)));
            // (i | 1) + (i & 1) is i + 1, so index advances by one per code point.
            index = (index | 1) + (index & 1);
        }

        return new String(chars, 0, index);
    }

    public static void setSeed(int value) {
        // Writes the shared static ReflectiveInvoker.divisor; reset goes through here too.
        ReflectiveInvoker.divisor = value;
    }

    public static int invokeIntMethod(int seedFlag, long param) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            long source = RandomSource.nextInt1();
            // The two constants are complements, so mask is source ^ 0x3c639dd7991ef9b5L; base
            // then reduces to (int) (param & mask) ^ 0x8fc77, since a + b - (a | b) is a & b.
            long mask = (~source | 0xc39c622866e1064aL) & (0x3c639dd7991ef9b5L | source);
            int base = (int) (mask + param - (param | mask)) ^ 0x8fc77;
            String radixText = KeyTable.decodeString("", (short) (ConstantKeys.getConstant() ^ 0xffffb2c6));
            int radixKey = ConstantKeys.getConstant();
            // -1 - y is ~y, so parsed is the parsed value & 0xf, and radix on the next line is
            // parsed + 1, giving a value from 1 to 16.
            int parsed = -1 - (-1 - Integer.parseInt(radixText, (~radixKey | 0xc9d2322e) & (0x362dcdd1 | radixKey)) | 0xfffffff0);
            int radix = (parsed & 1) + (parsed | 1);
            int seedValue = SeedRegistry.getSeed();
            int seedMask = (~seedValue | 0x40bc1b21) & (0xbf43e4de | seedValue);
            int pcgValue = PcgRandom.getSeedValue();
            short shiftKey = (short) ((~seedMask | ~pcgValue) & (pcgValue | seedMask));
            int[] shiftChars = new int[5];
            CodePointIterator shiftIterator = new CodePointIterator("");
            int shiftLength = 0;
            while (shiftIterator.hasNext()) {
                int codePoint = shiftIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int charKey = decoder.keyFor(codePoint);
                // Together with the carry loop, sum becomes 2 * shiftKey + shiftLength; only five
                // code points fit in shiftChars.
                int sum = shiftKey + shiftKey;
                int carry = shiftLength;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                shiftChars[shiftLength] = decoder.toChar(charKey - sum);
                shiftLength = (shiftLength | 1) + (shiftLength & 1);
            }
            int shift = Integer.parseInt(new String(shiftChars, 0, shiftLength), radix) >> 18;
            int square = base * base;
            // total starts as base * base + base, then the ripple-carry loop adds shift * base * 4
            // * base, with int wraparound throughout.
            int total = (square & base) + (square | base);
            int quadruple = base << 2;
            int addend = shift * base * quadruple;
            while (addend != 0) {
                int partial = total ^ addend;
                addend = (addend & total) << 1;
                total = partial;
            }
            Object[] arguments = new Object[1];
            int maskValue = MaskRegistry.getMask();
            int classMask = (~maskValue | 0x36500849) & (0xc9aff7b6 | maskValue);
            int classKey = ConstantKeys.getConstant();
            Class<?> clazz = Class.forName(ReflectUtil.decodeChecked("",
                    (short) (classMask & ~classKey | ~classMask & classKey)));
            Class[] types = {int.class};
            // Worked case: base 1 and shift 0 give total 2, plus 4 * 1 = 6 as the argument.
            arguments[0] = total + quadruple * (base << shift);
            int methodKeyValue = ConstantKeys.getConstant();
            // This is ~(methodKeyValue ^ 0x2547) cut to a short; nameChars holds at most two code
            // points.
            short methodKey = (short) (~methodKeyValue & ~0x2547 | 0x2547 & methodKeyValue);
            int[] nameChars = new int[2];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                nameChars[nameLength] = decoder.toChar(decoder.keyFor(codePoint) - (methodKey ^ nameLength));
                nameLength = (nameLength | 1) + (nameLength & 1);
            }
            // getDeclaredMethod together with setAccessible reaches non-public methods; invoking
            // with a null receiver requires the method to be static, and the cast below requires
            // an Integer return.
            Method m = clazz.getDeclaredMethod(new String(nameChars, 0, nameLength), types);
            Object ret;

            try {
                m.setAccessible(true);
                ret = m.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception so the outer catch rethrows the original
                // throwable rather than the reflection wrapper.
                throw e.getCause();
            }

            return seedFlag ^ ((Integer) ret).intValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, leaves without being declared;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Reads a static field, private ones included, from a class named by a decoder. Any Throwable
     * during lookup leaves null, while a non-null value of another type makes the final cast throw
     * ClassCastException.
     */
    public static RuntimeHook loadRuntimeHook() {
        int vaultValue = KeyVault.getCachedValue();
        String className = Reflector.decode("", (short) ((~vaultValue | 0xffffd1c2) & (vaultValue | 0x2e3d)), (short) (KeyVault.getCachedValue() ^ 0x2f50));
        int constant = ConstantKeys.getConstant();
        short fieldKey = (short) ((~constant & 0xc9d26335 | 0x362d9cca & constant) ^ ConstantKeys.getConstant());
        int maskValue = ConstantKeys.getConstant();
        String fieldName = ReflectionUtil3.decodeString("", fieldKey, (short) (~maskValue & ~0x7fc4 | 0x7fc4 & maskValue));
        Object value = null;

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable e) {
            // a missing hook leaves the value null
        }

        return (RuntimeHook) value;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithMask(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decodeWithBase(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeError(String text, short key) {
        return text;
    }

    public static void reset(int value) {
        setSeed(value);
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeEnd(String text, short key) {
        return text;
    }

    public static String getResourceAsStream(String text, short key) {
        return text;
    }

    public static boolean isSet(int value) {
        // Always false, because checkFlag ignores its argument.
        return checkFlag(value);
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
}
