package melvoRix.ui;

/** Holds the scope whose objects the data grid library releases after a call. */
public final class MaskHolder {
    private static Object mask;

    public static void setMask(Object scope) {
        mask = scope;
        ResourceCleaner.release(scope);
    }

    public static Object getMask() {
        return mask;
    }
}
