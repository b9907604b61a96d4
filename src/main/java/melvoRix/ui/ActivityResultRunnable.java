/*
 * Holds an activity result (request code, result code and Intent) so it can be run later. run()
 * forwards all three to the shared Cordova interface's onActivityResult.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCordovaWeb;

import org.apache.cordova.CordovaInterfaceImpl;

public class ActivityResultRunnable implements Runnable {

    final KonyMain main;
    final int requestCode;
    final int resultCode;
    final Intent data;

    public ActivityResultRunnable(KonyMain main, int requestCode, int resultCode, Intent data) {
        this.main = main;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Object invoke(int code, Object... args) {
        throw null;
    }

    /**
     * The static KonyCordovaWeb.cordovaInterface is cast to CordovaInterfaceImpl, so any other
     * implementation there throws ClassCastException.
     */
    @Override
    public void run() {
        ((CordovaInterfaceImpl) KonyCordovaWeb.cordovaInterface).onActivityResult(requestCode, resultCode,
                data);
    }
}
