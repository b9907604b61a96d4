package melvoRix.ui;

import java.util.Calendar;

/**
 * Handle user navigation in the grid view
 */
class DayClickHandler implements DayClickListener {

    final CalendarGridView grid;

    /**
     * Constructor
     *
     * @param gridView - Grid view in which day is clicked
     */
    DayClickHandler(CalendarGridView gridView) {
        grid = gridView;
    }

    @Override
    public void onDayClick(DayView dayView) {
        // set the currently selected day
        if (dayView.isInteractive() && (!CalendarGridView.isSelectable(grid)
                && CalendarGridView.getDayFilter(grid) == 0 || dayView.isInCurrentMonth())) {
            grid.clearAll();
            CalendarGridView.getSelectedCalendar(grid).setTimeInMillis(dayView.getDate().getTimeInMillis());
            CalendarGridView.setSelectedYear(grid, CalendarGridView.getSelectedCalendar(grid).get(Calendar.YEAR));
            CalendarGridView.setSelectedMonth(grid, CalendarGridView.getSelectedCalendar(grid).get(Calendar.MONTH));
            CalendarGridView.setSelectedDay(grid, CalendarGridView.getSelectedCalendar(grid).get(Calendar.DAY_OF_MONTH));
            grid.updateStateTable();
        }

        // check if user has selected a date out of month
        if (!dayView.isInCurrentMonth()) {
            if (!CalendarGridView.isSelectable(grid)
                    && CalendarGridView.getDayFilter(grid) == 0) {
                // user selected out of months date
                // select the month of the clicked date
                int month = dayView.getDate().get(Calendar.MONTH);
                int year = dayView.getDate().get(Calendar.YEAR);
                if (year == CalendarGridView.getDisplayYear(grid)) {
                    if (month > CalendarGridView.getDisplayMonth(grid)) {
                        grid.nextMonth();
                    } else {
                        grid.previousMonth();
                    }
                } else if (year > CalendarGridView.getDisplayYear(grid)) {
                    grid.nextMonth();
                } else {
                    grid.previousMonth();
                }
            } else {
                dayView.invalidate();
            }

        } else {
            // user selected other day
            if (dayView.isInteractive()) {
                //set selection
                dayView.setSelected(true);
            }
        }

        if (!CalendarGridView.isSelectable(grid)
                && CalendarGridView.getDayFilter(grid) == 0 || dayView.isInCurrentMonth()) {
            grid.onPrepare();
        }

        // check for event handler
        if (CalendarGridView.getEventHandler(grid) != null &&
                (!CalendarGridView.isSelectable(grid)
                        && CalendarGridView.getDayFilter(grid) == 0 || dayView.isInCurrentMonth())) {
            CalendarGridView.getEventHandler(grid).onValueChanged(dayView.isInteractive());
        }

    }
}
