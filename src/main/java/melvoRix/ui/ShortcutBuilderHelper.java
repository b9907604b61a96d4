/*
 * Sets an Icon on a ShortcutInfo.Builder and returns the same builder so calls can be chained.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

/**
 * Shortcut builder wrapper.
 */
public final class ShortcutBuilderHelper {
    public static ShortcutInfo.Builder setIcon(ShortcutInfo.Builder builder, Icon icon) {
        return builder.setIcon(icon);
    }
}
