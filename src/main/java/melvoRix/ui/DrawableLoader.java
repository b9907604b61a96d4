/*
 * load returns null for any path string.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;

public class DrawableLoader {
    public static Drawable load(String arg0) {
        return null;
    }
}
