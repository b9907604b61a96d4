/*
 * Forwards a Play services Task completion to SafetyNetApiManager.invokeVerifyAppsUserResult,
 * passing the manager, the task captured at construction and the completed task.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SafetyCompleteListener implements OnCompleteListener {

    public final SafetyNetApiManager manager;

    public final Task task;

    public SafetyCompleteListener(SafetyNetApiManager manager, Task task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void onComplete(Task completedTask) {
        SafetyNetApiManager.invokeVerifyAppsUserResult(this.manager, this.task, completedTask);
    }
}
