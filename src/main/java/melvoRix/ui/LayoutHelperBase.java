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

   public abstract int getBottomPadding();

   public abstract int getRightPadding();

   public abstract int getDecoratedWidth(View view);

   public abstract int getParentWidth();

   public abstract void offsetChildren(int offset);

   public void saveOffset() {
      this.savedOffset = this.getInnerWidth();
   }

   public abstract int getInnerHeight();

   public abstract int getLeftPadding();

   public abstract int getInnerWidth();

   public int getTotalSpaceChange() {
      return Integer.MIN_VALUE == this.savedOffset ? 0 : this.getInnerWidth() - this.savedOffset;
   }

   public abstract int getDecoratedHeight(View view);

   public abstract int getDecoratedEnd(View view);

   public abstract int getTopPadding();

   public abstract void offsetChild(View view, int offset);

   public abstract int getDecoratedStart(View view);

   public abstract int getEndBoundary();
}
