/*
 * Mirrors a view's focus changes onto a popup calendar's checked state, and logs each change
 * before it applies it.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyApplication;

class CalendarFocusListener2 implements View.OnFocusChangeListener {
    final PopupCalendar libraryPointer;

    CalendarFocusListener2(PopupCalendar popupCalendar) {
        this.libraryPointer = popupCalendar;
    }

    @Override 
    public void onFocusChange(View view, boolean hasFocus) {
        KonyApplication.yg().hmg(0, "KonyPopupGridCalendar", "OnFOcusChange called for calendar");
        // Gaining focus checks the calendar and losing focus unchecks it.
        this.libraryPointer.setChecked(hasFocus);
    }
}
