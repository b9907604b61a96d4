/*
 * Callbacks for selecting or deselecting an item, each given an int, and for an empty selection.
 */
package melvoRix.ui;

public interface ItemSelectionListener {

    void onItemSelected(int i);

    void onItemDeselected(int i);

    void onNothingSelected();
}
