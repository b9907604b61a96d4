package melvoRix.ui;

/** Told of a flex layout's scrolling: progress while it moves, the item it settles on. */
public interface ScrollEdgeListener {
    void onProgress(int source);

    void onItemSelected(int source);
}
