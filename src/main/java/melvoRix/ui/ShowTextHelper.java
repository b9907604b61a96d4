/*
 * Forwards a show-text flag to a TextView2 widget through setShowText.
 */
package melvoRix.ui;

public final class ShowTextHelper {
    public static void applyShowText(TextView2 widget, boolean showText) {
        widget.setShowText(showText);
    }
}
