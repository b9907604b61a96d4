/*
 * Casts an object to the platform ShortcutManager, throwing ClassCastException if it has another
 * type.
 */
package melvoRix.ui;

public final class ShortcutManagerCaster {
  public static android.content.pm.ShortcutManager asShortcutManager(Object obj) {
    return (android.content.pm.ShortcutManager) obj;
  }
}
