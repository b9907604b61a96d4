/*
 * Has no members, and its private constructor blocks anyone from creating an instance.
 */
package melvoRix.ui;

public final class WidgetUtils {
    private WidgetUtils() {
    }
}
