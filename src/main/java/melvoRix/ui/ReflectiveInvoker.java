/*
 * Static helpers that throw, rethrow or report errors, and that build strings at run time.
 * setInputFieldText and invokeOnHandler turn an iterator's code points into text by shifting each
 * one with a key from a key source plus its index. invokeOnHandler then uses the resulting text as
 * a class name and a method name, and calls that method reflectively on a Handler with the
 * Runnable. The other methods rethrow their argument, pass it to ErrorReporter, or act on the
 * static fields inputText, counter and divisor.
 */
package melvoRix.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvoker {
    public static EditText inputField = null;
    public static String inputText = null;
    static int counter = 42;
    /**
     * The unchecked generic cast lets any Throwable, checked or not, be thrown without a throws
     * clause; the return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T { throw (T) th; }


    public static int divisor =0;


    static String upperCaseText;

    static void throwError(Error e) {
        throw e;
    }

    static void setInputFieldText() {
        TextView field = ReflectiveInvoker.inputField;
        short key = (short) (PrimaryKeySource.getKey() ^ 0xfffff7da);
        // Every code point the iterator yields must fit in this fixed-size array, otherwise the
        // write throws ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[2];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        // Decodes the encoded text one code point at a time
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int value = transform.toValue(codePoint);
            // The loop adds index to key using XOR and a shifted carry; for key 5 and index 3, sum
            // and carry go 6/2, 4/4, 0/8, 8/0, giving 8.
            int sum = key;
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            codePoints[index] = transform.fromValue(sum + value);
            // Equals index + 1: index 2 gives 3 + 0 = 3, and index 3 gives 3 + 1 = 4.
            index = (index | 1) + (index & 1);
        }
        field.setText(new String(codePoints, 0, index));
    }

    static void throwNullPointer(NullPointerException e) {
        throw e;
    }

    static void invokeOnHandler(Handler handler, Runnable runnable) {
        try {
            int seed = SecondaryKeySource.getKey();
            // Equivalent to seed XOR 0xacf, truncated to a short.
            short key = (short) (~seed & 0xacf | ~0xacf & seed);
            int[] codePoints = new int[18];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            // Decodes the target class name
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                // Equals 2 * key, so key 7 gives 14; the loop below then adds the index, and the
                // total is subtracted from each value.
                int sum = (key & key) + (key | key);
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codePoints[index] = transform.fromValue(value - sum);
                index = (index | 1) + (index & 1);
            }
            Class<?> targetClass = Class.forName(new String(codePoints, 0, index));
            int classSeed = ClassKeySource.getKey();
            Class[] parameterTypes = {Class.forName(StringDecoder.decode("",
                    (short) ((~classSeed | 0xffffa0d9) & (classSeed | 0x5f26))))};
            Object[] arguments = {runnable};
            int nameSeed = PrimaryKeySource.getKey();
            // The masks are bitwise complements, so this is nameSeed XOR 0x991ea4da, then XOR the
            // secondary key.
            short nameKey = (short) ((~nameSeed & 0x991ea4da | 0x66e15b25 & nameSeed) ^ SecondaryKeySource.getKey());
            int[] nameCodePoints = new int[4];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameIndex = 0;
            // Decodes the method name
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // (nameKey|i)&(~nameKey|~i) is nameKey XOR i; for nameKey 6 and index 3 the
                // subtrahend is 5.
                nameCodePoints[nameIndex] = transform.fromValue(transform.toValue(codePoint) - ((nameKey | nameIndex) & (~nameKey | ~nameIndex)));
                nameIndex++;
            }
            // getMethod finds only a public method whose single parameter has the resolved type;
            // the Runnable is passed as that argument.
            Method method = targetClass.getMethod(new String(nameCodePoints, 0, nameIndex), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, arguments);
                return;
            } catch (InvocationTargetException e) {
                // Unwraps the invoked method's own exception; the outer catch then rethrows every
                // throwable unchanged.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void upperCaseInputText() {
        // inputText starts null, so this throws NullPointerException until it is assigned.
        upperCaseText = inputText.toUpperCase();
    }

    /**
     * Matches the shape of an uncaught-exception handler; the thread is ignored and only the
     * throwable is reported.
     */
    static void reportUncaught(Thread thread, Throwable e) {
        ErrorReporter.report(e);
    }

    static void divideCounter() {
        // divisor starts at 0, so this throws ArithmeticException until divisor is set; with
        // divisor 5, counter 42 becomes 8.
        counter /= divisor;
    }

    static void reportNotFound(Resources.NotFoundException e) {
        ErrorReporter.report(e);
    }

    static void reportClassNotFound(ClassNotFoundException e) {
        ErrorReporter.report(e);
    }

    static void rethrowNullPointer(NullPointerException e) {
        throw e;
    }
}
