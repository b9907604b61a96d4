/*
 * Runnable that, when run, clears the secure-window flag on the window of the held context, which
 * must be an Activity.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;

class ClearFlagRunner implements Runnable {
    final Context context;
    ClearFlagRunner(Context context) {
        this.context = context;
    }
    
    public Object dispatch(int selector, Object... args) {
        throw null;
    }
    
    @Override
    public void run() {
        Context context = this.context;
        // A null context skips the call; a context that is not an Activity fails the cast with
        // ClassCastException.
        if (context != null) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE
            ((Activity) context).getWindow().clearFlags(8192);
        }
    }
}
