/*
 * Builds a vibration waveform with an amplitude per timing step; repeat is the index to loop from,
 * or -1 to play once.
 */
package melvoRix.ui;

import android.os.VibrationEffect;

public final class AmplitudeWaveformFactory {
    public static VibrationEffect createWaveform(long[] timings, int[] amplitudes, int repeat) {
        return VibrationEffect.createWaveform(timings, amplitudes, repeat);
    }
}
