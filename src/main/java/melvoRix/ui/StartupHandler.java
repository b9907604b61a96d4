package melvoRix.ui;

/** Shows again the form whose id the runtime took from its form history. */
public final class StartupHandler {
    public static void process(String formId) {
        FormWidget.open(formId);
    }
}
