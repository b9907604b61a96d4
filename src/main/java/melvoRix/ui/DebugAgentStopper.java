/*
 * Background thread that shuts down a JS debug agent: while holding the monitor of the object from
 * JSDebugAgent.zg it notifies that object and passes false to Ug, then disconnects the agent and
 * stops its WebSocketServer when Jg returns one. Any exception is logged at level 2 rather than
 * thrown.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.debug.JSDebugAgent;

import org.java_websocket.server.WebSocketServer;

/**
 * Stops the JS Debug Agent and its WebSocket server
 */
public class DebugAgentStopper extends Thread {
	
	private DebugAgentStopper(JSDebugAgent jSDebugAgent) {
        this.agent = jSDebugAgent;
    }

    /**
     * The marker argument is not used; construction delegates to the private constructor.
     */
    public DebugAgentStopper(JSDebugAgent jSDebugAgent, AccessMarker marker) {
        this(jSDebugAgent);
    }

    final JSDebugAgent agent;

    @Override
	public void run() {
		try {
		    // notify must run while holding the same object's monitor, otherwise Java throws
		    // IllegalMonitorStateException.
		    synchronized (JSDebugAgent.zg(agent)) {
		        JSDebugAgent.zg(agent).notify();
		        JSDebugAgent.Ug(agent, false);
		    }
		    agent.disconnect();
		    if(JSDebugAgent.Jg(agent)!=null) {
		      ((WebSocketServer) JSDebugAgent.Jg(agent)).stop();
		    }
		} catch (Exception e) {
			KonyApplication.yg().hmg(2, "JSDebugAgent", Log.getStackTraceString(e));
		}
	}
}
