/*
 * Static helper that builds a one-shot VibrationEffect from a duration in milliseconds and an
 * amplitude.
 */
package melvoRix.ui;

import android.os.VibrationEffect;

public final class VibrationHelper3 {

    public static VibrationEffect createOneShotEffect(long j, int i) {
        VibrationEffect createOneShot = VibrationEffect.createOneShot(j, i);
        return createOneShot;
    }

}
