/*
 * Fetches one image URL of a rich text on a background thread and decodes it into a bitmap
 * drawable sized to its pixels. On the main thread, it posts a DrawableApplier to the owning view
 * with the result. getTarget exposes the URL the loader was made for.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/** Downloads an image of a rich text's HTML and hands it to the view on the main thread. */
class ImageLoader extends AsyncTask<String, Void, Drawable> {
    final RichTextView owner;
    private final String source;

    ImageLoader(RichTextView owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    static String getTarget(ImageLoader loader) {
        return loader.source;
    }

    @Override
    protected Drawable doInBackground(String... unused) {
        // Any failure, including a bad URL, a network error or bytes that do not decode, gives
        // null.
        try (InputStream in = new URL(this.source).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(this.owner.getResources(), bitmap);
            // Bounds are set to the bitmap's pixel size; for example, 120 by 80 gives 0, 0, 120,
            // 80.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        // Nothing is posted for a failed download or a cancelled task.
        if (drawable != null && !isCancelled()) {
            this.owner.post(new DrawableApplier(this, drawable));
        }
    }
}
