/*
 * Removes the dynamic app shortcuts whose IDs are listed, through the given ShortcutManager.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper3 {
    public static void removeDynamicShortcuts(ShortcutManager manager, List ids) {
        manager.removeDynamicShortcuts(ids);
    }
}
