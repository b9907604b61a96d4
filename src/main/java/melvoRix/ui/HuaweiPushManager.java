/*
 * Handles push registration and deregistration by logging the call and then running
 * RegisterTokenTask or DeleteAaidTask on a new thread. Both methods return before that work
 * finishes.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

public class HuaweiPushManager extends BroadcastSender {
    
    private static final String TAG = "KonyHuaweiPushKitManager";

    @Override
    public void registerForRemoteNotifications(String uuid) {
        KonyApplication.yg().hmg(0, "KonyHuaweiPushKitManager",
                "KonyHuaweiPushKitManager.registerForRemoteNotifications() called");
        Runnable runnable = new RegisterTokenTask(this, uuid);
        // Each call starts a fresh thread, so repeated calls can run their tasks at the same time.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void deregisterRemoteNotifications() {
        KonyApplication.yg().hmg(0, "KonyHuaweiPushKitManager",
                "KonyHuaweiPushKitManager.deregisterRemoteNotifications() called");
        Runnable runnable = new DeleteAaidTask(this);
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
