package melvoRix.ui;

import android.app.Activity;
import android.content.Intent;

import com.solvavo.android.KonyMain;

/** Starts the app anew from its launch activity and closes the current one. */
public class RestartTask implements Runnable {
    @Override
    public void run() {
        Activity activity = KonyMain.getActContext();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
