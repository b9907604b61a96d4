package melvoRix.ui;

import android.media.CamcorderProfile;

/** Constants shared by the runtime's views. */
public final class UiConstants {
    /** Recording quality used until the script sets one. */
    public static final int QUALITY_DEFAULT = CamcorderProfile.QUALITY_HIGH;
}
