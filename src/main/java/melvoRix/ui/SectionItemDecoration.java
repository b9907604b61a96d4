/*
 * Sets the gaps a RecyclerView leaves after its items. getItemOffsets gives each item that the
 * adapter does not report as locked a gap on its right and bottom edges, and the orientation
 * decides which of the two stored sizes goes on which edge. Locked items get no gap. Both sizes
 * start at SkinStyle.dpToPx(0). They change only when an update call resolves a stored spec string
 * through ViewDimensions against the grid layout's measurements, so the spec must be set before
 * that call.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    public static final int DEFAULT_COLOR = -7829368;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private String horizontalSpec;
    private int horizontalSize;
    private int orientation;
    private String verticalSpec;
    private int verticalSize;
    private Drawable horizontalDivider = new ColorDrawable(DEFAULT_COLOR);
    private Drawable verticalDivider = new ColorDrawable(DEFAULT_COLOR);

    /**
     * The context is not used. An orientation other than HORIZONTAL or VERTICAL makes
     * setOrientation throw IllegalArgumentException, so no instance is built with it.
     */
    public SectionItemDecoration(Context context, int i) {
        this.horizontalSize = SkinStyle.dpToPx(0);
        this.verticalSize = SkinStyle.dpToPx(0);
        setOrientation(i);
    }

    public void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        recyclerView.getChildCount();
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        recyclerView.getChildCount();
    }

    public int getHorizontalSize() {
        return this.horizontalSize;
    }

    public int getVerticalSize() {
        return this.verticalSize;
    }

    public void setHorizontalDividerColor(int i) {
        this.horizontalDivider = new ColorDrawable(i);
    }

    public void setHorizontalSpec(String str) {
        this.horizontalSpec = str;
    }

    public void setOrientation(int i) {
        if (i != 0 && i != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = i;
    }

    public void setVerticalDividerColor(int i) {
        this.verticalDivider = new ColorDrawable(i);
    }

    public void setVerticalSpec(String str) {
        this.verticalSpec = str;
    }

    public void updateHorizontalSize(GridLayoutManager gridLayoutInfo) {
        String str = this.horizontalSpec;
        if (str != null) {
            // The horizontal spec resolves against the grid's getTotalSpace(). A null spec leaves
            // horizontalSize at its last value.
            this.horizontalSize = (int) ViewDimensions.toPixels(ViewDimensions.parseDimension(str), 268435456L, gridLayoutInfo.getTotalSpace());
        }
    }

    public void updateVerticalSize(GridLayoutManager gridLayoutInfo) {
        String str = this.verticalSpec;
        if (str != null) {
            // The vertical spec resolves against getLayoutEnd(), not the total space. A null spec
            // leaves verticalSize unchanged.
            this.verticalSize = (int) ViewDimensions.toPixels(ViewDimensions.parseDimension(str), 268435456L, gridLayoutInfo.getLayoutEnd());
        }
    }

    @Override 
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The cast needs a RecyclerBaseAdapter, or it throws ClassCastException. A locked position
        // gets an empty rect and no gap.
        if (((RecyclerBaseAdapter) recyclerView.getAdapter()).isItemLocked(recyclerView.getChildAdapterPosition(view))) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int i = this.orientation;
        // Example: VERTICAL with verticalSize 8 and horizontalSize 4 gives a right gap of 8 and a
        // bottom gap of 4. HORIZONTAL swaps them, giving a right gap of 4 and a bottom gap of 8.
        if (i == 1) {
            rect.set(0, 0, this.verticalSize, this.horizontalSize);
        } else {
            rect.set(0, 0, this.horizontalSize, this.verticalSize);
        }
    }

    @Override 
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
        if (this.orientation == 1) {
            drawVertical(canvas, recyclerView);
        } else {
            drawHorizontal(canvas, recyclerView);
        }
    }
}
