/*
 * Static pass-throughs to ShortcutManager and ShortcutInfo.Builder: clearing dynamic shortcuts,
 * setting a disabled message, and listing manifest shortcuts.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper {

    public static void removeAllDynamicShortcuts(ShortcutManager obj) {
        obj.removeAllDynamicShortcuts();
    }

   /**
    * Returns the builder from the call so callers can keep chaining.
    */
   public static ShortcutInfo.Builder setDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
      return builder.setDisabledMessage(charSequence);
   }

    /**
     * Returns a raw List holding whatever getManifestShortcuts gives back.
     */
    public static List manifestShortcuts(ShortcutManager manager) {
        return manager.getManifestShortcuts();
    }
}
