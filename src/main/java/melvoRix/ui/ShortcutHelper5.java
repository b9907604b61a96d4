/*
 * Thin static pass-through that disables the given shortcuts on a ShortcutManager, with the
 * supplied message.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper5 {
    public static void disableShortcuts(ShortcutManager manager, List list, CharSequence text) {
        manager.disableShortcuts(list, text);
    }
}
