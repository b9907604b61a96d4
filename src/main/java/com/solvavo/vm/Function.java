/*
 * Wraps a native JavaScript function handle and routes almost every public method through one
 * private dispatcher that picks a case from the remainder of an opcode. The execute paths lock
 * this instance and choose a JS receiver handle: a KonyJSObject's handle, or 0 when there is none.
 * Failures go to the current WorkerThread or to KonyMain's uncaught-exception handler. Async calls
 * and handle release are queued on a TaskDispatcher, which is the runtime field or, when that is
 * null, KonyMain.getBridge(). Equality compares callback name and line number, not the handle.
 */
package com.solvavo.vm;

import com.solvavo.android.KonyMain;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

import java.io.Serializable;
import java.util.Objects;

import melvoRix.ui.AsyncCallTask;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.DispatchKeyProvider;
import melvoRix.ui.KeyMaskProvider;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.NativeRef;
import melvoRix.ui.PostExecuteTask;
import melvoRix.ui.TaskDispatcher;

public class Function implements Serializable
{
    public Object function;
    private boolean skipMVCFlow;
    /**
     * Transient, so it is not serialized: a deserialized instance holds null here, and the
     * dispatch cases then fall back to KonyMain.getBridge() or skip the release step.
     */
    transient TaskDispatcher runtime;
    /**
     * Native handle of the JS function; it is passed to yJg and queued for release inside a
     * NativeRef at finalization, and it is 0 after the no-argument constructor.
     */
    public long jsFunctionRef;
    /**
     * Together with lineNum this forms the identity tested by the equality case; the handle itself
     * is not compared.
     */
    public String jscallbackName;
    public int lineNum;
    public static final String label;

    // Runs the operation selected by the remainder of the opcode
    private Object dispatchCall(final int op, final Object... args) {
        try {
            Object retValue = null;
            // The divisor is computed at run time from DispatchKeyProvider, so the public
            // wrappers' fixed opcodes select cases only through their remainders.
            switch (op % (DispatchKeyProvider.key() ^ 0xda93f36f)) {
                default: {
                    return null;
                }
                case 1: {
                    final Object[] array = (Object[])args[0];
                    synchronized (this) {
                        try {
                            // Receiver choice: a null or empty array runs with 0; a first element
                            // that is a KonyJSObject with a nonzero handle runs on that handle; a
                            // KonyJSObject whose handle is 0 runs nothing and returns null; any
                            // other first element runs with 0.
                            if (array != null && array.length > 0) {
                                final Object o = array[0];
                                if (o instanceof KonyJSObject) {
                                    final long jsObject = ((KonyJSObject)o).getJSObject();
                                    if (jsObject != 0L) {
                                        retValue = this.executeOnJSObject(array, jsObject);
                                    }
                                }
                                else {
                                    retValue = this.executeOnJSObject(array, 0L);
                                }
                            }
                            else {
                                retValue = this.executeOnJSObject(array, 0L);
                            }
                        }
                        catch (Exception ex) {
                            // On a WorkerThread the exception is reported to that thread and still
                            // rethrown; on any other thread the global handler gets it first.
                            final Thread thread = Thread.currentThread();
                            if (thread instanceof WorkerThread) {
                                ((WorkerThread)thread).reportException(ex);
                                throw ex;
                            }
                            // When the handler returns true, the exception is swallowed and the
                            // call returns whatever retValue held, normally null.
                            if (!KonyMain.handleUncaughtJSException(thread, ex)) {
                                throw ex;
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    final Object[] array2 = (Object[])args[0];
                    final KonyJSObject konyJSObject = (KonyJSObject)args[1];
                    synchronized (this) {
                        try {
                            // A null receiver runs with 0, while a receiver whose handle is 0
                            // skips execution and yields null.
                            if (konyJSObject != null) {
                                final long jsObject = konyJSObject.getJSObject();
                                if (jsObject != 0L) {
                                    retValue = this.executeOnJSObject(array2, jsObject);
                                }
                            }
                            else {
                                retValue = this.executeOnJSObject(array2, 0L);
                            }
                        }
                        catch (Exception ex) {
                            final Thread thread = Thread.currentThread();
                            if (thread instanceof WorkerThread) {
                                ((WorkerThread)thread).reportException(ex);
                                throw ex;
                            }
                            if (!KonyMain.handleUncaughtJSException(thread, ex)) {
                                throw ex;
                            }
                        }
                    }
                    break;
                }
                // Returns null at once, with no result; the AsyncCallTask keeps a reference to
                // this Function and the params until the dispatcher runs it.
                case 3: {
                    final Object[] params = (Object[])args[0];
                    synchronized (this) {
                        TaskDispatcher taskDispatcher;
                        if (this.runtime == null) {
                            taskDispatcher = KonyMain.getBridge();
                        }
                        else {
                            taskDispatcher = this.runtime;
                        }
                        taskDispatcher.enqueueTask(new AsyncCallTask(this, params));
                    }
                    break;
                }
                case 5: {
                    final Object[] array = (Object[])args[0];
                    final long jsObject = (long)args[1];
                    synchronized (this) {
                        // Forwards the stored function handle together with the arguments and
                        // receiver handle, so callers never pass jsFunctionRef themselves.
                        return this.yJg(this.jsFunctionRef, array, jsObject);
                    }
                }
                case 6: {
                    synchronized (this) {
                        retValue = this.executeJS((long)args[0], (Object[])args[1], (long)args[2]);
                        // The PostExecuteTask is queued only after executeJS returns normally; an
                        // exception skips it.
                        if (KonyMain.postExecuteEnabled) {
                            KonyMain.Eo(new PostExecuteTask(this));
                        }
                    }
                    break;
                }
                case 7: {
                    return this.jsFunctionRef;
                }
                case 8: {
                    retValue = this.runtime;
                    if (retValue == null) {
                        retValue = KonyMain.getBridge();
                        break;
                    }
                    break;
                }
                case 9: {
                    // True when no runtime is set, because the bridge is used then, or when the
                    // runtime has a handler; false only for a set runtime whose getHandler() is
                    // null.
                    if (this.runtime != null && this.runtime.getHandler() == null) {
                        retValue = false;
                        break;
                    }
                    retValue = true;
                    break;
                }
                case 10: {
                    this.skipMVCFlow = (boolean)args[0];
                    break;
                }
                case 16: {
                    // The parent finalizer runs first; release is then queued only when a runtime
                    // with a handler exists, so a null runtime, as after deserialization, queues
                    // nothing.
                    super.finalize();
                    if (this.runtime != null && this.runtime.hasHandler()) {
                        this.runtime.enqueueTask(new NativeRef(this.jsFunctionRef));
                    }
                    break;
                }
                case 1308: {
                    final Object o2 = args[0];
                    if (o2 instanceof Function) {
                        final Function function = (Function)o2;
                        if (this.jscallbackName == null || !Objects.equals(this.jscallbackName, function.jscallbackName) || this.lineNum != function.lineNum) {
                            retValue = false;
                            break;
                        }
                        retValue = true;
                        break;
                    }
                    else {
                        retValue = false;
                        break;
                    }
                }
                case 4945: {
                    // Builds the toString text from a key-derived offset applied to each code
                    // point; at most eight characters fit the buffer.
                    final short key = (short)(KeyProvider.key() ^ 0x7990);
                    final int[] chars = new int[8];
                    final CodePointIterator codePointIterator = new CodePointIterator("");
                    int index = 0;
                    while (codePointIterator.hasNext()) {
                        final int codePoint = codePointIterator.nextCodePoint();
                        final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        chars[index] = decoder.fromIndex(key + key + key + index + decoder.toIndex(codePoint));
                        ++index;
                    }
                    return new String(chars, 0, index);
                }
            }
            return retValue;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Passes the raw opcode straight to the dispatcher, so the caller's opcode alone selects the
     * case.
     */
    public Object invokeOp(final int n, final Object... array) {
        return this.dispatchCall(n, array);
    }
    
    public TaskDispatcher getRuntime() {
        return (TaskDispatcher)this.dispatchCall(154058);
    }
    
    public Function() {
        this.function = null;
        this.jsFunctionRef = 0L;
        this.jscallbackName = null;
        this.lineNum = 0;
        this.runtime = null;
        this.skipMVCFlow = false;
    }
    
    /**
     * The runtime is captured from KonyMain.jv() when the object is built, so later changes there
     * do not affect this instance.
     */
    public Function(final long jsFunctionRef, final String jscallbackName, final int lineNum) {
        this.function = null;
        this.runtime = null;
        this.skipMVCFlow = false;
        this.jsFunctionRef = jsFunctionRef;
        this.jscallbackName = jscallbackName;
        this.lineNum = lineNum;
        this.runtime = KonyMain.jv();
    }
    
    /**
     * Locks this instance here and again inside the dispatcher; Java monitors are reentrant, so
     * the nested lock does not deadlock.
     */
    public synchronized Object[] WJg(final Object[] array, final KonyJSObject konyJSObject) throws Exception {
        return (Object[])this.dispatchCall(71892, array, konyJSObject);
    }
    
    @Override
    public boolean equals(final Object o) {
        return (boolean)this.dispatchCall(201573, o);
    }
    
    public synchronized Object[] execute(final Object[] array) throws Exception {
        return (Object[])this.dispatchCall(251616, new Object[]{array});
    }
    
    public synchronized void executeAsync(final Object[] array) throws Exception {
        this.dispatchCall(128378, new Object[]{array});
    }
    
    public synchronized Object[] executeJS(final long p0, final Object[] p1, final long p2) throws Exception {
        // Calls the VM directly: none of the dispatcher's exception reporting or post-execute
        // queuing happens here.
        return KonyJSVM.executeJS(p0, p1, p2);
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Finalization goes through the dispatcher, which also runs the parent finalizer before
        // queuing release.
        this.dispatchCall(205416);
    }
    
    public long getJSCallback() {
        return (long)this.dispatchCall(462157);
    }
    
    public void setSkipMVCFlow(final boolean b) {
        this.dispatchCall(359460, b);
    }
    
    public boolean hasRuntimeTarget() {
        return (boolean)this.dispatchCall(138654);
    }
    
    public synchronized Object[] executeOnJSObject(final Object[] array, final long n) throws Exception {
        return (Object[])this.dispatchCall(487830, array, n);
    }
    
    @Override
    public String toString() {
        return (String)this.dispatchCall(169265);
    }
    
    public synchronized Object[] yJg(final long n, final Object[] array, final long n2) throws Exception {
        return (Object[])this.dispatchCall(410806, n, array, n2);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Runs once at class load, so label is fixed before any instance or static access uses it.
        final short key = (short)(KeyProvider.key() ^ 0xc9affedb ^ KeyMaskProvider.key());
        final int[] array = new int[11];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.nextCodePoint();
            final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            array[index] = decoder.fromIndex(decoder.toIndex(codePoint) - (key + key + index));
            ++index;
        }
        label = new String(array, 0, index);
    }
}
