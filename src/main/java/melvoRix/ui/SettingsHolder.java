/*
 * Holds static settings; loading the class also resets two values held in other classes.
 */
package melvoRix.ui;

public class SettingsHolder {

    public static String label;

    public static int count;

    public static float scale;

    static {
        SharedValueHolder.sharedValue = 0;
        scale = 0.0F;
        Defaults.emptyText = "";
    }
}
