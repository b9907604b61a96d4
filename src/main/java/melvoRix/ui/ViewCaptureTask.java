/*
 * Runnable that snapshots the current activity's whole window into a bitmap and crops the
 * requested region into output[0], leaving null there if drawing or cropping fails.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

class ViewCaptureTask implements Runnable {
    final BitmapSource owner;
    final Rect region;
    final Bitmap[] output;

    ViewCaptureTask(BitmapSource bitmapSource, Rect rect, Bitmap[] bitmapArr) {
        this.owner = bitmapSource;
        this.region = rect;
        this.output = bitmapArr;
    }

    @Override
    public void run() {
        try {
            // Example: region (10, 20, 110, 70) gives a 100 by 50 crop starting at x 10, y 20.
            int i = this.region.right - this.region.left;
            int i2 = this.region.bottom - this.region.top;
            View rootView = KonyMain.getActContext().getWindow().getDecorView().getRootView();
            Bitmap createBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(createBitmap));
            // A region reaching past the window bounds makes createBitmap throw, and the catch
            // below turns that into a null result.
            this.output[0] = Bitmap.createBitmap(createBitmap, this.region.left, this.region.top, i, i2);
        } catch (OutOfMemoryError e) {
            KonyLogger logger = KonyApplication.yg();
            logger.log(2, "Image", "OutOfMemoryError");
            this.output[0] = null;
        } catch (Exception e2) {
            KonyLogger logger2 = KonyApplication.yg();
            logger2.log(2, "Image", e2.getMessage());
            this.output[0] = null;
        }
    }
}
