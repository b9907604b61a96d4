package melvoRix.ui;

/** Told when a row of a sticky-header list is clicked. */
public interface RowClickListener2 {
    void onRowClicked(int section, int row, boolean selected);
}
