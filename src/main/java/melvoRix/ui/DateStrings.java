/*
 * Static lookups for month names, day labels and localized weekday names, plus a helper that turns
 * a Calendar weekday constant into a shifted index for a week that starts on Sunday or Monday.
 */
package melvoRix.ui;

import android.text.format.DateUtils;

import java.util.Calendar;

public class DateStrings
{
    private static final String monthNames[] = createMonthNames();
    private static final String dayNames[] = createDayNames();

    private static String[] createMonthNames()
    {
        return new String[]{ "January", "February ", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
    }

    private static String[] createDayNames()
    {
        // Only indexes 1 to 7 are filled, matching Calendar.SUNDAY through Calendar.SATURDAY;
        // indexes 0, 8 and 9 stay null.
        final String[] t = new String[10];
        t[1] = "";
        t[2] = "";
        t[3] = "";
        t[4] = "";
        t[5] = "";
        t[6] = "";
        t[7] = "";
        return t;
    }

    public static String getDayLabel( int day )
    {
        return dayNames[day];
    }

    /**
     * The index is zero-based, with 0 for January, the same as Calendar.MONTH; values outside 0 to
     * 11 throw ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName( int month )
    {
        return monthNames[month];
    }

    public static String getWeekdayName( int day )
    {
        return DateUtils.getDayOfWeekString( day, DateUtils.LENGTH_MEDIUM );
    }

    /**
     * For a Monday start, Sunday (1) gives 3, and Friday (6) gives 8, which wraps to 1. For a
     * Sunday start, 1 is added with no wrap, so Saturday (7) gives 8. Any other weekStart returns
     * -1.
     */
    public static int computeDayShift( final int firstDayOfMonth, int weekStart )
    {
        int _firstDayOfMonth = -1;
        if( weekStart == Calendar.MONDAY )
        {
            _firstDayOfMonth = firstDayOfMonth + 2;
            if( _firstDayOfMonth > Calendar.SATURDAY )
            {
                _firstDayOfMonth = Calendar.SUNDAY;
            }
        }
        if( weekStart == Calendar.SUNDAY )
        {
            _firstDayOfMonth = firstDayOfMonth + 1;
        }
        return _firstDayOfMonth;
    }
}
