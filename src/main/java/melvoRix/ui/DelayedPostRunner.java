/*
 * Calls KonyMain.KR(), then, if KonyMain is not ready, logs a time value and reposts KonyMain's
 * pending task on its main handler. The delay is that same remaining time, and the post happens
 * through a handler method looked up by reflection from names built at runtime. Any throwable,
 * including the cause of a failed reflective call, leaves run unchecked through sneakyThrow.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.SystemClock;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DelayedPostRunner implements Runnable
{
    public Object dispatch(int selector, Object... params)
    {
        throw null;
    }

    @Override
    public void run()
    {
        try
        {
            KonyMain.KR();
            if (!KonyMain.isReady())
            {
                KonyApplication.yg().log(0, KonyMain.Bv(), StringDecoder.decodeWithShift("", (short) (PcgRandom.getSeedValue() ^ 0xffffd28a)) + (KonyMain.Jg() - (SystemClock.elapsedRealtime() - KonyMain.xg())));
                Handler handler = KonyMain.getMainHandler();
                Runnable pendingTask = KonyMain.getPendingTask();
                // The value is recomputed after logging rather than reused, so it can be a little
                // smaller than the logged one. For example, with Jg() at 5000 and 1200 ms elapsed
                // since xg(), it is 3800.
                long remaining = KonyMain.Jg() - (SystemClock.elapsedRealtime() - KonyMain.xg());

                // Decode the name of the class that declares the invoked method
                short classKey = (short) (KeyVault.getCachedValue() ^ 0x5601);
                int[] classChars = new int[18];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext())
                {
                    int codePoint = classIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each class-name code point is shifted down by classKey plus its index in the
                    // name.
                    classChars[classLength] = decoder.encode(decoder.decode(codePoint) - (classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

                // Decode the name of the first parameter type
                Class[] parameterTypes = new Class[2];
                short paramKey = (short) (PcgRandom.getSeedValue() ^ 0xffff9a08);
                short paramOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffc698);
                int[] paramChars = new int[18];
                CodePointIterator paramIterator = new CodePointIterator("");
                int paramLength = 0;
                while (paramIterator.hasNext())
                {
                    int codePoint = paramIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Unlike the class name, this shift is added: paramKey plus index plus
                    // paramOffset.
                    paramChars[paramLength] = decoder.encode(paramKey + paramLength + decoder.decode(codePoint) + paramOffset);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                // The primitive long type is required so getMethod matches a (type, long)
                // signature; Long.class would not match.
                parameterTypes[1] = long.class;

                // remaining is autoboxed to Long here, and Method.invoke unboxes it for the long
                // parameter.
                Object[] arguments = {pendingTask, remaining};
                Method method = targetClass.getMethod(KeyTable.decode("", (short) (KeyProviderB.getKey() ^ 0xffffd3bb)), parameterTypes);
                try
                {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                }
                catch (InvocationTargetException e)
                {
                    // Rethrowing the cause surfaces the invoked method's own exception instead of
                    // the reflection wrapper; the outer catch then passes it on.
                    throw e.getCause();
                }
            }
        }
        catch (Throwable throwable)
        {
            // sneakyThrow always throws, so this throw is never reached. It lets checked
            // throwables leave run, which declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of erasure the cast to T does nothing at runtime, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
