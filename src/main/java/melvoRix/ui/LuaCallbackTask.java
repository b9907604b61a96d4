/*
 * Looks up a script function by name on the current form and runs it with the stored string
 * argument. The first value it returns goes into slot 0 of the results array, which the creator of
 * the task passed in. The lookup and call run inside a lock on the object from
 * NativeBridge.fetchRawValue(), and that object is notified when the call ends. A thread that
 * waits on the same object can then read the results array.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class LuaCallbackTask implements Runnable {
    final Object[] results;
    final String argument;

    /**
     * out must have at least one slot, because a returned value is written to index 0.
     */
    LuaCallbackTask(String data, Object[] out) {
        this.argument = data;
        this.results = out;
    }

    private Object callLuaFunction(int seed, Object... args) {
        // The call goes on only when this remainder equals 4237. Otherwise nothing runs, no thread
        // is notified, and null is returned.
        if (seed % (0xda93f36f ^ MersenneTwisterRandom.nextInt()) != 4237) return null;
        synchronized (NativeBridge.fetchRawValue()) {
            FormContext form = KonyMain.Ov();
            short key = (short) (0x7E00 ^ SeedProvider.value());
            short offset = (short) (0x3C7B ^ SeedProvider.value());
            int[] nameChars = new int[10];
            int nameLen = 0;
            CodePointIterator iter = new CodePointIterator("");
            while (iter.hasNext()) {
                int cp = iter.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                nameChars[nameLen] = decoder.fromIndex(decoder.toIndex(cp) - (key + nameLen) - offset);
                nameLen++;
            }
            Function callback = form.findFunction(new String(nameChars, 0, nameLen));
            if (callback != null) {
                try {
                    Object[] responses = callback.yJg(callback.getJSCallback(), new Object[] {argument}, 0L);
                    // If the function returns null or an empty array, results[0] keeps its earlier
                    // value.
                    if (responses != null && responses.length > 0) {
                        results[0] = responses[0];
                    }
                } catch (Exception ex) {
                    // A failure is logged with its stack trace and waiters are notified here. The
                    // notify after the if block then fires a second time.
                    KonyApplication.yg().hmg(2, StringDecoder.decode("", (short) (0x2D95 ^ KeyVault.getCachedValue() ), (short)(0xE2 ^ KeyVault.getCachedValue() )), Log.getStackTraceString(ex));
                    NativeBridge.fetchRawValue().notify();
                }
            }
            NativeBridge.fetchRawValue().notify();
        }
        return null;
    }

    public Object invoke(int seed, Object... args) {
        return callLuaFunction(seed, args);
    }

    @Override
    public void run() {
        // run always passes the fixed seed 173692, so whether the call proceeds depends on the
        // value drawn from MersenneTwisterRandom.
        callLuaFunction(173692);
    }
}
