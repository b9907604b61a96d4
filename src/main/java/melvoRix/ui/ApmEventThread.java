/*
 * Runs one background thread with its own Android Looper and sends monitoring events and bridge
 * operations to it as Messages. Callers go through the static dispatch method, directly via
 * dispatchRaw or through the postEvent and startWorker wrappers; depending on the selected case it
 * starts the worker, wraps an event as an MSG_EVENT message, or handles an opcode with its
 * parameter array. Until the worker has built the shared static handler, messages wait in
 * pendingMessages under the class lock, and the worker replays them before entering its message
 * loop. Nothing is sent or buffered when KonyAPM.tg() returns false.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class ApmEventThread extends Thread {
    /**
     * Opcodes and MSG_EVENT share one number range and all end up in Message.what, so each value
     * here stays distinct.
     */
    public static final int OP_NONE = 0;

    public static final int OP_INIT = 1;

    public static final int OP_SHUTDOWN = 2;

    public static final int OP_DISPATCH = 3;

    public static final int OP_SET_PRIMARY = 4;

    public static final int OP_GET_PRIMARY = 5;

    public static final int OP_CLEAR_PRIMARY = 6;

    public static final int OP_PAUSE = 7;

    public static final int OP_SET_VALUE = 8;

    public static final int OP_SET_SECONDARY = 9;

    public static final int OP_GET_SECONDARY = 10;

    public static final int OP_RESET = 11;

    public static final int OP_RELEASE = 12;

    public static final int MSG_EVENT = 13;

    public static final int OP_RESUME = 14;

    public static final int OP_STOP = 15;

    public static final int OP_FLUSH = 16;

    /**
     * Worker thread; created and started on first use by dispatch.
     */
    private static ApmEventThread instance;

    /**
     * Null until the worker thread has prepared its Looper; senders check it to choose between
     * sending now and buffering.
     */
    private static Handler handler;

    /**
     * Messages queued before the handler exists; created on first need and set back to null once
     * replayed, and every access is under the class lock.
     */
    private static ArrayList<Message> pendingMessages;

    /**
     * Returns a value only for the get opcodes; every other path returns null.
     */
    public static Object dispatch(int op, Object... args) {
        Object res = null;
        // the remainder selects which operation runs
        switch (op % (RuntimeSeed.value() ^ 0xda93f36f)) {
        case 4: {
            // The event goes into a pooled Message tagged MSG_EVENT; when the tg() check fails the
            // event is dropped without being queued.
            KonyAPMEvent event = (KonyAPMEvent) args[0];
            if (KonyAPM.tg()) {
                Message message = Message.obtain();
                message.obj = event;
                message.what = MSG_EVENT;
                if (handler != null) {
                    handler.sendMessage(message);
                } else {
                    synchronized (ApmEventThread.class) {
                        if (null == pendingMessages) {
                            pendingMessages = new ArrayList<Message>();
                        }
                        pendingMessages.add(message);
                    }
                }
            }
            break;
        }
        case 5: {
            // Later calls find instance set and start no new thread.
            if (instance == null) {
                instance = new ApmEventThread();
                instance.start();
            }
            break;
        }
        case 3: {
            // args[1] is the parameter array; for get, set and clear opcodes its first element
            // must be a MetricsJsBridge.
            int opCode = (int) args[0];
            Object[] opParams = (Object[]) args[1];
            if (KonyAPM.tg()) {
                // Get opcodes read the bridge field on the caller's thread and return at once;
                // they are never sent to the worker.
                if (opCode == OP_GET_PRIMARY) {
                    res = ((MetricsJsBridge) opParams[0]).pendingAppData;
                } else if (opCode == OP_GET_SECONDARY) {
                    res = ((MetricsJsBridge) opParams[0]).pendingUserData;
                } else {
                    // Set opcodes store opParams[1] on the bridge before the message is queued, so
                    // a later get sees the new value even if the worker has not run yet; {bridge,
                    // data} sets the field, {bridge} leaves it unchanged. CLEAR_PRIMARY nulls the
                    // field only when exactly one parameter is passed.
                    if (opCode == OP_SET_SECONDARY) {
                        if (opParams.length > 1) {
                            ((MetricsJsBridge) opParams[0]).pendingUserData = opParams[1];
                        }
                    } else if (opCode == OP_SET_PRIMARY) {
                        if (opParams.length > 1) {
                            ((MetricsJsBridge) opParams[0]).pendingAppData = opParams[1];
                        }
                    } else if (opCode == OP_CLEAR_PRIMARY && opParams.length == 1) {
                        ((MetricsJsBridge) opParams[0]).pendingAppData = null;
                    }
                    // Every opcode other than the two gets, including set and clear, is also
                    // forwarded with the whole parameter array as obj.
                    Message message = Message.obtain();
                    message.obj = opParams;
                    message.what = opCode;
                    if (handler != null) {
                        handler.sendMessage(message);
                    } else {
                        // delay any message processing until handler is
                        // created.
                        synchronized (ApmEventThread.class) {
                            if (null == pendingMessages) {
                                pendingMessages = new ArrayList<Message>();
                            }
                            pendingMessages.add(message);
                        }
                    }
                }
            }
            break;
        }
        }
        return res;
    }

    /**
     * Passes the event as the only argument to dispatch.
     */
    public static void postEvent(KonyAPMEvent event) {
        ApmEventThread.dispatch(35949, event);
    }

    /**
     * The case that prepares the Looper does not return while the loop runs, because Looper.loop()
     * blocks this thread.
     */
    private Object runLooper(int op, Object... args) {
        switch (op % (RuntimeSeed.value() ^ 0xda93f36f)) {
        case 4237: {
            // A Looper must exist on this thread before loop() can run and before the handler is
            // created here.
            Looper.prepare();
            handler = new ApmMessageHandler(this);
            // The buffer is drained on this thread by calling handleMessage directly, ahead of
            // anything sent through the handler, which waits until loop() starts; the lock keeps
            // senders from adding while the list is read.
            synchronized (ApmEventThread.class) {
                if (null != pendingMessages) {
                    Iterator<Message> it = pendingMessages.iterator();
                    while (it.hasNext()) {
                        handler.handleMessage(it.next());
                    }
                    pendingMessages = null;
                }
            }
            Looper.loop();
        }
        }
        return null;
    }

    /**
     * Passes only a fixed op with no arguments.
     */
    public static void startWorker() {
        ApmEventThread.dispatch(179730);
    }

    /**
     * The result is the bridge field for get opcodes and null for all others, or when the tg()
     * check fails.
     */
    public static Object dispatchRaw(int opCode, Object[] opParams) {
        return ApmEventThread.dispatch(123243, opCode, opParams);
    }

    public Object invoke(int op, Object... args) {
        return runLooper(op, args);
    }

    /**
     * Runs on the new thread and hands a fixed op to runLooper, so handler setup and the loop
     * happen on the worker rather than on the caller.
     */
    @Override
    public void run() {
        runLooper(296932);
    }

}
