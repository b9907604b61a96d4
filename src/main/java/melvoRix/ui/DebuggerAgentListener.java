/*
 * Forwards debug-session callbacks into one private dispatch method that picks an action from an
 * integer code. The agents array and the session are fixed at construction. Detach, cancel and
 * connection-change events each pass their own code, and dispatchCall sends any caller-supplied
 * code through the same routing. Every path returns null.
 */
package melvoRix.ui;

import com.solvavo.js.debug.JSDebugAgent;

class DebuggerAgentListener implements DebugListener {

    final JSDebugAgent[] agents ;
    final DebugSession session ;

    DebuggerAgentListener(DebugSession session, JSDebugAgent[] agents) {
        this.session = session;
        this.agents = agents;
    }


        // the selector code picks the action to run
        private Object dispatch(int code, Object... args) {
            // The selector mixes the code with MersenneTwisterRandom.nextInt(), so the branch
            // taken depends on that value as well as on the code.
            int i = code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            if (i == 350) {
                // Only agents[0] is disconnected, so the array must hold at least one agent when
                // this branch runs.
                agents[0].disconnectDebugger();
                return null;
            } else if (i != 469) {
                return null;
            } else {
                ((Integer) args[0]).intValue();
                return null;
            }
        }

        @Override
        public void onDetach() {
            dispatch(61970, new Object[0]);
        }

        public Object dispatchCall(int i, Object... args) {
            return dispatch(i, args);
        }

        @Override
        public void onConnectionChanged(int i) {
            // The value is boxed as an Integer, which is the type the 469 branch casts args[0] to.
            dispatch(488294, Integer.valueOf(i));
        }

        @Override
        public void onCancel() {
            dispatch(352442, new Object[0]);
        }


}
