/*
 * Forwards a click from any view to the calendar grid's previousMonth, using the grid passed at
 * construction.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder3 implements View.OnClickListener {
    final CalendarGridView gridView;

    ClickForwarder3(CalendarGridView calendarGridView) {
        this.gridView = calendarGridView;
    }

    @Override
    public void onClick(View view) {
        this.gridView.previousMonth();
    }
}
