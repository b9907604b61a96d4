/*
 * Turns touch events on a list into pull-to-refresh at the top and push-to-refresh at the bottom,
 * and drives the StateFlags view as states change. Header states run 0 to 3 and footer states run
 * 4 to 7; the log text names 1 and 5 as "to refresh" and 2 and 6 as "release to refresh".
 * handleTouchDown must see ACTION_DOWN first, because it sets the starting touch Y and resets both
 * states. handleTouchMove then updates the states on ACTION_MOVE and commits them on ACTION_UP.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.widget.AbsListView;

import com.solvavo.android.KonyApplication;

public class PullPushEventHandler{

    private static final String TAG = "KonyPullPushEventHandler";
    private final float scrollFactor = 1.7F;
    private int headerState = 0;
    /**
     * The footer idles at 4 and the header at 0. Setting either back to its idle value also resets
     * that view.
     */
    private int footerState = 4;
    private int scrollState = 0;
    private int lastAction = 4;
    private int lastVisibleIndex = 0;
    private int firstVisibleIndex = 0;
    private float lastTouchY = (float)0;
    private int pullViewHeight = 0;
    private int footerPadding = 0;
    private boolean headerLocked = false;
    private boolean footerLocked = false;
    /**
     * Upward drag distance past the bottom edge in the current gesture. It is reset to 0 on touch
     * down and on release.
     */
    int footerOffset = 0;
    private StateFlags pullView = null;
    /**
     * Each flag records that lastTouchY has been re-anchored at that edge during the current
     * gesture.
     */
    Boolean atTopFlag = Boolean.valueOf(false);
    Boolean atBottomFlag = Boolean.valueOf(false);

    public PullPushEventHandler(StateFlags pullView) {
        this.pullView = pullView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    public void setFooterState(int state) {
        this.footerState = state;
        if(state == 4) {
            this.pullView.resetFooter();
        }

    }

    public int getHeaderState() {
        return this.headerState;
    }

    public void setFirstVisibleIndex(int index) {
        this.firstVisibleIndex = index;
    }

    public void handleTouchMove(MotionEvent event) {
        this.lastAction = event.getAction();
        // Action 1 is MotionEvent.ACTION_UP and action 2 is ACTION_MOVE.
        switch(this.lastAction) {
            case 1:


                // On release at the top edge, state 2 advances to 3: the header shows refreshing
                // and is reset. State 1 only resets the header.
                if(this.pullView.getScrollEdge() == 0) {

                    if(this.headerState == 2) {
                        this.setHeaderState(3);
                        this.pullView.onHeaderStateChanged(3);
                        this.pullView.showHeaderRefreshing();
                        this.pullView.resetHeader();
                    } else if(this.headerState == 1) {

                        this.pullView.resetHeader();
                    }

                    // The pull callback runs on every release at the top while not locked,
                    // whatever the header state was.
                    if(this.pullView.hasPullCallback() && !this.headerLocked) {
                        this.pullView.invokePullCallback();
                    }
                } else if(this.pullView.isAtBottom(this.footerOffset)) {

                    if(this.footerState == 6) {
                        this.setFooterState(7);
                        this.pullView.onFooterStateChanged(7);
                        this.pullView.showFooterRefreshing();
                        this.pullView.resetFooter();
                    } else if(this.footerState == 5) {

                        this.pullView.resetFooter();
                    }

                    // The push callback runs on every release at the bottom unless footerLocked is
                    // set.
                    if (!footerLocked) {
                        this.pullView.invokePushCallback();
                    }

                } else {
                    // A release away from both edges sets both states back to idle directly, then
                    // resets both views explicitly.
                    this.headerState = 0;
                    this.footerState = 4;
                    this.pullView.resetHeader();
                    this.pullView.resetFooter();
                }

                // Clearing the anchors and offset makes the next gesture re-anchor when it reaches
                // an edge.
                this.atTopFlag =  Boolean.valueOf(false);
                this.atBottomFlag = Boolean.valueOf(false);
                this.footerOffset = 0;
                this.lastTouchY = 0;
                break;
            case 2:


                float touchY = event.getY();
                // The difference is positive when the finger moves up. For example, an anchor of
                // 500 and a current Y of 420 give 80.
                int diff = (int)((float)this.lastTouchY - touchY);
                int headerHeight;
                int scrollEdge = this.pullView.getScrollEdge();
                if(scrollEdge == 0) {

                    // The first move event at the top re-anchors and zeroes diff. The offset is
                    // therefore measured from where the edge was reached, not from where the touch
                    // began.
                    if(!this.atTopFlag.booleanValue()) {
                        this.lastTouchY = touchY;
                        this.atTopFlag = Boolean.valueOf(true);
                        diff = 0;
                    }

                    this.pullView.setHeaderOffset(diff);
                    headerHeight = this.pullView.getHeaderHeight();

                    KonyApplication.yg().hmg(1, "KonyPullPushEventHandler", " Reach Begin " + " diff == " + diff + " PullView height = " + headerHeight + " PullView measuredHeight = " + this.pullViewHeight);


                    // State 0 moves to 1 at once. State 1 moves to 2 once the header height
                    // exceeds pullViewHeight, and state 2 drops back to 1 below it. With
                    // pullViewHeight 120, a height of 130 in state 1 gives 2, 110 in state 2 gives
                    // 1, and exactly 120 changes nothing.
                    if(this.headerState == 0) {
                        this.setHeaderState(1);
                        KonyApplication.yg().hmg(1, "KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == HEADER_PULL_TO_REFRESH");
                        this.pullView.onHeaderStateChanged(1);
                    } else if(this.headerState != 1 || headerHeight <= this.pullViewHeight) {
                        if(this.headerState == 2 && headerHeight < this.pullViewHeight) {
                            this.setHeaderState(1);
                            KonyApplication.yg().hmg(1, "KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == HEADER_PULL_TO_REFRESH");
                            this.pullView.onHeaderStateChanged(1);
                        }
                    } else {
                        this.setHeaderState(2);
                        KonyApplication.yg().hmg(1, "KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == HEADER_RELEASE_TO_REFRESH");
                        this.pullView.onHeaderStateChanged(2);
                    }

                    // Returning here skips all footer handling while the list is at the top.
                    return;
                }

                // Leaving the top edge clears its anchor, so coming back to the top re-anchors the
                // drag.
                if (scrollEdge == 1) {
                   this.atTopFlag = Boolean.valueOf(false);
                }

                if (this.pullView.isAtBottom(this.footerOffset)) {
                    if (!this.atBottomFlag.booleanValue()) {
                        this.lastTouchY = touchY;
                        this.atBottomFlag = Boolean.valueOf(true);
                        diff = 0;
                    }
                    KonyApplication.yg().hmg(4,"KonyPullPushEventHandler", " Reach Bottom " + " newFooterPadding ==== " + this.footerOffset + " diff==" + diff);
                    // The footer offset is the raw upward drag since the bottom anchor.
                    this.footerOffset = diff;
                    this.pullView.setFooterOffset(this.footerOffset);
                    // State 4 moves to 5 at once. State 5 moves to 6 when the offset exceeds
                    // footerPadding, and state 6 falls back to 5 below it, which also zeroes the
                    // offset. With padding 50, an offset of 60 gives 6 and then 40 gives 5.
                    if (this.footerState == 4) {
                        this.setFooterState(5);
                        KonyApplication.yg().hmg(4,"KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == FOOTER_PUSH_TO_REFRESH");
                        this.pullView.onFooterStateChanged(5);
                    } else if (this.footerState == 5 && this.footerOffset > this.footerPadding) {
                        this.setFooterState(6);
                        KonyApplication.yg().hmg(4,"KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == FOOTER_RELEASE_TO_REFRESH");
                        this.pullView.onFooterStateChanged(6);
                    } else if (this.footerState == 6 && this.footerOffset < this.footerPadding) {
                        this.setFooterState(5);
                        KonyApplication.yg().hmg(4,"KonyPullPushEventHandler", "PULL PUSH STATE CURRENT STATE == FOOTER_PUSH_TO_REFRESH");
                        this.pullView.onFooterStateChanged(5);
                        this.footerOffset = 0;
                    }
                } else {
                    this.atBottomFlag = Boolean.valueOf(false);
                }
                break;
        }

    }

    public int getFooterState() {
        return this.footerState;
    }

    public void setFooterPadding(int padding) {
        this.footerPadding = padding;
    }

    public void handleTouchDown(MotionEvent event) {
        this.lastAction = event.getAction();
        switch(this.lastAction) {
            case 0:
                // ACTION_DOWN anchors the touch Y and resets both the states and the footer
                // offset. Any other action changes nothing except lastAction.
                this.lastTouchY = event.getY();
                this.atTopFlag = Boolean.valueOf(false);
                this.footerOffset = 0;
                this.headerState = 0;
                this.footerState = 4;
                this.pullView.resetHeader();
                this.pullView.resetFooter();
            default:
        }
    }

    /**
     * Header height threshold that separates header state 1 from state 2.
     */
    public void setPullViewHeight(int height) {
        this.pullViewHeight = height;
    }

    public void setHeaderState(int state) {
        this.headerState = state;
        if(state == 0) {
            this.pullView.resetHeader();
        }

    }

    public void setLastVisibleIndex(int index) {
        this.lastVisibleIndex = index;
    }
}
