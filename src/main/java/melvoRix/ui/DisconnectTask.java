/*
 * Runnable that, when run, disconnects the agent held by the given debug WebSocket server.
 */
package melvoRix.ui;

class DisconnectTask implements Runnable {

  final DebugWebSocketServer server;

  DisconnectTask(DebugWebSocketServer z) {
    server = z;
  }

  @Override
  public void run() {
    server.agent.disconnect();
  }
}
