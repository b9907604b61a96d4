/*
 * Holds two mutable static values, initially an empty string and zero.
 */
package melvoRix.ui;

public class GlobalState {
    public static String lastMessage = "";
    public static double defaultScale = 0.0d;

    public GlobalState() {
    }
}
