/*
 * Casts any object to ShortcutInfo; other types throw ClassCastException.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutInfos {
  public static ShortcutInfo asShortcutInfo(Object obj) {
    return (ShortcutInfo) obj;
  }
}
