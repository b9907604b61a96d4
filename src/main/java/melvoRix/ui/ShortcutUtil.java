/*
 * Static pass-throughs that read the dynamic and pinned shortcut lists of the given
 * ShortcutManager and replace its dynamic set, returning the manager's boolean result.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutUtil {
    public static List getDynamicShortcuts(ShortcutManager manager) {
        return manager.getDynamicShortcuts();
    }

    public static List getPinnedShortcuts(ShortcutManager manager) {
        return manager.getPinnedShortcuts();
    }

    public static boolean setDynamicShortcuts(ShortcutManager manager, List list) {
        return manager.setDynamicShortcuts(list);
    }
}
