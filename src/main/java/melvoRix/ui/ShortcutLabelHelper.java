/*
 * Sets a long label on a ShortcutInfo builder and returns that builder for chaining.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabelHelper {
    public static ShortcutInfo.Builder withLongLabel(ShortcutInfo.Builder builder,
                                                     CharSequence label) {
        return builder.setLongLabel(label);
    }
}
