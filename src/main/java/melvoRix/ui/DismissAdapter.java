package melvoRix.ui;

import android.content.DialogInterface;

// Forgets the calendar's date picker dialog once it is dismissed, so the next tap opens a new one.
class DismissAdapter implements DialogInterface.OnDismissListener {
    final CalendarView calendarView;

    DismissAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CalendarView.setPickerDialog(this.calendarView, null);
    }
}
