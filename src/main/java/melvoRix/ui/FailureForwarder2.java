package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureForwarder2 implements OnFailureListener {
	public final SafetyNetApiManager owner;

	public FailureForwarder2(SafetyNetApiManager checker) {
		owner = checker;
	}

	@Override
	public final void onFailure(Exception exception) {
		// Hands each Task failure, with the owning manager, to
		// SafetyNetApiManager.callHandleException.
		SafetyNetApiManager.callHandleException(this.owner, exception);
	}
}
