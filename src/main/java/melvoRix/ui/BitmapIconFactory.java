/*
 * Wraps a Bitmap in an Icon through Icon.createWithBitmap, with no other processing.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class BitmapIconFactory {
    public static Icon createIcon(Bitmap bitmap) {
        return Icon.createWithBitmap(bitmap);
    }
}
