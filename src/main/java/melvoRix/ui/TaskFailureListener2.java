/*
 * Forwards a failed task's exception, together with the token captured at construction, to
 * TaskOwner.reportCompleteFailure for the stored owner.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureListener2 implements OnFailureListener {

   public final TaskOwner owner;
   public final Object token;


   public TaskFailureListener2(TaskOwner owner, Object token) {
      this.owner = owner;
      this.token = token;
   }

   @Override
   public final void onFailure(Exception exception) {
      TaskOwner taskOwner = this.owner;
      Object taskToken = this.token;
      TaskOwner.reportCompleteFailure(taskOwner, taskToken, exception);
   }
}
