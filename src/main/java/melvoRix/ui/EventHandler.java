/*
 * A Handler bound to a given looper. handleMessage routes each message through dispatchMessage
 * with the fixed code 61622, and dispatch lets callers supply their own code and arguments the
 * same way.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyMain;

class EventHandler extends Handler {
    final DebugSession owner;

    EventHandler(DebugSession owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    private Object dispatchMessage(int code, Object... args) {
        // A message is acted on only when code modulo the MaskSeed-derived value equals 2;
        // otherwise null is returned at once.
        if (code % (MaskSeed.get() ^ 0xda93f36f) != 2) {
            return null;
        }
        Message message = (Message) args[0];
        try {
            // what 1 and 7 go to onMessage on KonyMain.Ov(), and what 6 removes pending what-1
            // messages that carry the same obj. Exceptions are swallowed, and every path returns
            // null.
            if (message.what == 1 || message.what == 7) {
                KonyMain.Ov().onMessage(message);
            } else if (message.what == 6) {
                removeMessages(1, message.obj);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchMessage(code, args);
    }

    @Override
    public void handleMessage(Message message) {
        dispatchMessage(61622, message);
    }
}
