package melvoRix.ui;

import android.content.pm.ShortcutManager;

public final class ShortcutCast {
	/**
	 * Casts Object o to ShortcutManager.
	 * @param o the ShortcutManager object
	 * @return the cast ShortcutManager object
	 */
	public static ShortcutManager asShortcutManager(Object o) {
		return (ShortcutManager) o;
	}
}
