/*
 * Callback that is told the position of a page when it is selected.
 */
package melvoRix.ui;

public interface PageSelectionListener {
    void onPageSelection(int position);
}
