package melvoRix.ui;

public final class TextAligner {
    // Sets the break strategy for the given RichTextView
    public static void setBreakStrategy(RichTextView textView, int strategy) {
        textView.setBreakStrategy(strategy);
    }
}
