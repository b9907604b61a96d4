/*
 * Contract for a paging control: arrow images and their focused versions, previous and next
 * enabling, arrow visibility and a data-fetch handler.
 */
package melvoRix.ui;

public interface PageNavigator {
    void setLeftArrowImage(String image);

    void setLeftArrowFocusImage(String image);

    void setRightArrowImage(String image);

    void setRightArrowFocusImage(String image);

    void enablePrevious(boolean enabled);

    void enableNext(boolean enabled);

    void setShowArrows(boolean show);

    void setDataFetchHandler(DataFetchHandler handler);
}
