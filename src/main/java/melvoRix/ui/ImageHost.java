/*
 * Contract for a widget that shows, replaces or clears a named image drawable.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;

public interface ImageHost {
    void clearImage(String name);

    void setImage(String name, Drawable drawable);

    void setImageName(String name);
}
