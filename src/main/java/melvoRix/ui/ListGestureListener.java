package melvoRix.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Turns touch gestures on a ListScroller into list actions, reading and changing the owner's state
 * only through its static accessors. onDown records the position under the finger, and a later
 * confirmed single tap selects it and may notify the item listener. A vertical fling away from
 * both ends starts the owner's Scroller and posts message 1729 to the owner's scroll handler.
 * onSingleTapUp clears the selectable flag first.
 */
class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * onSingleTapConfirmed compares the highlight color against this value before applying it.
     */
    public static final int INVALID_POSITION = -1;
    private Rect hitRect;
    final ListScroller owner;
    private View view;

    private int pressedPosition;

    ListGestureListener(ListScroller owner2) {
        this.owner = owner2;
    }

    /**
     * Walks the children from last to first, so the topmost visible child containing the point
     * wins. The result is the owner's first index plus the child index, minus 2 in loop mode 1985.
     * For example, first index 10 and child 3 give 13, or 11 in that mode. Returns -1 when no
     * visible child contains the point.
     */
    public int childIndexAt(int x, int y) {
        Rect hitRect2 = this.hitRect;
        // The Rect is created once and reused on later presses.
        if (hitRect2 == null) {
            hitRect2 = new Rect();
            this.hitRect = hitRect2;
        }
        for (int i = this.owner.getChildCount() - 1; i >= 0; i--) {
            View child2 = this.owner.getChildAt(i);
            // 0 is View.VISIBLE, so hidden and gone children never take the press.
            if (child2.getVisibility() == 0) {
                child2.getHitRect(hitRect2);
                if (hitRect2.contains(x, y)) {
                    int perAxisLoopMode = ListScroller.getLoopMode(this.owner);
                    int first = ListScroller.getFirstIndex(this.owner) + i;
                    return perAxisLoopMode == 1985 ? first - 2 : first;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.pressedPosition = childIndexAt((int) e.getX(), (int) e.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling is ignored unless the drag is vertical and the list is at neither end.
        if (!ListScroller.isVerticalDrag(this.owner) || ListScroller.isAtStart(this.owner) || ListScroller.isAtEnd(this.owner)) {
            return false;
        }
        ListScroller.setAnimating(this.owner, true);
        Scroller scroller = ListScroller.getScroller(this.owner);
        // Only the y velocity is used, scaled by 0.75, so 2000 px/s becomes 1500, with no bound on
        // y.
        scroller.fling(0, 0, 0, (int) (((double) velocityY) * 0.75d), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        ListScroller.getScrollHandler(this.owner).sendEmptyMessage(1729);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int i = this.pressedPosition;
        // A press outside every child leaves -1 here; the owner then colors its child at index 2,
        // provided a highlight color is set.
        if (i >= 0) {
            this.owner.selectItem(i);
        } else if (ListScroller.getHighlightColor(this.owner) != INVALID_POSITION) {
            ((TextView) this.owner.getChildAt(2)).setTextColor(ListScroller.getHighlightColor(this.owner));
        }
        // Notifies only when a listener is set, the press hit a child, and the selected index is
        // at most the item count minus 5. With 20 items that means index 15 or less.
        if (!(ListScroller.getItemListener(this.owner) == null || ListScroller.readSelectedIndex(this.owner) > ListScroller.getItemCount(this.owner) - 5 || this.pressedPosition == -1)) {
            ListScroller.getItemListener(this.owner).onItemSelected(this.owner, ListScroller.readAdapter(this.owner).getItem(ListScroller.readSelectedIndex(this.owner)));
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // This runs before the tap is confirmed, so the selectable flag is already false when
        // onSingleTapConfirmed selects.
        ListScroller.setSelectable(this.owner, false);
        return true;
    }
}
