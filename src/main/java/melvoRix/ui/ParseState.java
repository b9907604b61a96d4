package melvoRix.ui;

import java.util.Calendar;
import java.util.HashMap;

/**
 * What the parsers of a recurrence rule (RFC 5545 RRULE) have read so far: the frequency, count
 * and interval, the week start and end date, and the lists of seconds, minutes, hours, days,
 * week numbers and months.
 */
public class ParseState {
    private static final String LOG_TAG = "RecurrenceRule";
    private static final HashMap<String, Integer> FREQUENCIES = new HashMap<>();
    private static final HashMap<String, Integer> WEEKDAYS = new HashMap<>();

    static {
        String[] frequencies = {"SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
        for (int i = 0; i < frequencies.length; i++) {
            FREQUENCIES.put(frequencies[i], i + 1);
        }
        String[] weekdays = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        int[] days = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY};
        for (int i = 0; i < weekdays.length; i++) {
            WEEKDAYS.put(weekdays[i], days[i]);
        }
    }

    public int frequency;
    public int count;
    public int interval;
    /** The end date (a string) or the week start (a day). */
    public Object value;
    public int[] values;
    public int[] fields;
    public int fieldCount;
    public int[] signedValues;
    public int signedCount;
    public int[] unsignedValues;
    public int unsignedCount;
    public int[] buffer;
    public int bufferLength;
    public byte[] bytes;
    public int length;

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static String logTag() {
        return LOG_TAG;
    }

    /** The frequencies by name, SECONDLY (1) to YEARLY (7). */
    public static HashMap<String, Integer> getFrequencyMap() {
        return FREQUENCIES;
    }

    /** The week days by their two-letter name, as Calendar days. */
    public static HashMap<String, Integer> getValueMap() {
        return WEEKDAYS;
    }
}
