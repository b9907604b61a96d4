package melvoRix.ui;

public final class ShowTextUtil {

    public static void setShowText(SwitchWidget switchWidget, boolean z) {
        switchWidget.setShowText(z);
    }
}
