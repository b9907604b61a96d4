/*
 * Reports whether the given vibrator supports amplitude control.
 */
package melvoRix.ui;

import android.os.Vibrator;

public final class VibratorHelper {
    public static boolean supportsAmplitude(Vibrator vibrator) {
        return vibrator.hasAmplitudeControl();
    }
}
