/*
 * Deletes the Firebase Cloud Messaging token when run and registers a TokenDeleteListener for
 * completion; an exception thrown while starting the deletion is logged at level 0 and broadcast
 * as an error with its localized message.
 */
package melvoRix.ui;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvavo.android.KonyApplication;

/**
 * A runnable that deletes the FCM token.
 */
class FcmTokenDeleter implements Runnable {

    final FcmManager manager;

    FcmTokenDeleter(FcmManager owner) {
        this.manager = owner;
    }

    @Override
    public void run() {
        try {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new TokenDeleteListener(this));
        } catch (Exception onError) {
            String errorMsg = onError.toString();
            KonyApplication.yg().log(0, "KonyFCMManager",
                    "" + errorMsg);
            BroadcastSender.sendError(onError.getLocalizedMessage());
        }

    }
}
