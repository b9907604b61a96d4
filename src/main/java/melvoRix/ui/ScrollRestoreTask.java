/*
 * Scrolls the list to the first stored position with the stored offset, but only while the
 * widget's gv field equals KONY_WIDGET_RESTORE; otherwise run does nothing. Only positions[0] is
 * read, so an empty array would throw.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvavo.api.ui.LuaWidget;

class ScrollRestoreTask implements Runnable {
   final int[] positions;
   final ListWidget target;
   final int offset;

   ScrollRestoreTask(ListWidget widget, int[] positions, int offset) {
      this.target = widget;
      this.positions = positions;
      this.offset = offset;
   }

   @Override
   public void run() {
      if (((LuaWidget)this.target).gv == LuaWidget.KONY_WIDGET_RESTORE) {
         ((LinearLayoutManager)ListWidget.getLayoutManager(this.target)).scrollToPositionWithOffset(this.positions[0], this.offset);
      }

   }
}
