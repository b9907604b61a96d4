/*
 * A static pass-through to ShortcutManager.addDynamicShortcuts that returns its boolean result
 * unchanged.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper2 {
    public static boolean addDynamicShortcuts(ShortcutManager manager, List list) {
        return manager.addDynamicShortcuts(list);
    }
}
