/*
 * Holds back drawing until KonyMain.isFirstLaunch returns true. On the first true result, the
 * listener removes itself from the tree observer of the view returned by KonyMain.qg and lets that
 * frame draw. dispatch throws a NullPointerException.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

import com.solvavo.android.KonyMain;

public class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final KonyMain main;

   public MainPreDrawListener(KonyMain konyMain) {
      this.main = konyMain;
   }

   public Object dispatch(int number, Object... array) {
      throw null;
   }

   @Override
   public boolean onPreDraw() {
      if (KonyMain.isFirstLaunch()) {
         KonyMain.qg(this.main).getViewTreeObserver().removeOnPreDrawListener(this);
         return true;
      } else {
         // Returning false from onPreDraw cancels the current drawing pass, so frames are skipped
         // until the check passes.
         return false;
      }
   }
}
