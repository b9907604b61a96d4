/*
 * Requests the current Firebase messaging token and hands its completion to an
 * FcmRegistrationListener that holds this task. If starting the request throws, the message goes
 * to KonyApplication.yg().hmg under the KonyFCMManager tag and is broadcast as an error.
 */
package melvoRix.ui;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvavo.android.KonyApplication;

class FcmTokenTask implements Runnable {
   final FcmManager manager;

   FcmTokenTask(FcmManager fcmManager) {
      this.manager = fcmManager;
   }

   @Override
   public void run() {
      try {
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmRegistrationListener(this));
      } catch (Exception e) {
         KonyApplication.yg().hmg(0, "KonyFCMManager", e.toString());
         BroadcastSender.broadcastError(e.getLocalizedMessage());
      }

   }
}
