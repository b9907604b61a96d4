/*
 * Passes a dialog cancellation on to the calendar view's action handler and does nothing when no
 * handler is set. The handler is read through a static accessor at each cancel.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final CalendarView calendarView;

    DialogCancelListener2(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (CalendarView.getActionHandler(calendarView) != null) {
            CalendarView.getActionHandler(calendarView).onCancel();
        }
    }
}
