/*
 * Runnable that attaches a JSDebugAgent to the given VM on a fixed port.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.vmintf.KonyJavaScriptVM;

public class DebugAgentStarter implements Runnable {

    final KonyJavaScriptVM vm;
    final int agentPort;

    public DebugAgentStarter(KonyJavaScriptVM vm, int port) {
        this.vm = vm;
        this.agentPort = port;
    }

    private Object startDebugAgent(int data, Object... obj) {
        // Work happens only when data modulo the BuildInfo-derived value equals 4237; run supplies
        // its own constant for this check.
        if (data % (BuildInfo.value() ^ 0xda93f36f) != 4237) {
            return null;
        }
        // When KonyMain.tQ_2 is set, Iwg gets port 0 and the current zg; otherwise a new agent on
        // agentPort is stored in zg first and passed along with that port.
        if (KonyMain.tQ_2) {
            this.vm.Iwg(0, this.vm.zg);
        } else {
            this.vm.zg = new JSDebugAgent(this.agentPort);
            this.vm.Iwg(this.agentPort, this.vm.zg);
        }
        return null;
    }

    public Object dispatch(int data, Object... obj) {
        return startDebugAgent(data, obj);
    }

    @Override
    public void run() {
        startDebugAgent(219907);
    }
}
