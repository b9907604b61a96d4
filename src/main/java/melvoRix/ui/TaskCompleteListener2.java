/*
 * Relays completion of a Play services Task to
 * SafetyNetApiManager.callProcessVerifyAppsUserResult, passing the stored manager, the Task
 * captured at construction and the Task that has just completed.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener2 implements OnCompleteListener {

    public final SafetyNetApiManager   owner;

    public final Task  task;

    public TaskCompleteListener2(SafetyNetApiManager safetyNetApiManager , Task task) {
        this.owner = safetyNetApiManager;
        this.task = task;

    }
    public final void onComplete(Task p1) {
        SafetyNetApiManager.callProcessVerifyAppsUserResult(this.owner , this.task , p1);
    }

}
