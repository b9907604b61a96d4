/*
 * Abstract RecyclerView layout manager contract. Its few concrete methods work out scroll state
 * from the four abstract edge-visibility checks and the layout orientation. getScrollDirection
 * picks the axis, isEdgeReached and isAtEnd test the matching start and end edges on it, and
 * isFullyScrolled and isContentScrollable build on those two.
 */
package melvoRix.ui;

public abstract class BaseLayoutManager extends androidx.recyclerview.widget.RecyclerView.LayoutManager {
    public abstract void setMinimumSize(long width, long height);

    public abstract void setMaximumSize(long width, long height);

    public abstract void resetState();

    public abstract boolean isLeftEdgeVisible();

    public abstract boolean isBottomEdgeVisible();

    public abstract boolean isTopEdgeVisible();

    public abstract boolean isRightEdgeVisible();

    public abstract void onAdapterChanged();

    public abstract void onMeasureSpecs(long widthSpec, long heightSpec);

    public abstract boolean isHorizontalScrollEnabled();

    public abstract boolean isVerticalScrollEnabled();

    public void onChildAttachedHook(android.view.View view) {
    }

    public abstract void setPositionListener(EventListener positionListener);

    public abstract int getLayoutOrientation();

    public abstract void onItemsAdded(int positionStart, int itemCount);

    public abstract void onItemsRemoved(int positionStart, int itemCount);

    public abstract void setScrollListener(Listener2 scrollListener);

    public abstract int getHorizontalOffset();

    public abstract int getVerticalOffset();

    // 2: vertical list, 1: horizontal list (GridLayoutManager's VERTICAL / HORIZONTAL).
    public int getScrollDirection() {
        return getLayoutOrientation();
    }

    // Start of the scroll axis is showing.
    public boolean isEdgeReached() {
        // Any orientation other than 2 counts as horizontal, so the left edge is tested.
        return getScrollDirection() == 2 ? isTopEdgeVisible() : isLeftEdgeVisible();
    }

    // End of the scroll axis is showing.
    public boolean isAtEnd() {
        return getScrollDirection() == 2 ? isBottomEdgeVisible() : isRightEdgeVisible();
    }

    /**
     * Gives exactly the same answer as isAtEnd.
     */
    public boolean isFullyScrolled() {
        return isAtEnd();
    }

    /**
     * Content counts as scrollable unless both ends show at once. On the vertical axis, for
     * example, top and bottom both visible gives false, and only one of them visible gives true.
     */
    public boolean isContentScrollable() {
        return !(isEdgeReached() && isAtEnd());
    }
}
