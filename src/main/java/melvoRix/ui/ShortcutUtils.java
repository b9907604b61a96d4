package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutUtils {
    public static String getShortcutId(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getId();
    }
}
