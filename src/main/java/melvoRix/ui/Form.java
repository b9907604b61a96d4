package melvoRix.ui;

/**
 * Holds one flag, clipView, which starts false and which hasClipView() reports.
 */
public class Form {
    public boolean clipView;

    public boolean hasClipView() {
        return clipView;
    }
}
