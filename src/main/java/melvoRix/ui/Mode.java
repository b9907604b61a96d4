package melvoRix.ui;

/** The mode the runtime detected: the first (primary), the second (secondary), or neither (third). */
public enum Mode {
    FIRST,
    SECOND,
    THIRD;

    public static final Mode PRIMARY = FIRST;
    public static final Mode SECONDARY = SECOND;

    public static Mode[] modes() {
        return values();
    }
}
