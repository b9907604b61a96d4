/*
 * Two identical casts of an object to ShortcutInfo; a non-null object of another type throws
 * ClassCastException.
 */
package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutInfoHelper {
    public static ShortcutInfo toShortcutInfo(Object object) {
        return (ShortcutInfo)object;
    }

    public static ShortcutInfo asShortcutInfo( Object _value )
    {
        return (ShortcutInfo)_value;
    }
}
