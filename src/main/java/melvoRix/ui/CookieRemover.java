package melvoRix.ui;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieRemover {
	
	// runs the call only when the key matches the runtime value
	public static Object dispatch(int caseId, Object... objArray) {
		switch (caseId % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
			// Case 1 falls through to default, so dispatch always returns null.
			case 1:
				((CookieManager)objArray[0]).removeAllCookies((ValueCallback)objArray[1]);
			default:
				return null;
		}
    }
	public static void removeAllCookies3(CookieManager manager, ValueCallback callback) {
		// Arguments are positional: dispatch casts objArray[0] to CookieManager and objArray[1] to
		// ValueCallback.
		dispatch(267021, manager, callback);
	}
}
