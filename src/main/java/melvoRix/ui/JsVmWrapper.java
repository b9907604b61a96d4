/*
 * Error listener for a JavaScript VM. onError packs the message, kind and exception into an
 * argument array and sends them through reportError with a fixed dispatch code. reportError
 * continues only when that code matches a value derived from a random source. For kind 1 it builds
 * a prefix character by character, appends the message and logs the result with code 605 through
 * the VM's error reporter.
 */
package melvoRix.ui;

import com.solvavo.vm.KonyJSException;
import com.solvavo.vmintf.KonyJavaScriptVM;

public class JsVmWrapper implements ErrorListener {
    final KonyJavaScriptVM vm;

    public JsVmWrapper(KonyJavaScriptVM vm2) {
        this.vm = vm2;
    }

    private Object reportError(int dispatchCode, Object... args) {
        // Past this gate, args must hold a String, an Integer and a KonyJSException in that order,
        // or the casts throw ClassCastException.
        if (dispatchCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 1194) {
            return null;
        }
        String errorMsg = (String) args[0];
        int errorKind = ((Integer) args[1]).intValue();
        KonyJSException exception = (KonyJSException) args[2];
        if (errorKind == 1) {
            ErrorReporter reporter = KonyJavaScriptVM.tg(this.vm);
            StringBuilder sb = new StringBuilder();
            short key = (short) (SecondaryRandom.nextInt() ^ 0x485b);
            int[] decoded = new int[35];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forChar(codePoint);
                decoded[index] = decoder.charAt(key + key + index + decoder.indexOf(codePoint));
                index++;
            }
            reporter.logError(605, sb.append(new String(decoded, 0, index)).append(errorMsg).toString(), null);
        }
        return null;
    }

    public Object dispatch(int msg, Object... args) {
        return reportError(msg, args);
    }

    @Override
    public void onError(String type, int kind, KonyJSException jsException) {
        reportError(406859, type, Integer.valueOf(kind), jsException);
    }
}
