/*
 * Adds window flag 8192, which is WindowManager.LayoutParams.FLAG_SECURE, to the window of the
 * supplied context. This keeps the content out of screenshots and off non-secure displays.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

class SecureWindowRunnable implements Runnable {

    final Context context;

    SecureWindowRunnable(Context context) {
        this.context = context;
    }

    public Object dispatch(int xgFlag, Object... args) {
        throw null;
    }

    @Override
    public void run() {
        if (this.context != null) {
            // The context must be an Activity; any other non-null Context throws
            // ClassCastException.
            Window window = ((Activity)this.context).getWindow();
            window.addFlags(8192);
        }
    }
}
