/*
 * Builds an Icon from a drawable resource id, resolved against the given context, via
 * Icon.createWithResource.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.drawable.Icon;

public final class IconFactory {
    public static Icon createIcon(Context context, int resId) {
        return Icon.createWithResource(context, resId);
    }
}
