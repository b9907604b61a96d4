package melvoRix.ui;

/** The state the debugger guard leaves for the other checks. */
public final class RiskContext {
    public static int state;
}
