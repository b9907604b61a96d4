/*
 * Plain holder of fields with no behaviour; each field stays null until assigned.
 */
package melvoRix.ui;

import android.graphics.Bitmap;

class ImageCacheEntry {
    String path;
    Bitmap bitmap;
    String label;
    Object source;
    Object tag;
    String mimeType;
}
