/*
 * Task failure listener that passes each exception to TaskOwner.reportFailure, together with the
 * owner and context object fixed at construction.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureForwarder implements OnFailureListener {
    public final TaskOwner owner;
    public final Object context;

    public FailureForwarder(TaskOwner owner, Object context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        TaskOwner.reportFailure(this.owner, this.context, exception);
    }
}
