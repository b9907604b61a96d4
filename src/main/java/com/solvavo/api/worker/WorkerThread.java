package com.solvavo.api.worker;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Vector;

import melvoRix.ui.JsEventTarget;
import melvoRix.ui.ModuleLoader;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.WorkerCloser;
import melvoRix.ui.WorkerHandler;
import melvoRix.ui.WorkerJsObject;
import melvoRix.ui.WorkerTask;

/**
 * The thread of a script worker (WorkerJsObject): a looper thread with its own task dispatcher.
 * Messages posted to the worker reach its "message" listeners (Jg) on this thread; errors of its
 * scripts reach its "error" listeners. Closing the worker quits its looper, and its child workers
 * with it.
 */
public class WorkerThread extends Thread implements JsEventTarget {
    private static final String MESSAGE_EVENT = "message";
    private static final String ERROR_EVENT = "error";
    private static final ArrayList<WorkerThread> running = new ArrayList<>();

    /** The listeners of the messages posted to the worker. */
    public final Vector<Function> Jg = new Vector<>();
    private final Vector<Function> errorListeners = new Vector<>();
    private final ArrayList<WorkerThread> children = new ArrayList<>();
    private final WorkerJsObject owner;
    private volatile Handler handler;
    private volatile TaskDispatcher dispatcher;
    private volatile boolean closed;

    public WorkerThread(WorkerJsObject owner) {
        super("KonyWorker");
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            this.handler = new WorkerHandler(this, Looper.myLooper());
            this.dispatcher = new TaskDispatcher(this.handler);
            notifyAll();
        }
        synchronized (running) {
            running.add(this);
        }
        try {
            if (!this.closed) {
                Looper.loop();
            }
        } finally {
            synchronized (running) {
                running.remove(this);
            }
        }
    }

    /** The dispatcher of the worker's thread, once the thread runs. */
    public TaskDispatcher getTaskDispatcher() {
        return this.dispatcher;
    }

    /** The worker object that made this worker. */
    public WorkerJsObject qwg() {
        return this.owner;
    }

    /** Keeps a worker made from this worker's thread, to close it with this one. */
    public void Pwg(WorkerThread child) {
        synchronized (this.children) {
            this.children.add(child);
        }
    }

    private Handler awaitHandler() {
        synchronized (this) {
            while (this.handler == null && !this.closed && isAlive()) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return this.handler;
        }
    }

    /** Posts a message to the worker: its message listeners get it on the worker's thread. */
    public void awg(Object message) {
        Handler target = awaitHandler();
        if (target != null && !this.closed) {
            target.post(new WorkerTask(this, message));
        }
    }

    /** Reports an error of a script run on this thread to the worker's error listeners. */
    public void reportException(Throwable error) {
        LuaTable event = new LuaTable(0, 1);
        event.setTable(MESSAGE_EVENT, String.valueOf(error.getMessage()));
        for (Function listener : new ArrayList<>(this.errorListeners)) {
            try {
                listener.execute(new Object[]{event});
            } catch (Exception e) {
                KonyApplication.yg().log(2, "WorkerThread", String.valueOf(e));
            }
        }
    }

    /** Terminates the worker from outside: it closes on its own thread. */
    public void flv() {
        Handler target = this.handler;
        if (target != null) {
            target.post(new WorkerCloser(this));
        } else {
            this.closed = true;
        }
    }

    @Override
    public void close() {
        this.closed = true;
        synchronized (this.children) {
            for (WorkerThread child : this.children) {
                child.flv();
            }
            this.children.clear();
        }
        this.Jg.clear();
        this.errorListeners.clear();
        Looper looper = this.handler != null ? this.handler.getLooper() : null;
        if (looper != null) {
            looper.quit();
        }
    }

    @Override
    public void addListener(String type, Function listener) {
        if (MESSAGE_EVENT.equals(type)) {
            this.Jg.add(listener);
        } else if (ERROR_EVENT.equals(type)) {
            this.errorListeners.add(listener);
        }
    }

    @Override
    public void removeListener(String type, Function listener) {
        if (MESSAGE_EVENT.equals(type)) {
            this.Jg.remove(listener);
        } else if (ERROR_EVENT.equals(type)) {
            this.errorListeners.remove(listener);
        }
    }

    /** importScripts: loads the named script modules into the worker. */
    @Override
    public boolean canHandle(Object[] arguments) {
        if (this.closed || arguments == null) {
            return false;
        }
        boolean loaded = true;
        for (Object name : arguments) {
            if (name instanceof String) {
                loaded &= ModuleLoader.loadModuleByName((String) name);
            }
        }
        return loaded;
    }

    @Override
    public void postMessage(Object message) {
        this.awg(message);
    }

    @Override
    public void terminate() {
        this.flv();
    }

    /** Closes every running worker (the runtime starts over). */
    public static void tg() {
        ArrayList<WorkerThread> workers;
        synchronized (running) {
            workers = new ArrayList<>(running);
        }
        for (WorkerThread worker : workers) {
            worker.flv();
        }
    }
}
