/*
 * Handles the result of an activity launched for a dialog request. It first unregisters itself
 * from the main activity for that request code and lowers the shared pending-request count. It
 * then reads the result code: an accept logs the choice and may call the accept callback, while a
 * decline that has a declined result either calls the decline callback or dismisses the dialog.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.ffi.ActivityResultListener;

class ActivityResultHandler3 implements ActivityResultListener {
   final DialogContext dialogContext;

   ActivityResultHandler3(DialogContext context) {
      this.dialogContext = context;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      KonyMain activity = KonyMain.getActivityContext();
      if (activity != null) {
         // Passing null clears the listener registered for this request code, so a later result
         // with the same code is not routed here again.
         activity.registerActivityResultListener(requestCode, (ActivityResultListener)null);
      }

      Integer pendingDialogs = PendingRequests.getCount();
      synchronized(pendingDialogs) {
         PendingRequests.setCount(PendingRequests.getCount() - 1);
      }

      // -1 and 0 are Android's Activity.RESULT_OK and RESULT_CANCELED. A cancel with a null
      // declinedResult, or any other code, does nothing beyond the count change above.
      if (resultCode == -1) {
         KonyApplication.yg().log(0, PendingRequests.getTag(), "OK is selected by the user");
         if (this.dialogContext.request.useCallback) {
            this.dialogContext.request.callback.onAccepted(this.dialogContext.request.acceptedResult);
         }
      } else if (resultCode == 0 && this.dialogContext.request.declinedResult != null) {
         KonyApplication.yg().log(0, PendingRequests.getTag(), "NO THANKS is selected by the user");
         if (this.dialogContext.request.useCallback) {
            this.dialogContext.request.callback.onDeclined(this.dialogContext.request.declinedResult, 1113);
         } else {
            // Without a callback, a decline is handled by dismissing the request's dialog, while
            // an accept without a callback only logs.
            DialogDismisser.dismiss(this.dialogContext.request);
         }
      }

   }
}
