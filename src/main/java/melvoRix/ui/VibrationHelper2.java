/*
 * Builds a waveform VibrationEffect from a timings array and a repeat index; in Android, an index
 * of -1 means the pattern plays once.
 */
package melvoRix.ui;

import android.os.VibrationEffect;

public final class VibrationHelper2 {
    public static VibrationEffect createWaveform(long[] timings, int repeat) {
        return VibrationEffect.createWaveform(timings, repeat);
    }
}
