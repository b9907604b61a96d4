/*
 * Static pass-through that fetches a system service by class from the given activity.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

/**
 * Wraps the class-based getSystemService call.
 */
public final class ServiceHelper {
    public static Object getSystemService(KonyMain activity, Class klass){
        return activity.getSystemService(klass);
    }
}
