/*
 * Sets the shortcut's rank on the builder and returns that builder for chaining.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class RankSetter {
    public static ShortcutInfo.Builder setRank(ShortcutInfo.Builder builder, int rank) {
        return builder.setRank(rank);
    }
}
