package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.js.api.KonyJSObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file a script works with (kony.io.File): an absolute path, or the name of an asset of the
 * application, which prepare() copies to the application's files so it can be opened.
 */
public class KonyFile extends KonyJSObject {
    private final String path;
    private File file;

    public KonyFile(String path, long jsObject) {
        this.path = path;
        this.tg = jsObject;
        this.file = new File(path);
    }

    public KonyFile(File file, long jsObject) {
        this(file.getPath(), jsObject);
    }

    public File getFile() {
        return this.file;
    }

    public boolean exists() {
        return this.file.exists();
    }

    /** Makes the file readable: an asset name is copied out of the application once. */
    public void prepare() throws IOException {
        if (this.file.isAbsolute() && this.file.exists() || KonyMain.getAppContext() == null) {
            return;
        }
        File copy = new File(KonyMain.getAppContext().getFilesDir(), this.path);
        if (!copy.exists()) {
            File parent = copy.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = KonyMain.getAppContext().getAssets().open(this.path);
                 OutputStream out = new FileOutputStream(copy)) {
                copy(in, out);
            }
        }
        this.file = copy;
    }

    public boolean createNewFile() throws IOException {
        File parent = this.file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return this.file.createNewFile();
    }

    /** Deletes the file; a folder only when empty, or with all it holds when recursive. */
    public boolean delete(boolean recursive) {
        return delete(this.file, recursive);
    }

    private static boolean delete(File file, boolean recursive) {
        File[] children = file.listFiles();
        if (recursive && children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        return file.delete();
    }

    /** Writes the bytes to the file, after what it holds or in its place. */
    public boolean write(RawBytes data, boolean append) {
        try (InputStream in = data.bJg(); OutputStream out = new FileOutputStream(this.file, append)) {
            if (in == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
