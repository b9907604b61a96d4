package melvoRix.ui;

public class NoOpHelper {

    /**
     * This method does nothing.
     */
    public static void noOp() {
    }
}
