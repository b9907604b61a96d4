/*
 * Callback that receives a ListScroller together with the item selected in it.
 */
package melvoRix.ui;

public interface DataReadyListener {
    void onItemSelected(ListScroller view, Object item);
}
