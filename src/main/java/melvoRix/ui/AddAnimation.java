/*
 * Pairs a recycler view holder with a holder slot; the no-argument constructor leaves both null.
 */
package melvoRix.ui;

public class AddAnimation {
    public Object holder;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;

    public AddAnimation() {
    }

    public AddAnimation(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
