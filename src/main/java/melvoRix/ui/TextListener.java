package melvoRix.ui;

/** Told when a link in a rich text view is tapped. */
public interface TextListener {
    void onLinkClick(String url);
}
