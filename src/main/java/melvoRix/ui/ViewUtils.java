/*
 * Non-instantiable class with nothing but its private constructor.
 */
package melvoRix.ui;

public final class ViewUtils {
   private ViewUtils() {
   }
}
