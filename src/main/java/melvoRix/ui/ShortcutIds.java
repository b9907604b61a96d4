/*
 * Returns the ID string of an app shortcut.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutIds {
    public static String getShortcutId(ShortcutInfo info) {
        return info.getId();
    }
}
