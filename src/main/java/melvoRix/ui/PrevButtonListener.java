package melvoRix.ui;

import android.view.View;

/** The calendar's previous button: shows the month before. */
class PrevButtonListener implements View.OnClickListener {
    final CalendarGridView owner;

    PrevButtonListener(CalendarGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.previousMonth();
    }
}
