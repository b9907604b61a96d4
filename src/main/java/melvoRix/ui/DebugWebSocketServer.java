/*
 * Accepts a WebSocket debugger client and passes its text messages into the JS debug agent's
 * queues. onOpen hands a DebuggerHideTask to KonyMain.Eo and starts a DebugMessagePump for the
 * connection on its own thread. onMessage always queues the text in the agent's Wg queue; when the
 * agent's Qg flag reads false it moves everything into the tg queue instead of enqueuing the
 * agent's yg task. onClose sends "stop", stops the pump and enqueues a DisconnectTask, and does
 * this only if a session exists.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.JSDebugAgent;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class DebugWebSocketServer extends WebSocketServer
{
   final JSDebugAgent agent;
   /**
    * Set by onOpen and cleared by onClose, so a close without a preceding open does nothing.
    */
   private DebugMessagePump session;

   public DebugWebSocketServer(JSDebugAgent jsdebugagent, int port) throws UnknownHostException
   {
      super(new InetSocketAddress(port));
      agent = jsdebugagent;
   }

   public void onClose(WebSocket websocket, int code, String reason, boolean remote)
   {
      if (session != null) {
         // "stop" is queued before the pump is stopped, so it goes into the queue while the
         // session is still being torn down.
         JSDebugAgent.Wg(agent).offer("stop");
         session.stop();
         session = null;

         KonyMain.hv().enqueueTask(new DisconnectTask(this));
      }
   }

   public void onError(WebSocket websocket, Exception exception)
   {
      KonyApplication.yg().hmg(2, "JSDebugAgent", "Error with websocket server" + exception);
   }

   public void onMessage(WebSocket websocket, String msg)
   {

      JSDebugAgent.Wg(agent).offer(msg);
      if (!JSDebugAgent.Qg(agent).get()) {
         String debugMSG;

         // Move every queued message over to the pending queue
         while ((debugMSG = JSDebugAgent.Wg(agent).poll()) != null) {
            JSDebugAgent.tg(agent).offer(debugMSG);
         }

         // This is a plain substring test on the raw JSON text, so the quoted method name anywhere
         // in the message wakes the waiter.
         if (msg.contains("\"Runtime.runIfWaitingForDebugger\"")) {
            // notify needs the monitor of the zg object, which is why the call is wrapped in
            // synchronized on that same object.
            synchronized (JSDebugAgent.zg(agent)) {
               JSDebugAgent.zg(agent).notify();
            }
         }
         return;
      }
      // On this path the message stays in Wg and the agent's yg task is posted to the main loop to
      // pick it up.
      KonyMain.hv().enqueueTask(JSDebugAgent.yg(agent));
   }

   /**
    * Binary frames are ignored; only text frames reach the agent.
    */
   public void onMessage(WebSocket websocket, ByteBuffer bytebuffer)
   {
   }

   public void onOpen(WebSocket websocket, ClientHandshake handshake)
   {
      try {
         KonyMain.Eo(new DebuggerHideTask(this));

         KonyApplication.yg().hmg(3, "JSDebugAgent", "Debugger client connected");
         // A new pump replaces any earlier session reference and runs on a separate thread, so
         // socket callbacks are not blocked by it.
         session = new DebugMessagePump(agent, websocket);
         Thread worker = new Thread(session);
         worker.start();
      } catch (Exception e) {
      }
   }

   public void onStart()
   {
   }

   public void onWebsocketMessageFragment(WebSocket websocket, Framedata framedata)
   {
   }

}
