package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class CalendarWidget extends LuaWidget {
    public static Object DISPLAYED_MONTH;
    public static Object DAY;
    public static Object MONTH;
    public static Object YEAR;
    public static Object DATE_FORMAT;
    public static Object FORMATTED_DATE;
    public static Object DATE_COMPONENTS;
    public static Object dayTemplateKey;
    public static Object dataSourceKey;
    public static Object Xo;
    public static Object Ay;
    public static Object Py;
    public static Object eo;
    public static Object Uo;
    public static Object Eo;
    public Object host;
    public Object dates;

    public static Object getDayEvents(CalendarWidget arg0) {
        return null;
    }

    public static Object resolveWidget(CalendarWidget arg0, Object arg1) {
        return null;
    }

    public static Object buildDayView(CalendarWidget arg0, GestureWidget arg1, java.util.Hashtable arg2, java.util.Hashtable arg3, java.util.GregorianCalendar arg4) {
        return null;
    }

    public Object getHost() {
        return host;
    }

    public Object getDates() {
        return dates;
    }

    public static void refresh(CalendarWidget arg0) {
    }
}
