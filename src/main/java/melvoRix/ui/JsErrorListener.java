package melvoRix.ui;

import com.solvavo.vm.KonyJSException;

/** Told of an error raised by a script. */
public interface JsErrorListener {
    void onError(String message, int type, KonyJSException exception);
}
