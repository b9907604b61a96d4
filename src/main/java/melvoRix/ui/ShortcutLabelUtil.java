/*
 * Sets a short label on a ShortcutInfo builder and returns that builder for chaining.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabelUtil {
  public static ShortcutInfo.Builder withShortLabel(ShortcutInfo.Builder shortcutInfoBuilder, CharSequence charSequence) {
    return shortcutInfoBuilder.setShortLabel(charSequence);
  }
}
