/*
 * One-shot pre-draw hook that starts a stored widget animation just before the form is drawn and
 * then unregisters itself from the form's root view. While the owner is in the backup state it
 * stays registered and tries again on the next pass.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final AnimationCallback holder;

   PreDrawListener(AnimationCallback holder) {
      this.holder = holder;
   }

   @Override
   public boolean onPreDraw() {
      if(((LuaWidget)this.holder.task.owner).gv == LuaWidget.KONY_WIDGET_BACKUP) {
         return false;
      } else {
         ((LuaWidget)this.holder.task.widget).setAnimationNow((LuaTable)this.holder.task.params, null, true);
         ((FormWidget)this.holder.task.owner).rootView.getViewTreeObserver().removeOnPreDrawListener(this);
         // Both branches return false, which cancels the current drawing pass.
         return false;
      }
   }
}
