/*
 * Exposes a File array to the JavaScript side: getFile wraps one entry as a new kony.io.File
 * script object, and getTable answers only the length property.
 */
package melvoRix.ui;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.util.Objects;

public class FileArrayObject extends KonyJSObject {
    private static String LENGTH_KEY;
    private File[] files;

    public FileArrayObject(final File[] files, final long jsHandle) {
        this.files = files;
        this.tg = jsHandle;
    }

    public KonyFile getFile(final int n) {
        KonyFile file = null;
        // An index outside the array returns null instead of throwing.
        if (n >= 0 && n < this.files.length) {
            file = (KonyFile)KonyJSVM.createJSObject("kony.io.File", new Object[] {
                this.files[n]
            });
        }
        return file;
    }
    @Override
    public Object getTable(final Object o) {
        Integer value = null;
        // Any key other than length yields null, and a null array reports length 0.
        if (Objects.equals(((String)o).intern(), FileArrayObject.LENGTH_KEY)) {
            value = ((this.files != null) ? this.files.length : 0);
        }
        return value;
    }

    static {
        FileArrayObject.LENGTH_KEY = "length";
    }
}
