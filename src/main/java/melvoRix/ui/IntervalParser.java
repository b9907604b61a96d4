/*
 * Parses an interval argument into the shared ParseState, forcing any result below 1 up to 1 and
 * logging the input it replaced.
 */
package melvoRix.ui;

import android.util.Log;

class IntervalParser extends ArgumentParser {
   @Override
   public int parse(String value, ParseState state) {
      state.interval = parseInteger(value, Integer.MIN_VALUE, 2147483647, true);
      if (state.interval < 1) {
         Log.d(ParseState.logTag(), "Invalid Interval. Forcing INTERVAL to 1 from " + value);
         state.interval = 1;
      }

      return 8;
   }
}
