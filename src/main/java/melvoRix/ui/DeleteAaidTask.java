/*
 * Runnable that deletes the app's HMS anonymous application identifier. It then broadcasts success
 * through BroadcastSender, or on failure broadcasts the error's localized message.
 */
package melvoRix.ui;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.solvavo.android.KonyMain;

class DeleteAaidTask implements Runnable {
    final HuaweiPushManager owner;

    DeleteAaidTask(HuaweiPushManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            HmsInstanceId.getInstance(KonyMain.getAppContext()).deleteAAID();
            BroadcastSender.notifyAaidDeleted();
        } catch(ApiException e) {
            e.printStackTrace();
            BroadcastSender.notifyAaidDeleteFailed(e.getLocalizedMessage());
        }

    }
}
