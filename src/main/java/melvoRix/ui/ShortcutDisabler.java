/*
 * Disables the listed shortcut IDs; the platform shows disabledMessage if a disabled shortcut is
 * launched.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutDisabler {

   public static void disableShortcuts3(ShortcutManager manager, List shortcutIds, CharSequence disabledMessage) {
      manager.disableShortcuts(shortcutIds, disabledMessage);
   }
}
