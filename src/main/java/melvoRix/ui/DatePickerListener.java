/*
 * Applies a date chosen in a DatePickerDialog to the owning CalendarView and notifies its
 * value-change handler.
 */
package melvoRix.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
  final CalendarView calendarView;
  DatePickerListener(CalendarView calendarView) {
    this.calendarView = calendarView;
  }
  /**
   * skipFocusCallback is raised before anything else, and the date is applied only if isValidDate
   * accepts it; note its day, month, year argument order. The month comes from the dialog, which
   * on Android counts from zero. The picker reference is cleared on both paths, so a rejected date
   * still drops the stored dialog.
   */
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    (this.calendarView).skipFocusCallback = true;
    boolean validDate = CalendarView.isValidDate(day, month, year);
    if(validDate) {
      CalendarView.setYear(this.calendarView, year);
      CalendarView.setMonth(this.calendarView, month);
      CalendarView.setDay(this.calendarView, day);
      (this.calendarView).commitSelectedDate();
      BooleanCallback3 handler = CalendarView.getEventHandler(this.calendarView);
      if(handler != null) {
        BooleanCallback3 eventHandler = CalendarView.getEventHandler(this.calendarView);
        (eventHandler).onValueChanged(true);
      }
    }

    CalendarView.setPickerDialog(this.calendarView, null);
  }
}
