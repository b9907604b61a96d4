/*
 * run() fetches the token for appId in one blocking call. An ApiException is printed and its
 * localized message broadcast as a failure instead of a token. Other exceptions are not caught
 * here.
 */
package melvoRix.ui;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.solvavo.android.KonyMain;

/** Asks the push service for this device's token and broadcasts the outcome. */
class RegisterTokenTask implements Runnable {
    final HuaweiPushManager owner;
    final String appId;

    RegisterTokenTask(HuaweiPushManager owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {
            String token = HmsInstanceId.getInstance(KonyMain.getAppContext()).getToken(this.appId, "HCM");
            BroadcastSender.notifyTokenReceived(token);
        } catch (ApiException e) {
            e.printStackTrace();
            BroadcastSender.notifyTokenFailed(e.getLocalizedMessage());
        }
    }
}
