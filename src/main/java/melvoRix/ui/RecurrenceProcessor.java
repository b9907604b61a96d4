/*
 * Walks each rule period by period from the event's start, asking candidatesOf for the times in
 * each period, and returns those inside the range merged and ascending. occurrences stops a rule
 * on COUNT, UNTIL, rangeEnd or the step cap; Calendar stepping uses the start's zone, so
 * occurrences keep the start's local time of day.
 */
package melvoRix.ui;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Lists the occurrences of a recurring event from its start: daily, weekly (by weekday),
 * monthly (by day of the month or by the n-th weekday) and yearly rules, with COUNT, UNTIL and
 * INTERVAL.
 */
public class RecurrenceProcessor {
    /**
     * Cap on periods walked per rule; a daily rule with INTERVAL 1 reaches about 273 years.
     */
    private static final int MAX_STEPS = 100000;

    /** The occurrences t, in milliseconds, with rangeStart <= t < rangeEnd. */
    public long[] expand(Time start, RecurrenceSet set, long rangeStart, long rangeEnd) {
        TimeZone zone = TimeZone.getTimeZone(start.timezone == null ? "UTC" : start.timezone);
        long dtStart = start.toMillis(false);
        TreeSet<Long> found = new TreeSet<>();
        for (RecurrenceRule rule : set.rules) {
            // Times before rangeStart are still generated, so COUNT counts from the start; this
            // test drops them.
            for (long t : occurrences(rule, dtStart, zone, rangeEnd)) {
                if (t >= rangeStart && t < rangeEnd) {
                    found.add(t);
                }
            }
        }
        long[] result = new long[found.size()];
        int i = 0;
        for (long t : found) {
            result[i++] = t;
        }
        return result;
    }

    /**
     * Candidates come ascending within each period and periods move forward, so the first time
     * past a limit ends the whole walk.
     */
    private static List<Long> occurrences(RecurrenceRule rule, long dtStart, TimeZone zone, long rangeEnd) {
        List<Long> out = new ArrayList<>();
        long until = parseUntil(rule.until, zone);
        int interval = Math.max(rule.interval, 1);
        Calendar period = Calendar.getInstance(zone, Locale.US);
        period.setTimeInMillis(dtStart);
        int emitted = 0;
        for (int step = 0; step < MAX_STEPS; step++) {
            List<Long> candidates = candidatesOf(rule, period, dtStart, zone);
            for (long t : candidates) {
                // The first period can hold earlier times, e.g. a Monday when a weekly rule starts
                // on Thursday; they are skipped and not counted.
                if (t < dtStart) {
                    continue;
                }
                // With COUNT=3 the fourth candidate returns; count 0 means no limit.
                if (t > until || t >= rangeEnd || (rule.count > 0 && emitted >= rule.count)) {
                    return out;
                }
                out.add(t);
                emitted++;
            }
            switch (rule.frequency) {
                case RecurrenceRule.DAILY:
                    period.add(Calendar.DAY_OF_MONTH, interval);
                    break;
                case RecurrenceRule.WEEKLY:
                    period.add(Calendar.WEEK_OF_YEAR, interval);
                    break;
                // Moving to day 1 first keeps a clamped day from carrying on: from Jan 31 the next
                // period is Feb 1, not Feb 28.
                case RecurrenceRule.MONTHLY:
                    period.set(Calendar.DAY_OF_MONTH, 1);
                    period.add(Calendar.MONTH, interval);
                    break;
                case RecurrenceRule.YEARLY:
                    // add clamps, so with INTERVAL=1 a start on Feb 29 moves to Feb 28 next year
                    // and stays on the 28th.
                    period.add(Calendar.YEAR, interval);
                    break;
                // SECONDLY, MINUTELY and HOURLY end after the first period, yielding at most the
                // start itself.
                default:
                    return out;
            }
            // Periods with no candidates, as BYMONTHDAY=31 in short months, never reach the
            // returns above; this ends the walk once the period passes UNTIL or lies over 366 days
            // past rangeEnd.
            if (period.getTimeInMillis() > until || period.getTimeInMillis() >= rangeEnd + 366L * 86400000L) {
                return out;
            }
        }
        return out;
    }

    /** The occurrences that fall in the period (day, week, month or year) holding period's date. */
    private static List<Long> candidatesOf(RecurrenceRule rule, Calendar period, long dtStart, TimeZone zone) {
        List<Long> list = new ArrayList<>();
        Calendar c = (Calendar) period.clone();
        switch (rule.frequency) {
            case RecurrenceRule.WEEKLY:
                if (rule.dayCount == 0) {
                    list.add(c.getTimeInMillis());
                    break;
                }
                // Rewinds to the week's first day under WKST: Thursday gives 5 - 1 = 4, and with
                // WKST=MO (1), (4 - 1 + 7) % 7 = 3 days back to Monday.
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - 1 - RecurrenceRule.weekdayOf(rule.weekStart) + 7) % 7));
                for (int d = 0; d < 7; d++) {
                    int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
                    // Ordinals are not read here; a weekday listed twice is added twice, and
                    // expand's set merges the copy.
                    for (int i = 0; i < rule.dayCount; i++) {
                        if (RecurrenceRule.weekdayOf(rule.weekdays[i]) == weekday) {
                            list.add(c.getTimeInMillis());
                        }
                    }
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                break;
            case RecurrenceRule.MONTHLY: {
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                Calendar start = Calendar.getInstance(zone, Locale.US);
                start.setTimeInMillis(dtStart);
                TreeSet<Integer> days = new TreeSet<>();
                for (int i = 0; i < rule.monthDayCount; i++) {
                    // Negative days count from the month's end: in April -1 gives 30, -30 gives 1,
                    // and -31 gives 0, dropped like 31.
                    int day = rule.monthDays[i] < 0 ? max + 1 + rule.monthDays[i] : rule.monthDays[i];
                    if (day >= 1 && day <= max) {
                        days.add(day);
                    }
                }
                for (int i = 0; i < rule.dayCount; i++) {
                    int weekday = RecurrenceRule.weekdayOf(rule.weekdays[i]);
                    List<Integer> matches = new ArrayList<>();
                    for (int day = 1; day <= max; day++) {
                        c.set(Calendar.DAY_OF_MONTH, day);
                        if (c.get(Calendar.DAY_OF_WEEK) - 1 == weekday) {
                            matches.add(day);
                        }
                    }
                    int ordinal = rule.ordinals[i];
                    if (ordinal == 0) {
                        days.addAll(matches);
                    } else {
                        // n picks the n-th match and -n the n-th from the end: with Fridays 1, 8,
                        // 15, 22, 29, 2 gives 8 and -1 gives 29; a missing fifth is skipped.
                        int index = ordinal > 0 ? ordinal - 1 : matches.size() + ordinal;
                        if (index >= 0 && index < matches.size()) {
                            days.add(matches.get(index));
                        }
                    }
                }
                // With neither list the start's day is used; a start on the 31st skips shorter
                // months.
                if (rule.monthDayCount == 0 && rule.dayCount == 0) {
                    int day = start.get(Calendar.DAY_OF_MONTH);
                    if (day <= max) {
                        days.add(day);
                    }
                }
                // Both lists feed one ascending set, so a day named twice yields one time.
                for (int day : days) {
                    c.set(Calendar.DAY_OF_MONTH, day);
                    list.add(c.getTimeInMillis());
                }
                break;
            }
            default:
                list.add(c.getTimeInMillis());
        }
        return list;
    }

    /**
     * Null, or a value no pattern fits, means no end: Long.MAX_VALUE.
     */
    private static long parseUntil(String until, TimeZone zone) {
        if (until == null) {
            return Long.MAX_VALUE;
        }
        String[] patterns = {"yyyyMMdd'T'HHmmss'Z'", "yyyyMMdd'T'HHmmss", "yyyyMMdd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // A trailing Z means UTC; the other forms are local times in the start's zone.
            format.setTimeZone(pattern.endsWith("'Z'") ? TimeZone.getTimeZone("UTC") : zone);
            format.setLenient(false);
            try {
                long t = format.parse(until).getTime();
                // A bare date covers its day: t plus one day less 1 ms, i.e. 23:59:59.999 on a
                // 24-hour day.
                return pattern.equals("yyyyMMdd") ? t + 86400000L - 1 : t;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return Long.MAX_VALUE;
    }
}
