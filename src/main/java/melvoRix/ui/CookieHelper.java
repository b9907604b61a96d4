package melvoRix.ui;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieHelper {

    public static Object dispatch(int regionHandle, Object... flags) {
        switch (regionHandle % (0xDA93F36F ^ MersenneTwisterRandom.nextInt())) {
            case 1: {
                CookieManager cm = (CookieManager) flags[0];
                ValueCallback cb = (ValueCallback) flags[1];
                cm.removeAllCookies(cb);
                break;
            }
        }
        return null;
    }

    public static void removeAllCookies2(CookieManager cm, ValueCallback callback) {
        dispatch(323506, cm, callback);
    }
}
