/*
 * Receives JavaScript errors as a message, a type and a KonyJSException, and routes them through
 * handle with a fixed id. handle acts only when the id's remainder against a divisor built from
 * LoggerKeyStore is 1194, and it returns null on both paths.
 */
package melvoRix.ui;

import com.solvavo.vm.KonyJSException;

class JsOwnerErrorListener implements JsErrorListener {
    final JsOwner owner;

    JsOwnerErrorListener(JsOwner jsOwner) {
        owner = jsOwner;
    }

    private Object handle(int id, Object... args) {
        if (id % (LoggerKeyStore.nextInt() ^ 0xda93f36f) != 1194) {
            return null;
        }
        // Arguments are cast in the order onError packs them; a null type would throw on unboxing.
        String str = (String) args[0];
        int intValue = ((Integer) args[1]).intValue();
        KonyJSException kje = (KonyJSException) args[2];
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void onError(String msg, int type, KonyJSException kje) {
        handle(232269, msg, type, kje);
    }
}
