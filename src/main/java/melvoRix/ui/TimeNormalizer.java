package melvoRix.ui;

import android.text.format.Time;

public final class TimeNormalizer {
    /** Brings the fields of time back into range (day 0 becomes the last of the month before …). */
    public static long normalize(Time time) {
        return time.normalize(true);
    }
}
