package melvoRix.ui;

import android.util.SparseArray;

/**
 * The optional runtime features present in this build, by feature number. The code names none
 * that this build carries, so load registers none and the runtime's feature queries answer false.
 */
public class FeatureRegistry {
    public static final SparseArray<Object> features = new SparseArray<>();

    public static void load() {
    }
}
