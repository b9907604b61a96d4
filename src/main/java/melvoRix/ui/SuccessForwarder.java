/*
 * Success listener that casts the task result to Integer and passes it, together with the stored
 * target, to TaskOwner.reportUpdateFlowResult.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessForwarder implements OnSuccessListener {
    public final Object target;

    public SuccessForwarder(Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // A result that is not an Integer throws ClassCastException here.
        TaskOwner.reportUpdateFlowResult(this.target, (Integer) obj);
    }
}
