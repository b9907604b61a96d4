/*
 * Receives script errors from the JavaScript VM and logs the message, line and exception text
 * through the application logger. Errors that carry an exception are then passed to the VM's
 * handler with the line and message. Both onError and dispatch go through report, which acts only
 * when the selector gives a mask-derived remainder. Parts of the log text are decoded at run time.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vmintf.KonyJavaScriptVM;

public class JsErrorReporter implements ErrorListener {
    final KonyJavaScriptVM vm;
    public JsErrorReporter(KonyJavaScriptVM vm) {
        this.vm = vm;
    }

    private Object report(int selector, Object... args) {
        // Selectors whose remainder is not 1194 return null without logging; onError always passes
        // 411994.
        if (selector % (MaskProvider.value() ^ 0xda93f36f) != 1194) {
            return null;
        }
        // Arguments are positional: message, line as Integer, then exception; a wrong type or a
        // short array throws.
        String message = (String) args[0];
        int line = (Integer) args[1];
        KonyJSException exception = (KonyJSException) args[2];
        KonyLogger logger = KonyApplication.yg();
        String tag = KonyJavaScriptVM.yg();
        StringBuilder builder = new StringBuilder()
                .append(TextDecoder.decode("", (short) (BuildInfo.value() ^ 0xffffeb88),
                (short) (BuildInfo.value() ^ 0xffff8fc7))).append(message);
        short key = (short) (OffsetProvider.value() ^ 0xffffdd1a);
        int[] codePoints = new int[14];
        EncodedStringReader reader = new EncodedStringReader("");
        int i;
        for (i = 0; reader.hasNext(); i++) {
            int j = reader.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(j);
            // Each position subtracts the key table entry at i modulo the table length, XORed with
            // key + i, so the table repeats for longer input.
            codePoints[i] = charDecoder.fromValue(charDecoder.toValue(j) - (KeyTable.values[i % KeyTable.values.length] ^ (key + i)));
        }
        builder.append(new String(codePoints, 0, i)).append(line);
        short key1 = (short) (ShiftProvider.value() ^ 0xffffc9fa);
        short key2 = (short) (ShiftProvider.value() ^ 0xffff9cbc);
        int[] codePoints1 = new int[10];
        EncodedStringReader reader1 = new EncodedStringReader("");
        int k;
        for (k = 0; reader1.hasNext(); k++) {
            int j = reader1.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(j);
            // The offset here is (k * key2) XOR key1, since * binds tighter than ^.
            codePoints1[k] = charDecoder.fromValue(charDecoder.toValue(j) - (k * key2 ^ key1));
        }
        logger.log(0, tag,
                builder.append(new String(codePoints1, 0, k)).append(exception)
                .append(StringDecoder.decode("", (short) (BuildInfo.value() ^ 0xffff98e3), (short) (BuildInfo.value() ^ 0xffffbe20))).toString());
        // A null exception is still logged, appearing as "null", but is not forwarded to the VM.
        if (exception != null) {
            KonyJavaScriptVM.tg(this.vm).wug(line, message, exception);
        }
        return null;
    }

    /**
     * Uses a caller-chosen selector, filtered the same way as onError.
     */
    public Object dispatch(int selector, Object... args) {
        return report(selector, args);
    }

    @Override
    public void onError(String message, int line, KonyJSException exception) {
        this.report(411994, message, line, exception);
    }
}
