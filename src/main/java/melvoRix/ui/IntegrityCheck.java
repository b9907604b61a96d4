package melvoRix.ui;

/** The integrity check the view router runs at start: the environment checks. */
public class IntegrityCheck {
    public static void run() {
        EnvironmentChecker.runChecks();
    }
}
