package melvoRix.ui;

/** Told when an item of a list is clicked or selected, or the selection is cleared. */
public interface SelectionCallback {
    void onItemClick(int position);

    void onItemSelected(int position);

    void onNothing();
}
