package melvoRix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A horizontal fling on a day of the grid turns the month: leftwards to the next, rightwards to
// the previous. Other gestures are left to the day view's own touch handling.
class DayGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DayView day;

    DayGestureListener(DayView day) {
        this.day = day;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null || end == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        if (Math.abs(dx) <= Math.abs(end.getY() - start.getY())) {
            return false;
        }
        CalendarGridView calendar = DayView.getCalendar(this.day);
        if (dx < 0) {
            calendar.nextMonth();
        } else {
            calendar.previousMonth();
        }
        return true;
    }
}
