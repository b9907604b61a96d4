package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class CalendarWidget extends LuaWidget {
    // The widget's properties that its views set.
    public static final String DISPLAYED_MONTH = "displayedMonth";
    public static final String DAY = "day";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String DATE_FORMAT = "dateFormat";
    public static final String FORMATTED_DATE = "formattedDate";
    public static final String DATE_COMPONENTS = "dateComponents";
    public static Object dayTemplateKey;
    public static Object dataSourceKey;
    public WidgetHost host;
    public java.util.ArrayList<LuaWidget> dates;

    // The events shown on the calendar's days, by date.
    public final java.util.Hashtable<java.util.GregorianCalendar, Object> dayEvents = new java.util.Hashtable<>();

    public static java.util.Hashtable<java.util.GregorianCalendar, Object> getDayEvents(CalendarWidget arg0) {
        return arg0.dayEvents;
    }

    public static Object resolveWidget(CalendarWidget arg0, Object arg1) {
        return null;
    }

    public static android.view.View buildDayView(CalendarWidget arg0, GestureWidget arg1, java.util.Hashtable arg2, java.util.Hashtable arg3, java.util.GregorianCalendar arg4) {
        return null;
    }

    public WidgetHost getHost() {
        return host;
    }

    public java.util.ArrayList<LuaWidget> getDates() {
        return dates;
    }

    public static void refresh(CalendarWidget arg0) {
    }
}
