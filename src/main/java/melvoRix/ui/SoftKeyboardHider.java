/*
 * Runnable that acts only while the object from KonyMain.Zg(main) reports isActive. It then calls
 * KonyMain.setActivity(main) and passes the view's window token, with flags 0, to
 * hideSoftInputFromWindow.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;

public class SoftKeyboardHider implements Runnable {

	final KonyMain main;
	final View view;

	public SoftKeyboardHider(final KonyMain main, View view) {
		this.main = main;
		this.view = view;

	}

	public Object callEvent(int n, Object... args) {
		throw null;
	}

	@Override
	public void run() {
		if (KonyMain.Zg(main).isActive()) {
			KonyMain.setActivity(main);
			// getWindowToken returns null when the view is not attached to a window.
			KonyMain.Zg(main).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
