package melvoRix.ui;

/** The debugger wire protocol named in the debug configuration; defaults() when none is named. */
public final class DebugProtocol {
    public static DebugProtocol current;
    public final String name;

    private DebugProtocol(String name) {
        this.name = name;
    }

    public static DebugProtocol fromName(String name) {
        return name == null ? defaults() : new DebugProtocol(name);
    }

    public static DebugProtocol defaults() {
        return new DebugProtocol(null);
    }
}
