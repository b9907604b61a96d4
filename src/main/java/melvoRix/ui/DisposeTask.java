/*
 * Runnable that, once its code check passes, signals an HttpConnection's close, frees a persistent
 * JS VM handle read from that connection, then stores zero through another accessor.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJSVM;

class DisposeTask implements Runnable {
	final HttpConnection connection;

	public Object dispatch(int code, Object... args) {
		return disposeResource(code, args);
	}

	DisposeTask(HttpConnection connection) {
		this.connection = connection;
	}

	private Object disposeResource(int code, Object... args) {
		// Only a code whose remainder by this mixed value is 4237 goes on; any other code returns
		// null at once. run passes 230177.
		if (code % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F) != 4237) {
			return null;
		}
		HttpConnection.notifyClosed(this.connection);
		KonyJSVM.disposePersistent(HttpConnection.access$3800(this.connection));
		HttpConnection.access$3600(this.connection, 0L);
		return null;
	}

	public void run() {
		this.disposeResource(230177);
	}
}
