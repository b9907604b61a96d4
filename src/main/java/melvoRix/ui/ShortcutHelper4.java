/*
 * A static wrapper that hands the given list to enableShortcuts on the supplied ShortcutManager.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper4 {

    public static void enableShortcuts(ShortcutManager sManager, List l) {
        sManager.enableShortcuts(l);
    }
}
