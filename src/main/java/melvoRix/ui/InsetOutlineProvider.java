/*
 * Outlines a view as a rounded rectangle with the given corner radius, inset from its edges by the
 * optional insets, and sets the outline alpha to zero.
 */
package melvoRix.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class InsetOutlineProvider extends ViewOutlineProvider {
   private Rect insets;
   int radius;

   public InsetOutlineProvider(Rect insets, int radius) {
      this.insets = insets;
      this.radius = radius;
   }

   @Override
   public void getOutline(View view, final Outline outline) {
      int right = view.getWidth();
      int bottom = view.getHeight();
      Rect currentInsets = this.insets;
      int left;
      int top;
      // Null insets outline the whole view; a 100x50 view with insets 4,2,4,2 gets the rectangle
      // from 4,2 to 96,48.
      if(currentInsets != null) {
         left = currentInsets.left;
         int insetTop = this.insets.top;
         right -= this.insets.right;
         top = insetTop;
         bottom -= this.insets.bottom;
      } else {
         left = 0;
         top = 0;
      }

      OutlineHelper2.setRoundRect(outline, left, top, right, bottom, this.radius);
      OutlineHelper.setOutlineAlpha(outline, 0.0F);
   }
}
