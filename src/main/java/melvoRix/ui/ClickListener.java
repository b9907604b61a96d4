/*
 * Forwards each click on the attached view to the CalendarGridView it was built with, which then
 * advances through nextMonth.
 */
package melvoRix.ui;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final CalendarGridView owner;

    ClickListener(final CalendarGridView gridView) {
        this.owner = gridView;
    }

    @Override
    public void onClick(View view) {
        this.owner.nextMonth();
    }
}
