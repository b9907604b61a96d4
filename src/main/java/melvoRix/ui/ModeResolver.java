package melvoRix.ui;

/** The mode in force; without a detection, neither mode. */
public final class ModeResolver {
    private static Mode current = Mode.THIRD;

    public static Mode current() {
        return current;
    }

}
