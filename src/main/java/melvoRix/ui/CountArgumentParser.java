/*
 * Parses a count argument into the shared parse state, replaces any negative result with 1 and
 * logs the substitution, then returns 4.
 */
package melvoRix.ui;

import android.util.Log;

class CountArgumentParser extends ArgumentParser {
   @Override
   public int parseCount(String value, ParseState state) {
      state.count = parseInteger(value, Integer.MIN_VALUE, Integer.MAX_VALUE, true);
      if (state.count < 0) {
         Log.d(ParseState.getLogTag(), "Invalid Count. Forcing COUNT to 1 from " + value);
         state.count = 1;
      }

      return 4;
   }
}
