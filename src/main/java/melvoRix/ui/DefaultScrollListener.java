package melvoRix.ui;

public class DefaultScrollListener {
    public SegRecyclerView segRecyclerView;

    public DefaultScrollListener() {
    }

    public DefaultScrollListener(SegRecyclerView segRecyclerView) {
        this.segRecyclerView = segRecyclerView;
    }
}
