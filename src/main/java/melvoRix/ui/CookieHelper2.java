/*
 * Clears all cookies on a CookieManager through a selector-checked dispatcher. removeAllCookies
 * passes a fixed selector, and invoke acts only when that selector modulo a generated value equals
 * 1.
 */
package melvoRix.ui;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieHelper2 {
    public static Object invoke(int selector, Object... args) {
        if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 1) {
            return null;
        } else {
            ((CookieManager)args[0]).removeAllCookies((ValueCallback)args[1]);
            return null;
        }
    }

    public static void removeAllCookies(CookieManager manager, ValueCallback callback) {
        invoke(148916, manager, callback);
    }
}
