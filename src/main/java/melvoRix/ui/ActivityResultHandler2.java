/*
 * Handles the result of an activity started for a location-settings request. It clears the
 * listener for the request code and lowers a shared pending counter under a lock. It then reports
 * OK to the owner's success callback. It reports a decline either to the owner's error callback
 * or, when callbacks are off, to LocationOwner.handleDeclined.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.ffi.ActivityResultListener;

class ActivityResultHandler2 implements ActivityResultListener {
   final LocationSettingsListener owner;

   ActivityResultHandler2(LocationSettingsListener listener) {
      this.owner = listener;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Registers null for this request code, so this listener is no longer the one registered for
      // it.
      if(KonyMain.getActivityContext() != null) {
         KonyMain.getActivityContext().registerActivityResultListener(requestCode, (ActivityResultListener)null);
      }

      synchronized(ActivityResultState.getPendingCount()) {
         ActivityResultState.setPendingCount(ActivityResultState.getPendingCount() - 1);
      }

      // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. A cancel is only acted on when a
      // resolution status exists, and 1113 is passed along with it as the error code.
      if(resultCode == -1) {
         KonyApplication.yg().hmg(0, ActivityResultState.getLogTag(), "OK is selected by the user");
         if(this.owner.owner.useCallbacks) {
            this.owner.owner.callbacks.onSuccess(this.owner.owner.result);
         }
      } else if(resultCode == 0 && this.owner.owner.resolutionStatus != null) {
         KonyApplication.yg().hmg(0, ActivityResultState.getLogTag(), "NO THANKS is selected by the user");
         if(this.owner.owner.useCallbacks) {
            this.owner.owner.callbacks.onError(this.owner.owner.resolutionStatus, 1113);
         } else {
            LocationOwner.handleDeclined(this.owner.owner);
         }
      }

   }
}
