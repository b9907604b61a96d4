/*
 * Runs a list scroller's animations as a chain of messages on the given looper. Each message
 * advances the shared Scroller, applies the movement since the Y carried in the previous message,
 * and posts the next message until its end condition holds. A fling either stops on touch, snaps
 * when finished, or turns into an out-and-back overscroll at an edge. A targeted scroll and the
 * return half of an overscroll both finish by updating the selection and passing the selected
 * adapter item to the item listener.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollAnimationHandler extends Handler {
    final ListScroller scroller;
    ScrollAnimationHandler(ListScroller wheelView, Looper looper) {
        super(looper);
        scroller = wheelView;
    }

    // 1729: fling step, 1730: scroll until arg2 is reached, 1731/1732: overscroll out and back at an edge
    @Override
    public void handleMessage(Message message) {
        // Advances the Scroller to the current time, so every branch's getCurrY reads this frame's
        // position.
        ListScroller.getScroller(scroller).computeScrollOffset();
        int argY;
        int currY;
        Message next;
        int delta;
        if(message.what != 1729) {
            if(message.what == 1730) {
                int previousY = message.arg1;
                argY = message.arg2;
                int nextWhat = 1730;
                currY = ListScroller.getScroller(scroller).getCurrY();
                // The step is the movement since the previous message; for example, a previous Y
                // of 40 and a current Y of 55 give a step of 15.
                int step = currY - previousY;
                ListScroller view = scroller;
                // The distance travelled accumulates whatever the direction.
                view.scrollOffset += Math.abs(step);
                // When the pending action is 1037, the step is applied reversed.
                if(ListScroller.getPendingAction(scroller) == 1037) {
                    delta = -step;
                } else {
                    delta = step;
                }

                ListScroller.doScrollBy(scroller, delta);
                // Ends once currY reaches or passes arg2. Until then, a follow-up is sent carrying
                // currY as the new previous Y and the same target.
                if(currY >= argY) {
                    // Resets direction to -1 and clears animating before updating the selection,
                    // then gives the listener the adapter item at the selected index.
                    ListScroller.setDirection(scroller, -1);
                    ListScroller.setAnimating(scroller, false);
                    ListScroller.doUpdateSelection(scroller);
                    if(ListScroller.getItemListener(scroller) != null) {
                        DataReadyListener listener = ListScroller.getItemListener(scroller);
                        ListScroller owner = scroller;
                        listener.onItemSelected(owner, ListScroller.readAdapter(owner).getItem(ListScroller.readSelectedIndex(scroller)));
                    }
                } else {
                    // Follow-ups are sent with no delay, so steps run as fast as the looper
                    // handles them.
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    followUp.arg2 = argY;
                    ListScroller.getScrollHandler(scroller).sendMessage(followUp);
                }
            } else if(message.what == 1731) {
                int nextWhat = 1731;
                argY = message.arg1;
                currY = ListScroller.getScroller(scroller).getCurrY();
                delta = currY - argY;
                // The same offset goes in with opposite signs at the start and end edges. If
                // neither edge flag is set, no offset is applied but the chain continues.
                if(ListScroller.isAtStart(scroller)) {
                    ListScroller.applyOffset(scroller, delta);
                } else if(ListScroller.isAtEnd(scroller)) {
                    ListScroller.applyOffset(scroller, -delta);
                }

                if(currY >= ListScroller.getScroller(scroller).getFinalY()) {
                    // The outward half is done, so a new scroll over 0 to the scroll limit starts
                    // the return half. sendEmptyMessage leaves arg1 at 0, which matches the new
                    // start Y, so the first step is measured from 0.
                    ListScroller.getScroller(scroller).startScroll(0, 0, 0, ListScroller.getScrollLimit(scroller));
                    ListScroller.getScrollHandler(scroller).sendEmptyMessage(1732);
                } else {
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    ListScroller.getScrollHandler(scroller).sendMessage(followUp);
                }
            } else if(message.what == 1732) {
                int nextWhat = 1732;
                argY = message.arg1;
                currY = ListScroller.getScroller(scroller).getCurrY();
                int step = currY - argY;
                // The signs here are the reverse of the outward half's at each edge.
                if(ListScroller.isAtStart(scroller)) {
                    ListScroller.applyOffset(scroller, -step);
                } else if(ListScroller.isAtEnd(scroller)) {
                    ListScroller.applyOffset(scroller, step);
                }

                if(currY >= ListScroller.getScroller(scroller).getFinalY()) {
                    // The return half ends by clearing both edge flags, the animating flag and the
                    // touch flag, then updates the selection and notifies the listener.
                    ListScroller.setAtStart(scroller, false);
                    ListScroller.setAtEnd(scroller, false);
                    ListScroller.setAnimating(scroller, false);
                    ListScroller.setTouchConsumed(scroller, false);
                    ListScroller.doUpdateSelection(scroller);
                    if(ListScroller.getItemListener(scroller) != null) {
                        DataReadyListener listener = ListScroller.getItemListener(scroller);
                        ListScroller owner = scroller;
                        listener.onItemSelected(owner, ListScroller.readAdapter(owner).getItem(ListScroller.readSelectedIndex(scroller)));
                    }
                } else {
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    ListScroller.getScrollHandler(scroller).sendMessage(followUp);
                }
            }
        } else {
            argY = message.arg1;
            currY = ListScroller.getScroller(scroller).getCurrY();
            // A fling step is applied as it is, with no reversal for the pending action.
            int step = currY - argY;
            ListScroller view = scroller;
            view.scrollOffset += Math.abs(step);
            ListScroller.doScrollBy(scroller, step);
            int finalY = ListScroller.getScroller(scroller).getFinalY();
            // Checked in order: a touch stops the chain with no snap, reaching final Y starts a
            // snap, and away from both edges the fling goes on. At an edge the chain switches to
            // the outward overscroll.
            if(ListScroller.isTouchConsumed(scroller)) {
                ListScroller.setTouchConsumed(scroller, false);
                ListScroller.setAnimating(scroller, false);
            } else if(finalY == currY) {
                ListScroller.doStartSnap(scroller);
            } else if(!ListScroller.isAtStart(scroller) && !ListScroller.isAtEnd(scroller)) {
                next = Message.obtain();
                next.what = 1729;
                next.arg1 = currY;
                ListScroller.getScrollHandler(scroller).sendMessage(next);
            } else {
                // As in the outward case, the new scroll starts at 0 and the empty message's arg1
                // is 0, so the first overscroll step is measured from there.
                ListScroller.getScroller(scroller).startScroll(0, 0, 0, ListScroller.getScrollLimit(scroller));
                ListScroller.getScrollHandler(scroller).sendEmptyMessage(1731);
            }
        }

    }
}
