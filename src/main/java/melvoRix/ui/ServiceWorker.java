/*
 * Thread that executes one HttpRequest and reports progress as events through a TaskDispatcher. It
 * posts 100 on the listener before the request and 200 on a child after invoking it. It then reads
 * the body and headers and posts a final event: 300 if the request was aborted, 500 with the error
 * text, code and extras on ScriptException, or 400 with the body and headers. The request is then
 * closed and cleared. abort and onDisconnected disconnect it, and dispatchCall routes numeric
 * selectors to the same members.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.util.HashMap;

public class ServiceWorker extends Thread implements ConnectionListener, ConnectionCallback {
    private TaskDispatcher dispatcher;
    private DispatchTask statusListener;
    /**
     * Cleared after the request finishes, so a second run returns at once.
     */
    private HttpRequest task;
    private NetworkRequestManager callback;
    private String logTag;

    ServiceWorker(HttpRequest httpRequest, TaskDispatcher mgr, DispatchTask listener) {
        short tagOffset = (short) (KeyProvider.seed() ^ 0x2895);
        short tagFactor = (short) (KeyProvider.seed() ^ 0x393e);
        int[] tagChars = new int[22];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Because + binds tighter than ^, the table key is XORed with index * factor + offset
            // before being subtracted; the result becomes the log tag.
            tagChars[tagLength] = codec.encode(codec.decode(codePoint)
                    - (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagLength * tagFactor + tagOffset));
            tagLength++;
        }
        this.logTag = new String(tagChars, 0, tagLength);
        this.task = httpRequest;
        this.dispatcher = mgr;
        this.statusListener = listener;
    }

    @Override
    public void onCode(final int responseCode) {
        // Status codes are accepted but not acted upon.
    }

    @Override
    public void onMessage(final NetworkRequestManager response) {
        this.callback = response;
    }

    @Override
    public void abort() {
        HttpRequest task = this.task;
        if (task != null) {
            task.disconnect();
        }
    }

    @Override
    public void onDisconnected() {
        abort();
    }

    @Override
    public void run() {
        if (this.task == null) {
            return;
        }
        String responseData = null;
        int errorCode = -1;
        boolean failed = false;
        HashMap<String, Object> responseHeaders;
        try {
            try {
                DispatchTask listener = this.statusListener;
                if (listener != null) {
                    // The first event is posted on the listener itself, and every later event on a
                    // fresh child, so each enqueued event is a separate object.
                    listener.post(100, null, -1, null);
                    this.dispatcher.enqueueTask(this.statusListener);
                }
                this.task.invoke();
                DispatchTask listener2 = this.statusListener;
                if (listener2 != null) {
                    DispatchTask startEvent = listener2.createChild();
                    startEvent.post(200, null, -1, null);
                    this.dispatcher.enqueueTask(startEvent);
                }
                // readResponse returns a pair: index 0 holds the body string and index 1 holds the
                // header map.
                Object[] invocationResult = HttpRequest.readResponse(this.task);
                responseData = (String) invocationResult[0];
                responseHeaders = (HashMap<String, Object>) invocationResult[1];
            } catch (ScriptException e) {
                // A ScriptException counts as a handled failure: its message is logged and its
                // text, code and extras become the final event's payload.
                failed = true;
                KonyLogger var3 = KonyApplication.yg();
                var3.log(0, this.logTag, e.getMessage());
                responseData = e.getErrorMessage();
                errorCode = e.getCode();
                responseHeaders = e.getExtras();
            }
        } catch (Throwable e) {
            // Unexpected failure: report it without extras, release the request and rethrow.
            DispatchTask errorListener = this.statusListener;
            if (errorListener != null) {
                DispatchTask errorEvent = errorListener.createChild();
                // Any responseData and errorCode set before the failure go with the 500 event, but
                // headers never do.
                if (!this.task.isAborted()) {
                    errorEvent.post(500, responseData, errorCode, null);
                } else {
                    errorEvent.post(300, null, -1, null);
                }
                this.dispatcher.enqueueTask(errorEvent);
            }
            // The request is released before rethrowing, so the thread leaves nothing open.
            this.task.close();
            this.task = null;
            throw sneakyThrow(e);
        }
        DispatchTask listener3 = this.statusListener;
        if (listener3 != null) {
            DispatchTask resultEvent = listener3.createChild();
            // An abort takes priority over failure and over success, and its event carries no
            // data.
            if (this.task.isAborted()) {
                resultEvent.post(300, null, -1, null);
            } else if (failed) {
                resultEvent.post(500, responseData, errorCode, responseHeaders);
            } else {
                resultEvent.post(400, responseData, -1, responseHeaders);
            }
            this.dispatcher.enqueueTask(resultEvent);
        }
        this.task.close();
        this.task = null;
    }

    public Object dispatchCall(int dc, Object... params) {
        // Uses the same selector scheme as JsErrorLogger: each case runs only when the remainder
        // matches, and unmatched selectors do nothing.
        int key = dc % (0xda93f36f ^ MersenneTwisterRandom.seed());
        switch (key) {
            case 627:
                abort();
                break;

            case 3357:
                onDisconnected();
                break;

            case 4237:
                // This runs the request on the calling thread rather than starting a new one.
                run();
                break;

            case 446:
                // Same effect as onMessage.
                callback = (NetworkRequestManager) params[0];
                break;

            case 348:
                ((Integer) params[0]).intValue();
                break;
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
