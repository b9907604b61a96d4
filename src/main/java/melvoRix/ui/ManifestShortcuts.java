/*
 * Returns the shortcuts that the given ShortcutManager reports as declared in the manifest, as a
 * raw List.
 */
package melvoRix.ui;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ManifestShortcuts {
	public static List manifestShortcuts(ShortcutManager shortcutManager) {
		return shortcutManager.getManifestShortcuts();
	}
}
