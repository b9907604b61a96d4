/*
 * Static helper that removes every dynamic shortcut through the given ShortcutManager.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

public final class ShortcutHelper6 {

    public static void clearDynamicShortcuts(ShortcutManager shortcutManager) {
        shortcutManager.removeAllDynamicShortcuts();
    }

}
