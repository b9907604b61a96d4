/*
 * Returns a ShortcutInfo's id; a null argument throws NullPointerException.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutIdHelper {
  public static String getShortcutId(final ShortcutInfo info) {
    return info.getId();
  }
}
