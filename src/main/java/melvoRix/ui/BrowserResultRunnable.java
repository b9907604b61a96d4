/*
 * requestAndWait wraps a ServiceCallTask in a SignalingRunnable, passes it to KonyMain.Eo and
 * waits with a 3500 timeout while holding the widget's lock, then returns the result field.
 * postResult stores a value, passes a ResultPostTask to KonyMain.Eo and this runnable to
 * KonyMain.wo. When run, this runnable hands any stored value to BrowserWidget.deliverResult and
 * then clears it.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class BrowserResultRunnable implements Runnable {
	final BrowserWidget browserWidget;
	public String result;
	public SignalingRunnable task;
	public Object value;

	BrowserResultRunnable(BrowserWidget browserWidget) {
		this.browserWidget = browserWidget;
	}

	public String requestAndWait(String request) {
		synchronized(this.browserWidget) {
			this.task = new SignalingRunnable(new ServiceCallTask(this, request), false);
			KonyMain.Eo(this.task);
			this.task.awaitWithTimeout(3500);
		}

		return this.result;
	}

	void postResult(String request, Object value) {
		this.value = value;
		KonyMain.Eo(new ResultPostTask(this, request));
		KonyMain.wo(this, null, 3500L);
	}

	@Override
	public void run() {
		Object pending = this.value;
		if (pending != null) {
			BrowserWidget.deliverResult(this.browserWidget, null, null, pending);
		}

		this.value = null;
	}
}
