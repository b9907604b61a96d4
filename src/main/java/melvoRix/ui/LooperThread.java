/*
 * Runs a thread with its own Looper, installs a LooperHandler for it, registers that handler
 * through KonyMain.hv(), sends it message 0, and then loops.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyMain;

public class LooperThread extends Thread {

	FormLayout debugSession = null;
	Thread.UncaughtExceptionHandler defaultExceptionHandler = null;
	/**
	 * Null until run has prepared the Looper; volatile makes the assigned handler visible to other
	 * threads.
	 */
	public volatile Handler handler;

	public LooperThread() {
		defaultExceptionHandler = this.getUncaughtExceptionHandler();	
	}

	public Object callDispatch(int opCode, Object... args) {
		throw null;
	}

	@Override
	public void run() {
		Looper.prepare();

		 handler = new LooperHandler(this, Looper.myLooper());
		 KonyMain.hv().setHandler(handler);
		 handler.sendEmptyMessage(0);
				Looper.loop();
	}
}
