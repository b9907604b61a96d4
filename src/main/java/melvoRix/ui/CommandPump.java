/*
 * Drains the queue returned by JSDebugAgent.Wg, passing each polled command to sendCommand until
 * poll returns null.
 */
package melvoRix.ui;

import com.solvavo.js.debug.JSDebugAgent;

public class CommandPump implements Runnable {
  final JSDebugAgent agent;

  public CommandPump(JSDebugAgent agent) {
    this.agent = agent;
  }

  public void run() {
    String command;
    while((command = (String)JSDebugAgent.Wg(agent).poll()) != null) {
      agent.sendCommand(command);
    }

  }
}
