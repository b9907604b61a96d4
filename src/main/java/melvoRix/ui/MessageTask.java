/*
 * Runnable that hands an android Message to a new JavaScript VM instance's onMessage and logs any
 * exception with its stack trace. run and invoke both go through handle, which acts only when its
 * code passes a remainder check against a key-derived divisor.
 */
package melvoRix.ui;

import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vmintf.KonyJavaScriptVM;

class MessageTask implements Runnable {
    final HttpConnection owner;
    final Message message;
    MessageTask(HttpConnection oc, Message msg) {
        owner = oc;
        message = msg;
    }

    private Object handle(int code, Object... args) {
        // Only codes whose remainder modulo the key-derived divisor is 4237 reach the VM; any
        // other code returns null with no effect.
        if (code % (ConstantKeys.getKey() ^ 0xda93f36f) != 4237) {
            return null;
        }
        try {
                // Exceptions from message handling are caught here rather than propagated out of
                // run, and are logged at level 2.
                new KonyJavaScriptVM().onMessage(message);
        } catch (Exception e) {
            AppLogger logger = KonyApplication.yg();
            // decode the log tag
            short key = (short) (KeyTable.getKey() ^ 0xffff8ed8);
            int[] codes = new int[22];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode((key ^ length) + codec.decode(codePoint));
                length++;
            }
            logger.log(2, new String(codes, 0, length), Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Lets callers pass their own code through the same remainder gate that run uses.
     */
    public Object invoke(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void run() {
        handle(96667);
    }
}
