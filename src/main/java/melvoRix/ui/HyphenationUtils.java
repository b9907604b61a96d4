package melvoRix.ui;

public final class HyphenationUtils {

  /**
   * Android-compatible call to
   * {@link LabelWidget#setHyphenationFrequency(int)}.
   */
  public static void setHyphenation(LabelWidget kLabel, int hyphenation) {
    kLabel.setHyphenationFrequency(hyphenation);
  }
}
