/*
 * Moves outgoing messages from the debug agent's queue onto a WebSocket, one per loop pass, until
 * stopped, and then closes the socket. stop() sets the flag and also queues a marker, so a run()
 * waiting for the next message wakes up and exits.
 */
package melvoRix.ui;

import com.solvavo.js.debug.JSDebugAgent;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.java_websocket.WebSocket;

class DebugMessagePump implements Runnable {
    final JSDebugAgent agent;
    private WebSocket socket;
    private AtomicBoolean stopped;
    private static final String STOP_MESSAGE = "STOP_MESSAGE";

    public DebugMessagePump(JSDebugAgent agent, WebSocket socket) throws IOException {
        this.agent = agent;

        stopped = new AtomicBoolean(false);
        this.socket = socket;
    }

    public void stop() {
        this.stopped.set(true);
        // Without the marker, a waiting pump would not see the flag until another real message
        // arrived.
        JSDebugAgent.Ig(this.agent).offer(STOP_MESSAGE);
    }

    @Override
    public void run() {
        for(;;) {
            if(!this.stopped.get()) {
                try {
                    String message = (String) JSDebugAgent.Ig(this.agent).take();
                    // Any message whose text equals the marker ends the loop, not only the one
                    // stop() queues.
                    if (!Objects.equals(message, STOP_MESSAGE)) {
                        this.socket.send(message);

                        continue;
                    }
                } catch (Throwable e) {
                    // Any failure, including a failed send, is swallowed, and the loop then checks
                    // the flag again.
                    continue;
                }
            }

            this.socket.close();
            return;
        }
    }
}
