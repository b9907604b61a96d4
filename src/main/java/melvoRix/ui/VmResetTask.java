/*
 * Rebuilds the JavaScript runtime. It stops and drops any debug agent, disposes the current VM
 * context, and removes pending messages 1 and 7 from KonyMain.wg(). It then reinstalls the app
 * through AppResources, hands the new state and agent to the VM through Iwg, and marks the app as
 * not started.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.vmintf.KonyJSVM;
import com.solvavo.vmintf.KonyJavaScriptVM;

class VmResetTask implements Runnable {
   final AppListener owner;

   VmResetTask(AppListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if(AppResources.getDebugAgent() != null) {
         AppResources.getDebugAgent().stop();
         AppResources.setDebugAgent((JSDebugAgent)null);
      }

      KonyJSVM.disposeContext(VmContextHolder.getRegistry());
      KonyMain.wg().removeMessages(1);
      KonyMain.wg().removeMessages(7);
      System.gc();
      AppResources.installApp();
      // The agent has to exist before the Iwg call so the VM receives it, and it is only created
      // for app type 3 once resources are ready.
      if(AppResources.isReady() && KonyMain.getAppType() == 3) {
         AppResources.setDebugAgent(new JSDebugAgent(AppResources.getState()));
      }

      ((KonyJavaScriptVM)KonyMain.Ov()).Iwg(AppResources.getState(), AppResources.getDebugAgent());
      AppResources.setStarted(false);
      if(KonyMain.getAppType() == 0) {
         AppResources.hasBundleFiles = false;
         AppResources.hasDataFiles = false;
         AppResources.hasCacheFiles = false;
      }

   }
}
