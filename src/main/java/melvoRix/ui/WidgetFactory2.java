/*
 * Chooses a calendar widget by type: 2 gives CalendarGridView, 3 gives PopupCalendar, and any
 * other value gives CalendarView, each on the activity context.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class WidgetFactory2
{
    public static WidgetHost create(int type) {
        return (type == 2) ? new CalendarGridView(KonyMain.getActContext())
             : (type == 3) ? new PopupCalendar(KonyMain.getActContext())
             : new CalendarView(KonyMain.getActContext());
    }
}
