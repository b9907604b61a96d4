/*
 * Calls a script function from a Runnable and then wakes a thread waiting on the lock from
 * KonyBridge.lockObject(). run() passes a fixed selector into runFunction, which does anything
 * only when that selector passes a modulus test against a seed from BuildInfo. Under the lock it
 * looks up a function by a decoded key and calls it with the argument array converted to a vector
 * plus the name. It writes the first returned value into result[0]; that array comes from the
 * constructor's caller, so the caller's own array receives the value.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class FunctionCallTask implements Runnable {
    final Object[] args;
    final String name;
    final Object[] result;

    FunctionCallTask(Object[] args, String name, Object[] result) {
        this.args = args;
        this.name = name;
        this.result = result;
    }

    private Object runFunction(int selector, Object... params) {
        // Any selector that fails this test makes the call a no-op that returns null, with no lock
        // taken and no notify.
        if (selector % (BuildInfo.getSeed() ^ 0xda93f36f) != 4237) {
            return null;
        } else {
            synchronized(KonyBridge.lockObject()) {
                Function function = KonyMain.Ov().findFunction(KeyTable.decode("", (short)(ConstantKeys.getSeed() ^ 0xffff8230)));
                // If no function is found, nothing is called and result[0] keeps its earlier
                // value, but the notify below still runs.
                if (function != null) {
                    try {
                        Object[] values = function.yJg(function.getJSCallback(), new Object[]{MvcUtils.toVector(this.args), this.name}, 0L);
                        // Only the first returned value is kept; a null or empty return leaves
                        // result[0] unchanged.
                        if (values != null && values.length > 0) {
                            this.result[0] = values[0];
                        }
                    } catch (Exception e) {
                        // A failed call is logged at level 2 with the exception's stack trace and
                        // a message decoded in the loop below.
                        KonyLogger logger = KonyApplication.yg();
                        short key = (short)(KeyVault.getSeed() ^ 0x62b8);
                        int[] codePoints = new int[16];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;

                        // decode the string one code point at a time
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each code point is lowered by twice the key plus its index before it
                            // is converted back. For example, the third code point (count 2) drops
                            // by 2 * key + 2. The buffer holds 16 values.
                            codePoints[count] = decoder.fromCode(decoder.toCode(codePoint) - (key + key + count));
                            ++count;
                        }

                        logger.log(2, new String(codePoints, 0, count), Log.getStackTraceString(e));
                        KonyBridge.lockObject().notify();
                    }
                }

                // Notify runs on every path past the selector test, including after a caught
                // exception, so a waiter is woken whether or not the call succeeded.
                KonyBridge.lockObject().notify();
                return null;
            }
        }
    }

    /**
     * Forwards the selector to runFunction; params is passed on but never read there.
     */
    public Object dispatch(int selector, Object... params) {
        return this.runFunction(selector, params);
    }

    /**
     * Whether this fixed selector does anything depends on the value BuildInfo.getSeed() returns.
     */
    public void run() {
        this.runFunction(296932);
    }
}
