/*
 * Runnable that does nothing when the scroll view is null. Otherwise it invalidates the flex
 * layout host and then calls FlexLayoutView.scrollToChildOf with the scroll view and the target
 * view.
 */
package melvoRix.ui;

import android.view.View;

class InvalidateRunnable2 implements Runnable {
   final TwoDScrollView item;
   final View targetView;
   final FlexLayoutView host;

   InvalidateRunnable2(FlexLayoutView flexLayoutView, TwoDScrollView twoDScrollView, View targetView) {
      this.host = flexLayoutView;
      this.item = twoDScrollView;
      this.targetView = targetView;
   }

   @Override
   public void run() {
      if(this.item != null) {
         this.host.invalidate();
         FlexLayoutView.scrollToChildOf(this.host, this.item, this.targetView);
      }

   }
}
