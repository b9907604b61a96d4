/*
 * Ends the app when a result arrives: onResult ignores its flag, finishes the current activity if
 * there is one, and then exits the process with status 10.
 */
package melvoRix.ui;

import android.app.Activity;

import com.solvavo.android.KonyMain;

public class AppExitHandler implements ResultListener2 {

    final KonyMain main;

    public AppExitHandler(KonyMain mKonyMain) {
        this.main = mKonyMain;
    }

    public Object dispatch(int i, Object... args) {
        throw null;
    }

    @Override
    public void onResult(boolean flag) {
        Activity activityContext = KonyMain.getActivityContext();
        if (activityContext != null) {
            activityContext.finish();
        }
        System.exit(10);
    }
}
