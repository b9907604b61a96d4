/*
 * Pads byte arrays so that their length is a multiple of a block size, with every pad byte holding
 * the pad count, and reads that padding back. invokeBytesRange first calls a static int-taking
 * method, found by reflection, with the block size, and then appends the padding. invokeBytes
 * finds a public byte[]-taking method by reflection, invokes it on this object and truncates a
 * copy of the input to the Integer it returns. readLength works out an unpadded length by checking
 * the trailing pad bytes. Exceptions from the reflective calls are unwrapped and rethrown through
 * rethrow without being declared.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingScheme implements ByteInvoker {
    public static final int MAX_PADDING = 255;
    public static final int MIN_PADDING = 2;

    public static void checkBlockSize(int blockSize) {
        // Rejects block sizes below MIN_PADDING; the upper bound is computed at runtime from
        // ConstantKeys rather than taken from MAX_PADDING.
        if (blockSize > (ConstantKeys.getKey() ^ 0x362dcd3e) || blockSize < MIN_PADDING) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int readLength(byte[] bytes) {
        // The last byte, read unsigned, is the pad count. For an array ending 03 03 03, padding is
        // 3, the two bytes before the last are compared with it, and the result is length - 3. A
        // last byte of 0 returns the full length, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        byte last = bytes[bytes.length - 1];
        int padding = last & 255;
        int index = 1;
        while (index < padding) {
            if (bytes[(bytes.length - 1) - index] != last) {
                throw new IllegalArgumentException();
            }
            // The carry loop adds 1 to index using XOR for the sum and AND-shift for the carry, so
            // it behaves like index++.
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        return bytes.length - padding;
    }

    @Override
    public byte[] invokeBytes(byte[] bytes) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        try {
            // the target class and method names are decoded at runtime
            int vaultValue = KeyVault.getCachedValue();
            short classKey = (short) ((~vaultValue | 0xb84bc973) & (0x47b4368c | vaultValue) ^ KeyVault.getCachedValue());
            int stepValue = KeyVault.getCachedValue();
            short classStep = (short) ((~stepValue | 0xffffad45) & (stepValue | 0x52ba));
            int[] classChars = new int[19];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = classLength * classStep;
                // The mask expression equals offset ^ classKey, so each character has (index *
                // classStep) ^ classKey subtracted from its value.
                classChars[classLength] = codec.fromValue(value - ((~offset | ~classKey) & (offset | classKey)));
                // This equals classLength + 1: for 4 it gives 5 + 0 = 5, and for 5 it gives 5 + 1
                // = 6.
                classLength = (classLength | 1) + (classLength & 1);
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = {byte[].class};
            Object[] arguments = {bytes};
            int methodBase = MersenneTwisterRandom.nextInt() ^ 0x256c6e71;
            int methodStepBase = RandomSource.nextInt2() ^ 0xbf439fdb;
            int seedValue = PcgRandom.getSeedValue();
            // (~a | ~b) & (b | a) is a ^ b, so methodKey is methodBase ^ seedValue and methodStep
            // is methodStepBase ^ stepSeed.
            short methodKey = (short) ((~methodBase | ~seedValue) & (seedValue | methodBase));
            int stepSeed = PcgRandom.getSeedValue();
            short methodStep = (short) ((~methodStepBase | ~stepSeed) & (stepSeed | methodStepBase));
            int[] methodChars = new int[3];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = methodKey + methodLength;
                // (offset & value) + (value | offset) equals offset + value, so each character
                // becomes value + methodKey + index - methodStep.
                methodChars[methodLength] = codec.fromValue((offset & value) + (value | offset) - methodStep);
                int carry = 1;
                while (carry != 0) {
                    int sum = methodLength ^ carry;
                    carry = (methodLength & carry) << 1;
                    methodLength = sum;
                }
            }
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                // Invoking on this requires the found method to be static or to belong to a class
                // this object is an instance of; otherwise Method.invoke throws
                // IllegalArgumentException.
                result = method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the target method's own exception, not the reflection
                // wrapper, reach the caller.
                throw e.getCause();
            }
            // The result must be an Integer. A length larger than the array pads the copy with
            // zeros, and a negative length makes Arrays.copyOf throw.
            return Arrays.copyOf(bytes, ((Integer) result).intValue());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public byte[] invokeBytesRange(byte[] bytes, int length, int blockSize) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        try {
            int randomValue = MersenneTwisterRandom.nextInt();
            int keyValue = KeyProviderA.nextKey();
            int keyMask = (~keyValue | 0x66e1784e) & (0x991e87b1 | keyValue);
            short classKey = (short) ((~randomValue & 0xda93b670 | 0x256c498f & randomValue) ^ KeyVault.getCachedValue());
            int vaultValue = KeyVault.getCachedValue();
            Class<?> targetClass = Class.forName(ReflectionUtil3.decodeString("", classKey, (short) ((~keyMask | ~vaultValue) & (vaultValue | keyMask))));
            Class[] parameterTypes = {int.class};
            Object[] arguments = {blockSize};
            int sourceValue = RandomSource.nextInt2();
            int methodMask = ~sourceValue & 0x40bc4b38 | 0xbf43b4c7 & sourceValue;
            int maskValue = RandomSource.nextInt2();
            Method declaredMethod = targetClass.getDeclaredMethod(ReflectionUtil2.decodeWithKey("", (short) ((~methodMask | ~maskValue) & (maskValue | methodMask))), parameterTypes);
            try {
                declaredMethod.setAccessible(true);
                // A null receiver means the looked-up method must be static; any exception it
                // throws for a bad block size is unwrapped below and reaches the caller.
                declaredMethod.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // For length 10 and blockSize 8, padding is 8 - 2 = 6 and paddedLength is 16. A length
            // that is already a multiple, such as 16, gets a full block of 8, so a reader always
            // finds at least one pad byte.
            int padding = blockSize - (length % blockSize);
            int paddedLength = length + padding;
            // An array that already has the padded length is filled in place and returned, so the
            // caller's array is modified; otherwise a copy is filled.
            if (bytes.length != paddedLength) {
                bytes = Arrays.copyOf(bytes, paddedLength);
            }
            // Pad counts above 127 are stored as negative bytes, which readLength recovers by
            // masking with 255.
            Arrays.fill(bytes, length, bytes.length, (byte) padding);
            return bytes;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
