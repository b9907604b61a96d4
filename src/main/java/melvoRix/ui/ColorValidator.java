package melvoRix.ui;

public class ColorValidator {
    public static void setPivot(FlexLayoutView arg0, float arg1, float arg2) {
    }

    public static void setPivot(android.view.View arg0, float arg1, float arg2) {
    }

    public static boolean isValid(String arg0) {
        return false;
    }
}
