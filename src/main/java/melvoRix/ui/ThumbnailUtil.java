package melvoRix.ui;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Size;

import java.io.IOException;

public final class ThumbnailUtil {

    /**
     * Loads the thumbnail of the given content from the specified content resolver.
     *
     * This method defers to {@link ContentResolver#loadThumbnail(Uri, Size, CancellationSignal)}.
     *
     * @param contentResolver the content resolver to use for loading the thumbnail.
     * @param uri the content URI for which to load the thumbnail.
     * @param size the desired dimensions of the thumbnail.
     * @param cancellationSignal used by the caller to signal if the request should be cancelled.
     * @return the requested thumbnail.
     */
    public static Bitmap loadThumbnail(ContentResolver contentResolver,
            Uri uri,
            Size size,
            CancellationSignal cancellationSignal) throws IOException {

        return contentResolver.loadThumbnail(uri, size, cancellationSignal);
    }
}
