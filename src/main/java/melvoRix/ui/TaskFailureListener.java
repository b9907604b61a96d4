package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {
   public final AppUpdateHandler owner;
   public final Object argument;

   public TaskFailureListener(AppUpdateHandler owner, Object argument) {
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final void onFailure(Exception e) {
      AppUpdateHandler.reportRequestFailure(this.owner, this.argument, e);
   }
}
