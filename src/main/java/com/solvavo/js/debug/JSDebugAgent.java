/*
 * Runs one debugging session between a websocket server and the JavaScript VM. start opens the
 * server on the given port, asks KonyJavaScriptVM to connect this agent, then blocks on a lock
 * until woken, after which it marks the debugger connected and forwards every queued command to
 * the VM. Three blocking queues carry strings between threads: waitForMessage reads
 * incomingMessages, handleMessage feeds messageQueue, and pendingCommands holds commands until the
 * connection is marked. Static accessors expose these queues, the server, the lock and a
 * CommandPump runnable to helper classes.
 */
package com.solvavo.js.debug;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import melvoRix.ui.CommandPump;
import melvoRix.ui.DebugAgentStopper;
import melvoRix.ui.DebugWebSocketServer;

public class JSDebugAgent {
    private static final String LOG_TAG = "JSDebugAgent";
    private final int port;
    private final String instanceId;
    private DebugAgentStopper disconnectThread;
    private DebugWebSocketServer server;
    /**
     * When false, awaitDebuggerConnection skips the wait; helpers change it through Ug.
     */
    private boolean waitForConnection = true;
    /**
     * Set to true once the wait ends, whether by wakeup or interrupt.
     */
    private AtomicBoolean debuggerConnected = new AtomicBoolean(false);
    private LinkedBlockingQueue<String> incomingMessages = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<String> messageQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<String> pendingCommands = new LinkedBlockingQueue<>();
    private final Runnable agentRunnable = new CommandPump(this);
    /**
     * Monitor awaitDebuggerConnection waits on; code that wakes it must notify this object,
     * reached through zg.
     */
    private final Object lock;

    public JSDebugAgent(int port) {
        this.port = port;
        // String form of KonyMain.zy, captured once at construction.
        this.instanceId = KonyMain.zy+"";
        this.disconnectThread = new DebugAgentStopper(this, null);
        this.lock = new Object();
    }

    // Accessors used by the agent's helper classes
    public static LinkedBlockingQueue<String> Wg(JSDebugAgent agent) {
        return agent.incomingMessages;
    }

    public static DebugWebSocketServer Jg(JSDebugAgent agent) {
        return agent.server;
    }

    public static AtomicBoolean Qg(JSDebugAgent agent) {
        return agent.debuggerConnected;
    }

    public static void Ug(JSDebugAgent agent, boolean value) {
        agent.waitForConnection = value;
    }

    public static LinkedBlockingQueue<String> Ig(JSDebugAgent agent) {
        return agent.messageQueue;
    }

    public static LinkedBlockingQueue<String> tg(JSDebugAgent agent) {
        return agent.pendingCommands;
    }

    public static Runnable yg(JSDebugAgent agent) {
        return agent.agentRunnable;
    }

    public static Object zg(JSDebugAgent agent) {
        return agent.lock;
    }

    // Blocks until woken up, then marks the debugger as connected and flushes queued commands
    private void awaitDebuggerConnection() {
        synchronized (lock) {
            try {
                if (waitForConnection) {
                    // On interrupt only a log line is written; the finally block still runs.
                    lock.wait();
                }
            } catch (InterruptedException iex) {
                KonyApplication.getLogger().
                        log(3, LOG_TAG, "Debugger did not connect within 60 seconds");
            } finally {
                // finally runs after a normal wakeup and after an interrupt, so the agent always
                // moves on to the connected state and flushes.
                debuggerConnected.getAndSet(true);
                sendPendingCommands();
            }
        }
    }

    private void sendPendingCommands() {
        // Drains until empty; poll gives null only if another thread empties the queue between the
        // check and the poll.
        while (!pendingCommands.isEmpty()) {
            sendCommand(pendingCommands.poll());
        }
    }

    public void disconnectDebugger() {
        this.disconnectThread.start();
    }

    public void handleMessage(String message) {
        // offer does not block, and an unbounded LinkedBlockingQueue accepts every message.
        messageQueue.offer(message);
    }

    public void sendCommand(String message) {
        KonyJavaScriptVM.sendDebugCommand(this, message);
    }

    public void disconnect() {
        KonyJavaScriptVM.disconnectDebugger(this);
    }

    public void connect() {
        KonyJavaScriptVM.connectDebugger(this);
    }

    public void start() {
        try {
            // If the server fails to start the error is only logged, and the method still connects
            // and waits.
            server = new DebugWebSocketServer(this, port);
            server.start();
        } catch (Exception ex) {
            KonyApplication.getLogger().
                    log(2, LOG_TAG, "Failed to start websocket server agent to " +
                            "handle debugger connection"+ex);
        }
        connect();
        awaitDebuggerConnection();
    }

    public void stop() {
        if (server != null) {
            disconnect();
        }
        try {
            server.stop();
        } catch (IOException | InterruptedException ex) {
            KonyApplication.getLogger().
                    log(2, LOG_TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Blocks until a message arrives; returns null for the literal "stop" or on interrupt, so
     * callers can treat null as the end of the stream.
     */
    public String waitForMessage() {
        try {
            String message = incomingMessages.take();
            if (!Objects.equals(message, "stop")) {
                return message;
            }
        } catch (InterruptedException e) {
            KonyApplication.getLogger().
                    log(2, LOG_TAG, "Failed to retrieve next message from debugger"+e);
        }
        return null;
    }
}
