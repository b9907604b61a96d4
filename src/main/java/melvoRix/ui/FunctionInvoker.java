/*
 * Runs a looked-up script callback for a waiting thread. It decodes the callback's name, finds the
 * function through KonyMain.Ov() and calls it with the three stored arguments. The first return
 * value goes into the shared results array. All of this runs under KonyBridge.lockObject().
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class FunctionInvoker implements Runnable {

    final Object arg1;
    final Object arg2;
    final Object arg3;
    final Object[] results;

    FunctionInvoker(Object arg1, Object arg2, Object arg3, Object[] results) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.results = results;
    }

    private Object invokeCallback(int code, Object... args) {
        // Unless code modulo the value derived from MersenneTwisterRandom.nextInt() equals 4237,
        // nothing runs and null is returned.
        if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }

        synchronized (KonyBridge.lockObject()) {
            ViewListener listener = KonyMain.Ov();
            short seed = (short) (KeyProvider.seed() ^ 0x4ce6);
            int[] chars = new int[19];
            // Decode the name of the JS callback to look up
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int codeUnit = decoder.codeUnitOf(codePoint);
                // Each character is shifted back by twice the seed plus its index, and at most 19
                // characters fit the buffer.
                chars[count] = decoder.charFromCodeUnit(codeUnit - (seed + seed + count));
                count++;
            }
            String callbackName = new String(chars, 0, count);
            Function function = listener.findFunction(callbackName);
            if (function == null) {
                // Notifying before returning wakes a thread waiting on the lock even when no
                // callback exists.
                KonyBridge.lockObject().notify();
                return null;
            }

            try {
                Object[] result = function.yJg(function.getJSCallback(), new Object[]{arg1, arg2, arg3}, 0L);
                if (result != null && result.length > 0) {
                    // Only the first return value is kept, and results stays untouched when the
                    // call returns nothing.
                    results[0] = result[0];
                }
            } catch (Exception e) {
                short keySeed = (short) (KeyProvider.seed() ^ 0x349);
                String errorKey = ReflectUtil.decodeChecked("", keySeed);
                KonyApplication.yg().hmg(2, errorKey, Log.getStackTraceString(e));
                KonyBridge.lockObject().notify();
            }

            KonyBridge.lockObject().notify();
            return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return invokeCallback(code, args);
    }

    @Override
    public void run() {
        // run always passes 363687 as the code.
        invokeCallback(363687);
    }
}
