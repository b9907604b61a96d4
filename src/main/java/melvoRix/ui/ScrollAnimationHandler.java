package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollAnimationHandler extends Handler {
    final WheelView scroller;
    ScrollAnimationHandler(WheelView wheelView, Looper looper) {
        super(looper);
        scroller = wheelView;
    }

    // 1729: fling step, 1730: scroll until arg2 is reached, 1731/1732: overscroll out and back at an edge
    @Override
    public void handleMessage(Message message) {
        WheelView.getScroller(scroller).computeScrollOffset();
        int argY;
        int currY;
        Message next;
        int delta;
        if(message.what != 1729) {
            if(message.what == 1730) {
                int previousY = message.arg1;
                argY = message.arg2;
                int nextWhat = 1730;
                currY = WheelView.getScroller(scroller).getCurrY();
                int step = currY - previousY;
                WheelView view = scroller;
                view.scrollOffset += Math.abs(step);
                if(WheelView.getPendingAction(scroller) == 1037) {
                    delta = -step;
                } else {
                    delta = step;
                }

                WheelView.doScrollBy(scroller, delta);
                if(currY >= argY) {
                    WheelView.setDirection(scroller, -1);
                    WheelView.setAnimating(scroller, false);
                    WheelView.doUpdateSelection(scroller);
                    if(WheelView.getItemListener(scroller) != null) {
                        WhispererListener listener = WheelView.getItemListener(scroller);
                        WheelView owner = scroller;
                        listener.onItemSelected(owner, WheelView.readAdapter(owner).getItem(WheelView.readSelectedIndex(scroller)));
                    }
                } else {
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    followUp.arg2 = argY;
                    WheelView.getScrollHandler(scroller).sendMessage(followUp);
                }
            } else if(message.what == 1731) {
                int nextWhat = 1731;
                argY = message.arg1;
                currY = WheelView.getScroller(scroller).getCurrY();
                delta = currY - argY;
                if(WheelView.isAtStart(scroller)) {
                    WheelView.applyOffset(scroller, delta);
                } else if(WheelView.isAtEnd(scroller)) {
                    WheelView.applyOffset(scroller, -delta);
                }

                if(currY >= WheelView.getScroller(scroller).getFinalY()) {
                    WheelView.getScroller(scroller).startScroll(0, 0, 0, WheelView.getScrollLimit(scroller));
                    WheelView.getScrollHandler(scroller).sendEmptyMessage(1732);
                } else {
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    WheelView.getScrollHandler(scroller).sendMessage(followUp);
                }
            } else if(message.what == 1732) {
                int nextWhat = 1732;
                argY = message.arg1;
                currY = WheelView.getScroller(scroller).getCurrY();
                int step = currY - argY;
                if(WheelView.isAtStart(scroller)) {
                    WheelView.applyOffset(scroller, -step);
                } else if(WheelView.isAtEnd(scroller)) {
                    WheelView.applyOffset(scroller, step);
                }

                if(currY >= WheelView.getScroller(scroller).getFinalY()) {
                    WheelView.setAtStart(scroller, false);
                    WheelView.setAtEnd(scroller, false);
                    WheelView.setAnimating(scroller, false);
                    WheelView.setTouchConsumed(scroller, false);
                    WheelView.doUpdateSelection(scroller);
                    if(WheelView.getItemListener(scroller) != null) {
                        WhispererListener listener = WheelView.getItemListener(scroller);
                        WheelView owner = scroller;
                        listener.onItemSelected(owner, WheelView.readAdapter(owner).getItem(WheelView.readSelectedIndex(scroller)));
                    }
                } else {
                    Message followUp = Message.obtain();
                    followUp.what = nextWhat;
                    followUp.arg1 = currY;
                    WheelView.getScrollHandler(scroller).sendMessage(followUp);
                }
            }
        } else {
            argY = message.arg1;
            currY = WheelView.getScroller(scroller).getCurrY();
            int step = currY - argY;
            WheelView view = scroller;
            view.scrollOffset += Math.abs(step);
            WheelView.doScrollBy(scroller, step);
            int finalY = WheelView.getScroller(scroller).getFinalY();
            if(WheelView.isTouchConsumed(scroller)) {
                WheelView.setTouchConsumed(scroller, false);
                WheelView.setAnimating(scroller, false);
            } else if(finalY == currY) {
                WheelView.doStartSnap(scroller);
            } else if(!WheelView.isAtStart(scroller) && !WheelView.isAtEnd(scroller)) {
                next = Message.obtain();
                next.what = 1729;
                next.arg1 = currY;
                WheelView.getScrollHandler(scroller).sendMessage(next);
            } else {
                WheelView.getScroller(scroller).startScroll(0, 0, 0, WheelView.getScrollLimit(scroller));
                WheelView.getScrollHandler(scroller).sendEmptyMessage(1731);
            }
        }

    }
}
