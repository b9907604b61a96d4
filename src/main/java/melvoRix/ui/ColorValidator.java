package melvoRix.ui;

public class ColorValidator {
    /** Sets the view's pivot from fractions of its size. */
    public static void setPivot(android.view.View view, float pivotX, float pivotY) {
        view.setPivotX(pivotX * view.getWidth());
        view.setPivotY(pivotY * view.getHeight());
    }

    public static boolean isTransform(Object value) {
        return value instanceof WidgetTransform;
    }

    /** True when parseColor reads the string. */
    public static boolean isValid(String color) {
        try {
            ColorParser.parseColor(color);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
