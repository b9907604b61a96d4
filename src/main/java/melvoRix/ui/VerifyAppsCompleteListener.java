package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hands the answer to "is app verification on?" back to the SafetyNet manager. */
class VerifyAppsCompleteListener implements OnCompleteListener {
    final SafetyNetApiManager manager;
    final Task request;

    VerifyAppsCompleteListener(SafetyNetApiManager manager, Task request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onComplete(Task task) {
        SafetyNetApiManager.callHandleVerifyAppsUserResult(this.manager, this.request, task);
    }
}
