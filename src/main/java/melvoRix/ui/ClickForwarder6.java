/*
 * Relays every click to handleClick on the CalendarView given at construction, ignoring which view
 * was clicked.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder6 implements View.OnClickListener {
    final CalendarView target;

    ClickForwarder6(CalendarView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.handleClick();
    }

}
