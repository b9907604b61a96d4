/*
 * Provides a static helper that passes a hyphenation frequency straight to the given label.
 */
package melvoRix.ui;

public final class HyphenationUtils {

  /**
   * Android-compatible call to
   * {@link TitleLabel#setHyphenationFrequency(int)}.
   */
  public static void setHyphenation(TitleLabel kLabel, int hyphenation) {
    kLabel.setHyphenationFrequency(hyphenation);
  }
}
