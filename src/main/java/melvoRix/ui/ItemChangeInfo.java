package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

/** A row whose content changed, to animate. */
public class ItemChangeInfo {
    public final RecyclerView.ViewHolder holder;

    public ItemChangeInfo(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
