/*
 * Decodes an image stream into a Bitmap on a background thread, then on completion scales it to
 * the owner's target width and height, wraps it in a density-aware drawable and stores both on the
 * DragOwner before refreshing it. The owner is the only shared state: the task reads target sizes
 * from it and writes the image and drawable back.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvavo.android.KonyApplication;

import java.io.IOException;
import java.io.InputStream;

class BitmapLoadTask extends CoroutineAsyncTask<InputStream, Integer, Bitmap> {

    final DragOwner owner;

    BitmapLoadTask(DragOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null result comes from a null stream or a failed decode, and the owner is then left
        // untouched.
        if (bitmap == null) return;
        DragOwner.setImage(owner, BitmapDecoder.convert(bitmap, DragOwner.getTargetWidth(owner), DragOwner.getTargetHeight(owner)));
        DensityBitmapDrawable borderHelper;
        if (DragOwner.getImage(owner) != null) {
            borderHelper = new DensityBitmapDrawable(DragOwner.getImage(owner));
        } else {
            borderHelper = null;
        }
        DragOwner.setDrawable(owner, borderHelper);
        DragOwner.refresh(owner);
    }

    @Override
    protected Bitmap doInBackground(InputStream... streams) {
        Bitmap bitmap = null;
        InputStream inputStream = streams[0];
        if (inputStream == null) {
            return null;
        }

        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                String tag = "KonyImage";
                String message = "" + e.getMessage();
                KonyApplication.yg().hmg(0, tag, message);
            }
        }
        return bitmap;
    }
}
