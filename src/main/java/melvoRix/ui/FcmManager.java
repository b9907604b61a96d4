/*
 * Connects FCM registration to BroadcastSender. Both register and deregister log the call and run
 * their work on a new background thread, FcmTokenTask or FcmTokenDeleter, so neither blocks the
 * caller. access$3600 forwards to showRegistrationIdNotification for other package code.
 */
package melvoRix.ui;

import android.content.Context;

import com.solvavo.android.KonyApplication;

public class FcmManager extends BroadcastSender {
    private static final String TAG = "KonyFCMManager";

    static void access$3600(Context context, String registrationId) {
        BroadcastSender.showRegistrationIdNotification(context, registrationId);
    }

    @Override
    public void registerForRemoteNotifications(final String senderId) {
        KonyApplication.yg().log(0, TAG, "KonyFCMManager.registerForRemoteNotifications() called");
        new Thread(new FcmTokenTask(this)).start();
    }

    @Override
    public void deregisterRemoteNotifications() {
        KonyApplication.yg().log(0, TAG, "KonyFCMManager.deregisterRemoteNotifications() called");
        new Thread(new FcmTokenDeleter(this)).start();
    }
}
