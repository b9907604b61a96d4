/*
 * Casts an object to ShortcutManager; both methods do the same cast and throw ClassCastException
 * for any other type.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

public final class ShortcutManagerHelper {
   public static ShortcutManager asShortcutManager(Object service) {
      return (ShortcutManager)service;
   }

    public static ShortcutManager toShortcutManager(Object service) {
        return (ShortcutManager) service;
    }
}
