/*
 * Wraps VibrationEffect.createWaveform, passing the timings and repeat index through unchanged.
 */
package melvoRix.ui;

import android.os.VibrationEffect;

public final class WaveformFactory {
    public static VibrationEffect createWaveform(long[] timings, int repeat) {
        return VibrationEffect.createWaveform(timings, repeat);
    }
}
