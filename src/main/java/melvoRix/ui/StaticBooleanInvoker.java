/*
 * Reflectively calls a no-argument static method that returns a boolean. The class name and the
 * method name are each rebuilt at run time from code points shifted by amounts derived from seed
 * providers. The method is then looked up among the class's declared methods, made accessible and
 * invoked with a null receiver. An exception thrown by the method itself reaches the caller
 * unwrapped.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticBooleanInvoker
{
    private StaticBooleanInvoker() {
    }

    public static boolean invokeStaticBoolean() throws Throwable {
        final int seedValue = PcgRandom.getSeedValue();
        final short n = (short)((~seedValue | 0xCD69DA37) & (0x329625C8 | seedValue) ^ PcgRandom.getSeedValue());
        final int[] array = new int[20];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // (n & index) + (n | index) equals n + index, so the code point at position index is
            // shifted down by n + index.
            array[index] = decoder.fromValue(decoder.toValue(codePoint) - ((n & index) + (n | index)));
            index++;
        }
        // At most 20 code points; a name with no matching class raises ClassNotFoundException.
        final Class<?> forName = Class.forName(new String(array, 0, index));
        final Class[] emptyClassArray = new Class[0];
        final Object[] emptyObjectArray = new Object[0];
        final int seedValue2 = SeedProvider.getSeedValue();
        final int seedValue3 = MaskKeyProvider.getSeedValue();
        final short n3 = (short)((~seedValue3 | 0x1509) & (seedValue3 | 0xFFFFEAF6));
        final short n4 = (short)((~seedValue2 | 0xF3A1153E) & (0xC5EEAC1 | seedValue2) ^ MaskKeyProvider.getSeedValue());
        final int[] array2 = new int[8];
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i = 0;
        while (true) {
            final boolean hasNext = codePointIterator2.hasNext();
            // carry is reset to 1 on each pass, so the carry loop below adds exactly one to i.
            int carry = 1;
            if (!hasNext) {
                break;
            }
            final int codePoint = codePointIterator2.next();
            final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            final int value = decoder.toValue(codePoint);
            final int offset = (n3 & i) + (n3 | i);
            // (offset & value) + (value | offset) equals value + offset, and offset is n3 + i, so
            // each code point moves up by n3 + i + n4.
            array2[i] = decoder.fromValue((offset & value) + (value | offset) + n4);
            // adds one to i with bitwise carries
            while (carry != 0) {
                final int sum = i ^ carry;
                carry = (i & carry) << 1;
                i = sum;
            }
        }
        // getDeclaredMethod searches only that class's own methods, private ones included, and not
        // inherited ones; setAccessible then allows calling a private one.
        final Method declaredMethod = forName.getDeclaredMethod(new String(array2, 0, i), emptyClassArray);
        final Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, emptyObjectArray);
        }
        catch (final InvocationTargetException ex) {
            // Rethrows the method's own exception instead of the InvocationTargetException
            // wrapper.
            throw ex.getCause();
        }
        // The result is unboxed to a primitive boolean.
        return (Boolean)result;
    }
}
