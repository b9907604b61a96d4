/*
 * Focus listener for a calendar view that logs each focus change through KonyApplication and then
 * copies the new focus state into the calendar's checked state.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyApplication;

class CalendarFocusListener implements View.OnFocusChangeListener {

    final CalendarView calendar;

    CalendarFocusListener(CalendarView calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        KonyApplication.yg().hmg(0, "KonyCalendar", "OnFOcusChange called for calendar");
        this.calendar.setChecked(hasFocus);
    }
}
