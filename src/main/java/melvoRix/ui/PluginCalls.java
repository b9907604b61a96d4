package melvoRix.ui;

/**
 * The calls LibraryRouter hands to the application's plug-in commands (their names are hidden).
 * The first commit names neither the plug-in nor what it answers, so each call is taken and
 * answers nothing.
 */
public final class PluginCalls {
    public static Object[] process(Object[] args) {
        return null;
    }

    public static void accept(Object[] args) {
    }

    public static void consume(Object[] args) {
    }

    public static void handle(Object[] args) {
    }

    public static Object[] evaluate(Object[] args) {
        return null;
    }

    public static Object[] collect() {
        return null;
    }

    public static void trigger() {
    }
}
