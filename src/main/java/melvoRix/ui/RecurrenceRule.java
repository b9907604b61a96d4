/*
 * Reads an RRULE string part by part into public fields that RecurrenceProcessor reads, and
 * toString writes them back in a fixed order. parse must run before the fields or toString are
 * used; each call first clears what an earlier one set. Weekdays are bit flags, turned to 0 to 6
 * by weekdayOf and back by flagOf.
 */
package melvoRix.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An RRULE of RFC 5545 (FREQ, UNTIL, COUNT, INTERVAL, BYDAY, BYMONTHDAY, WKST), parsed into
 * fields and written back by toString. Parts it does not model are kept as they came.
 */
public class RecurrenceRule {
    /**
     * Frequency codes index FREQ_NAMES, whose slot 0 is empty, so 0 means no FREQ yet.
     */
    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;

    /** Weekday flags of BYDAY; weekdayOf turns one into 0 (Sunday) … 6 (Saturday). */
    public static final int SU = 0x010000;
    public static final int MO = 0x020000;
    public static final int TU = 0x040000;
    public static final int WE = 0x080000;
    public static final int TH = 0x100000;
    public static final int FR = 0x200000;
    public static final int SA = 0x400000;

    private static final String[] FREQ_NAMES = {null, "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    private static final String[] DAY_NAMES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public int frequency;
    public String until;
    public int count;
    public int interval;
    /**
     * WKST, Monday unless given; RecurrenceProcessor rewinds weekly periods to it.
     */
    public int weekStart = MO;
    /** BYDAY: weekday flags, with their ordinals (0 = every such day of the period). */
    public int[] weekdays = new int[0];
    public int[] ordinals = new int[0];
    /**
     * Entry count read by RecurrenceProcessor and toString; parse keeps it equal to both arrays'
     * lengths, as monthDayCount is to monthDays.
     */
    public int dayCount;
    /** BYMONTHDAY. */
    public int[] monthDays = new int[0];
    public int monthDayCount;
    /**
     * Parts with other names, such as BYMONTH, kept whole and uppercased for toString.
     */
    private final List<String> otherParts = new ArrayList<>();

    /**
     * Shifts the flag down 16 bits and counts trailing zeros: TH is 0x100000, shifted 0x10, giving
     * 4; a value with no day bit gives 32.
     */
    public static int weekdayOf(int dayFlag) {
        return Integer.numberOfTrailingZeros(dayFlag >> 16);
    }

    /**
     * Exact match on the uppercase two-letter names; anything else, such as MON, throws.
     */
    static int flagOf(String day) {
        for (int i = 0; i < DAY_NAMES.length; i++) {
            if (DAY_NAMES[i].equals(day)) {
                return SU << i;
            }
        }
        throw new IllegalArgumentException("bad weekday " + day);
    }

    public void parse(String text) {
        this.frequency = 0;
        this.until = null;
        this.count = 0;
        this.interval = 0;
        this.weekStart = MO;
        this.weekdays = new int[0];
        this.ordinals = new int[0];
        this.dayCount = 0;
        this.monthDays = new int[0];
        this.monthDayCount = 0;
        this.otherParts.clear();
        // Locale.ROOT lets lowercase input such as interval still match INTERVAL under a Turkish
        // default locale; UNTIL values and unknown parts are uppercased too.
        String rule = text.toUpperCase(Locale.ROOT);
        if (rule.startsWith("RRULE:")) {
            rule = rule.substring(6);
        }
        for (String part : rule.split(";")) {
            // Empty parts, as from a trailing or doubled semicolon, are skipped.
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("bad rule part " + part);
            }
            String name = part.substring(0, eq);
            String value = part.substring(eq + 1);
            switch (name) {
                case "FREQ":
                    // -1 marks the search as failed, so an unknown name throws.
                    this.frequency = -1;
                    for (int i = 1; i < FREQ_NAMES.length; i++) {
                        if (FREQ_NAMES[i].equals(value)) {
                            this.frequency = i;
                        }
                    }
                    if (this.frequency < 0) {
                        throw new IllegalArgumentException("bad FREQ " + value);
                    }
                    break;
                case "UNTIL":
                    this.until = value;
                    break;
                case "COUNT":
                    // COUNT and INTERVAL throw NumberFormatException when not integers.
                    this.count = Integer.parseInt(value);
                    break;
                case "INTERVAL":
                    this.interval = Integer.parseInt(value);
                    break;
                case "WKST":
                    this.weekStart = flagOf(value);
                    break;
                case "BYDAY": {
                    // A repeated BYDAY part replaces the earlier arrays rather than adding to
                    // them.
                    String[] days = value.split(",");
                    this.weekdays = new int[days.length];
                    this.ordinals = new int[days.length];
                    for (int i = 0; i < days.length; i++) {
                        String day = days[i];
                        // The last two characters name the day, the rest is the ordinal: -1FR
                        // gives -1 and FR, +2MO gives 2 and MO, MO alone gives 0; an entry shorter
                        // than two characters makes substring throw.
                        int split = day.length() - 2;
                        this.weekdays[i] = flagOf(day.substring(split));
                        this.ordinals[i] = split > 0 ? Integer.parseInt(day.substring(0, split).replace("+", "")) : 0;
                    }
                    this.dayCount = days.length;
                    break;
                }
                case "BYMONTHDAY": {
                    String[] days = value.split(",");
                    this.monthDays = new int[days.length];
                    for (int i = 0; i < days.length; i++) {
                        // Stored as given, negatives included; RecurrenceProcessor maps them into
                        // each month.
                        this.monthDays[i] = Integer.parseInt(days[i]);
                    }
                    this.monthDayCount = days.length;
                    break;
                }
                default:
                    this.otherParts.add(part);
            }
        }
        // frequency is still 0 only when no FREQ part came.
        if (this.frequency == 0) {
            throw new IllegalArgumentException("no FREQ in " + text);
        }
    }

    @Override
    public String toString() {
        // Parts come out in a fixed order, so rrule:byday=-1fr;freq=monthly becomes
        // FREQ=MONTHLY;BYDAY=-1FR; a never-parsed rule prints FREQ=null.
        StringBuilder s = new StringBuilder("FREQ=").append(FREQ_NAMES[this.frequency]);
        if (this.until != null) {
            s.append(";UNTIL=").append(this.until);
        }
        // Zero COUNT and INTERVAL and a Monday WKST are left out, since those equal the unset
        // values; an explicit INTERVAL=0 or WKST=MO is thus dropped.
        if (this.count != 0) {
            s.append(";COUNT=").append(this.count);
        }
        if (this.interval != 0) {
            s.append(";INTERVAL=").append(this.interval);
        }
        if (this.weekStart != MO) {
            s.append(";WKST=").append(DAY_NAMES[weekdayOf(this.weekStart)]);
        }
        if (this.dayCount > 0) {
            s.append(";BYDAY=");
            for (int i = 0; i < this.dayCount; i++) {
                if (i > 0) {
                    s.append(',');
                }
                if (this.ordinals[i] != 0) {
                    // Only nonzero ordinals are printed, and positive ones lose their plus: +2MO
                    // comes back as 2MO.
                    s.append(this.ordinals[i]);
                }
                s.append(DAY_NAMES[weekdayOf(this.weekdays[i])]);
            }
        }
        if (this.monthDayCount > 0) {
            s.append(";BYMONTHDAY=");
            for (int i = 0; i < this.monthDayCount; i++) {
                if (i > 0) {
                    s.append(',');
                }
                s.append(this.monthDays[i]);
            }
        }
        for (String part : this.otherParts) {
            s.append(';').append(part);
        }
        return s.toString();
    }
}
