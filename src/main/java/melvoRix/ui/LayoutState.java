/*
 * A cursor for filling a RecyclerView. nextView fetches the view at currentPosition and moves the
 * cursor by step, and isPositionValid tells whether the cursor still points at an adapter item.
 * The counters and scrap arrays are for the layout code that uses this class.
 */
package melvoRix.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LayoutState {
   static final String EMPTY_TEXT = "";
   static final int NO_POSITION = -1;
   int available;
   int extraSpace;
   /**
    * The sign sets the direction. For example, starting at 5 with step -1 yields views 5, 4, 3 and
    * so on.
    */
   int step;
   static final int FLAG_VISIBLE = 1;
   static final int FLAG_ENABLED = 1;
   static final int INVALID_OFFSET = -1;
   static final int UNSET_VALUE = Integer.MIN_VALUE;
   int lastPosition;
   int offset;
   int currentPosition;
   int spanCount;
   int spanIndex;
   protected SparseArray<Bounds> scrapViews = new SparseArray<>();
   protected SparseArray<Bounds> changedScrap = new SparseArray<>();
   int itemCount = 0;
   int scrapCount = 0;

   boolean isPositionValid(RecyclerView.State state) {
      // Valid when 0 <= currentPosition < item count. For example, with 10 items, 10 is out of
      // range.
      return this.currentPosition >= 0 && this.currentPosition < state.getItemCount();
   }

   void resetState() {
   }

   View nextView(RecyclerView.Recycler recycler) {
      // Callers should check isPositionValid first, because the recycler rejects positions outside
      // the item range.
      View next = recycler.getViewForPosition(this.currentPosition);
      this.currentPosition += this.step;
      return next;
   }
}
