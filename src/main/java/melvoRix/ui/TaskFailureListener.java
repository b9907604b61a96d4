package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for a Play services Task. It passes the exception, together with the owner and
 * argument captured at construction, to TaskOwner.reportFailure.
 */
public final class TaskFailureListener implements OnFailureListener {
   public final TaskOwner owner;
   public final Object argument;

   public TaskFailureListener(TaskOwner owner, Object argument) {
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final void onFailure(Exception e) {
      TaskOwner.reportFailure(this.owner, this.argument, e);
   }
}
