package melvoRix.ui;

import android.content.pm.ShortcutManager;

public final class ShortcutManagers {
  public static ShortcutManager asShortcutManager(Object value) {
    return (ShortcutManager)value;
  }
}
