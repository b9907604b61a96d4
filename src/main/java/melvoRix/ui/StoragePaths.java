package melvoRix.ui;

import android.content.Context;
import android.os.Environment;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.io.File;

/** Where the app keeps its files: its own files folder and the external storage folders. */
public final class StoragePaths {
    public static final String SEPARATOR = File.separator;
    /** The app's files folder, or null before the app has a context. */
    public static String basePath = getBasePath();

    private StoragePaths() {
    }

    public static String getBasePath() {
        Context context = KonyMain.getAppContext();
        if (context == null) {
            return basePath;
        }
        basePath = context.getFilesDir().getAbsolutePath();
        return basePath;
    }

    /** The app's folder on the primary external storage, or null when it is not mounted. */
    public static String externalDir(Object[] args) {
        Context context = KonyMain.getAppContext();
        if (context == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** Every external folder of the app that can be used now, as a list table. */
    public static LuaTable storageDirs(Object[] args) {
        LuaTable dirs = new LuaTable();
        Context context = KonyMain.getAppContext();
        if (context == null) {
            return dirs;
        }
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                dirs.list.add(dir.getAbsolutePath());
            }
        }
        return dirs;
    }
}
