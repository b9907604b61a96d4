/*
 * Static helper that returns the MediaStore external volume names for the given context.
 */
package melvoRix.ui;

import android.content.Context;
import android.provider.MediaStore;

import java.util.Set;

public final class MediaVolumeNames {
    public static Set getVolumeNames(Context context) {
        return MediaStore.getExternalVolumeNames(context);
    }
}
