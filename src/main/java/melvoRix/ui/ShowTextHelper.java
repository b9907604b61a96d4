package melvoRix.ui;

public final class ShowTextHelper {
    public static void applyShowText(SwitchWidget widget, boolean showText) {
        widget.setShowText(showText);
    }
}
