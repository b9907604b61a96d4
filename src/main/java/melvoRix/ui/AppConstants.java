package melvoRix.ui;

import com.solvavo.android.KonyMain;

import java.io.File;

/** The app's folders that the runtime writes its files to. */
public final class AppConstants {
    private AppConstants() {
    }

    /** The app's cache folder: temporary images and captures. */
    public static File tempDirectory() {
        return KonyMain.getAppContext().getCacheDir();
    }
}
