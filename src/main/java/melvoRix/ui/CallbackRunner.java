/*
 * Runnable that runs a stored callback as a Function, passing its HttpConnection as the only
 * argument. If the callback throws, the exception is logged through the application logger at
 * level 2 with its stack trace. Both run and dispatch go through runCallback, which first checks
 * its integer argument before doing anything.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

class CallbackRunner implements Runnable
{
    final HttpConnection connection;

    final Object callback;

    CallbackRunner(HttpConnection connection, Object obj)
    {
        this.connection = connection;
        callback = obj;
    }

    private Object runCallback(int n, Object... params)
    {
        // The callback runs only when n modulo (the MersenneTwisterRandom value xored with the
        // constant) equals 4237. Any other result returns null and executes nothing.
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237)
            return null;
        try
        {
            ((Function) callback).execute(new Object[]{connection});
        }
        catch (Exception e)
        {
            AppLogger logger = KonyApplication.yg();
            short key = (short) (SeedProvider.getSeed() ^ 0x249);
            short offset = (short) (SeedProvider.getSeed() ^ 0x7c9);
            int[] chars = new int[22];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext())
            {
                int codePoint = iterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Each message code point is decoded, reduced by key plus its position plus
                // offset, then re-encoded by the same CharDecoder.
                chars[length] = decoder.encode(decoder.decode(codePoint) - (key + length) - offset);
                length++;
            }
            logger.log(2, new String(chars, 0, length), Log.getStackTraceString(e));
        }
        return null;
    }

    public Object dispatch(int n, Object... params)
    {
        return runCallback(n, params);
    }

    @Override
    public void run()
    {
        runCallback(65857);
    }

}
