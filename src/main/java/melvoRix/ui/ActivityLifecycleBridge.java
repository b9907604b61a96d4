/*
 * Forwards the host activity's lifecycle events (activity results, pause and resume) to the
 * container's instanceManager, passing the current activity context with each one. Each callback
 * checks for a null instanceManager first, so events that arrive before the manager exists, or
 * after it is cleared, are dropped.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.android.KonyMain;
import com.solvavo.ffi.KonyActivityLifeCycleListener;

public class ActivityLifecycleBridge extends KonyActivityLifeCycleListener {

	final ReactContainerView container;

	public ActivityLifecycleBridge(ReactContainerView container) {
		this.container = container;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (container.instanceManager != null) {
			container.instanceManager.onActivityResult(
					KonyMain.getActivityContext(),
					requestCode,
					resultCode,
					data
			);
		}
	}

	@Override
	public void onPause() {
		if (container.instanceManager != null) {
			container.instanceManager.onHostPause(KonyMain.getActivityContext());
		}
	}

	@Override
	public void onResume() {
		if (container.instanceManager != null) {
			container.instanceManager.onHostResume(KonyMain.getActivityContext());
		}
	}
}
