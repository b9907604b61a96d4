/*
 * Contract a recycler layout host calls to bind a child view into a ChildContainer, release a
 * container, and compute layout. Layout has a sizing pass and an offset pass. Both receive the
 * recycler, state, insets, layout queue and child containers, and the offset pass also receives
 * the maximum bottom and horizontal extents and the viewport bounds.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Callback interface for binding, measuring and laying out child views of a recycler.
 */
public interface RecyclerLayoutCallback {

    /**
     * The mode constants are plain ints 1 to 4. By value the order is NONE 1, QUARTER 2, HALF 3,
     * FULL 4, which differs from the declaration order.
     */
    public static final int MODE_HALF = 3;

    public static final int MODE_QUARTER = 2;

    public static final int MODE_NONE = 1;

    public static final int MODE_FULL = 4;

    /**
     * Raw bits of the canonical double NaN
     */
    public static final long NAN_BITS = 0x7ff8000000000000L;

	public void onBindItemView(ChildContainer host, View child, AnchorLayoutParams mCurrentPosition);

    public void releaseView(ChildContainer host);

	public int[] computeLayoutSizes(FlexLayoutManager host, RecyclerView.Recycler recycler, RecyclerView.State state, Rect mInsets, ArrayList mLayoutQue, SparseArray mChildContainers);

    public int[] computeLayoutOffsets(FlexLayoutManager host, RecyclerView.Recycler recycler, RecyclerView.State state, Rect mInsets, ArrayList mLayoutQue, SparseArray mChildContainers, int maxBottom, int maxHorizontal, int[] viewportBounds);
}
