package melvoRix.ui;

import android.view.View;

import java.util.GregorianCalendar;

// Supplies the view shown for a day of the calendar grid.
public interface DayRenderer {
    View getViewForDate(GregorianCalendar date);
}
