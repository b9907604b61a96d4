/*
 * A RecyclerView scroll listener holding a SegRecyclerView. It overrides no scroll callbacks, so
 * scrolling runs no code of its own.
 */
package melvoRix.ui;

public class DefaultScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public SegRecyclerView segRecyclerView;

    public DefaultScrollListener() {
    }

    public DefaultScrollListener(SegRecyclerView segRecyclerView) {
        this.segRecyclerView = segRecyclerView;
    }
}
