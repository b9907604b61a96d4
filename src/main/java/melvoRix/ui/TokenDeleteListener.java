/*
 * Runs when the push-token deletion Task completes. On success it calls
 * BroadcastSender.notifyAaidDeleted and stops. On failure it logs a message at level 0 under the
 * KonyFCMManager tag and passes the same message to BroadcastSender.sendError.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyApplication;

/** Reports the end of a push-token deletion: deregistered, or the error. */
class TokenDeleteListener implements OnCompleteListener<Void> {
    final FcmTokenDeleter owner;

    TokenDeleteListener(FcmTokenDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            BroadcastSender.notifyAaidDeleted();
            return;
        }
        Exception error = task.getException();
        // A failed Task can carry no exception, in which case a fixed message is used.
        String message = error == null ? "token deletion failed" : error.getLocalizedMessage();
        KonyApplication.yg().log(0, "KonyFCMManager", message);
        BroadcastSender.sendError(message);
    }
}
