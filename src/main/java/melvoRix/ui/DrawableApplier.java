/*
 * Runnable that hands a drawable to the owner of an ImageLoader. The target it applies the
 * drawable to is the one ImageLoader.getTarget returns for that loader when run executes.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;

class DrawableApplier implements Runnable {
   final ImageLoader loader;
   final Drawable drawable;

   DrawableApplier(ImageLoader imageLoader, Drawable image) {
      this.loader = imageLoader;
      this.drawable = image;
   }

   @Override
   public void run() {
      this.loader.owner.applyDrawable(ImageLoader.getTarget(this.loader), this.drawable);
   }
}
