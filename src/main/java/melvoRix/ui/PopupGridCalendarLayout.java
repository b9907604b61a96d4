/*
 * Linear layout for a popup grid calendar that passes its events to the owning PopupCalendar. It
 * intercepts every touch whenever NativeBridge.isSecure reports true. Otherwise each touch goes to
 * the owner's event listener before normal dispatch. After each draw and each layout, the owner's
 * gesture handler, if present, is notified. A padding level, given as a percentage, scales the
 * owner's padding rectangle onto its text view, and resetState reapplies it.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class PopupGridCalendarLayout extends LinearLayout implements ViewStateControl {
    /**
     * Set by setVisibleFlag and only read back by isActive.
     */
    private boolean consumeTouch;
    final PopupCalendar owner;
    private int paddingPercent;

    public PopupGridCalendarLayout(PopupCalendar calendar, Context context) {
        super(context);
        this.consumeTouch = false;
        this.owner = calendar;
    }

    @Override
    public String getWidgetName() {
        return "KonyPopupGridCalendar";
    }

    @Override
    public void resetState() {
        // Reapplies the last level passed to setLevel, which starts at 0 and so strips all
        // padding.
        setLevel(this.paddingPercent);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.owner.gestureHandler != null) {
            this.owner.gestureHandler.markHidden();
        }
    }

    @Override
    public void setVisibleFlag(boolean visibleFlag) {
        this.consumeTouch = visibleFlag;
    }

    @Override
    public void setLevel(int value) {
        this.paddingPercent = value;
        if (PopupCalendar.getPaddingRect(this.owner) != null) {
            int l = PopupCalendar.getPaddingRect(this.owner).left;
            int t = PopupCalendar.getPaddingRect(this.owner).top;
            int r = PopupCalendar.getPaddingRect(this.owner).right;
            int b = PopupCalendar.getPaddingRect(this.owner).bottom;
            // Each side is scaled by value percent using integer division: a left of 45 at level
            // 50 gives 2250 / 100 = 22.
            PopupCalendar.getTextView(this.owner).setPadding((l * value) / 100, (t * value) / 100, (r * value) / 100, (b * value) / 100);
        }
    }

    @Override
    public boolean isActive() {
        return this.consumeTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (NativeBridge.isSecure()) {
            // Returning true takes every touch away from the children and skips the owner's
            // listener.
            return true;
        }
        if (this.owner.eventListener != null) {
            this.owner.eventListener.onTouch(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.owner.gestureHandler != null) {
            this.owner.gestureHandler.layoutPopup(left, top, right, bottom);
        }
    }
}
