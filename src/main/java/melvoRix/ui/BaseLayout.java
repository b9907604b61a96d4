/*
 * Shows one child view per adapter item in a single horizontal strip, shifted so that the selected
 * item sits at the horizontal centre. setItemAdapter swaps the data-set observer, clears the
 * children, reads the item count and calls loadRows, which builds each child through the adapter,
 * reuses scrap views from the recycle bin by index and attaches a click listener. A click goes
 * through onItemClicked to selectIndex, which stores the position, requests layout and may tell
 * the SelectionCallback. onMeasure adds up the child widths, and onLayout places the children left
 * to right from an offset computed from the selected index.
 */
package melvoRix.ui;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A horizontal row of an adapter's item views, laid out around the selected item; the base of the cover flows. */
public class BaseLayout extends ViewGroup {
    public android.content.Context context;
    private BaseAdapter adapter;
    /**
     * Scrap views keyed by child index: clearRowState stores them, and loadRows asks for the one
     * at the same index when it rebuilds.
     */
    private final RecycleBin recycleBin = new RecycleBin(this);
    /**
     * Registered only on the current adapter and unregistered before that adapter is replaced, so
     * at most one adapter holds this observer.
     */
    private final DataSetObserver observer = new AdapterDataObserver(this);
    private SelectionCallback selectionCallback;
    private int itemCount;
    /**
     * -1 means nothing is selected; onLayout treats it as 0, so the first item is centred.
     */
    private int selectedPosition = -1;
    /**
     * Becomes true after loadRows whenever an adapter is present, and is reset to false on every
     * adapter change.
     */
    private boolean reloadNeeded;
    /**
     * 0 or less lets each child pick its own width; a positive value forces every child to exactly
     * that width.
     */
    private int itemSizePx;

    public BaseLayout(android.content.Context context) {
        super(context);
        this.context = context;
    }

    public static BaseAdapter getAdapter(BaseLayout layout) {
        return layout.adapter;
    }

    public static void setItemCount(BaseLayout layout, int count) {
        layout.itemCount = count;
    }

    public static boolean isReloadNeeded(BaseLayout layout) {
        return layout.reloadNeeded;
    }

    /**
     * Clamps the selection into the current count: itemCount 3 with selection 5 becomes 2, and
     * itemCount 0 gives -1, meaning none. A selection already in range is left unchanged.
     */
    public static void resetIndexes(BaseLayout layout) {
        if (layout.selectedPosition >= layout.itemCount) {
            layout.selectedPosition = layout.itemCount - 1;
        }
    }

    /**
     * Gives each current child to the recycle bin under its child index without removing it from
     * the layout.
     */
    public static void clearRowState(BaseLayout layout) {
        for (int i = 0, n = layout.getChildCount(); i < n; i++) {
            layout.recycleBin.addScrapView(i, layout.getChildAt(i));
        }
    }

    /**
     * Appends after any existing children; setItemAdapter calls removeAllViews first, so rows are
     * not doubled there.
     */
    public static void loadRows(BaseLayout layout) {
        for (int i = 0; i < layout.itemCount; i++) {
            View child = layout.adapter.getView(i, layout.recycleBin.getScrapView(i), layout);
            // The loop index is copied into a final local so that each child's click lambda
            // captures its own position.
            final int position = i;
            child.setOnClickListener(v -> layout.onItemClicked(position));
            layout.addView(child);
        }
        // Reading adapter after the loop means a non-null adapter always leaves reloadNeeded true.
        layout.reloadNeeded = layout.adapter != null;
    }

    public void updateAdapter(BaseAdapter newAdapter) {
        setItemAdapter(newAdapter);
    }

    /**
     * Unregisters the observer from the old adapter before replacing it, so the old adapter's
     * changes no longer reach this layout. A null adapter leaves the layout empty with count 0 and
     * registers nothing.
     */
    public void setItemAdapter(BaseAdapter newAdapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = newAdapter;
        this.reloadNeeded = false;
        // Old children are dropped before loadRows runs, so the new rows never mix with rows from
        // the previous adapter.
        removeAllViews();
        if (newAdapter == null) {
            this.itemCount = 0;
            return;
        }
        // The observer is registered before the rows load, so a change that the adapter reports
        // during or after loading reaches this layout.
        newAdapter.registerDataSetObserver(this.observer);
        this.recycleBin.setAdapter(newAdapter);
        this.itemCount = newAdapter.getCount();
        loadRows(this);
    }

    public void setItemSelectionListener(SelectionCallback callback) {
        this.selectionCallback = callback;
    }

    /**
     * Runs selectIndex with notify true before calling onItemClick, so the listener gets
     * onItemSelected first. For an out-of-range position the selection does not change, but
     * onItemClick is still called.
     */
    void onItemClicked(int position) {
        selectIndex(position, true);
        if (this.selectionCallback != null) {
            this.selectionCallback.onItemClick(position);
        }
    }

    /** Makes the item at index the selected one; notify tells the selection listener. */
    public void selectIndex(int index, boolean notify) {
        // Out-of-range indexes, and every index when the list is empty, return without changing
        // the selection or notifying.
        if (index < 0 || index >= this.itemCount) {
            return;
        }
        this.selectedPosition = index;
        // The selection is stored before requestLayout, so the next onLayout centres the newly
        // selected item.
        requestLayout();
        if (notify && this.selectionCallback != null) {
            this.selectionCallback.onItemSelected(index);
        }
    }

    public void selectPosition(int index, boolean notify) {
        selectIndex(index, notify);
    }

    public void scrollToItem(int index, boolean notify) {
        selectIndex(index, notify);
    }

    public void setSizePx(int px) {
        this.itemSizePx = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive itemSizePx gives every child the same exact width; otherwise the children are
        // measured with no width limit.
        int childWidthSpec = this.itemSizePx > 0 ? MeasureSpec.makeMeasureSpec(this.itemSizePx, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Children get the parent's height constraint, resolved for WRAP_CONTENT.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
        int width = 0;
        int height = 0;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            // The strip's width is the sum of the child widths and its height is the tallest
            // child. For example, widths 100, 120 and 80 with heights 50, 60 and 40 give 300 by 60
            // before resolveSize.
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Maps the -1 'no selection' value to index 0.
        int selected = Math.max(this.selectedPosition, 0);
        int offset = 0;
        for (int i = 0; i < selected && i < getChildCount(); i++) {
            offset += getChildAt(i).getMeasuredWidth();
        }
        // Centres the selected child. For example, a width of 400, selection 1 and widths 100, 120
        // and 80 give offset 100 and x = 200 - 100 - 60 = 40, so child 1 spans 140 to 260, centred
        // on 200.
        int x = (r - l) / 2 - offset - (selected < getChildCount() ? getChildAt(selected).getMeasuredWidth() / 2 : 0);
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Each child is also centred vertically within the layout's height.
            int top = ((b - t) - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
