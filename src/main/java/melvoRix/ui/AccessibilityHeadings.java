/*
 * Forwards a heading flag to a title label's accessibility heading setting.
 */
package melvoRix.ui;

public final class AccessibilityHeadings {
    public static void applyHeading(TitleLabel konyLabelWidget, boolean z) {
        konyLabelWidget.setAccessibilityHeading(z);
    }
}
