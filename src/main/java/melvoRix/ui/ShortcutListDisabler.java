/*
 * Disables the listed shortcut IDs through ShortcutManager with the platform's default disabled
 * message.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutListDisabler {

   public static void disableShortcuts(ShortcutManager manager, List shortcutIds) {
      manager.disableShortcuts(shortcutIds);
   }
}
