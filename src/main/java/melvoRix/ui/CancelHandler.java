/*
 * Dialog cancel listener that forwards a cancel to the listener held by the captured
 * PopupCalendar, and does nothing when that listener is null.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class CancelHandler implements DialogInterface.OnCancelListener {

    final PopupCalendar calendar;

    CancelHandler(PopupCalendar popupCalendar) {
        this.calendar = popupCalendar;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (PopupCalendar.getListener(this.calendar) != null) {
            PopupCalendar.getListener(this.calendar).onCancel();
        }
    }
}
