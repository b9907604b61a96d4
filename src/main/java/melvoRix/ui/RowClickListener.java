package melvoRix.ui;

/** Told when a row of a segment list is clicked. */
public interface RowClickListener {
    void onRowClicked(int section, int row, boolean selected);
}
