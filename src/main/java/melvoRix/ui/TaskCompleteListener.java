/*
 * Adapts a Play services task completion to DialogDismisser.onTaskComplete, passing the stored
 * dismisser and the finished task.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {

  public final DialogDismisser dismisser;

  public TaskCompleteListener(DialogDismisser z) {
    this.dismisser = z;
  }

  @Override
  public final void onComplete(Task t) {
    DialogDismisser.onTaskComplete(dismisser, t);
  }
}
