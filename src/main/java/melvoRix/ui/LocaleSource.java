/*
 * Finds the directory holding the app's databases and creates it if needed, falling back to the
 * files directory when it has no parent.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

import java.io.File;

/** The folder the application's databases are kept in. */
public final class LocaleSource {
    public static String getDirectory() {
        // The name "x" only serves to get a database path; the file itself is not created.
        File databases = KonyMain.getAppContext().getDatabasePath("x").getParentFile();
        if (databases != null && !databases.exists()) {
            databases.mkdirs();
        }
        return databases != null ? databases.getPath() : KonyMain.getAppContext().getFilesDir().getPath();
    }
}
