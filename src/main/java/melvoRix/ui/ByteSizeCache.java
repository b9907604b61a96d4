package melvoRix.ui;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

// Bitmap cache bounded by the bitmaps' size in bytes.
public class ByteSizeCache extends LruCache<String, Bitmap> {
    public ByteSizeCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
