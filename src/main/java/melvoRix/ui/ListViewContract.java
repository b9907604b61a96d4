package melvoRix.ui;

/**
 * A list view with a pull-to-refresh header and a push-for-more footer, as HeaderHelper drives it:
 * where the list is scrolled to, moving and resetting the header and footer, and the pull and push
 * reports.
 */
public interface ListViewContract {
    boolean isWrapContent();
    void resetHeader();
    void resetFooterLayout();
    void scrollHeaderVertically(int offset);
    void scrollHeaderHorizontally(int offset);
    void notifyScrollStart();
    void notifyScrollEnd();
    boolean isContentScrollable();
    boolean isAtEnd();
    boolean isFullyScrolled();
    boolean isEdgeReached();
    String getKeyString();
    void applyBackground(SkinStyle style);
    int getHeaderOffsetY();
    int getFooterOffsetY();
    int getHeaderOffsetX();
    int getFooterOffsetX();
    void scrollFooterVertically(int offset);
    void scrollFooterHorizontally(int offset);
    void selectHeader(int type);
    void selectFooter(int type);
}
