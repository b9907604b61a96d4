package melvoRix.ui;

public abstract class BaseLayoutManager extends androidx.recyclerview.widget.RecyclerView.LayoutManager {
}
