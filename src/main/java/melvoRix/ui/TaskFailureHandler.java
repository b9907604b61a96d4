/*
 * Sends a failed Play services task's exception to GooglePlayServiceManager.makeAvailableFailure,
 * together with the manager held in the public handler field.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Implementation of {@link com.google.android.gms.tasks.OnFailureListener} that delegates to
 * {@link GooglePlayServiceManager#makeAvailableFailure}.
 */
public final class TaskFailureHandler implements OnFailureListener {
  public final GooglePlayServiceManager handler;

  public TaskFailureHandler(GooglePlayServiceManager handler) {
    this.handler = handler;
  }
    
  @Override
  public final void onFailure(Exception error) {
	  GooglePlayServiceManager.makeAvailableFailure(handler, error);
  }	  
}
