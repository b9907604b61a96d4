/*
 * Sets a menu item's content description and returns whatever item that call returns.
 */
package melvoRix.ui;

import android.view.MenuItem;

public final class MenuItemDescriptions {
    public static MenuItem setDescription(MenuItem item, CharSequence description) {
        return item.setContentDescription(description);
    }
}
