package melvoRix.ui;

import android.content.pm.ShortcutManager;

public final class ShortcutHelper {

    /**
     * Removes every dynamic shortcut of the app; obj must not be null.
     */
    public static void removeAllDynamicShortcuts(ShortcutManager obj) {
        obj.removeAllDynamicShortcuts();
    }
}
