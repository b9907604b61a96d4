package melvoRix.ui;

import android.os.Vibrator;

public final class VibratorUtil {
  public static boolean hasAmplitudeControl(Vibrator vibrator) {
    return vibrator.hasAmplitudeControl();
  }
}
