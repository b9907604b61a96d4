package melvoRix.ui;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** The script debugger's socket to the debugging host; its messages go to the debug owner. */
public class DebugSocketClient extends WebSocketClient {
    final JsOwner owner;

    public DebugSocketClient(JsOwner owner, URI uri) {
        super(uri);
        this.owner = owner;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
