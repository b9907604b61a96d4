/*
 * Turns raw touch events into over-scroll of a list's header or footer. onInterceptTouchEvent
 * records where a press starts. onTouchEvent moves the header when a forward drag starts at the
 * edge, or the footer when a backward drag starts at the end, and on lift or cancel sends the
 * refresh or load notice and resets both. headerState and footerState hold the last state sent to
 * selectHeader and selectFooter, so the view hears of each change only once.
 */
package melvoRix.ui;

import android.view.MotionEvent;

/**
 * Pull to refresh and push for more on a list: follows a drag past the start or the end of the
 * list, moves the header or footer with it, and reports the pull or push when the finger lifts
 * past the full header or footer. Header states: 0 idle, 1 pulling, 2 release to refresh, 3 reset;
 * footer states: 4 idle, 5 pushing, 6 release to load, 7 reset. The layout type is 2 for a
 * vertical list and 1 for a horizontal one.
 */
public class HeaderHelper {
    private final StickyHeaderRecyclerView view;
    private final int layoutType;
    private int headerWidth;
    private int headerHeight;
    private int footerWidth;
    private int footerHeight;
    /**
     * Starts at 0, the idle header state, and changes only through a move or setHeaderState.
     */
    private int headerState;
    /**
     * Starts at 4, the idle footer state, not 0 like the header.
     */
    private int footerState = 4;
    /**
     * Drag coordinate of the previous event along the scroll axis, set on a down and after every
     * move.
     */
    private float lastPosition;

    public HeaderHelper(StickyHeaderRecyclerView view, int layoutType) {
        this.view = view;
        this.layoutType = layoutType;
    }

    public void setHeaderWidth(int width) {
        this.headerWidth = width;
    }

    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    public void setFooterWidth(int width) {
        this.footerWidth = width;
    }

    public void setFooterHeight(int height) {
        this.footerHeight = height;
    }

    public void setHeaderState(int state) {
        this.headerState = state;
    }

    public void setFooterState(int state) {
        this.footerState = state;
    }

    /**
     * Any layout type other than 2 is handled as horizontal.
     */
    private boolean vertical() {
        return this.layoutType == 2;
    }

    private float position(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    private int headerSize() {
        return vertical() ? this.headerHeight : this.headerWidth;
    }

    private int footerSize() {
        return vertical() ? this.footerHeight : this.footerWidth;
    }

    private int headerOffset() {
        return vertical() ? this.view.getHeaderOffsetY() : this.view.getHeaderOffsetX();
    }

    private int footerOffset() {
        return vertical() ? this.view.getFooterOffsetY() : this.view.getFooterOffsetX();
    }

    /**
     * A child can consume ACTION_DOWN so that onTouchEvent never sees it; recording it here keeps
     * the first move's delta from starting at a stale position.
     */
    public void onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastPosition = position(event);
        }
    }

    public void onTouchEvent(MotionEvent event) {
        float current = position(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastPosition = current;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Truncated toward zero, so a move of 3.7 pixels counts as 3.
                int delta = (int) (current - this.lastPosition);
                this.lastPosition = current;
                // The header takes the drag while it is already showing, or when a forward drag
                // starts with isEdgeReached() true; a header of size 0 never moves.
                if (headerSize() > 0 && (headerOffset() > 0 || delta > 0 && this.view.isEdgeReached())) {
                    // Half the finger travel, so the header trails the drag, clamped so a backward
                    // drag stops at offset 0. Example: offset 10 and delta -30 give max(-10, -15)
                    // = -10.
                    int offset = Math.max(-headerOffset(), delta / 2);
                    if (vertical()) {
                        this.view.scrollHeaderVertically(offset);
                    } else {
                        this.view.scrollHeaderHorizontally(offset);
                    }
                    // The offset is read after the scroll. Reaching the full header size arms
                    // refresh (2); anything short of it is pulling (1).
                    int state = headerOffset() >= headerSize() ? 2 : 1;
                    if (state != this.headerState) {
                        this.headerState = state;
                        this.view.selectHeader(state);
                    }
                } else if (footerSize() > 0 && (footerOffset() > 0 || delta < 0 && this.view.isAtEnd())) {
                    // Mirrors the header with the sign of delta flipped. Offset 0 and delta -30
                    // give max(0, 15) = 15.
                    int offset = Math.max(-footerOffset(), -delta / 2);
                    if (vertical()) {
                        this.view.scrollFooterVertically(offset);
                    } else {
                        this.view.scrollFooterHorizontally(offset);
                    }
                    int state = footerOffset() >= footerSize() ? 6 : 5;
                    if (state != this.footerState) {
                        this.footerState = state;
                        this.view.selectFooter(state);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The refresh notice goes out only if the header was at full size at lift; the
                // footer needs state 6 in the same way.
                if (this.headerState == 2) {
                    this.view.notifyScrollEnd();
                }
                if (this.footerState == 6) {
                    this.view.notifyScrollStart();
                }
                // A pull that stopped short also resets. This method leaves headerState and
                // footerState unchanged.
                if (this.headerState != 0) {
                    this.view.selectHeader(3);
                    this.view.resetHeader();
                }
                if (this.footerState != 4) {
                    this.view.selectFooter(7);
                    this.view.resetFooterLayout();
                }
                break;
            default:
                break;
        }
    }
}
