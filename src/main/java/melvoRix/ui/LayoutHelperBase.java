package melvoRix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutHelperBase {
   private static final int NO_OFFSET = Integer.MIN_VALUE;
   public static final int VERTICAL = 2;
   public static final int HORIZONTAL = 1;
   protected final RecyclerView.LayoutManager layoutManager;
   private int savedOffset = Integer.MIN_VALUE;

   LayoutHelperBase(RecyclerView.LayoutManager manager) {
      this.layoutManager = manager;
   }

   public static LayoutHelperBase createFor(RecyclerView.LayoutManager manager, int orientation) {
      switch(orientation) {
      case 1:
         return createHorizontal(manager);
      case 2:
         return createVertical(manager);
      default:
         throw new IllegalArgumentException("invalid orientation");
      }
   }

   public static LayoutHelperBase createVertical(RecyclerView.LayoutManager manager) {
      return new RecyclerLayoutHelper2(manager);
   }

   public static LayoutHelperBase createHorizontal(RecyclerView.LayoutManager manager) {
      return new RecyclerLayoutHelper(manager);
   }

   public static LayoutHelperBase create(RecyclerView.LayoutManager manager, int orientation) {
      return createFor(manager, orientation);
   }

   /** Size of the layout manager along the layout direction. */
   public abstract int getEnd();

   /** End of the usable area along the layout direction (size minus end padding). */
   public abstract int getEndAfterPadding();

   /** Start of the usable area along the layout direction (the start padding). */
   public abstract int getStartAfterPadding();

   /** Padding at the end of the layout direction. */
   public abstract int getEndPadding();

   /** Usable space along the layout direction. */
   public abstract int getTotalSpace();

   /** Usable space across the layout direction. */
   public abstract int getCrossAxisSpace();

   /** Start padding across the layout direction. */
   public abstract int getCrossAxisStart();

   /** Size of a child along the layout direction, decorations and margins included. */
   public abstract int getDecoratedMeasurement(View view);

   /** Size of a child across the layout direction, decorations and margins included. */
   public abstract int getDecoratedCrossMeasurement(View view);

   public abstract int getDecoratedStart(View view);

   public abstract int getDecoratedEnd(View view);

   public abstract void offsetChildren(int offset);

   public abstract void offsetChild(View view, int offset);

   public void saveOffset() {
      this.savedOffset = this.getTotalSpace();
   }

   public int getTotalSpaceChange() {
      return Integer.MIN_VALUE == this.savedOffset ? 0 : this.getTotalSpace() - this.savedOffset;
   }
}
