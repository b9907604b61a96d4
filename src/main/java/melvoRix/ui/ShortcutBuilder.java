/*
 * Static helper that builds a ShortcutInfo from its builder.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilder {
    public static ShortcutInfo buildShortcut(ShortcutInfo.Builder builder) {
        return builder.build();
    }
}
