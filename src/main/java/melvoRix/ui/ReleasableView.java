package melvoRix.ui;

/** A view that frees what it holds when its background state is released. */
public interface ReleasableView {
    void onReleased();
}
