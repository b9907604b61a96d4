package melvoRix.ui;

public final class LetterSpacingUtil {

  /**
   * Applies letter spacing to the given TitleLabel.
   *
   * @param label The TitleLabel to apply letter spacing to
   * @param spacing The letter spacing value
   */
  public static void applyLetterSpacing(final TitleLabel label, final float spacing) {
    label.setLetterSpacing(spacing);
  }

}
