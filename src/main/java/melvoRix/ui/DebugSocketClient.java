/*
 * Connects to the debugging host with a Java-WebSocket client. Each incoming text message is
 * parsed as a JSON object and handed to the owner's handleJson, while unparsable messages are
 * logged and dropped. Opening, closing and errors each clear the owner's debug flag, and closing
 * also resets the session state to INITIAL.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** The script debugger's socket to the debugging host; its messages go to the debug owner. */
public class DebugSocketClient extends WebSocketClient {
    static final String TAG = "KonyDebugger";
    final JsOwner owner;

    public DebugSocketClient(JsOwner owner, URI uri) {
        super(uri);
        this.owner = owner;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        owner.setDebugFlag(false);
        KonyApplication.yg().log(0, TAG, "debugger connected");
    }

    @Override
    public void onMessage(String message) {
        try {
            owner.handleJson(new JSONObject(message));
        } catch (JSONException e) {
            KonyApplication.yg().log(2, TAG, "debugger message not read: " + e.getMessage());
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        owner.setDebugFlag(false);
        // Runs whether the local side or the remote side closed the socket. onError alone leaves
        // the session state as it was.
        JsOwner.setCurrentState(SessionState.INITIAL);
        KonyApplication.yg().log(0, TAG, "debugger closed: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        owner.setDebugFlag(false);
        KonyApplication.yg().log(2, TAG, "debugger socket: " + ex);
    }
}
