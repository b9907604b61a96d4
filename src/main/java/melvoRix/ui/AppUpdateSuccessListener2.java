/*
 * Receives the result of a successful Play Core app-update task, casts it to AppUpdateInfo and
 * hands it to TaskOwner.reportUpdateInfo along with the stored target.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AppUpdateSuccessListener2 implements OnSuccessListener {
    public final Object target;

    public AppUpdateSuccessListener2(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        TaskOwner.reportUpdateInfo(this.target, (AppUpdateInfo) obj);
    }
}
