package melvoRix.ui;

public final class AccessibilityHelper {
    public static void setHeading(TitleLabel titleLabel, boolean isHeading) {
        titleLabel.setAccessibilityHeading(isHeading);
    }
}
