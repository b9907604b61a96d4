/*
 * Runnable that maps a case number from 1 to 19 to a set of View system-UI visibility flags and
 * applies it to the current activity's decor view. Cases 2 and 5 to 7 need sdkVersion 16 or higher
 * and cases 8 to 19 need 19 or higher; cases 1, 3 and 4 apply with no version check. Whenever a
 * version check fails, or the case is outside 1 to 19, flags stay 0, and setting 0 clears every
 * system-UI flag on the view.
 */
package melvoRix.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.solvavo.android.KonyMain;

class SystemUiFlagSetter implements Runnable {

    final int caseId;
    final int sdkVersion;

    SystemUiFlagSetter(int caseId, int sdkVersion) {
        this.caseId = caseId;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void run() {
        // Starting at 0 means unknown cases and failed version checks still fall through to the
        // apply step below, with nothing set.
        int flags = 0;
        switch (caseId) {
            case 1:
                flags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                break;
            case 2:
                if (sdkVersion >= 16) {
                    flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 3:
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case 4:
                flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            // Cases 5 to 7 add LAYOUT_STABLE to fullscreen, to hidden navigation, and to both.
            case 5:
                if (sdkVersion >= 16) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 6:
                if (sdkVersion >= 16) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 7:
                if (sdkVersion >= 16) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            // Cases 8 to 13 use IMMERSIVE and cases 14 to 19 use IMMERSIVE_STICKY, each in the
            // same cycle of six: fullscreen, stable plus fullscreen, hidden navigation, stable
            // plus hidden navigation, fullscreen plus hidden navigation, then all three; for
            // example, case 13 on sdkVersion 21 sets IMMERSIVE, LAYOUT_STABLE, FULLSCREEN and
            // HIDE_NAVIGATION, and on 18 sets 0.
            case 8:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 9:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 10:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 11:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 12:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 13:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 14:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 15:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                break;
            case 16:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 17:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 18:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
            case 19:
                if (sdkVersion >= 19) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                break;
        }
        // Each step is null-checked; with no activity, window or decor view, the computed flags
        // are silently dropped.
        Activity activity = KonyMain.getActContext();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        }
    }
}
