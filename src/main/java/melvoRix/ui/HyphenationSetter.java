/*
 * Passes the hyphenation frequency straight to the view's setHyphenationFrequency.
 */
package melvoRix.ui;

public final class HyphenationSetter {

   public static void setHyphenation(RichTextView view, int frequency) {
      view.setHyphenationFrequency(frequency);
   }
}
