package melvoRix.ui;

/** Told when the rows of a segment are refreshed, or a row is highlighted or selected. */
public interface SegmentItemListener {
    void onRefresh();

    void onItemHighlighted(int index);

    void onItemSelected(int index);
}
