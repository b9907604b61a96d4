/*
 * Hands the given VibrationEffect to the Vibrator in a single call.
 */
package melvoRix.ui;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibratorHelper2 {
   public static void vibrate(Vibrator vibrator, VibrationEffect effect) {
      vibrator.vibrate(effect);
   }
}
