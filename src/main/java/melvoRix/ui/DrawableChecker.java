/*
 * check returns false for any drawable, including null.
 */
package melvoRix.ui;

public class DrawableChecker {
    public static boolean check(android.graphics.drawable.Drawable arg0) {
        return false;
    }
}
