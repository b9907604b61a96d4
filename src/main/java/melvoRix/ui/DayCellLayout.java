package melvoRix.ui;

import android.content.Context;
import android.widget.RelativeLayout;

// The cell that holds a day of the calendar grid and its accessory view; redraws the day when the
// cell's focus or pressed state changes.
class DayCellLayout extends RelativeLayout {
    final DayView day;

    DayCellLayout(DayView day, Context context) {
        super(context);
        this.day = day;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.day.invalidate();
    }
}
