package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for a Play services Task. It passes the exception, together with the owner and
 * argument captured at construction, to TaskOwner.reportCheckFailure.
 */
public final class TaskFailureNotifier implements OnFailureListener {
   public final TaskOwner owner;
   public final Object argument;

   public TaskFailureNotifier(TaskOwner owner, Object argument) {
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final void onFailure(Exception e) {
      TaskOwner.reportCheckFailure(this.owner, this.argument, e);
   }
}
