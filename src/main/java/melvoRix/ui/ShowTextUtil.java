/*
 * Forwards a boolean to setShowText on the given TextView2 widget.
 */
package melvoRix.ui;

public final class ShowTextUtil {

    public static void setShowText(TextView2 switchWidget, boolean z) {
        switchWidget.setShowText(z);
    }
}
