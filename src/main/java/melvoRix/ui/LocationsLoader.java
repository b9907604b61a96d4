/*
 * On a worker thread, run reads the asset at resourcePath into memory, parses it as a JSON object
 * and converts it to a LuaTable. It then posts map.loadTable(table, true) to the main thread. Any
 * failure is logged and nothing is posted.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a map's location table from a JSON asset on a worker thread and hands it to the map on
 * the main thread.
 */
class LocationsLoader implements Runnable {
    final ContextWrapper2 map;
    final String resourcePath;

    LocationsLoader(ContextWrapper2 map, String resourcePath) {
        this.map = map;
        this.resourcePath = resourcePath;
    }

    @Override
    public void run() {
        // A null path loads nothing and logs nothing.
        if (this.resourcePath == null) {
            return;
        }
        try (InputStream in = KonyMain.getAppContext().getAssets().open(this.resourcePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reading stops once read returns -1 at end of stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded as UTF-8 only after all are collected, so a character split
            // across two buffer reads stays whole.
            final LuaTable table = HybridJSONUtils.toLuaTable(new org.json.JSONObject(out.toString("UTF-8")));
            // The main-looper Handler runs loadTable on the main thread, after run has returned.
            new Handler(Looper.getMainLooper()).post(() -> this.map.loadTable(table, true));
        } catch (Exception e) {
            // A missing asset or invalid JSON lands here. It is logged at level 2, and the map
            // never receives a table.
            KonyApplication.yg().log(2, "LocationsLoader", "cannot load " + this.resourcePath + ": " + e);
        }
    }
}
