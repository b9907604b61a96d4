/*
 * Callable that opens the stored path as a new FileInputStream. The caller owns the returned
 * stream and must close it, and a missing file surfaces as an exception from call.
 */
package melvoRix.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

class FileStreamLoader implements Callable {
    final ArSceneLayout owner;
    final String path;

    FileStreamLoader(ArSceneLayout owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public InputStream call() throws Exception {
        return new FileInputStream(new File(this.path));
    }
}
