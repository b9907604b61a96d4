/*
 * Decodes a bitmap from an InputStream on a background thread and hands it to a KonyButtonView on
 * the UI thread. doInBackground closes the stream after decoding and logs any failure to close it.
 * onPostExecute first recycles the button's current bitmap. Only if decoding produced a bitmap
 * does it apply that bitmap with the same Options used to decode and then refresh the background.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.solvavo.android.KonyApplication;

import java.io.IOException;
import java.io.InputStream;

class StreamLoadTask extends AsyncTask<InputStream, Integer, Bitmap> {
    final KonyButtonView button;
    BitmapFactory.Options options;

    StreamLoadTask(KonyButtonView konyButtonView) {
        this.options = new BitmapFactory.Options();
        this.button = konyButtonView;
    }

    @Override
    protected Bitmap doInBackground(InputStream[] inputStreams) {
        InputStream inputStream;
        inputStream = inputStreams[0];
        Bitmap bitmap = null;
        // Only the first stream is used, and a null stream yields no bitmap.
        if (inputStream == null) return null;
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream, null, this.options);
            try {
                inputStream.close();
            }
            catch (IOException e) {
                KonyApplication.yg().log(0, "KonyButton", "" + e.getMessage());
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The old bitmap is recycled even when decoding failed, so a failed load leaves the button
        // without its previous bitmap.
        KonyButtonView.recycleBitmapOf(this.button);
        if (bitmap == null) {
            return;
        }
        this.button.applyBitmap(this.options, bitmap);
        this.button.updateBackground();
    }
}
