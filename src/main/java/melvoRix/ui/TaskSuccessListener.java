/*
 * Passes a task success result to GooglePlayServiceManager.callMakeAvailableSuccess. The cast to
 * Void succeeds only when the result is null.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {
    public final GooglePlayServiceManager manager;

    public TaskSuccessListener(GooglePlayServiceManager googlePlayServiceManager) {
        this.manager = googlePlayServiceManager;
    }

    public final void onSuccess(Object obj) {
        GooglePlayServiceManager.callMakeAvailableSuccess(this.manager, (Void) obj);
    }
}
