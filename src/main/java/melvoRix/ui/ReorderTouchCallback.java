/*
 * Enables vertical drag-to-reorder on a RecyclerView with swiping switched off. When movement
 * flags are asked for, the holder's position is saved and a start (phase 0) is reported. Each move
 * then reports phase 1 with the target position. Without a listener, no drag is allowed.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ReorderTouchCallback extends ItemTouchHelper.Callback {
   private SwipeController listener;
   /**
    * Adapter position saved in getMovementFlags; it stays -1 until then and is sent as the start
    * position on every move.
    */
   private int selectedPosition = -1;

   public ReorderTouchCallback(SwipeController listener) {
      this.listener = listener;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
   }

   @Override
   public int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder holder) {
      byte noFlags = 0;
      byte swipeFlags = 0;
      byte dragFlags = noFlags;
      if(this.listener != null) {
         this.selectedPosition = holder.getAdapterPosition();
         dragFlags = noFlags;
         if(this.listener.isReorderable(this.selectedPosition)) {
            this.listener.onReorder(0, this.selectedPosition, -1);
            this.listener.dispatchReorder(0, this.selectedPosition, -1);
            // 3 is UP | DOWN (1 | 2), so items drag only vertically, and swipe flags stay 0.
            dragFlags = 3;
         }
      }

      return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
   }

   @Override
   public boolean onMove(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
      if(this.listener != null) {
         this.listener.onReorder(1, this.selectedPosition, target.getAdapterPosition());
         // onReorder gets the position saved at the start, while dispatchReorder gets the holder's
         // current adapter position. Returning true tells ItemTouchHelper the move was taken.
         this.listener.dispatchReorder(1, holder.getAdapterPosition(), target.getAdapterPosition());
      }

      return true;
   }
}
