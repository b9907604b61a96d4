/*
 * Decides whether a day is selected by a recurrence rule and caches each month's selection as a
 * bit mask in which bit d stands for day d. setRule installs a rule and clears the cache key.
 * isSelected normalizes the date, calls computeMask only when the year or month changes, and then
 * tests the day's bit.
 */
package melvoRix.ui;

import android.text.format.Time;

public class RecurrenceCalculator {
  /**
   * Must be set through setRule before isSelected, because computeMask dereferences it.
   */
  private RecurrenceRule rule;
  /**
   * The cached mask's year and month; setRule's lastMonth of -1 matches no Time month, so it
   * forces a rebuild.
   */
  private int lastYear;
  private int lastMonth;
  private int mask;
  private Time tmpTime;

  public RecurrenceCalculator(boolean flag) {
    // Scratch UTC Time shared by every isSelected call for normalizing and mask building.
    this.tmpTime = new Time("UTC");
  }

  // Builds a bit mask of the days of the month matched by the rule.
  private static int computeMask(Time time, RecurrenceRule rule) {
    // Field 4 is Time.MONTH_DAY, so maxDay is the month's day count.
    int maxDay = time.getActualMaximum(4);
    int dayCount = rule.dayCount;
    int mask = 0;
    if(dayCount > 0) {
      int firstDay;
      // Steps back by weeks into 1..7, e.g. 17 becomes 3, the same weekday in the first week.
      for(firstDay = time.monthDay; firstDay >= 8; firstDay -= 7) {
        ;
      }

      int weekDay = time.weekDay;
      int shift;
      // shift is the weekday of the 1st: if the 17th is Wednesday (3), firstDay is 3 and shift is
      // 1; if the 17th is Sunday (0), shift is 0 - 3 + 8 = 5.
      if(weekDay >= firstDay) {
        shift = weekDay - firstDay + 1;
      } else {
        shift = weekDay - firstDay + 8;
      }

      int[] weekdays = rule.weekdays;
      int[] ordinals = rule.ordinals;

      for(int i = 0; i < dayCount; ++i) {
        int ordinal = ordinals[i];
        int offset = RecurrenceRule.weekdayOf(weekdays[i]) - shift;
        // This is the first date in the month on that weekday; an offset of -2 wraps forward to
        // give 6.
        int day = offset + 1;
        if(day <= 0) {
          day = offset + 8;
        }

        // Ordinal 0 selects every occurrence; a positive n selects the nth if it fits in the
        // month.
        if(ordinal == 0) {
          for(int current = day; current <= maxDay; current += 7) {
            mask |= 1 << current;
          }
        } else if(ordinal > 0) {
          int target = day + 7 * (ordinal - 1);
          if(target <= maxDay) {
            mask |= 1 << target;
          }
        } else {
          int last;
          for(last = day; last <= maxDay; last += 7) {
            ;
          }

          // last is the first step past maxDay: with day 5 and maxDay 30 it is 33, so ordinal -1
          // gives 26.
          int target = last + ordinal * 7;
          if(target >= 1) {
            mask |= 1 << target;
          }
        }
      }
    }

    // With no weekday entries, month days set bits directly; otherwise they filter the weekday
    // bits.
    if(rule.frequency > 5 && rule.monthDayCount != 0) {
      int monthDayCount = rule.monthDayCount;
      int[] monthDays = rule.monthDays;
      if(rule.dayCount == 0) {
        for(int i = 0; i < monthDayCount; ++i) {
          int monthDay = monthDays[i];
          if(monthDay < 0) {
            // -1 with maxDay 30 gives 30; -31 gives 0 and is skipped.
            monthDay = monthDay + maxDay + 1;
            if(monthDay < 1 || monthDay > maxDay) {
              continue;
            }
          }

          mask |= 1 << monthDay;
        }
      } else {
        // Keeps a weekday bit only when its day appears verbatim in monthDays, so negative entries
        // never match here.
        for(int day = 1; day <= maxDay; ++day) {
          int bit = 1 << day;
          if((mask & bit) != 0) {
            int index = 0;
            boolean missing = false;

            while(true) {
              if(index >= monthDayCount) {
                missing = true;
                break;
              }

              if(monthDays[index] == day) {
                break;
              }

              ++index;
            }

            if(missing) {
              mask &= ~bit;
            }
          }
        }
      }
    }

    return mask;
  }

  void setRule(RecurrenceRule rule) {
    this.lastYear = 0;
    this.lastMonth = -1;
    this.rule = rule;
  }

  boolean isSelected(Time time, int day) {
    int year = time.year;
    int month = time.month;
    Object normalized;
    // Days 1 to 28 exist in every month; other values go through TimeNormalizer and may change the
    // year and month.
    if(day >= 1 && day <= 28) {
      normalized = null;
    } else {
      normalized = this.tmpTime;
      ((Time)normalized).set(day, month, year);
      TimeNormalizer.normalize((Time)normalized);
      year = ((Time)normalized).year;
      month = ((Time)normalized).month;
      day = ((Time)normalized).monthDay;
    }

    if(year != this.lastYear || month != this.lastMonth) {
      if(normalized == null) {
        normalized = this.tmpTime;
        ((Time)normalized).set(day, month, year);
        TimeNormalizer.normalize((Time)normalized);
      }

      this.lastYear = year;
      this.lastMonth = month;
      this.mask = computeMask((Time)normalized, this.rule);
    }

    int bit = 1 << day;
    return (this.mask & bit) != 0;
  }
}
