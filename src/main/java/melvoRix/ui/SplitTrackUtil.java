/*
 * Turns split-track drawing on or off for a seek bar widget.
 */
package melvoRix.ui;

public final class SplitTrackUtil {
  public static void applySplitTrack(SeekBarWidget seekBarWidget, boolean z) {
    seekBarWidget.setSplitTrack(z);
  }
}
