/*
 * Handles a successful SMS listener registration from a Google Play services task. It logs the
 * success, sets the request's priority to 1 before calling SmsManager.notifyCallback, and then
 * files the request into consentListeners when pollInterval is 22 or into retrieverListeners
 * otherwise. The request is always added to pendingListeners as well. Each add holds that list's
 * own monitor, so other code using these lists must lock the same objects.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solvavo.android.KonyApplication;

/*package*/class SmsRegistrationListener implements OnSuccessListener<Void> {
    final SmsManager manager;
    final ActionConfig request;

    SmsRegistrationListener(SmsManager manager, ActionConfig request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onSuccess(Void successInfo) {
        KonyApplication.yg().log(0, "SMSManager", "SMS Listener registration success...");
        request.priority = 1;
        SmsManager.notifyCallback(manager, request);

        if (request.pollInterval == 22) {
            synchronized (SmsManager.consentListeners) {
                SmsManager.consentListeners.add(request);
            }
        } else {
            synchronized (SmsManager.retrieverListeners) {
                SmsManager.retrieverListeners.add(request);
            }
        }

        synchronized (SmsManager.pendingListeners) {
            SmsManager.pendingListeners.add(request);
        }
    }
}
