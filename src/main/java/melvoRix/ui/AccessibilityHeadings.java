package melvoRix.ui;

public final class AccessibilityHeadings {
    public static void applyHeading(KonyLabelWidget konyLabelWidget, boolean z) {
        konyLabelWidget.setAccessibilityHeading(z);
    }
}
