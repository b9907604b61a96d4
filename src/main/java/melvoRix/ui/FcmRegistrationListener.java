/*
 * Receives the result of a Firebase token request. A failed task only produces a message. A
 * successful task with a non-null token passes the token to BroadcastSender.send when
 * BroadcastSender.getMode() is nonzero, and otherwise to FcmManager.access$3600 with the app
 * context.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

class FcmRegistrationListener implements OnCompleteListener<String> {
    final FcmTokenTask registrar;

    FcmRegistrationListener(FcmTokenTask registrar) {
        this.registrar = registrar;
    }

    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            KonyApplication.yg()
                    .hmg(0, "KonyFCMManager", "Firebase registration is failed");
        } else {
            String token = task.getResult();
            // A null token is dropped without any message.
            if (token != null) {
                if (BroadcastSender.getMode() != 0) {
                    BroadcastSender.send(token);
                } else {
                    FcmManager.access$3600(KonyMain.getAppContext(), token);
                }
            }

        }
    }
}
